/*
 * Binds a deposit screen's views to a DCBDepositViewModel. It copies the inflated layout's views
 * into fields, watches nineteen observable slots (ids 0 to 18) and pushes values into the views
 * whenever a rebind runs. Each observable change or new viewModel ORs one bit into mDirtyFlags.
 * executeBindings later takes a snapshot of those bits, clears them, reads only the viewModel
 * fields whose bits are set and writes only the views those bits affect. Clicks go through small
 * reusable listener classes that forward to the current viewModel, and typed amount text flows
 * back into viewModel.amountInput through an inverse listener. The included header binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * Holds one field per mapped view: twenty tagged views at binding indices 0 to 19, the included
 * header at 20, and three views found only by id at 21 to 23.
 */
public class DepositDcbBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the single include: the view at binding index 1 (contentLayout) hosts
     * view_page_deposit_dcb_header_new, and that layout's binding is placed at index 20 of the
     * mapped array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 must equal the view count passed to mapBindings in the constructor, or the include
        // and id indices below would fall outside the array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"view_page_deposit_dcb_header_new"},
            new int[] {20},
            new int[] {com.pelviria.R.layout.view_page_deposit_dcb_header_new});
        // Views located by resource id rather than by binding tag; the numbers are their slots in
        // the bindings array, and the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelviria.R.id.coupon_module, 21);
        sViewsWithIds.put(com.pelviria.R.id.textViewDCBAvailalbe, 22);
        sViewsWithIds.put(com.pelviria.R.id.botoom_layout, 23);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.composite.InputAmountView amountInput;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView emptyTipText;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView actionText;
    @NonNull
    public final android.widget.LinearLayout tipLayout;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout balanceLayout;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView secondaryText;
    @NonNull
    private final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.FrameLayout couponModule;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView noticeText;
    /**
     * Binding of the included header at index 20. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings forward to it, and each full or viewModel-driven pass
     * hands it the same viewModel.
     */
    @Nullable
    public final com.pelviria.databinding.DepositDcbHeaderNewBinding headerBinding;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton cancelButton;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView labelText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView availableText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView summaryText;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable drawableText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton confirmButton;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView footnoteText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView hintText;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel mViewModel;
    // listeners
    private ReserveClickListener mReserveClickListener;
    /**
     * One lazily created instance per click type, kept across passes; executeBindings re-points
     * the existing object at the current viewModel instead of allocating a new listener each time.
     */
    private RechargeClickListener mRechargeClickListener;
    private ConfirmClickListener mConfirmClickListener;
    private HomeClickListener mHomeClickListener;
    private MaxClickListener mMaxClickListener;
    private InvestClickListener mInvestClickListener;
    private ClearCouponClickListener mClearCouponClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener amountTextListener = new android.databinding.InverseBindingListener() {
        // Runs when the amount view reports a text change, after bindAmountAfterInputTextChanged
        // has attached this listener. It copies the captured text into viewModel.amountInput. With
        // no viewModel, or a null amountInput field, the text is dropped and the model keeps its
        // old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountInput.get()
            //         is viewModel.amountInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.pelviria.android.mvvm.BindingAdapters.captureAmountInputText(amountInput);
            // localize variables for thread safety
            // viewModel
            com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.amountInput
            android.databinding.ObservableField<String> viewModelAmountInput = null;
            // viewModel.amountInput != null
            boolean viewModelAmountInputJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {
                viewModelAmountInput = viewModel.amountInput;
                viewModelAmountInputJavaLangObjectNull = (viewModelAmountInput) != (null);
                if (viewModelAmountInputJavaLangObjectNull) {
                    // If the new string differs, ObservableField.set notifies slot 4 (bit 0x10),
                    // which schedules a rebind that writes the same string back through
                    // bindAmountInputText.
                    viewModelAmountInput.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Pending-change bitmask, read and written only under synchronized(this). Bits 0x1 to 0x20000
     * follow observable slots 0 to 17 (bit = 1 << slot), 0x40000 is the viewModel itself and
     * 0x80000 means rebind everything. Starting at all ones keeps the binding marked dirty until
     * the constructor's invalidateAll narrows it to 0x80000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the layout into a 24-slot array, copies each entry into its field and finishes with
     * invalidateAll, so the first executeBindings writes every view even before a viewModel is
     * set. A slot holding a view of another type makes its cast throw ClassCastException.
     */
    public DepositDcbBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of local observable slots used by updateRegistration and dispatched in
        // onFieldChange, ids 0 to 18.
        super(bindingComponent, root, 19);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.amountInput = (com.pelviria.android.v2.view.composite.InputAmountView) bindings[7];
        // Clears the binding tag once the view is captured. The three id-only views (bottomLayout,
        // couponModule, availableText) and the header binding skip this step.
        this.amountInput.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[12];
        this.iconImage.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[4];
        this.detailLayout.setTag(null);
        this.emptyTipText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.emptyTipText.setTag(null);
        this.actionText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[18];
        this.actionText.setTag(null);
        this.tipLayout = (android.widget.LinearLayout) bindings[2];
        this.tipLayout.setTag(null);
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[13];
        this.titleText.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[23];
        this.balanceLayout = (android.widget.LinearLayout) bindings[11];
        this.balanceLayout.setTag(null);
        this.secondaryText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];
        this.secondaryText.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[19];
        this.actionLayout.setTag(null);
        this.couponModule = (android.widget.FrameLayout) bindings[21];
        this.noticeText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        this.noticeText.setTag(null);
        this.headerBinding = (com.pelviria.databinding.DepositDcbHeaderNewBinding) bindings[20];
        // Makes this binding the header's container, so a rebind the header requests is routed
        // through this binding.
        setContainedBinding(this.headerBinding);
        this.cancelButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[17];
        this.cancelButton.setTag(null);
        this.labelText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.labelText.setTag(null);
        this.availableText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[22];
        this.summaryText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[10];
        this.summaryText.setTag(null);
        this.drawableText = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[16];
        this.drawableText.setTag(null);
        this.confirmButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[15];
        this.confirmButton.setTag(null);
        this.footnoteText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[9];
        this.footnoteText.setTag(null);
        this.hintText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[14];
        this.hintText.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x80000 rather than ORing it. Every write mask in
     * executeBindings includes that bit, so the next pass reads every field, writes every view and
     * attaches the amount text listener. The header is invalidated as well before the rebind is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while any bit is pending here or the header has its own pending work. The
     * header is checked after this binding's lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes variable id 6 to setViewModel and returns true. Any other id is ignored and returns
     * false. A non-null object of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observable slot 18 onto the new viewModel (clearing it for null), stores the
     * reference, ORs bit 0x40000 and schedules a rebind. Every mask in executeBindings except the
     * listener-attach one contains 0x40000, so the next pass re-reads each field, re-registers
     * each slot on the new object's fields and re-points the click listeners.
     */
    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel ViewModel) {
        updateRegistration(18, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Tells observers of this binding that its variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Hands the same owner to the header so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change from slot localFieldId to the handler that marks that slot's bit; a true
     * return makes the base class request a rebind. Handler names do not match the fields
     * registered in their slots: slot 0 holds maxAmountVisibility and slot 4 amountInput, for
     * example, as the updateRegistration calls in executeBindings show.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAmountChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSpannedChanged((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 3 :
                return onCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onHintChanged((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 6 :
                return onLabelChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onStatusChanged((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onNoticeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onSecondaryChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onSummaryChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onFootnoteChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onHeaderChanged((com.pelviria.databinding.DepositDcbHeaderNewBinding) object, fieldId);
            case 13 :
                return onVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onActiveChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onDetailChanged((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 17 :
                return onSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onViewModelChanged((com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds viewModel.maxAmountVisibility. Only field id 0, which ObservableInt reports on
     * set, marks bit 0x1; any other id returns false and schedules nothing. Every handler below
     * follows this pattern with its own bit.
     */
    private boolean onAmountChanged(android.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.submitEnabled. Bit 0x2 drives confirmButton's enabled state and,
     * together with couponPromotText, hintText's visibility.
     */
    private boolean onEnabledChanged(android.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.couponUseAlert; bit 0x4 rewrites noticeText's text.
     */
    private boolean onSpannedChanged(android.databinding.ObservableField<android.text.Spanned> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.couponAlertVisibility; bit 0x8 rewrites noticeText's visibility.
     */
    private boolean onCountChanged(android.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.amountInput. Bit 0x10 pushes the string into amountInput through
     * bindAmountInputText, including after the inverse listener has stored typed text.
     */
    private boolean onTextChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.reserveText; bit 0x20 rewrites actionText's text.
     */
    private boolean onHintChanged(android.databinding.ObservableField<android.text.Spanned> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.availableBalance; bit 0x40 rewrites labelText.
     */
    private boolean onLabelChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.statusIcon; bit 0x80 rewrites iconImage's background resource.
     */
    private boolean onStatusChanged(android.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds viewModel.statusText; bit 0x100 rewrites titleText.
     */
    private boolean onNoticeChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds viewModel.event; bit 0x200 rewrites emptyTipText's text and tipLayout's
     * visibility.
     */
    private boolean onSecondaryChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds viewModel.amountError; bit 0x400 sends the string to bindErrorText on
     * amountInput.
     */
    private boolean onSummaryChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds viewModel.expectProfitTime; bit 0x800 rewrites summaryText.
     */
    private boolean onFootnoteChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is the header binding. Its bit 0x1000 is left out of the 0xfefff gate and tested by
     * no write block; the header's own views are refreshed by executeBindingsOn at the end of each
     * pass.
     */
    private boolean onHeaderChanged(com.pelviria.databinding.DepositDcbHeaderNewBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds viewModel.soldOut; bit 0x2000 rewrites the visibility of confirmButton,
     * cancelButton and actionText.
     */
    private boolean onVisibleChanged(android.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds viewModel.expectProfit; bit 0x4000 rewrites footnoteText.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 holds viewModel.showSafeBadge; bit 0x8000 rewrites actionLayout's visibility.
     */
    private boolean onActiveChanged(android.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 holds viewModel.couponPromotText; bit 0x10000 rewrites hintText's text and, together
     * with submitEnabled, its visibility.
     */
    private boolean onDetailChanged(android.databinding.ObservableField<android.text.Spanned> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 holds viewModel.investEnabled. Bit 0x20000 rewrites the visibility of detailLayout,
     * balanceLayout and drawableText, and scrollView's background.
     */
    private boolean onSelectedChanged(android.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is the viewModel object itself. Only a change reported with field id 0 marks 0x40000
     * and forces a full re-read; changes reported under other property ids are ignored, since the
     * values are read through the observable fields registered in slots 0 to 17.
     */
    private boolean onViewModelChanged(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass. It takes and clears the pending bits under the lock, reads the needed
     * viewModel fields, writes only the views whose mask meets those bits, and finally rebinds the
     * header. A change that arrives mid-pass sets a bit in mDirtyFlags and is handled by the next
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When viewModel or a field is null, views receive these defaults: null text, false
        // booleans and 0 for ints, which equals View.VISIBLE when used as a visibility.
        int viewModelAmountGet = 0;
        ReserveClickListener viewModelOnReserveClickAndroidViewViewOnClickListener = null;
        RechargeClickListener viewModelOnRechargeClickAndroidViewViewOnClickListener = null;
        android.text.Spanned viewModelCouponUseAlertGet = null;
        java.lang.String viewModelStatusTextGet = null;
        int viewModelStatusIconGet = 0;
        int viewModelSoldOutGetViewVISIBLEViewGONE = 0;
        int viewModelSoldOutGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelAmountErrorGet = null;
        boolean viewModelSoldOutGet = false;
        java.lang.String viewModelExpectProfitGet = null;
        ConfirmClickListener viewModelOnConfirmClickAndroidViewViewOnClickListener = null;
        HomeClickListener viewModelOnHomeClickAndroidViewViewOnClickListener = null;
        MaxClickListener viewModelOnMaxClickAndroidViewViewOnClickListener = null;
        android.text.Spanned viewModelCouponPromotTextGet = null;
        android.text.Spanned viewModelReserveTextGet = null;
        java.lang.String viewModelExpectProfitTimeGet = null;
        int viewModelEventGetViewGONEViewVISIBLE = 0;
        int viewModelShowSafeBadgeViewVISIBLEViewGONE = 0;
        boolean viewModelSubmitEnabled = false;
        java.lang.String viewModelAvailableBalanceGet = null;
        InvestClickListener viewModelOnInvestClickAndroidViewViewOnClickListener = null;
        int viewModelSubmitEnabledViewVISIBLEViewINVISIBLE = 0;
        com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel viewModel = mViewModel;
        android.databinding.ObservableField<android.text.Spanned> viewModelCouponPromotText = null;
        boolean viewModelCouponPromotTextNotEmpty = false;
        boolean viewModelInvestEnabled = false;
        int viewModelInvestEnabledViewGONEViewVISIBLE = 0;
        java.lang.String viewModelEventGet = null;
        int viewModelInvestEnabledViewVISIBLEViewGONE = 0;
        ClearCouponClickListener viewModelOnClearCouponClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAmountGetString = null;
        int viewModelInvestEnabledViewColorBackgroundLightGrayViewColorWhite = 0;
        int viewModelCouponAlertVisibility = 0;

        // 0xfefff covers every bit from 0x1 to 0x80000 except the header bit 0x1000, so a
        // header-only change skips all viewModel reads.
        if ((dirtyFlags & 0xfefffL) != 0) {


            // 0xc0001 means full invalidate (0x80000), new viewModel (0x40000) or slot 0 changed;
            // each block below uses this 0xc0000-plus-own-bit shape.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    android.databinding.ObservableInt viewModelMaxAmountVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.maxAmountVisibility
                        viewModelMaxAmountVisibility = viewModel.maxAmountVisibility;
                    }
                    // Re-registers slot 0 on whatever field is current, so after a viewModel swap
                    // the old object's field no longer triggers rebinds; a null field clears the
                    // slot.
                    updateRegistration(0, viewModelMaxAmountVisibility);


                    if (viewModelMaxAmountVisibility != null) {
                        // read viewModel.maxAmountVisibility.get()
                        viewModelAmountGet = viewModelMaxAmountVisibility.get();
                    }
            }
            // Listeners depend only on the viewModel reference, so they are refreshed only by a
            // full invalidate or a new viewModel. With a null viewModel the locals stay null and
            // the views lose their click listeners, while the cached listener objects keep their
            // previous viewModel.
            if ((dirtyFlags & 0xc0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onReserveClick
                        viewModelOnReserveClickAndroidViewViewOnClickListener = (((mReserveClickListener == null) ? (mReserveClickListener = new ReserveClickListener()) : mReserveClickListener).setViewModel(viewModel));
                        // read viewModel::onRechargeClick
                        viewModelOnRechargeClickAndroidViewViewOnClickListener = (((mRechargeClickListener == null) ? (mRechargeClickListener = new RechargeClickListener()) : mRechargeClickListener).setViewModel(viewModel));
                        // read viewModel::onConfirmClick
                        viewModelOnConfirmClickAndroidViewViewOnClickListener = (((mConfirmClickListener == null) ? (mConfirmClickListener = new ConfirmClickListener()) : mConfirmClickListener).setViewModel(viewModel));
                        // read viewModel::onHomeClick
                        viewModelOnHomeClickAndroidViewViewOnClickListener = (((mHomeClickListener == null) ? (mHomeClickListener = new HomeClickListener()) : mHomeClickListener).setViewModel(viewModel));
                        // read viewModel::onMaxClick
                        viewModelOnMaxClickAndroidViewViewOnClickListener = (((mMaxClickListener == null) ? (mMaxClickListener = new MaxClickListener()) : mMaxClickListener).setViewModel(viewModel));
                        // read viewModel::onInvestClick
                        viewModelOnInvestClickAndroidViewViewOnClickListener = (((mInvestClickListener == null) ? (mInvestClickListener = new InvestClickListener()) : mInvestClickListener).setViewModel(viewModel));
                        // read viewModel::onClearCouponClick
                        viewModelOnClearCouponClickAndroidViewViewOnClickListener = (((mClearCouponClickListener == null) ? (mClearCouponClickListener = new ClearCouponClickListener()) : mClearCouponClickListener).setViewModel(viewModel));
                    }
            }
            // 0xd0002 also contains couponPromotText's bit 0x10000, because hintText's visibility
            // needs submitEnabled whenever either value changes.
            if ((dirtyFlags & 0xd0002L) != 0) {
                    android.databinding.ObservableBoolean viewModelSubmitEnabledField = null;
                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabledField = viewModel.submitEnabled;
                    }
                    updateRegistration(1, viewModelSubmitEnabledField);


                    if (viewModelSubmitEnabledField != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabled = viewModelSubmitEnabledField.get();
                    }
                // Records the branch taken in the local copy only: 0x200000 for true, 0x100000 for
                // false. The 0x200000 bit later decides whether couponPromotText's emptiness is
                // checked.
                if((dirtyFlags & 0xd0002L) != 0) {
                    if(viewModelSubmitEnabled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                    android.databinding.ObservableField<android.text.Spanned> viewModelCouponUseAlert = null;
                    if (viewModel != null) {
                        // read viewModel.couponUseAlert
                        viewModelCouponUseAlert = viewModel.couponUseAlert;
                    }
                    updateRegistration(2, viewModelCouponUseAlert);


                    if (viewModelCouponUseAlert != null) {
                        // read viewModel.couponUseAlert.get()
                        viewModelCouponUseAlertGet = viewModelCouponUseAlert.get();
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    android.databinding.ObservableInt viewModelCouponAlertVisibilityField = null;
                    if (viewModel != null) {
                        // read viewModel.couponAlertVisibility
                        viewModelCouponAlertVisibilityField = viewModel.couponAlertVisibility;
                    }
                    updateRegistration(3, viewModelCouponAlertVisibilityField);


                    if (viewModelCouponAlertVisibilityField != null) {
                        // read viewModel.couponAlertVisibility.get()
                        viewModelCouponAlertVisibility = viewModelCouponAlertVisibilityField.get();
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelAmountInput = null;
                    if (viewModel != null) {
                        // read viewModel.amountInput
                        viewModelAmountInput = viewModel.amountInput;
                    }
                    updateRegistration(4, viewModelAmountInput);


                    if (viewModelAmountInput != null) {
                        // read viewModel.amountInput.get()
                        viewModelAmountGetString = viewModelAmountInput.get();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    android.databinding.ObservableField<android.text.Spanned> viewModelReserveText = null;
                    if (viewModel != null) {
                        // read viewModel.reserveText
                        viewModelReserveText = viewModel.reserveText;
                    }
                    updateRegistration(5, viewModelReserveText);


                    if (viewModelReserveText != null) {
                        // read viewModel.reserveText.get()
                        viewModelReserveTextGet = viewModelReserveText.get();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelAvailableBalance = null;
                    if (viewModel != null) {
                        // read viewModel.availableBalance
                        viewModelAvailableBalance = viewModel.availableBalance;
                    }
                    updateRegistration(6, viewModelAvailableBalance);


                    if (viewModelAvailableBalance != null) {
                        // read viewModel.availableBalance.get()
                        viewModelAvailableBalanceGet = viewModelAvailableBalance.get();
                    }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    android.databinding.ObservableInt viewModelStatusIcon = null;
                    if (viewModel != null) {
                        // read viewModel.statusIcon
                        viewModelStatusIcon = viewModel.statusIcon;
                    }
                    updateRegistration(7, viewModelStatusIcon);


                    if (viewModelStatusIcon != null) {
                        // read viewModel.statusIcon.get()
                        viewModelStatusIconGet = viewModelStatusIcon.get();
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    updateRegistration(8, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelEvent = null;
                    if (viewModel != null) {
                        // read viewModel.event
                        viewModelEvent = viewModel.event;
                    }
                    updateRegistration(9, viewModelEvent);


                    if (viewModelEvent != null) {
                        // read viewModel.event.get()
                        viewModelEventGet = viewModelEvent.get();
                    }


                    // read TextUtils.isEmpty(viewModel.event.get())
                    boolean viewModelEventGetEmpty = android.text.TextUtils.isEmpty(viewModelEventGet);
                // Branch bits 0x200000000 and 0x100000000 also live only in the local dirtyFlags
                // and never reach mDirtyFlags.
                if((dirtyFlags & 0xc0200L) != 0) {
                    if(viewModelEventGetEmpty) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.event.get()) ? View.GONE : View.VISIBLE
                    viewModelEventGetViewGONEViewVISIBLE = (viewModelEventGetEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Read again on each 0x400 change and passed unmapped to bindErrorText; a null
            // viewModel or field yields null.
            if ((dirtyFlags & 0xc0400L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelAmountError = null;
                    if (viewModel != null) {
                        // read viewModel.amountError
                        viewModelAmountError = viewModel.amountError;
                    }
                    updateRegistration(10, viewModelAmountError);


                    if (viewModelAmountError != null) {
                        // read viewModel.amountError.get()
                        viewModelAmountErrorGet = viewModelAmountError.get();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelExpectProfitTime = null;
                    if (viewModel != null) {
                        // read viewModel.expectProfitTime
                        viewModelExpectProfitTime = viewModel.expectProfitTime;
                    }
                    updateRegistration(11, viewModelExpectProfitTime);


                    if (viewModelExpectProfitTime != null) {
                        // read viewModel.expectProfitTime.get()
                        viewModelExpectProfitTimeGet = viewModelExpectProfitTime.get();
                    }
            }
            // soldOut drives three views in opposite directions, so both mappings are computed
            // from one read.
            if ((dirtyFlags & 0xc2000L) != 0) {
                    android.databinding.ObservableBoolean viewModelSoldOut = null;
                    if (viewModel != null) {
                        // read viewModel.soldOut
                        viewModelSoldOut = viewModel.soldOut;
                    }
                    updateRegistration(13, viewModelSoldOut);


                    if (viewModelSoldOut != null) {
                        // read viewModel.soldOut.get()
                        viewModelSoldOutGet = viewModelSoldOut.get();
                    }
                // Trace: soldOut true gives cancelButton and actionText VISIBLE and confirmButton
                // GONE; false gives the reverse.
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(viewModelSoldOutGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read !viewModel.soldOut.get()
                    boolean viewModelSoldOutGetNot = !viewModelSoldOutGet;
                    // read viewModel.soldOut.get() ? View.VISIBLE : View.GONE
                    viewModelSoldOutGetViewVISIBLEViewGONE = ((viewModelSoldOutGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The negated value feeds confirmButton's visibility, which is VISIBLE only while
                // soldOut is false.
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(viewModelSoldOutGetNot) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read !viewModel.soldOut.get() ? View.VISIBLE : View.GONE
                    viewModelSoldOutGetViewGONEViewVISIBLE = ((viewModelSoldOutGetNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelExpectProfit = null;
                    if (viewModel != null) {
                        // read viewModel.expectProfit
                        viewModelExpectProfit = viewModel.expectProfit;
                    }
                    updateRegistration(14, viewModelExpectProfit);


                    if (viewModelExpectProfit != null) {
                        // read viewModel.expectProfit.get()
                        viewModelExpectProfitGet = viewModelExpectProfit.get();
                    }
            }
            // showSafeBadge true shows actionLayout; false or a missing viewModel gives GONE.
            if ((dirtyFlags & 0xc8000L) != 0) {
                    android.databinding.ObservableBoolean viewModelShowSafeBadge = null;
                    boolean viewModelShowSafeBadgeGet = false;
                    if (viewModel != null) {
                        // read viewModel.showSafeBadge
                        viewModelShowSafeBadge = viewModel.showSafeBadge;
                    }
                    updateRegistration(15, viewModelShowSafeBadge);


                    if (viewModelShowSafeBadge != null) {
                        // read viewModel.showSafeBadge.get()
                        viewModelShowSafeBadgeGet = viewModelShowSafeBadge.get();
                    }
                if((dirtyFlags & 0xc8000L) != 0) {
                    if(viewModelShowSafeBadgeGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.showSafeBadge.get() ? View.VISIBLE : View.GONE
                    viewModelShowSafeBadgeViewVISIBLEViewGONE = ((viewModelShowSafeBadgeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Here couponPromotText supplies hintText's text only; its emptiness is checked in the
            // 0x200000 block after this batch.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.couponPromotText
                        viewModelCouponPromotText = viewModel.couponPromotText;
                    }
                    updateRegistration(16, viewModelCouponPromotText);


                    if (viewModelCouponPromotText != null) {
                        // read viewModel.couponPromotText.get()
                        viewModelCouponPromotTextGet = viewModelCouponPromotText.get();
                    }
            }
            // Trace: investEnabled true shows detailLayout and drawableText, hides balanceLayout
            // and sets the light gray background; false shows balanceLayout, hides the other two
            // and sets white.
            if ((dirtyFlags & 0xe0000L) != 0) {
                    android.databinding.ObservableBoolean viewModelInvestEnabledField = null;
                    if (viewModel != null) {
                        // read viewModel.investEnabled
                        viewModelInvestEnabledField = viewModel.investEnabled;
                    }
                    updateRegistration(17, viewModelInvestEnabledField);


                    if (viewModelInvestEnabledField != null) {
                        // read viewModel.investEnabled.get()
                        viewModelInvestEnabled = viewModelInvestEnabledField.get();
                    }
                // Branch bits for the visibility mappings, kept in the local copy only.
                if((dirtyFlags & 0xe0000L) != 0) {
                    if(viewModelInvestEnabled) {
                            dirtyFlags |= 0x2000000L | 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L | 0x40000000L;
                    }
                }
                // Branch bit for the background color choice, likewise local only.
                if((dirtyFlags & 0xe0000L) != 0) {
                    if(viewModelInvestEnabled) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read viewModel.investEnabled.get() ? View.GONE : View.VISIBLE
                    viewModelInvestEnabledViewGONEViewVISIBLE = ((viewModelInvestEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.investEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelInvestEnabledViewVISIBLEViewGONE = ((viewModelInvestEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.investEnabled.get() ? R.color.background_light_gray : R.color.white
                    viewModelInvestEnabledViewColorBackgroundLightGrayViewColorWhite = ((viewModelInvestEnabled) ? (R.color.background_light_gray) : (R.color.white));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x200000L) != 0) {

                // Runs only when submitEnabled was true in this pass, mirroring the &&
                // short-circuit, so couponPromotText is read and registered on slot 16 even when
                // its own bit was not set.
                if (viewModel != null) {
                    // read viewModel.couponPromotText
                    viewModelCouponPromotText = viewModel.couponPromotText;
                }
                updateRegistration(16, viewModelCouponPromotText);


                if (viewModelCouponPromotText != null) {
                    // read viewModel.couponPromotText.get()
                    viewModelCouponPromotTextGet = viewModelCouponPromotText.get();
                }


                // read !TextUtils.isEmpty(viewModel.couponPromotText.get())
                viewModelCouponPromotTextNotEmpty = !android.text.TextUtils.isEmpty(viewModelCouponPromotTextGet);
        }


        // Completes submitEnabled && promo-not-empty. Example: submitEnabled true with an empty or
        // null promo gives INVISIBLE; both present gives VISIBLE; submitEnabled false forces
        // INVISIBLE, so hintText keeps its space rather than collapsing.
        if ((dirtyFlags & 0xd0002L) != 0) {

                // read viewModel.submitEnabled.get() && !TextUtils.isEmpty(viewModel.couponPromotText.get())
                if (!viewModelSubmitEnabled) {
                    viewModelCouponPromotTextNotEmpty = false;
                }
            // Branch bits 0x800000 and 0x400000 stay in the local copy only.
            if((dirtyFlags & 0xd0002L) != 0) {
                if(viewModelCouponPromotTextNotEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read viewModel.submitEnabled.get() && !TextUtils.isEmpty(viewModel.couponPromotText.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelSubmitEnabledViewVISIBLEViewINVISIBLE = ((viewModelCouponPromotTextNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xc0200L) != 0) {

            // event null or of zero length hides tipLayout with GONE; any other text shows it.
            this.tipLayout.setVisibility(viewModelEventGetViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTipText, viewModelEventGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // Uses mask 0xc0002 rather than 0xd0002, so a coupon-promo change alone leaves the
            // enabled state untouched.
            this.confirmButton.setEnabled(viewModelSubmitEnabled);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {

            // Every listener write shares mask 0xc0000. The header receives the viewModel in the
            // same step, so it sees the same object after every swap.
            this.confirmButton.setOnClickListener(viewModelOnConfirmClickAndroidViewViewOnClickListener);
            this.hintText.setOnClickListener(viewModelOnClearCouponClickAndroidViewViewOnClickListener);
            this.headerBinding.setDepositModel(viewModel);
            // The max-amount click goes through an adapter on the composite amountInput view
            // rather than setOnClickListener.
            com.pelviria.android.mvvm.BindingAdapters.bindMaxBtnClick(this.amountInput, viewModelOnMaxClickAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(viewModelOnHomeClickAndroidViewViewOnClickListener);
            this.actionText.setOnClickListener(viewModelOnReserveClickAndroidViewViewOnClickListener);
            this.actionLayout.setOnClickListener(viewModelOnRechargeClickAndroidViewViewOnClickListener);
            this.secondaryText.setOnClickListener(viewModelOnInvestClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            // Both values come from the single soldOut read above, so the buttons cannot disagree
            // within one pass.
            this.confirmButton.setVisibility(viewModelSoldOutGetViewGONEViewVISIBLE);
            this.cancelButton.setVisibility(viewModelSoldOutGetViewVISIBLEViewGONE);
            this.actionText.setVisibility(viewModelSoldOutGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // Runs on 0xd0000, so a promo change updates the text even while hintText is
            // INVISIBLE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelCouponPromotTextGet);
        }
        if ((dirtyFlags & 0xd0002L) != 0) {

            // Runs whenever submitEnabled or couponPromotText changes, using the combined result
            // above.
            this.hintText.setVisibility(viewModelSubmitEnabledViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // All four writes share the investEnabled mask, so layout visibility and background
            // always change together.
            this.detailLayout.setVisibility(viewModelInvestEnabledViewVISIBLEViewGONE);
            this.balanceLayout.setVisibility(viewModelInvestEnabledViewGONEViewVISIBLE);
            // The value is a color resource id picked above, applied as a background resource.
            this.scrollView.setBackgroundResource(viewModelInvestEnabledViewColorBackgroundLightGrayViewColorWhite);
            this.drawableText.setVisibility(viewModelInvestEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            // A null error string, as with a missing viewModel, reaches the adapter unchanged.
            com.pelviria.android.mvvm.BindingAdapters.bindErrorText(this.amountInput, viewModelAmountErrorGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            // Writes the model's text into the view whenever slot 4 fires, including right after
            // the inverse listener stored typed text.
            com.pelviria.android.mvvm.BindingAdapters.bindAmountInputText(this.amountInput, viewModelAmountGetString);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            // The int from maxAmountVisibility reaches the adapter unmapped; without a viewModel
            // it is 0.
            com.pelviria.android.mvvm.BindingAdapters.bindMaxBtnVisibility(this.amountInput, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x80000L) != 0) {

            // Only a full invalidate attaches amountTextListener, so setViewModel alone does not
            // re-attach it. The listener reads mViewModel when it fires, so it still follows
            // viewModel swaps.
            com.pelviria.android.mvvm.BindingAdapters.bindAmountAfterInputTextChanged(this.amountInput, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountTextListener);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            // statusIcon is used as a drawable resource id; the default 0 with no viewModel
            // removes the background.
            this.iconImage.setBackgroundResource(viewModelStatusIconGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelReserveTextGet);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.actionLayout.setVisibility(viewModelShowSafeBadgeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            // couponUseAlert is a Spanned, so its styling reaches noticeText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, viewModelCouponUseAlertGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            this.noticeText.setVisibility(viewModelCouponAlertVisibility);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelAvailableBalanceGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.footnoteText, viewModelExpectProfitGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelExpectProfitTimeGet);
        }
        // Runs the header's pending bindings at the end of every pass, even when no local bit was
        // set.
        executeBindingsOn(headerBinding);
    }
    // Listener Stub Implementations
    public static class ReserveClickListener implements android.view.View.OnClickListener{
        /**
         * Current viewModel target; it is non-null whenever this instance is attached to a view,
         * since setViewModel returns null otherwise.
         */
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        /**
         * Stores the viewModel and returns this for chaining into setOnClickListener; for null it
         * returns null, so the view ends up with no listener.
         */
        public ReserveClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onReserveClick; this listener is attached to
            // actionText.
            this.value.onReserveClick(arg0); 
        }
    }
    /**
     * Same pattern as ReserveClickListener, forwarding to onRechargeClick; attached to
     * actionLayout.
     */
    public static class RechargeClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        public RechargeClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRechargeClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onConfirmClick; attached to confirmButton, whose enabled state
     * follows submitEnabled.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        public ConfirmClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onHomeClick; attached to cancelButton, shown only when soldOut
     * is true.
     */
    public static class HomeClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        public HomeClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHomeClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMaxClick; handed to amountInput through bindMaxBtnClick.
     */
    public static class MaxClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        public MaxClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMaxClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onInvestClick; attached to secondaryText.
     */
    public static class InvestClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        public InvestClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInvestClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onClearCouponClick; attached to hintText, which carries the
     * coupon promo text.
     */
    public static class ClearCouponClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value;
        public ClearCouponClickListener setViewModel(com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearCouponClick(arg0); 
        }
    }
    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    @NonNull
    public static DepositDcbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates view_page_deposit_dcb through DataBindingUtil, which attaches the view to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static DepositDcbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DepositDcbBinding>inflate(inflater, com.pelviria.R.layout.view_page_deposit_dcb, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless variant using the default binding component.
     */
    @NonNull
    public static DepositDcbBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params are applied, then validates and wraps
     * the view through bind.
     */
    @NonNull
    public static DepositDcbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_deposit_dcb, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    @NonNull
    public static DepositDcbBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is layout/view_page_deposit_dcb_0. Any other tag, including
     * null, throws RuntimeException with the found tag in its message; on success it returns a
     * fresh binding that starts fully invalidated.
     */
    @NonNull
    public static DepositDcbBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_page_deposit_dcb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DepositDcbBinding(bindingComponent, view);
    }
}
