/*
 * Binds the view_page_wyb_reserve layout to a ReserveViewModel. Three click listeners forward
 * clicks to the view model, two ObservableFields feed the agreementLink and statusText texts, and
 * viewModel.amountInput is bound both ways with the amountInput view. setViewModel observes the
 * view model itself, and executeBindings registers its three fields, so a change in any of them
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits and updates
 * only the views whose mask matches. An inverse listener, attached on a full rebind, carries typed
 * text back into the view model.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelviria.R;

/**
 * Binds view_page_wyb_reserve to a ReserveViewModel. Dirty bits: 0x1 amountInput, 0x2 profitIncreaseRate, 0x4
 * profitIncreaseText, 0x8 the view model, 0x10 full rebind. Observer slots: 0 amountInput, 1 profitIncreaseRate, 2 profitIncreaseText, 3
 * the view model.
 */
public class WybReserveBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id rather than by binding tag, with their index in the bindings
     * array. Indexes 0 to 5 are the tagged views that executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reserveContainer, 6);
        sViewsWithIds.put(R.id.coverFlow, 7);
        sViewsWithIds.put(R.id.textView_rate_desc, 8);
        sViewsWithIds.put(R.id.itemCoupon, 9);
        sViewsWithIds.put(R.id.itemCouponAlert, 10);
        sViewsWithIds.put(R.id.textViewReserveWait, 11);
        sViewsWithIds.put(R.id.textViewDCBProtocol, 12);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton reserveButton;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton confirmButton;
    @NonNull
    public final com.pelviria.android.v3.fragment.licai.common.view.CoverFlowNew coverFlow;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite couponItem;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvCouponHint;
    @NonNull
    public final com.pelviria.android.v2.view.composite.InputInvestAmountComposite amountInput;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView agreementLink;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView statusText;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable dcbProtocolText;
    @NonNull
    public final TextView rateDescText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvWaitHint;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel mViewModel;
    // listeners
    private WybReserveBinding.ReserveClickListener mViewModelOnConfirmClickAndroidViewViewOnClickListener;
    /**
     * These listener objects are built lazily in executeBindings and then kept, so a new view
     * model is handed to the same instances rather than to new ones.
     */
    private WybReserveBinding.ProtocolClickListener mViewModelOnFrozenTipClickAndroidViewViewOnClickListener;
    private WybReserveBinding.DepositClickListener mViewModelOnResetClickAndroidViewViewOnClickListener;
    /**
     * Two-way half of the amount binding: copies the text typed into amountInput back into
     * viewModel.amountInput. With no view model, or a null amount field, the typed text is dropped. A
     * successful set marks bit 0x1 and schedules a rebind that passes the same text back through
     * bindInputText.
     */
    private android.databinding.InverseBindingListener amountInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the adapter attached through bindAfterInputTextChanged in executeBindings
        // reports a text change in amountInput.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountInput.get()
            //         is viewModel.amountInput.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.pelviria.android.mvvm.BindingAdapters.captureInputText(amountInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amountInput
            android.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel
            com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel viewModel = mViewModel;
            // viewModel.amountInput != null
            boolean viewModelAmountJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmount = viewModel.amountInput;

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {

                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // State variables
    private long mDirtyFlags = -1L;

    public WybReserveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the observer slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // There are 13 views in all. The six tagged ones get setTag(null) below, while the seven
        // found through sViewsWithIds are not touched.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.reserveButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.reserveButton.setTag(null);
        this.confirmButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[3];
        this.confirmButton.setTag(null);
        this.coverFlow = (com.pelviria.android.v3.fragment.licai.common.view.CoverFlowNew) bindings[7];
        this.couponItem = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[9];
        this.tvCouponHint = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[10];
        this.amountInput = (com.pelviria.android.v2.view.composite.InputInvestAmountComposite) bindings[2];
        this.amountInput.setTag(null);
        this.container = (LinearLayout) bindings[6];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.agreementLink = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.agreementLink.setTag(null);
        this.statusText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.statusText.setTag(null);
        this.dcbProtocolText = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[12];
        this.rateDescText = (TextView) bindings[8];
        this.tvWaitHint = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings. A full pass therefore rereads
                // the view model, reattaches the click listeners and attaches the inverse text
                // listener.
                mDirtyFlags = 0x10L;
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
        // Only variable id 6 is accepted. Other ids return false and change nothing, and a
        // non-ReserveViewModel value fails the cast.
        if (6 == variableId) {
            setViewModel((com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel ViewModel) {
        // Moves slot 3's observer from the old view model to the new one, or drops it when null is
        // passed, before the new model is stored and bit 0x8 is set.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId selects the watched object by slot. Each handler reacts only to fieldId 0, the
     * all-properties id. A change reported with any other property id returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWaitText((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitText(android.databinding.ObservableField<java.lang.CharSequence> ViewModelWaitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-runs every branch that depends on the view model: the three click listeners and
     * all three field reads.
     */
    private boolean onChangeViewModel(com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountGet = null;
        boolean viewModelJavaLangObjectNull = false;
        com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.CharSequence> viewModelWaitText = null;
        android.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        WybReserveBinding.ReserveClickListener viewModelOnConfirmClickAndroidViewViewOnClickListener = null;
        WybReserveBinding.ProtocolClickListener viewModelOnFrozenTipClickAndroidViewViewOnClickListener = null;
        WybReserveBinding.DepositClickListener viewModelOnResetClickAndroidViewViewOnClickListener = null;
        java.lang.CharSequence viewModelWaitTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAmount = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The null check uses the local copy of mViewModel taken above. Every read in this
            // pass therefore uses one model, even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) == (null);

            // 0x18 means a new view model or a full rebind. Field changes alone (0x1, 0x2, 0x4)
            // leave the click listeners as they are.
            if((dirtyFlags & 0x18L) != 0) {

                    if (viewModel == null) {
                        viewModelOnConfirmClickAndroidViewViewOnClickListener = null;
                        viewModelOnFrozenTipClickAndroidViewViewOnClickListener = null;
                        viewModelOnResetClickAndroidViewViewOnClickListener = null;
                    }
                    else {
                        // listeners are created once and reused
                        {

                            WybReserveBinding.ReserveClickListener value = mViewModelOnConfirmClickAndroidViewViewOnClickListener;
                            if (mViewModelOnConfirmClickAndroidViewViewOnClickListener == null) {
                                value = new WybReserveBinding.ReserveClickListener();
                                mViewModelOnConfirmClickAndroidViewViewOnClickListener = value;
                            }
                            // Because viewModel is non-null here, setViewModel returns the
                            // listener itself. Reusing the stored instance means only its target
                            // model changes.
                            viewModelOnConfirmClickAndroidViewViewOnClickListener = value.setViewModel(viewModel);
                        }
                        {

                            WybReserveBinding.ProtocolClickListener value = mViewModelOnFrozenTipClickAndroidViewViewOnClickListener;
                            if (mViewModelOnFrozenTipClickAndroidViewViewOnClickListener == null) {
                                value = new WybReserveBinding.ProtocolClickListener();
                                mViewModelOnFrozenTipClickAndroidViewViewOnClickListener = value;
                            }
                            viewModelOnFrozenTipClickAndroidViewViewOnClickListener = value.setViewModel(viewModel);
                        }
                        {

                            WybReserveBinding.DepositClickListener value = mViewModelOnResetClickAndroidViewViewOnClickListener;
                            if (mViewModelOnResetClickAndroidViewViewOnClickListener == null) {
                                value = new WybReserveBinding.DepositClickListener();
                                mViewModelOnResetClickAndroidViewViewOnClickListener = value;
                            }
                            viewModelOnResetClickAndroidViewViewOnClickListener = value.setViewModel(viewModel);
                        }
                    }
            }
            // 0x19 adds the amountInput bit to the two view-model bits. With a null model,
            // viewModelAmount stays null, slot 0 is cleared and bindInputText receives null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (!viewModelJavaLangObjectNull) {
                        // read viewModel.amountInput
                        viewModelAmount = viewModel.amountInput;
                    }
                    updateRegistration(0, viewModelAmount);

                    if (viewModelAmount != null) {
                        viewModelAmountGet = viewModelAmount.get();
                    }
            }
            // Example: a change in profitIncreaseRate alone leaves dirtyFlags at 0x2. 0x2 & 0x1a
            // is nonzero, while 0x2 & 0x19, 0x2 & 0x1c and 0x2 & 0x18 are all zero, so only
            // statusText is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (!viewModelJavaLangObjectNull) {
                        // read viewModel.profitIncreaseRate
                        viewModelWaitText = viewModel.profitIncreaseRate;
                    }
                    updateRegistration(1, viewModelWaitText);

                    if (viewModelWaitText != null) {
                        viewModelWaitTextGet = viewModelWaitText.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (!viewModelJavaLangObjectNull) {
                        // read viewModel.profitIncreaseText
                        viewModelTitle = viewModel.profitIncreaseText;
                    }
                    updateRegistration(2, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // reserveButton calls onConfirmClick, confirmButton calls onResetClick and
            // agreementLink calls onFrozenTipClick. With no view model, all three receive a null
            // listener.
            this.reserveButton.setOnClickListener(viewModelOnConfirmClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnResetClickAndroidViewViewOnClickListener);
            this.agreementLink.setOnClickListener(viewModelOnFrozenTipClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindInputText(this.amountInput, viewModelAmountGet);
        }
        // Only a full rebind attaches the inverse listener, so it is handed over once per
        // invalidateAll rather than on every amount change. The after-text callback is passed as
        // null.
        if ((dirtyFlags & 0x10L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindAfterInputTextChanged(this.amountInput, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)amountInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // agreementLink shows profitIncreaseText; statusText below shows profitIncreaseRate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.agreementLink, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelWaitTextGet);
        }
    }
    // Listener Stub Implementations
    public static class ReserveClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel value;
        /**
         * Returns null for a null model, so executeBindings can pass the result straight to
         * setOnClickListener and clear the click handler.
         */
        public ReserveClickListener setViewModel(com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * executeBindings attaches this listener only when setViewModel returned it, which
         * requires a non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as ReserveClickListener, forwarding to onFrozenTipClick.
     * executeBindings attaches it to agreementLink.
     */
    public static class ProtocolClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel value;
        public ProtocolClickListener setViewModel(com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFrozenTipClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as ReserveClickListener, forwarding to onResetClick.
     * executeBindings attaches it to confirmButton.
     */
    public static class DepositClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel value;
        public DepositClickListener setViewModel(com.pelviria.android.v3.fragment.licai.wyb.reserve.ReserveViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onResetClick(arg0); 
        }
    }

    @NonNull
    public static WybReserveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybReserveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.view_page_wyb_reserve, null, false), bindingComponent);
    }
    @NonNull
    public static WybReserveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybReserveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WybReserveBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_wyb_reserve, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybReserveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybReserveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root that does not carry this layout's tag with a RuntimeException, before
        // any view lookup happens.
        if (!"layout/view_page_wyb_reserve_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybReserveBinding(bindingComponent, view);
    }
}
