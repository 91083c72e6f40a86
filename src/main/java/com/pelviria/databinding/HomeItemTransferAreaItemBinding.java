/*
 * Wraps one inflated transfer-area list-item layout and exposes five of its views as typed fields,
 * so callers can fill them in directly. The static inflate and bind methods check the root view's
 * layout tag and then run the constructor, which finds the views and queues a first binding pass.
 * A handler and a fragment can be attached through setVariable or their setters, but those setters
 * only store the references. executeBindings clears the pending flags without writing anything to
 * the views.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class HomeItemTransferAreaItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 1 to 5 of the array that mapBindings fills; slot 0 holds the
     * root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nickName, 1);
        sViewsWithIds.put(R.id.accountEquity, 2);
        sViewsWithIds.put(R.id.discountAmount, 3);
        sViewsWithIds.put(R.id.discountRate, 4);
        sViewsWithIds.put(R.id.buyUrl, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.TextView tvAccountEquity;
    @NonNull
    public final android.widget.TextView tvBuyUrl;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvDiscountAmount;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvDiscountRate;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvNickName;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.transfer.adapter.TransferItemAdapter mHandler;
    @Nullable
    private com.pelviria.android.v3.fragment.transfer.TransferAreaFragment mFragment;

    /**
     * The third super argument is the number of observed fields, which is zero here, so
     * onFieldChange is never needed.
     */
    public HomeItemTransferAreaItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids. The field casts below rely on the slot
        // each id was given in the static block, for example accountEquity in slot 2 becomes
        // tvAccountEquity.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tvAccountEquity = (android.widget.TextView) bindings[2];
        this.tvBuyUrl = (android.widget.TextView) bindings[5];
        this.tvDiscountAmount = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.tvDiscountRate = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it is held in layoutRoot; setRootTag below then attaches this
        // binding to the root.
        this.layoutRoot.setTag(null);
        this.tvNickName = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with the single 0x4 bit,
                // which is enough for hasPendingBindings to report true.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings use, so a
        // half-written value is never seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to setHandler and id 6 to setFragment. Any other id returns false, so the
        // caller can tell that this layout has no such variable.
        if (8 == variableId) {
            setHandler((com.pelviria.android.v3.fragment.transfer.adapter.TransferItemAdapter) variable);
        }
        else if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.transfer.TransferAreaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, so a call here
     * leaves hasPendingBindings unchanged.
     */
    public void setHandler(@Nullable com.pelviria.android.v3.fragment.transfer.adapter.TransferItemAdapter Handler) {
        this.mHandler = Handler;
    }
    @Nullable
    public com.pelviria.android.v3.fragment.transfer.adapter.TransferItemAdapter getHandler() {
        return mHandler;
    }
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.transfer.TransferAreaFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Nullable
    public com.pelviria.android.v3.fragment.transfer.TransferAreaFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and resets them in one locked step. Because no view depends on a
        // variable, the bits are then dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static HomeItemTransferAreaItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component and DataBindingUtil, which may attach the
        // result to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemTransferAreaItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HomeItemTransferAreaItemBinding>inflate(inflater, R.layout.home_item_transfer_area_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeItemTransferAreaItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemTransferAreaItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the layout-tag check
        // still applies.
        return bind(inflater.inflate(R.layout.home_item_transfer_area_item, null, false), bindingComponent);
    }
    @NonNull
    public static HomeItemTransferAreaItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemTransferAreaItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails here; a null tag gives the
        // message ending in null.
        if (!"layout/home_item_transfer_area_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemTransferAreaItemBinding(bindingComponent, view);
    }
}
