/*
 * Holds direct references to the views of view_page_yxt_investment: a swipe-refresh layout with a
 * load-more list, an empty-state group, a risk section, a footer and a deposit button, all exposed
 * for the caller to use. It has no variables and no observed objects. The binding machinery
 * therefore tracks only a single full-rebind bit, and that pass writes nothing. Views are looked
 * up once in the constructor, after inflate or bind has confirmed that the root carries this
 * layout's tag.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.view.SwipeRefreshLayout;

public class YxtInvestmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is found by its id through this table, at indexes 1 to 9. Index 0 is the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipeLy, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.imgEmpty, 4);
        sViewsWithIds.put(R.id.textEmpty, 5);
        sViewsWithIds.put(R.id.btnEmpty, 6);
        sViewsWithIds.put(R.id.riskLinearLayout, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.btnDeposit, 9);
    }
    // views
    @NonNull
    public final TextView btnDeposit;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnEmpty;
    @NonNull
    public final android.support.constraint.ConstraintLayout emptyLayout;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable footer;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView listView;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout riskLayout;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final TextView emptyText;
    // State variables
    private long mDirtyFlags = -1L;

    public YxtInvestmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnDeposit = (TextView) bindings[9];
        this.btnEmpty = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[6];
        this.emptyLayout = (android.support.constraint.ConstraintLayout) bindings[3];
        this.footer = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[8];
        this.emptyImage = (ImageView) bindings[4];
        this.listView = (cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView) bindings[2];
        // Only the root is tagged for binding, so it alone has its tag cleared. The id-mapped
        // views keep theirs.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.riskLayout = (LinearLayout) bindings[7];
        this.swipeLayout = (SwipeRefreshLayout) bindings[1];
        this.emptyText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. It makes hasPendingBindings report true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id while storing nothing, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flags to zero under the lock. No view is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static YxtInvestmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YxtInvestmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.view_page_yxt_investment, null, false), bindingComponent);
    }
    @NonNull
    public static YxtInvestmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YxtInvestmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (YxtInvestmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_yxt_investment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static YxtInvestmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YxtInvestmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException, so the view
        // lookups in the constructor never run against a different layout.
        if (!"layout/view_page_yxt_investment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YxtInvestmentBinding(bindingComponent, view);
    }
}
