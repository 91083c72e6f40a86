/*
 * Binds the share_step_three_miniprogram layout to a DcbDepositSuccessShareController. Tapping the
 * title TextView calls the controller's onCloseClick, and that click handler is the only value
 * this binding writes. setModel raises bit 0x1 and invalidateAll raises 0x2. executeBindings
 * reinstalls the handler when either bit is set, and clears it when the model is null. The
 * RecyclerView is exposed as a public field and is not bound, and inflate and bind check the
 * root's layout tag before constructing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.DcbDepositSuccessShareController;

public class ShareStepThreeMiniprogramBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView list;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Read once per pass in executeBindings; it may be null, which leaves the title with no click
     * handler.
     */
    @Nullable
    private DcbDepositSuccessShareController model;
    /**
     * The cached listener is created on the first bind with a non-null model and re-pointed on
     * later binds.
     */
    private ShareMiniProgramClickListener listener;
    /**
     * 0x1 means the model was replaced and 0x2 means full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list is found by id into slot 2 and keeps its tag, unlike title and the root.
        sViewsWithIds.put(R.id.list, 2);
    }

    public ShareStepThreeMiniprogramBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots, so nothing in the controller is watched and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[1];
        // title is found by its binding tag in slot 1, which is then cleared.
        this.title.setTag(null);
        this.list = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setModel((DcbDepositSuccessShareController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable DcbDepositSuccessShareController model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks for variable 6, then schedules the pass that applies bit 0x1.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public DcbDepositSuccessShareController getModel() {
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
            // Snapshot and reset under the lock, so a setModel racing with this pass raises 0x1
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        DcbDepositSuccessShareController model = this.model;
        ShareMiniProgramClickListener androidViewViewOnClickListenerModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the local null, so the title loses its click handler below.
                if (model != null) {
                    // read model::onCloseClick
                    androidViewViewOnClickListenerModel = (((listener == null) ? (listener = new ShareMiniProgramClickListener()) : listener).withHandler(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the handler is
            // installed on the very first pass.
            this.title.setOnClickListener(androidViewViewOnClickListenerModel);
        }
    }

    @NonNull
    public static ShareStepThreeMiniprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepThreeMiniprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShareStepThreeMiniprogramBinding)DataBindingUtil.<ShareStepThreeMiniprogramBinding>inflate(inflater, R.layout.share_step_three_miniprogram, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareStepThreeMiniprogramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepThreeMiniprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_step_three_miniprogram, null, false), bindingComponent);
    }
    @NonNull
    public static ShareStepThreeMiniprogramBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepThreeMiniprogramBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag throws RuntimeException. That includes a root
        // bound once already, because the constructor clears the root's tag.
        if (!"layout/share_step_three_miniprogram_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareStepThreeMiniprogramBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class ShareMiniProgramClickListener implements android.view.View.OnClickListener{
        private DcbDepositSuccessShareController value;
        public ShareMiniProgramClickListener withHandler(DcbDepositSuccessShareController value) {
            this.value = value;
            // Returns null for a null controller, so no handler is installed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped title view to the controller's onCloseClick.
            this.value.onCloseClick(arg0);
        }
    }
}
