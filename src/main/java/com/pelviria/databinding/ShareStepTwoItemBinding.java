/*
 * Binds the share_step_two_item layout: it locates the root layout, an image button and a text
 * view, and holds a ShareItemHolder reference. No expression reads the holder. setData only stores
 * it, and executeBindings only clears the dirty flags without writing to any view. Flags are set
 * only by invalidateAll, which the constructor calls, so the first pass resets them and leaves
 * nothing pending. The static inflate and bind overloads create instances, and bind accepts only a
 * root with this layout's tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.steptwo.ShareItemHolder;

public class ShareStepTwoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image and the name are found by id in slots 1 and 2; only the root in slot 0 is
        // found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.name, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageButton image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private ShareItemHolder data;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ShareStepTwoItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered, which is why onFieldChange returns false for every
        // call.
        super(bindingComponent, root, 0);
        // Fills 3 slots: the root layout, the image button and the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageButton) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that was used to find the root.
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets flag 0x2 and schedules a pass, which here does nothing but reset the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Turns false after the first executeBindings, because only invalidateAll sets a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the bound variable
        if (6 == variableId) {
            setData((ShareItemHolder) variable);
        }
        else {
            // Any id other than 6 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ShareItemHolder Data) {
        // Only stores the holder: no dirty flag is set, no property change is sent and no rebind
        // is requested, and no view reads it.
        this.data = Data;
    }
    @Nullable
    public ShareItemHolder getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flags under the lock; no view depends on them, so nothing else happens in the
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ShareStepTwoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepTwoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns the
        // binding built for it.
        return (ShareStepTwoItemBinding)DataBindingUtil.<ShareStepTwoItemBinding>inflate(inflater,
            com.pelviria.R.layout.share_step_two_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareStepTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepTwoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.share_step_two_item, null, false), bindingComponent);
    }
    @NonNull
    public static ShareStepTwoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepTwoItemBinding bind(@NonNull View view,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/share_step_two_item_0" makes bind throw a
        // RuntimeException.
        if (!"layout/share_step_two_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareStepTwoItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
