/*
 * Binds the home_item_debt_swap_area_item layout: the constructor takes the root LinearLayout and
 * the top image view from the array that mapBindings returns and keeps them in fields. Two
 * variables can be set: a DebtBannerHolder through id 8 or setViewModel, and the fragment through
 * id 6 or setFragment. The setters only store the references and executeBindings writes to no
 * view, so mDirtyFlags only records pending work between invalidateAll and the next pass. The
 * static inflate and bind factories check the root tag before calling the constructor.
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

import com.pelviria.R;

public class DebtSwapAreaItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INDEX_MAP;
    static {
        // Only the top image is looked up by ID, at slot 1; slot 0 is always the root, which is
        // why the array size is 2.
        SPARSE_INDEX_MAP = new SparseIntArray();
        SPARSE_INDEX_MAP.put(R.id.dialog_wyb_transfer_top_image, 1);
    }
    // views
    @NonNull
    public final com.pelviria.android.view.PelviriaImagView topImage;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.debt.banner.DebtBannerHolder viewModel;
    @Nullable
    private com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment fragment;

    public DebtSwapAreaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots are tracked, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INDEX_MAP);
        this.topImage = (com.pelviria.android.view.PelviriaImagView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag once the root has been read, so calling bind() again on this view
        // fails the tag check and throws.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the invalidate-all bit here, because bits 0 and 1 belong to the
                // two variables; assigning it drops any other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, because invalidateAll
            // leaves 0x4 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Checks the viewModel id 8 first, then the fragment id 6; an unknown id leaves both
        // untouched and returns false.
        boolean variableSet = true;
        // 8 and 6 are the generated ids of the viewModel and fragment variables
        if (8 == variableId) {
            // A value that is not a DebtBannerHolder throws at this cast and is never stored.
            setViewModel((com.pelviria.android.v3.fragment.debt.banner.DebtBannerHolder) variable);
        }
        else if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.debt.banner.DebtBannerHolder viewModel) {
        // Only stores the reference for getViewModel; no dirty bit (0x1) is set and no rebind is
        // requested.
        this.viewModel = viewModel;
    }
    @Nullable
    public com.pelviria.android.v3.fragment.debt.banner.DebtBannerHolder getViewModel() {
        return viewModel;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment fragment) {
        // Like setViewModel, this only keeps the value; bit 0x2 stays clear.
        this.fragment = fragment;
    }
    @Nullable
    public com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags while holding the lock, so a concurrent invalidateAll sets
        // bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @NonNull
    public static DebtSwapAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebtSwapAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root when attachToRoot is true and returns this binding
        // for the new view.
        return (DebtSwapAreaItemBinding)DataBindingUtil.<DebtSwapAreaItemBinding>inflate(inflater, R.layout.home_item_debt_swap_area_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DebtSwapAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebtSwapAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means no parent layout params are applied; bind() then
        // checks the tag and wraps the root.
        return bind(inflater.inflate(R.layout.home_item_debt_swap_area_item, null, false), bindingComponent);
    }
    @NonNull
    public static DebtSwapAreaItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, which may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebtSwapAreaItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that is not an unbound root of home_item_debt_swap_area_item, with
        // the tag it actually had in the message.
        if (!"layout/home_item_debt_swap_area_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtSwapAreaItemBinding(bindingComponent, view);
    }
}
