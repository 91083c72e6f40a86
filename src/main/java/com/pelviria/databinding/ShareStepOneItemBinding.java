/*
 * Wraps a share_step_one_item row, exposing its ImageView and TextView as public fields and
 * holding a StepOneItemHolder through setModel or setVariable. executeBindings writes nothing to
 * the views; it only takes and clears the dirty flags. Instances come from inflate or bind, which
 * first check the root view's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.stepone.StepOneItemHolder;

public class ShareStepOneItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Kept for getModel; no view reads it during executeBindings.
     */
    @Nullable
    private StepOneItemHolder model;
    /**
     * Only bit 0x2 is ever set, by invalidateAll; setModel sets no bit.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // Both child views are found by id into slots 1 and 2, so only the root in slot 0 has its
        // tag cleared in the constructor.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.name, 2);
    }

    public ShareStepOneItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        setRootTag(root);
        // Sets 0x2 and schedules a pass, and that pass only clears the flag.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is handled. The value is cast to StepOneItemHolder, which throws
        // ClassCastException for another type, and other ids return false.
        if (6 == variableId) {
            setModel((StepOneItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable StepOneItemHolder Model) {
        // Stores the holder only; hasPendingBindings is not affected.
        this.model = Model;
    }
    @Nullable
    public StepOneItemHolder getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags is the whole pass; afterwards hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShareStepOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShareStepOneItemBinding)DataBindingUtil.<ShareStepOneItemBinding>inflate(inflater, R.layout.share_step_one_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareStepOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepOneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_step_one_item, null, false), bindingComponent);
    }
    @NonNull
    public static ShareStepOneItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepOneItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag throws RuntimeException. That includes a root
        // bound once already, whose tag the constructor cleared.
        if (!"layout/share_step_one_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareStepOneItemBinding(bindingComponent, view);
    }
}
