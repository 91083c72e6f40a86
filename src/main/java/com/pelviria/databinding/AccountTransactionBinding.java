/*
 * Binds the account-transaction page layout: a root linear layout holding a title row, a
 * swipe-refresh container and a load-more list view. The constructor finds these once through
 * mapBindings and the viewsWithIds table, then keeps the three child views as public fields and
 * the root as a private one. No variables or observed fields exist, so binding passes only reset
 * the dirty flags. Instances are obtained through the static inflate and bind methods.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.view.SwipeRefreshLayout;

public class AccountTransactionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Three IDs take slots 1 to 3 and slot 0 is the root, which is why mapBindings is asked
        // for 4 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.linearLayoutTitle, 1);
        viewsWithIds.put(R.id.swipeLy, 2);
        viewsWithIds.put(R.id.listView, 3);
    }
    // pending rebind bits, all set until the first binding pass
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout linearLayoutTitle;
    @NonNull
    public final SimpleLoadMoreListView listView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeLy;

    public AccountTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A slot number above 3 in the table would not fit this array. Each cast must match the
        // view type the layout places at that ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.linearLayoutTitle = (LinearLayout) bindings[1];
        this.listView = (SimpleLoadMoreListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind() on this same view fails its tag check.
        this.rootLayout.setTag(null);
        this.swipeLy = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces -1L with 0x1; hasPendingBindings reports true until a pass resets the
                // flags.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          // No variables are declared, so any ID is reported as accepted and nothing is stored.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock; there is no other binding work for this layout.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

        @NonNull
        public static AccountTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AccountTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            return (AccountTransactionBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_account_transaction, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static AccountTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates without a parent, so the result is unattached and passes through the tag
            // check in bind().
            return bind(inflater.inflate(R.layout.view_page_account_transaction, null, false), bindingComponent);
        }
        @NonNull
        public static AccountTransactionBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static AccountTransactionBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static AccountTransactionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Rejects any view lacking this layout's tag with a RuntimeException that prints the
            // tag it found.
            if (!"layout/view_page_account_transaction_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AccountTransactionBinding(bindingComponent, view);
        }
}
