/*
 * Binds the deposit reservation layout to a DepositViewModel. The constructor captures sixteen
 * views from the inflated tree, and setViewModel (or setVariable with id 6) stores the model.
 * executeBindings then copies the model's observable values and click handlers onto those views.
 * Each observable read during a rebind is registered under a slot 0–8, so a later change comes
 * back through onFieldChange, sets bit 1<<slot in mDirtyFlags, and schedules another pass that
 * refreshes only the views tied to that bit. The amount field also flows back:
 * inverseAmountListener writes typed text into viewModel.depositAmount.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.mvvm.BindingAdapters;
import com.pelviria.android.v2.view.composite.InputInvestAmountComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.view.PelviriaTextViewDrawable;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DepositViewModel;

public class DcbReserveBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings puts them in slots 11–15 of the
     * bindings array by looking up these ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reserveContainer, 11);
        sViewsWithIds.put(R.id.imageViewActivityInfo, 12);
        sViewsWithIds.put(R.id.itemCoupon, 13);
        sViewsWithIds.put(R.id.itemCouponAlert, 14);
        sViewsWithIds.put(R.id.textViewDCBProtocol, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomContainer;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonConfirm;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonSecondary;
    @NonNull
    public final ImageView imageActivityInfo;
    // variables
    @Nullable
    private DepositViewModel mViewModel;
    // listeners
    private com.pelviria.databinding.DcbReserveBinding.ConfirmClickListener mViewModelOnConfirmClickAndroidViewViewOnClickListener;
    /**
     * The listener stubs are created once and kept across rebinds; later passes only swap the
     * model they forward to.
     */
    private com.pelviria.databinding.DcbReserveBinding.SecondaryClickListener mViewModelOnMaxAmountClickAndroidViewViewOnClickListener;
    private com.pelviria.databinding.DcbReserveBinding.ProtocolClickListener mViewModelOnInterestTipClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextArrowComposite itemCoupon;
    @NonNull
    public final PelviriaTextView itemCouponAlert;
    @NonNull
    public final InputInvestAmountComposite amountInput;
    /**
     * Slot 1 receives the interest-tip click handler; being private, it is reachable only through
     * this binding.
     */
    @NonNull
    private final PelviriaTextView textViewProtocolLink;
    @NonNull
    public final android.widget.LinearLayout reserveContainer;
    @NonNull
    public final android.widget.ScrollView scrollContainer;
    @NonNull
    public final PelviriaTextView textViewAmountHint;
    @NonNull
    public final PelviriaTextView textViewPeriod;
    @NonNull
    public final PelviriaTextViewDrawable textViewDCBProtocol;
    @NonNull
    public final PelviriaTextView textViewWaitDays;
    @NonNull
    public final PelviriaTextView textViewReserveAmount;
    @NonNull
    public final PelviriaTextView textViewDepositStatus;

    public DcbReserveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots updateRegistration may use, matching localFieldId
        // 0–8 handled in onFieldChange.
        super(bindingComponent, root, 9);
        // mapBindings walks the tree once and fills a 16-entry array: slots 0–10 come from binding
        // tags the layout puts on views, slots 11–15 from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bottomContainer = (android.widget.LinearLayout) bindings[5];
        // Views reached through a binding tag have that tag cleared once captured; id-only views
        // such as imageActivityInfo in slot 12 keep their tags.
        this.bottomContainer.setTag(null);
        this.buttonConfirm = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[10];
        this.buttonConfirm.setTag(null);
        this.buttonSecondary = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[8];
        this.buttonSecondary.setTag(null);
        this.imageActivityInfo = (ImageView) bindings[12];
        this.itemCoupon = (TextArrowComposite) bindings[13];
        this.itemCouponAlert = (PelviriaTextView) bindings[14];
        this.amountInput = (InputInvestAmountComposite) bindings[7];
        this.amountInput.setTag(null);
        this.textViewProtocolLink = (PelviriaTextView) bindings[1];
        this.textViewProtocolLink.setTag(null);
        this.reserveContainer = (android.widget.LinearLayout) bindings[11];
        this.scrollContainer = (android.widget.ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.textViewAmountHint = (PelviriaTextView) bindings[9];
        this.textViewAmountHint.setTag(null);
        this.textViewPeriod = (PelviriaTextView) bindings[6];
        this.textViewPeriod.setTag(null);
        this.textViewDCBProtocol = (PelviriaTextViewDrawable) bindings[15];
        this.textViewWaitDays = (PelviriaTextView) bindings[2];
        this.textViewWaitDays.setTag(null);
        this.textViewReserveAmount = (PelviriaTextView) bindings[3];
        this.textViewReserveAmount.setTag(null);
        this.textViewDepositStatus = (PelviriaTextView) bindings[4];
        this.textViewDepositStatus.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Schedules the first bind, which pushes every value onto the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x200. That is enough, since every read
                // and write mask in executeBindings contains 0x200 (e.g. 0x301 & 0x200 != 0), and
                // the inverse listener on amountInput is attached only under 0x200.
                mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several flag
        // changes before the frame are served by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as 0x100 after a new model, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
                // 6 is the id of the viewModel variable, the same id setViewModel passes to
                // notifyPropertyChanged; a non-null value of another type fails the cast with
                // ClassCastException.
                case 6 :
                    setViewModel((DepositViewModel) variable);
                    break;
            // Other ids are ignored, and false tells the caller this binding has no such variable.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DepositViewModel viewModel) {
        // Slot 8 watches the model object itself, so a whole-object change on it sets 0x100
        // through onViewModelChanged; passing null detaches the previous model.
        updateRegistration(8, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 is part of every mask, so the next rebind rereads all eight observables from
            // the new model and re-targets the three click stubs.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DepositViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 during, 1 depositAmount, 2
        // minApplyVisibility, 3 balance, 4 waitingDays, 5 eventVisibility, 6 event, 7 annualRate,
        // 8 the model. The handler for slot n ORs in bit 1<<n.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onInputTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onButtonVisibilityChanged((ObservableInt) object, fieldId);
            case 3 :
                return onProtocolChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onAmountHintChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onContainerVisibilityChanged((ObservableInt) object, fieldId);
            case 6 :
                return onPeriodChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onWaitDaysChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onViewModelChanged((DepositViewModel) object, fieldId);
        }
        // An unknown slot returns false, which requests no rebind.
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change ObservableField.set reports, marks 0x1 and returns
     * true to trigger a rebind; any other id returns false and changes nothing. The handlers for
     * slots 1–7 follow the same rule with their own bits.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTextChanged(ObservableField<String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonVisibilityChanged(ObservableInt ButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProtocolChanged(ObservableField<String> Protocol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountHintChanged(ObservableField<String> AmountHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onContainerVisibilityChanged(ObservableInt ContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPeriodChanged(ObservableField<String> Period, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onWaitDaysChanged(ObservableField<String> WaitDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the model only fieldId 0 counts; a change notification naming a single property by a
     * nonzero id is ignored here and causes no reread.
     */
    private boolean onViewModelChanged(DepositViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. Changes that arrive while the
        // views are being written set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0, so a missing model or field leaves text views with null text
        // and visibility 0, which is View.VISIBLE.
        java.lang.String viewModelAnnualRategetAnnualRate = null;
        int viewModelContainerVisibilityget = 0;
        DepositViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelAnnualRate = null;
        android.databinding.ObservableField<java.lang.String> viewModelDuring = null;
        com.pelviria.databinding.DcbReserveBinding.ConfirmClickListener viewModelOnConfirmClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDuringget = null;
        android.databinding.ObservableField<java.lang.String> viewModelDepositAmount = null;
        android.databinding.ObservableField<java.lang.String> viewModelDefault = null;
        com.pelviria.databinding.DcbReserveBinding.SecondaryClickListener viewModelOnMaxAmountClickAndroidViewViewOnClickListener = null;
        com.pelviria.databinding.DcbReserveBinding.ProtocolClickListener viewModelOnInterestTipClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDepositAmountget = null;
        java.lang.String viewModelWaitCashget = null;
        android.databinding.ObservableInt viewModelMinApplyVisibility = null;
        int viewModelMinApplyVisibilityget = 0;
        java.lang.String viewModelBalanceget = null;
        java.lang.String viewModelDefaultget = null;
        android.databinding.ObservableField<java.lang.String> viewModelWaitCash = null;
        android.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        android.databinding.ObservableInt viewModelContainerVisibility = null;

        // 0x3ff covers all ten flag bits; with none set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 is this field's bit 0x1 plus 0x100 (new model) and 0x200 (invalidate).
            // With dirtyFlags 0x1 after during changes, only this block and the
            // textViewReserveAmount update run; every other mask gives 0 against 0x1.
            if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.during
                            viewModelDuring = viewModel.during;
                        }
                // Registration runs even when the model is null, with a null field, which detaches
                // slot 0 from what it watched before; afterwards only the current during field
                // reports into slot 0.
                updateRegistration(0, viewModelDuring);


                if (viewModelDuring != null) {
                    // read viewModel.during.get()
                    viewModelDuringget = viewModelDuring.get();
                }
            }
            // The click stubs depend only on the model, so they are refreshed just on 0x100 or
            // 0x200.
            if ((dirtyFlags & 0x300L) != 0) {



                    // Each cached stub is re-targeted through setValue. With a null model the
                    // locals stay null, so the setOnClickListener calls below remove any earlier
                    // click handling.
                    if (viewModel != null) {
                        // read viewModel::onConfirmClick
                        viewModelOnConfirmClickAndroidViewViewOnClickListener = (((mViewModelOnConfirmClickAndroidViewViewOnClickListener == null) ? (mViewModelOnConfirmClickAndroidViewViewOnClickListener = new com.pelviria.databinding.DcbReserveBinding.ConfirmClickListener()) : mViewModelOnConfirmClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onMaxAmountClick
                        viewModelOnMaxAmountClickAndroidViewViewOnClickListener = (((mViewModelOnMaxAmountClickAndroidViewViewOnClickListener == null) ? (mViewModelOnMaxAmountClickAndroidViewViewOnClickListener = new com.pelviria.databinding.DcbReserveBinding.SecondaryClickListener()) : mViewModelOnMaxAmountClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onInterestTipClick
                        viewModelOnInterestTipClickAndroidViewViewOnClickListener = (((mViewModelOnInterestTipClickAndroidViewViewOnClickListener == null) ? (mViewModelOnInterestTipClickAndroidViewViewOnClickListener = new com.pelviria.databinding.DcbReserveBinding.ProtocolClickListener()) : mViewModelOnInterestTipClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // depositAmount, slot 1, feeds the text of amountInput.
            if ((dirtyFlags & 0x302L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.depositAmount
                            viewModelDepositAmount = viewModel.depositAmount;
                        }
                updateRegistration(1, viewModelDepositAmount);


                if (viewModelDepositAmount != null) {
                    // read viewModel.depositAmount.get()
                    viewModelDepositAmountget = viewModelDepositAmount.get();
                }
            }
            // minApplyVisibility, slot 2, feeds the visibility of buttonSecondary.
            if ((dirtyFlags & 0x304L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.minApplyVisibility
                            viewModelMinApplyVisibility = viewModel.minApplyVisibility;
                        }
                updateRegistration(2, viewModelMinApplyVisibility);


                if (viewModelMinApplyVisibility != null) {
                    // read viewModel.minApplyVisibility.get()
                    viewModelMinApplyVisibilityget = viewModelMinApplyVisibility.get();
                }
            }
            // balance, slot 3, feeds textViewAmountHint.
            if ((dirtyFlags & 0x308L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.balance
                            viewModelBalance = viewModel.balance;
                        }
                updateRegistration(3, viewModelBalance);


                if (viewModelBalance != null) {
                    // read viewModel.balance.get()
                    viewModelBalanceget = viewModelBalance.get();
                }
            }
            // waitingDays, slot 4, is held in viewModelWaitCash and feeds textViewDepositStatus.
            if ((dirtyFlags & 0x310L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.waitingDays
                            viewModelWaitCash = viewModel.waitingDays;
                        }
                updateRegistration(4, viewModelWaitCash);


                if (viewModelWaitCash != null) {
                    // read viewModel.waitingDays.get()
                    viewModelWaitCashget = viewModelWaitCash.get();
                }
            }
            // eventVisibility, slot 5, feeds the visibility of bottomContainer.
            if ((dirtyFlags & 0x320L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.eventVisibility
                            viewModelContainerVisibility = viewModel.eventVisibility;
                        }
                updateRegistration(5, viewModelContainerVisibility);


                if (viewModelContainerVisibility != null) {
                    // read viewModel.eventVisibility.get()
                    viewModelContainerVisibilityget = viewModelContainerVisibility.get();
                }
            }
            // event, slot 6, is held in viewModelDefault and feeds textViewPeriod.
            if ((dirtyFlags & 0x340L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.event
                            viewModelDefault = viewModel.event;
                        }
                updateRegistration(6, viewModelDefault);


                if (viewModelDefault != null) {
                    // read viewModel.event.get()
                    viewModelDefaultget = viewModelDefault.get();
                }
            }
            // annualRate, slot 7, feeds textViewWaitDays.
            if ((dirtyFlags & 0x380L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.annualRate
                            viewModelAnnualRate = viewModel.annualRate;
                        }
                updateRegistration(7, viewModelAnnualRate);


                if (viewModelAnnualRate != null) {
                    // read viewModel.annualRate.get()
                    viewModelAnnualRategetAnnualRate = viewModelAnnualRate.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {

            // View writes come after all reads, each under the same mask as its read, so a view is
            // only touched when its source may have changed.
            this.bottomContainer.setVisibility(viewModelContainerVisibilityget);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // A null stub, from a null model, clears any handler set by an earlier pass.
            this.buttonConfirm.setOnClickListener(viewModelOnConfirmClickAndroidViewViewOnClickListener);
            this.buttonSecondary.setOnClickListener(viewModelOnMaxAmountClickAndroidViewViewOnClickListener);
            this.textViewProtocolLink.setOnClickListener(viewModelOnInterestTipClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.buttonSecondary.setVisibility(viewModelMinApplyVisibilityget);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            BindingAdapters.bindInputText(this.amountInput, viewModelDepositAmountget);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // This is gated on 0x200 alone, so the inverse listener is attached on the first bind
            // and after each invalidateAll, not when the model or amount changes. No
            // AfterTextChanged callback is passed.
            BindingAdapters.bindAfterInputTextChanged(this.amountInput, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseAmountListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAmountHint, viewModelBalanceget);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPeriod, viewModelDefaultget);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // textViewWaitDays shows annualRate, while waitingDays goes to textViewDepositStatus
            // below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewWaitDays, viewModelAnnualRategetAnnualRate);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewReserveAmount, viewModelDuringget);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDepositStatus, viewModelWaitCashget);
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static DcbReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, optionally attaching it, and returns the
     * binding it builds for that layout.
     */
    @NonNull
    public static DcbReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DcbReserveBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_dcb_reserve, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DcbReserveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params apply, then checks the result through
     * bind.
     */
    @NonNull
    public static DcbReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_dcb_reserve, null, false), bindingComponent);
    }

    @NonNull
    public static DcbReserveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbReserveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout assigns; a view from another layout, or one
        // without a tag, throws RuntimeException naming the tag it found.
        if (!"layout/view_page_dcb_reserve_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DcbReserveBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private DepositViewModel value;
        /**
         * Returns the stub itself, or null when the model is null, so the caller installs no
         * listener.
         */
        public ConfirmClickListener setValue(DepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onConfirmClick; used on buttonConfirm.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMaxAmountClick; set on buttonSecondary.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private DepositViewModel value;
        public SecondaryClickListener setValue(DepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMaxAmountClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onInterestTipClick; set on textViewProtocolLink.
     */
    public static class ProtocolClickListener implements android.view.View.OnClickListener{
        private DepositViewModel value;
        public ProtocolClickListener setValue(DepositViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInterestTipClick(arg0); 
        }
    }
    /**
     * Copies the text typed into amountInput back into viewModel.depositAmount.
     */
    private android.databinding.InverseBindingListener inverseAmountListener = new android.databinding.InverseBindingListener() {
        // Reads mViewModel when called, not when it was built, so after a model swap typed text
        // goes to the new model's depositAmount. With no model or no depositAmount field, the text
        // is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.depositAmount
            //         is viewModel.depositAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureInputText(amountInput);
            // viewModel.depositAmount != null
            boolean viewModelDepositAmountJavaLangObjectNull = false;
            // viewModel
            DepositViewModel viewModel = mViewModel;
            // viewModel.depositAmount
            android.databinding.ObservableField<java.lang.String> viewModelDepositAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDepositAmount = viewModel.depositAmount;

                viewModelDepositAmountJavaLangObjectNull = (viewModelDepositAmount) != (null);
                if (viewModelDepositAmountJavaLangObjectNull) {




                    // Setting the field marks bit 0x2, which in turn rebinds amountInput
                    // with the same text.
                    viewModelDepositAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.during
        flag 1 (0x2L): viewModel.depositAmount
        flag 2 (0x4L): viewModel.minApplyVisibility
        flag 3 (0x8L): viewModel.balance
        flag 4 (0x10L): viewModel.waitingDays
        flag 5 (0x20L): viewModel.eventVisibility
        flag 6 (0x40L): viewModel.event
        flag 7 (0x80L): viewModel.annualRate
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
