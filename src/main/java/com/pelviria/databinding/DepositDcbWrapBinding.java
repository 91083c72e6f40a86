/*
 * Binds the deposit wrap layout, a RelativeLayout root holding a VerticalViewPager and a floating
 * PelviriaButton, and exposes those views for callers to configure. No variables or observables
 * are declared, so binding only looks up the views. executeBindings has nothing to apply and just
 * clears the flag that invalidateAll set.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class DepositDcbWrapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // viewPager and btnDepositFloat are found by id at indices 1 and 2 of the array
        // mapBindings returns, and their tags are left as they are.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.btnDepositFloat, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnDepositFloat;
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    public final com.pelviria.android.v3.view.VerticalViewPager viewPager;

    public DepositDcbWrapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, because nothing in this layout is watched.
        super(bindingComponent, root, 0);
        // 3 views: layoutRoot at index 0 plus the two listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnDepositFloat = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[2];
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.viewPager = (com.pelviria.android.v3.view.VerticalViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is no variable or field to track on its own.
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
            // Accepts any id and value and stores nothing, because the layout has no variables.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags is all this pass does, and it makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DepositDcbWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DepositDcbWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DepositDcbWrapBinding)DataBindingUtil.<DepositDcbWrapBinding>inflate(inflater, com.pelviria.R.layout.view_page_deposit_dcb_wrap, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DepositDcbWrapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }
    @NonNull
    public static DepositDcbWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_deposit_dcb_wrap, null, false), bindingComponent);    }
    @NonNull
    public static DepositDcbWrapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DepositDcbWrapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/view_page_deposit_dcb_wrap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DepositDcbWrapBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
