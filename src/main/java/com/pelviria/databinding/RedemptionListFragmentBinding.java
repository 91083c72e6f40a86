/*
 * Binds a single load-more list view, the layout's root, to a RedemptionAdapter. setAdapter or
 * setVariable stores the adapter, marks it dirty and requests a rebind. executeBindings then hands
 * the current adapter to the list view. Inflate and bind check the root's layout tag before
 * constructing the binding.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class RedemptionListFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map, so mapBindings finds the one bound view through the layout's own tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView listView;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionAdapter mAdapter;

    public RedemptionListFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, the root SimpleLoadMoreListView, whose tag is cleared once it is held in
        // listView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.listView = (cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView) bindings[0];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, which the 0x3 mask in
                // executeBindings still catches.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and leaves the adapter unchanged.
        if (1 == variableId) {
            setAdapter((com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies property 1 and schedules the pass that pushes the adapter into
     * listView.
     */
    public void setAdapter(@Nullable com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to take and reset the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Mask 0x3 covers both the adapter bit and the invalidate bit, so the first pass sets the
     * adapter even when it is still null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null adapter is passed straight to the list view's setAdapter.
            this.listView.setAdapter(adapter);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static RedemptionListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedemptionListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RedemptionListFragmentBinding>inflate(inflater, R.layout.redemption_list_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RedemptionListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind, so the tag check still runs.
     */
    @NonNull
    public static RedemptionListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.redemption_list_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static RedemptionListFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedemptionListFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException if the root does not come from the redemption_list_fragment
        // layout.
        if (!"layout/redemption_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedemptionListFragmentBinding(bindingComponent, view);
    }
}
