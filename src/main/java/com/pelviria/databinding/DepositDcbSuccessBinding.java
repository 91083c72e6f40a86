/*
 * Binds the deposit success page layout to a DCBDepositSuccessViewModel. The constructor collects
 * ten views, setModel stores the model and marks it dirty, and executeBindings copies the model's
 * texts, visibilities and click handlers onto the views. Seven observable fields of the model are
 * watched through registration slots 0 to 6. When one of them fires, onFieldChange sets the
 * matching bit of mDirtyFlags, and the next executeBindings pass refreshes only the views that
 * depend on that field. Bit 7 (a new model) and bit 8 (a full invalidation) each refresh every
 * view, and every change to mDirtyFlags after construction is made under the object's lock.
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
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessViewModel;

public class DepositDcbSuccessBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with these two ids are placed at indices 8 and 9 of the array mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.success_config_text, 8);
        sViewsWithIds.put(R.id.success_config_img, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    /**
     * Shows model.buttonText, takes model.buttonVisibility as its visibility, and calls the
     * model's onDetailClick when tapped.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonPrimary;
    /**
     * Shows model.subtitle, takes model.shareVisibility as its visibility, and calls the model's
     * onEmptyClick when tapped.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonSecondary;
    /**
     * Found by id and not bound to any model value, like textConfig.
     */
    @NonNull
    public final android.widget.ImageView imageConfig;
    /**
     * Its visibility follows model.loadingVisibility.
     */
    @NonNull
    public final android.widget.LinearLayout layoutContainer;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textConfig;
    /**
     * Only gets a click listener, which calls the model's onCloseClick; no text or visibility is
     * bound to it.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonTertiary;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textFirst;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textSecond;
    /**
     * Shows model.expectedProfit and also carries the retry click handler, which is clickable only
     * while model.loadFailed is true.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textThird;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessViewModel mModel;
    // listeners
    private OnDetailClickListenerImpl mModelOnDetailClickAndroidViewViewOnClickListener;
    /**
     * Each listener holder is created on first use in executeBindings and then reused; later
     * passes only swap the model it points to.
     */
    private OnRetryClickListenerImpl mModelOnRetryClickAndroidViewViewOnClickListener;
    private OnCloseClickListenerImpl mModelOnCloseClickAndroidViewViewOnClickListener;
    private OnEmptyClickListenerImpl mModelOnEmptyClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public DepositDcbSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable registration slots, one for each model field handled in
        // onFieldChange (ids 0 to 6).
        super(bindingComponent, root, 7);
        // 10 is the number of views to collect, at indices 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonPrimary = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        // Clears the tag that marked this view for lookup; imageConfig and textConfig, which are
        // found by id, keep their tags.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[6];
        this.buttonSecondary.setTag(null);
        this.imageConfig = (android.widget.ImageView) bindings[9];
        this.layoutContainer = (android.widget.LinearLayout) bindings[4];
        this.layoutContainer.setTag(null);
        this.textConfig = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        this.buttonTertiary = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[7];
        this.buttonTertiary.setTag(null);
        this.textFirst = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.textFirst.setTag(null);
        this.textSecond = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.textSecond.setTag(null);
        this.textThird = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.textThird.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Queues a first full bind; until setModel is called, this pass applies null texts and
        // listeners and visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 on its own already matches every mask
                // tested in executeBindings, so the field bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, until executeBindings has taken and
     * cleared the flags.
     */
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
        // Only variable id 6 is recognised, which is the id setModel passes to
        // notifyPropertyChanged. Any other id changes nothing and returns false, and a value that
        // is not a DCBDepositSuccessViewModel fails the cast with a ClassCastException.
        if (6 == variableId) {
            setModel((com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessViewModel Model) {
        // The field is written outside the lock; the dirty bit set next is what makes
        // executeBindings read it again.
        this.mModel = Model;
        synchronized(this) {
            // Bit 7 matches every mask in executeBindings, so a new or null model refreshes all
            // views and moves all seven registrations onto the new model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n, so only the views that depend on that one field are
        // refreshed. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelResImgSrc((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelThirdText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelBtnPrimaryVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelBtnPrimaryLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelBtnSecondaryLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelContainerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelLoadFailed((android.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots are ignored and cause no rebind.
        return false;
    }
    /**
     * Only a notification with fieldId 0 marks the field dirty; any other field id returns false,
     * and the handlers below follow the same rule.
     */
    private boolean onChangeModelResImgSrc(android.databinding.ObservableInt ModelResImgSrc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelThirdText(android.databinding.ObservableField<java.lang.String> ModelThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnPrimaryVisibility(android.databinding.ObservableInt ModelBtnPrimaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnPrimaryLabel(android.databinding.ObservableField<java.lang.String> ModelBtnPrimaryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnSecondaryLabel(android.databinding.ObservableField<java.lang.String> ModelBtnSecondaryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContainerVisibility(android.databinding.ObservableInt ModelContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadFailed(android.databinding.ObservableBoolean ModelLoadFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and is bound on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or one of its fields is null: null
        // text and listeners, visibility 0 (View.VISIBLE), and loadFailed false.
        OnDetailClickListenerImpl modelOnDetailClickAndroidViewViewOnClickListener = null;
        java.lang.String modelFirstText = null;
        int modelBtnPrimaryVisibility = 0;
        java.lang.String modelBtnSecondaryLabel = null;
        java.lang.String modelSecondText = null;
        OnCloseClickListenerImpl modelOnCloseClickAndroidViewViewOnClickListener = null;
        int modelResImgSrc = 0;
        boolean modelLoadFailed = false;
        OnEmptyClickListenerImpl modelOnEmptyClickAndroidViewViewOnClickListener = null;
        com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessViewModel model = mModel;
        OnRetryClickListenerImpl modelOnRetryClickAndroidViewViewOnClickListener = null;
        int modelContainerVisibility = 0;
        java.lang.String modelBtnPrimaryLabel = null;
        java.lang.String modelThirdText = null;

        // 0x1ff covers all nine bits, so nothing below is read unless some bit is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // amountText, periodText and the detail, close and empty listeners are only read when
            // the model is replaced or everything is invalidated. They are plain fields, so
            // changing them later does not refresh the views.
            if ((dirtyFlags & 0x180L) != 0 && model != null) {
                if (mModelOnDetailClickAndroidViewViewOnClickListener == null) {
                    mModelOnDetailClickAndroidViewViewOnClickListener = new OnDetailClickListenerImpl();
                }
                modelOnDetailClickAndroidViewViewOnClickListener = mModelOnDetailClickAndroidViewViewOnClickListener.setModel(model);
                // read model.amountText
                modelFirstText = model.amountText;
                // read model.periodText
                modelSecondText = model.periodText;
                if (mModelOnCloseClickAndroidViewViewOnClickListener == null) {
                    mModelOnCloseClickAndroidViewViewOnClickListener = new OnCloseClickListenerImpl();
                }
                modelOnCloseClickAndroidViewViewOnClickListener = mModelOnCloseClickAndroidViewViewOnClickListener.setModel(model);
                if (mModelOnEmptyClickAndroidViewViewOnClickListener == null) {
                    mModelOnEmptyClickAndroidViewViewOnClickListener = new OnEmptyClickListenerImpl();
                }
                modelOnEmptyClickAndroidViewViewOnClickListener = mModelOnEmptyClickAndroidViewViewOnClickListener.setModel(model);
            }
            // Runs for a shareVisibility change (bit 0) or a new model or full invalidation (bits
            // 7 and 8). For example, dirtyFlags 0x1 passes here but fails every other field mask,
            // so only buttonSecondary's visibility is touched.
            if ((dirtyFlags & 0x181L) != 0) {
                android.databinding.ObservableInt modelResImgSrcField = null;
                if (model != null) {
                    // read model.shareVisibility
                    modelResImgSrcField = model.shareVisibility;
                }
                // Points slot 0 at the current model's field and drops the listener on the
                // previous one. With a null field the slot stays unregistered, so changes to an
                // old model's field no longer mark this binding dirty.
                updateRegistration(0, modelResImgSrcField);
                if (modelResImgSrcField != null) {
                    modelResImgSrc = modelResImgSrcField.get();
                }
            }
            // Bit 6 is in this mask along with bits 7 and 8, so the retry listener is worked out
            // again whenever loadFailed changes. This keeps the listener and flag passed to
            // setOnClick consistent.
            if ((dirtyFlags & 0x1c0L) != 0) {
                android.databinding.ObservableBoolean modelLoadFailedField = null;
                if (model != null) {
                    if (mModelOnRetryClickAndroidViewViewOnClickListener == null) {
                        mModelOnRetryClickAndroidViewViewOnClickListener = new OnRetryClickListenerImpl();
                    }
                    modelOnRetryClickAndroidViewViewOnClickListener = mModelOnRetryClickAndroidViewViewOnClickListener.setModel(model);
                    // read model.loadFailed
                    modelLoadFailedField = model.loadFailed;
                }
                updateRegistration(6, modelLoadFailedField);
                if (modelLoadFailedField != null) {
                    modelLoadFailed = modelLoadFailedField.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelThirdTextField = null;
                if (model != null) {
                    // read model.expectedProfit
                    modelThirdTextField = model.expectedProfit;
                }
                updateRegistration(1, modelThirdTextField);
                if (modelThirdTextField != null) {
                    modelThirdText = modelThirdTextField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                android.databinding.ObservableInt modelBtnPrimaryVisibilityField = null;
                if (model != null) {
                    // read model.buttonVisibility
                    modelBtnPrimaryVisibilityField = model.buttonVisibility;
                }
                updateRegistration(2, modelBtnPrimaryVisibilityField);
                if (modelBtnPrimaryVisibilityField != null) {
                    modelBtnPrimaryVisibility = modelBtnPrimaryVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelBtnPrimaryLabelField = null;
                if (model != null) {
                    // read model.buttonText
                    modelBtnPrimaryLabelField = model.buttonText;
                }
                updateRegistration(3, modelBtnPrimaryLabelField);
                if (modelBtnPrimaryLabelField != null) {
                    modelBtnPrimaryLabel = modelBtnPrimaryLabelField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelBtnSecondaryLabelField = null;
                if (model != null) {
                    // read model.subtitle
                    modelBtnSecondaryLabelField = model.subtitle;
                }
                updateRegistration(4, modelBtnSecondaryLabelField);
                if (modelBtnSecondaryLabelField != null) {
                    modelBtnSecondaryLabel = modelBtnSecondaryLabelField.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                android.databinding.ObservableInt modelContainerVisibilityField = null;
                if (model != null) {
                    // read model.loadingVisibility
                    modelContainerVisibilityField = model.loadingVisibility;
                }
                updateRegistration(5, modelContainerVisibilityField);
                if (modelContainerVisibilityField != null) {
                    modelContainerVisibility = modelContainerVisibilityField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            this.buttonPrimary.setOnClickListener(modelOnDetailClickAndroidViewViewOnClickListener);
            this.buttonSecondary.setOnClickListener(modelOnEmptyClickAndroidViewViewOnClickListener);
            this.buttonTertiary.setOnClickListener(modelOnCloseClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, modelFirstText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, modelSecondText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPrimary, modelBtnPrimaryLabel);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The int is passed straight to setVisibility, so the model must hold one of View's
            // visibility constants.
            this.buttonPrimary.setVisibility(modelBtnPrimaryVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSecondary, modelBtnSecondaryLabel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // buttonSecondary's visibility comes from model.shareVisibility, held in the local
            // named modelResImgSrc.
            this.buttonSecondary.setVisibility(modelResImgSrc);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.layoutContainer.setVisibility(modelContainerVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, modelThirdText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Sets the retry listener and makes textThird clickable only when loadFailed is true;
            // with a null model it gets no listener and is not clickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.textThird, modelOnRetryClickAndroidViewViewOnClickListener, modelLoadFailed);
        }
    }
    // Listener Stub Implementations

    public static class OnEmptyClickListenerImpl implements android.view.View.OnClickListener{
        private DCBDepositSuccessViewModel model;

        /**
         * Returns this only for a non-null model, so a caller passing null gets null and ends up
         * setting no listener.
         */
        public OnEmptyClickListenerImpl setModel(DCBDepositSuccessViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's onEmptyClick.
            this.model.onEmptyClick(arg0);
        }
    }
    public static class OnCloseClickListenerImpl implements android.view.View.OnClickListener{
        private DCBDepositSuccessViewModel model;

        public OnCloseClickListenerImpl setModel(DCBDepositSuccessViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's onCloseClick.
            this.model.onCloseClick(arg0);
        }
    }
    public static class OnRetryClickListenerImpl implements android.view.View.OnClickListener{
        private DCBDepositSuccessViewModel model;

        public OnRetryClickListenerImpl setModel(DCBDepositSuccessViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's onRetryClick.
            this.model.onRetryClick(arg0);
        }
    }
    public static class OnDetailClickListenerImpl implements android.view.View.OnClickListener{
        private DCBDepositSuccessViewModel model;

        public OnDetailClickListenerImpl setModel(DCBDepositSuccessViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's onDetailClick.
            this.model.onDetailClick(arg0);
        }
    }
    @NonNull
    public static DepositDcbSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DepositDcbSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when asked, and returns the
        // binding for its root view.
        return (DepositDcbSuccessBinding)DataBindingUtil.<DepositDcbSuccessBinding>inflate(inflater, com.pelviria.R.layout.view_page_deposit_dcb_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DepositDcbSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }
    @NonNull
    public static DepositDcbSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the detached
        // view.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_deposit_dcb_success, null, false), bindingComponent);    }
    @NonNull
    public static DepositDcbSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DepositDcbSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/view_page_deposit_dcb_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DepositDcbSuccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.shareVisibility
        flag 1 (0x2L): model.expectedProfit
        flag 2 (0x4L): model.buttonVisibility
        flag 3 (0x8L): model.buttonText
        flag 4 (0x10L): model.subtitle
        flag 5 (0x20L): model.loadingVisibility
        flag 6 (0x40L): model.loadFailed
        flag 7 (0x80L): model
        flag 8 (0x100L): null
    flag mapping end*/
}
