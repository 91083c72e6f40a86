/*
 * Binds the share_step_one layout to a StepOneSharePopup model. The only binding is the click
 * handler on the ImageView in slot 1, which forwards to the model's onCancelClick. setModel sets
 * bit 0x1 and invalidateAll sets 0x2, and executeBindings rebuilds and installs the listener when
 * either is set. The RecyclerView is exposed as a public field and is not bound here. inflate and
 * bind create instances after checking the root view's layout tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.stepone.StepOneSharePopup;

public class ShareStepOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    @Nullable
    private StepOneSharePopup model;
    /**
     * The cached listener is reused across rebinds, and withHandler re-points it at the current
     * model.
     */
    private ShareStepOneClickListener listener;
    /**
     * 0x1 means the model was replaced and 0x2 means full invalidation. The initial all-ones value
     * is replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list has no binding expression, so it is found by id into slot 2 and its tag is left
        // alone.
        sViewsWithIds.put(R.id.list, 2);
    }

    public ShareStepOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots, because nothing in the model is watched, so onFieldChange
        // never requests a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false, and a value of another type
        // fails the cast.
        if (6 == variableId) {
            setModel((StepOneSharePopup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StepOneSharePopup model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone is enough, because the single view binding tests mask 0x3.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public StepOneSharePopup getModel() {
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
            dirtyFlags = mDirtyFlags;
            // Clearing here makes hasPendingBindings return false until the next setModel or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        StepOneSharePopup model = this.model;
        ShareStepOneClickListener androidViewViewOnClickListenerModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the local stays null, so the image's click listener is cleared
                // below.
                if (model != null) {
                    // read model::onCancelClick
                    androidViewViewOnClickListenerModel = (((listener == null) ? (listener = new ShareStepOneClickListener()) : listener).withHandler(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setModel(null) sets 0x1, and 0x1 & 0x3 = 1, so setOnClickListener(null)
            // runs and taps on the image do nothing.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerModel);
        }
    }

    @NonNull
    public static ShareStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShareStepOneBinding)DataBindingUtil.<ShareStepOneBinding>inflate(inflater, R.layout.share_step_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_step_one, null, false), bindingComponent);
    }
    @NonNull
    public static ShareStepOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag throws RuntimeException. That includes a root
        // bound once already, because the constructor clears the root's tag.
        if (!"layout/share_step_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareStepOneBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class ShareStepOneClickListener implements android.view.View.OnClickListener{
        private StepOneSharePopup value;
        public ShareStepOneClickListener withHandler(StepOneSharePopup value) {
            this.value = value;
            // Returns null for a null model, so no handler is installed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the model's onCancelClick.
            this.value.onCancelClick(arg0);
        }
    }
}
