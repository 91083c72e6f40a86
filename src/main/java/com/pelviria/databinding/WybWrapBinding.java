/*
 * Binds fragment_wyb_wrap, whose only view is a VerticalViewPager at the root, and holds a
 * WybDepositViewModel under the variable id used for fragment. The view pager is exposed so
 * callers can configure it. Because executeBindings reads neither the model nor the mask, a pass
 * only takes and clears the dirty flags. Setting the model only stores it; it does not schedule a
 * rebind.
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

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel;
import com.pelviria.android.v3.view.VerticalViewPager;

public class WybWrapBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    /**
     * Null because the single view is the root, which is found by its tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @Nullable
    private WybDepositViewModel depositFragment;
    // bit 0: fragment, bit 1: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    public final VerticalViewPager viewPager;

    public WybWrapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 reserves one observable slot, which onFieldChange handles as slot 0.
        super(bindingComponent, root, 1);
        // A single slot: index 0 is the root view pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS);
        this.viewPager = (VerticalViewPager) bindings[0];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, so hasPendingBindings reports true until the next
                // pass.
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
        // 6 is the id of the variable named fragment; any other id returns false.
        if (6 == variableId) {
            setFragment((WybDepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable WybDepositViewModel fragment) {
        // Stored under depositFragment, and getFragment returns the same reference.
        this.depositFragment = fragment;
    }
    @Nullable
    public WybDepositViewModel getFragment() {
        return depositFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot holds the model itself, so the object is cast to WybDepositViewModel.
                return updateFragmentField((WybDepositViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateFragmentField(WybDepositViewModel depositFragment, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the whole object. It sets bit 0 and returns true, which
            // lets the base class request a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the clearing has an effect, since no view reads the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WybWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybWrapBinding)DataBindingUtil.<WybWrapBinding>inflate(inflater, com.pelviria.R.layout.fragment_wyb_wrap, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybWrapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_wyb_wrap, null, false), bindingComponent);
    }
    @NonNull
    public static WybWrapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybWrapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root marker of this layout.
        if (!"layout/fragment_wyb_wrap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybWrapBinding(bindingComponent, view);
    }
}
