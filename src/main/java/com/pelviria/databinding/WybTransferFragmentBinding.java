/*
 * Keeps the views of the fragment_wyb_transfer layout in step with one WybTransferViewModel, and
 * sends their clicks and captcha edits back to it. The constructor pulls 35 views out of the
 * inflated tree, and invalidateAll then queues a full pass. The view model and each of its
 * observable fields are registered under a local id from 0 to 13. A change sets one bit of
 * mDirtyFlags through onFieldChange and requests a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads only the fields whose bits are set, and pushes the values into
 * their views. Clicks go through small cached static listeners to view model handlers, and
 * etCaptcha writes back through an inverse listener.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * Binds the fragment_wyb_transfer layout to a WybTransferViewModel. It covers one-way text,
 * visibility, enabled and drawable bindings, click handlers, and a two-way text binding on
 * etCaptcha. Changes are queued as dirty bits and applied in executeBindings.
 */
public class WybTransferFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are passed to mapBindings, so every slot is filled either from a view's
     * binding tag or from sViewsWithIds.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of a view that has an id but no bound expression to its slot in the
     * bindings array. Slots 19 to 34 are filled this way, and slots 0 to 18 come from the views'
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. mapBindings looks up each view id here while it walks
        // the tree, so a view whose id is missing from this table gets no slot and its field would
        // be null.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id itemTopNotice lands in slot 19, and the constructor casts
        // it to TopNoticeView.
        sViewsWithIds.put(R.id.itemTopNotice, 19);
        sViewsWithIds.put(R.id.fl_bussiness, 20);
        sViewsWithIds.put(R.id.iv_business_icon, 21);
        sViewsWithIds.put(R.id.iv_business_next, 22);
        sViewsWithIds.put(R.id.tv_business_content, 23);
        sViewsWithIds.put(R.id.tv_business_tip, 24);
        sViewsWithIds.put(R.id.view_null, 25);
        sViewsWithIds.put(R.id.itemTransferAmount, 26);
        sViewsWithIds.put(R.id.dataTextLable, 27);
        sViewsWithIds.put(R.id.text1, 28);
        sViewsWithIds.put(R.id.captchaLayout, 29);
        sViewsWithIds.put(R.id.textView4, 30);
        sViewsWithIds.put(R.id.btnGetByMsg, 31);
        sViewsWithIds.put(R.id.itemPayPassword, 32);
        sViewsWithIds.put(R.id.textViewWYBProtocol, 33);
        // Slot 34 is the highest slot in use, which is why the constructor asks mapBindings for 35
        // entries, indices 0 to 34.
        sViewsWithIds.put(R.id.success_config_img, 34);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    /**
     * Private view fields can only be used by this binding, which sets listeners, text, drawables
     * or visibility on them. Public ones can also be used by whatever code holds the binding.
     */
    @NonNull
    private final android.widget.RelativeLayout rlAgreement;
    @NonNull
    private final android.widget.RelativeLayout rlTerms;
    /**
     * Found only by id, through slot 31. executeBindings never sets anything on it, so any
     * behavior it has must come from the code that owns the binding.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton tvSendCaptcha;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnConfirm;
    @NonNull
    private final android.widget.TextView tvNotice;
    @NonNull
    public final android.widget.LinearLayout layoutDefaultTip;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton btnSubmit;
    @NonNull
    private final android.widget.TextView tvHint;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton btnCancel;
    @NonNull
    private final android.widget.ImageView ivArrow;
    @NonNull
    private final android.widget.RelativeLayout rlNull;
    @NonNull
    private final android.widget.TextView tvBusinessTip;
    @NonNull
    private final android.widget.ImageView ivBusinessClose;
    @NonNull
    public final android.widget.FrameLayout layoutGuideCard;
    @NonNull
    public final android.widget.ImageView ivBusinessIcon;
    @NonNull
    public final android.widget.ImageView ivBusinessNext;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.ImageView ivRadio;
    @NonNull
    public final android.widget.ImageView ivCheck;
    @NonNull
    public final android.widget.TextView tvDataLabel;
    @NonNull
    public final android.widget.TextView tvAmountTip;
    @NonNull
    public final android.widget.TextView tvText1;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.pelviria.android.view.PelviriaImagView ivFeedbackBanner;
    @NonNull
    public final android.widget.TextView tvTextView4;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable wybProtocolText;
    @NonNull
    public final com.pelviria.android.v2.view.composite.InputInvestAmountComposite itemTransferAmount;
    @NonNull
    public final com.pelviria.android.v3.fragment.licai.home.TopNoticeView itemTopNotice;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite itemPayPassword;
    @NonNull
    public final android.widget.TextView tvGuideContent;
    @NonNull
    public final android.widget.TextView tvGuideTip;
    @NonNull
    public final android.view.View viewNull;
    @NonNull
    public final android.widget.LinearLayout layoutCaptcha;
    /**
     * Slot 16 and the only view with a two-way binding. executeBindings writes captcha into it,
     * and its text watcher runs etAmountandroidTextAttrChanged to write edits back.
     */
    @NonNull
    public final android.widget.EditText etCaptcha;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etAmountandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the current etCaptcha text into viewModel.captcha. When the view model or its
        // captcha field is null nothing is stored, so text typed before a view model is set is
        // kept only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.captcha
            //         is viewModel.captcha.set((java.lang.String) value)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCaptcha);
            // localize variables for thread safety
            // transferViewModel
            com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel transferViewModel = mTransferViewModel;
            // viewModel.captcha
            android.databinding.ObservableField<java.lang.String> viewModelCaptcha = null;
            // transferViewModel != null
            boolean transferViewModelJavaLangObjectNull = false;
            // viewModel.captcha != null
            boolean viewModelCaptchaJavaLangObjectNull = false;



            // The view model is read once into a local, so a concurrent setTransferViewModel
            // cannot swap it out between the null check and the write.
            transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
            if (transferViewModelJavaLangObjectNull) {




                // The captcha field is read again on every edit, so a view model that has replaced
                // its captcha field object gets the text in the new field.
                viewModelCaptcha = transferViewModel.captcha;

                viewModelCaptchaJavaLangObjectNull = (viewModelCaptcha) != (null);
                if (viewModelCaptchaJavaLangObjectNull) {




                    // Setting captcha notifies local id 0, which marks 0x1 and schedules a rebind.
                    // That rebind writes the same text back to etCaptcha.
                    viewModelCaptcha.set(callbackArg_0);
                }
            }
        }
    };
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel mTransferViewModel;
    // listeners
    private BankStatusClickListener mV3FragmentLicaiWybTransferWybTransferViewModelOnBankStatusClickAndroidViewViewOnClickListener;
    private GuideCardClickListener mV3FragmentLicaiWybTransferWybTransferViewModelOnGuideCardClickAndroidViewViewOnClickListener;
    private FillMaxAmountListener mV3FragmentLicaiWybTransferWybTransferViewModelFillMaxAmountAndroidViewViewOnClickListener;
    private FeeRuleClickListener mV3FragmentLicaiWybTransferWybTransferViewModelOnFeeRuleClickAndroidViewViewOnClickListener;
    private ShowDatePickerListener mV3FragmentLicaiWybTransferWybTransferViewModelShowDatePickerAndroidViewViewOnClickListener;
    private ShowFrozenTipListener mV3FragmentLicaiWybTransferWybTransferViewModelShowFrozenTipAndroidViewViewOnClickListener;
    private RedeemClickListener mV3FragmentLicaiWybTransferWybTransferViewModelOnRedeemClickAndroidViewViewOnClickListener;
    private BindMobileClickListener mV3FragmentLicaiWybTransferWybTransferViewModelOnBindMobileClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 14 passed to super is the number of local observable ids this binding can register, 0 to
     * 13, which are the same ids handled by onFieldChange.
     */
    public WybTransferFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 14);
        // mapBindings walks the view tree from root and returns 35 slots. A tagged view goes to
        // its tag's slot, a view listed in sViewsWithIds goes to that slot, and the root
        // ScrollView is slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout puts a different view type in that
        // slot, so the layout and these field types must change together.
        this.tvSendCaptcha = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[31];
        this.btnConfirm = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[4];
        // Views found through a binding tag have that tag cleared so it does not stay on the view.
        // Views mapped only by id, such as tvSendCaptcha at slot 31, are not touched.
        this.btnConfirm.setTag(null);
        this.layoutCaptcha = (android.widget.LinearLayout) bindings[29];
        this.etCaptcha = (android.widget.EditText) bindings[16];
        this.etCaptcha.setTag(null);
        this.layoutGuideCard = (android.widget.FrameLayout) bindings[20];
        this.ivBusinessIcon = (android.widget.ImageView) bindings[21];
        this.ivBusinessNext = (android.widget.ImageView) bindings[22];
        this.itemPayPassword = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[32];
        this.itemTopNotice = (com.pelviria.android.v3.fragment.licai.home.TopNoticeView) bindings[19];
        this.itemTransferAmount = (com.pelviria.android.v2.view.composite.InputInvestAmountComposite) bindings[26];
        this.ivRadio = (android.widget.ImageView) bindings[11];
        this.ivRadio.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[15];
        this.llContent.setTag(null);
        this.ivCheck = (android.widget.ImageView) bindings[7];
        this.ivCheck.setTag(null);
        this.tvDataLabel = (android.widget.TextView) bindings[27];
        this.tvAmountTip = (android.widget.TextView) bindings[6];
        this.tvAmountTip.setTag(null);
        // The root is slot 0. Its binding tag is cleared like the others, and setRootTag below
        // then puts a new tag on it.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.rlAgreement = (android.widget.RelativeLayout) bindings[1];
        this.rlAgreement.setTag(null);
        this.rlTerms = (android.widget.RelativeLayout) bindings[10];
        this.rlTerms.setTag(null);
        this.tvNotice = (android.widget.TextView) bindings[12];
        this.tvNotice.setTag(null);
        this.layoutDefaultTip = (android.widget.LinearLayout) bindings[13];
        this.layoutDefaultTip.setTag(null);
        this.btnSubmit = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[14];
        this.btnSubmit.setTag(null);
        this.tvHint = (android.widget.TextView) bindings[17];
        this.tvHint.setTag(null);
        this.btnCancel = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[18];
        this.btnCancel.setTag(null);
        this.ivArrow = (android.widget.ImageView) bindings[3];
        this.ivArrow.setTag(null);
        this.rlNull = (android.widget.RelativeLayout) bindings[5];
        this.rlNull.setTag(null);
        this.tvBusinessTip = (android.widget.TextView) bindings[8];
        this.tvBusinessTip.setTag(null);
        this.ivBusinessClose = (android.widget.ImageView) bindings[9];
        this.ivBusinessClose.setTag(null);
        this.ivFeedbackBanner = (com.pelviria.android.view.PelviriaImagView) bindings[34];
        this.tvText1 = (android.widget.TextView) bindings[28];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTextView4 = (android.widget.TextView) bindings[30];
        this.wybProtocolText = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[33];
        this.tvGuideContent = (android.widget.TextView) bindings[23];
        this.tvGuideTip = (android.widget.TextView) bindings[24];
        this.viewNull = (android.view.View) bindings[25];
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can later
        // return this instance.
        setRootTag(root);
        // mDirtyFlags starts as -1, with every bit set, so hasPendingBindings is true from
        // construction. This call replaces it with 0x4000 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Dirty bits 0x1 to 0x1000 stand for local ids 0 to 12 (the observable fields), 0x2000 for the
     * view model itself, and 0x4000 for a full invalidation. The flags are assigned here, not
     * ORed, so earlier bits are dropped. That loses nothing, because every mask in executeBindings
     * includes 0x4000 and the full pass therefore refreshes everything.
     */
    @Override
    public void invalidateAll() {
        // Uses the same monitor as the onChange handlers and executeBindings, so setting a bit
        // cannot race with executeBindings reading and clearing the flags.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings to run later instead of running it inline, so several changes
        // in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including right after construction and after any
     * observed field change that executeBindings has not yet handled.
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

    /**
     * Generic setter used by code that knows only variable ids. Id 6 is the only variable, and any
     * other id returns false so the caller can tell that nothing was set. A value of the wrong
     * type throws ClassCastException, and null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setTransferViewModel((com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The view model is registered before it is stored, then marked dirty, then announced, and
     * finally a rebind is requested. Passing null clears every bound value on the next pass.
     */
    public void setTransferViewModel(@Nullable com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel TransferViewModel) {
        // Removes the listener from the previous view model and, when the new one is not null,
        // adds one to it. Its notifications then reach onFieldChange as local id 13.
        updateRegistration(13, TransferViewModel);
        this.mTransferViewModel = TransferViewModel;
        synchronized(this) {
            // 0x2000 is part of every field mask in executeBindings, so the next pass re-reads
            // every field, re-registers each one, and rebuilds all click listeners from the new
            // view model.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding object that variable id 6 changed. This id matches the
        // one accepted in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel getTransferViewModel() {
        return mTransferViewModel;
    }

    /**
     * localFieldId is the id passed to updateRegistration, and fieldId comes from the observable
     * that fired. Each case marks bit 1 << localFieldId; for example, local id 7 (availableDesc)
     * sets 0x80. An unknown local id returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransferViewModelCaptcha((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTransferViewModelCancelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTransferViewModelCheckVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeTransferViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTransferViewModelContentVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeTransferViewModelNotice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTransferViewModelRadioChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeTransferViewModelAmountTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTransferViewModelBusinessCloseVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeTransferViewModelArrowVisibility((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeTransferViewModelTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeTransferViewModelBusinessTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeTransferViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeTransferViewModel((com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks 0x1. Returning true makes the base class
     * request a rebind, and returning false leaves the flags untouched.
     */
    private boolean onChangeTransferViewModelCaptcha(android.databinding.ObservableField<java.lang.String> TransferViewModelCaptcha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 1 with the view model's phoneBound field. Bit 0x2 drives only
     * btnCancel's enabled state.
     */
    private boolean onChangeTransferViewModelCancelEnabled(android.databinding.ObservableBoolean TransferViewModelCancelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 2 with freeRedeemVisibility. Bit 0x4 drives only ivCheck's visibility.
     */
    private boolean onChangeTransferViewModelCheckVisibility(android.databinding.ObservableInt TransferViewModelCheckVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 3 with withdrawDesc. Bit 0x8 drives only tvTitle's text.
     */
    private boolean onChangeTransferViewModelTitle(android.databinding.ObservableField<java.lang.String> TransferViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 4 with dateVisibility. Bit 0x10 drives only llContent's visibility.
     */
    private boolean onChangeTransferViewModelContentVisibility(android.databinding.ObservableInt TransferViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 5 with additionalMessage. Bit 0x20 drives only tvNotice's text.
     */
    private boolean onChangeTransferViewModelNotice(android.databinding.ObservableField<java.lang.String> TransferViewModelNotice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 6 with toBankCard. Bit 0x40 makes executeBindings choose ivRadio's
     * drawable again.
     */
    private boolean onChangeTransferViewModelRadioChecked(android.databinding.ObservableBoolean TransferViewModelRadioChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 7 with availableDesc. Bit 0x80 drives only tvAmountTip's text.
     */
    private boolean onChangeTransferViewModelAmountTip(android.databinding.ObservableField<java.lang.String> TransferViewModelAmountTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 8 with phoneEmptyVisibility. Bit 0x100 drives only ivBusinessClose's
     * visibility.
     */
    private boolean onChangeTransferViewModelBusinessCloseVisibility(android.databinding.ObservableInt TransferViewModelBusinessCloseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 9 with phoneVisibility. Bit 0x200 drives only ivArrow's visibility.
     */
    private boolean onChangeTransferViewModelArrowVisibility(android.databinding.ObservableInt TransferViewModelArrowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 10 with frozenVisibility. Bit 0x400 drives only layoutDefaultTip's
     * visibility.
     */
    private boolean onChangeTransferViewModelTipVisibility(android.databinding.ObservableInt TransferViewModelTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 11 with feeDesc. Bit 0x800 drives only tvBusinessTip's text.
     */
    private boolean onChangeTransferViewModelBusinessTip(android.databinding.ObservableField<java.lang.String> TransferViewModelBusinessTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under id 12 with redeemDate. Bit 0x1000 drives only tvHint's text.
     */
    private boolean onChangeTransferViewModelHint(android.databinding.ObservableField<java.lang.String> TransferViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the view model itself notifies. Only field id 0 marks 0x2000 and so refreshes
     * every field. A notification that carries any other id returns false and changes nothing.
     */
    private boolean onChangeTransferViewModel(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel TransferViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model only for the fields whose bits are set, then writes only the matching
     * views. For example, if only availableDesc changed, dirtyFlags is 0x80. Of the read blocks,
     * only the one masked 0x6080 runs, and only tvAmountTip gets new text.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read in this pass goes through this one snapshot of the view model, so a
        // concurrent setTransferViewModel cannot mix two models in one pass.
        com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel transferViewModel = mTransferViewModel;
        // These defaults are what the views receive when the view model or one of its fields is
        // null. Text gets null, visibility gets 0 (View.VISIBLE), phoneBound and toBankCard
        // get false, and click listeners get null.
        android.databinding.ObservableField<java.lang.String> transferViewModelCaptcha = null;
        java.lang.String transferViewModelCaptchaGet = null;
        android.databinding.ObservableBoolean transferViewModelCancelEnabled = null;
        boolean transferViewModelCancelEnabledGet = false;
        android.databinding.ObservableInt transferViewModelCheckVisibility = null;
        int transferViewModelCheckVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> transferViewModelTitle = null;
        java.lang.String transferViewModelTitleGet = null;
        android.databinding.ObservableInt transferViewModelContentVisibility = null;
        int transferViewModelContentVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> transferViewModelNotice = null;
        java.lang.String transferViewModelNoticeGet = null;
        android.databinding.ObservableBoolean transferViewModelRadioChecked = null;
        boolean transferViewModelRadioCheckedGet = false;
        android.graphics.drawable.Drawable transferViewModelRadioCheckedDrawableRadioBlueCheckedDrawableRadioBlueUncheck = null;
        android.databinding.ObservableField<java.lang.String> transferViewModelAmountTip = null;
        java.lang.String transferViewModelAmountTipGet = null;
        android.databinding.ObservableInt transferViewModelBusinessCloseVisibility = null;
        int transferViewModelBusinessCloseVisibilityGet = 0;
        android.databinding.ObservableInt transferViewModelArrowVisibility = null;
        int transferViewModelArrowVisibilityGet = 0;
        android.databinding.ObservableInt transferViewModelTipVisibility = null;
        int transferViewModelTipVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> transferViewModelBusinessTip = null;
        java.lang.String transferViewModelBusinessTipGet = null;
        android.databinding.ObservableField<java.lang.String> transferViewModelHint = null;
        java.lang.String transferViewModelHintGet = null;
        FillMaxAmountListener transferViewModelFillMaxAmountAndroidViewViewOnClickListener = null;
        ShowDatePickerListener transferViewModelShowDatePickerAndroidViewViewOnClickListener = null;
        ShowFrozenTipListener transferViewModelShowFrozenTipAndroidViewViewOnClickListener = null;
        BankStatusClickListener transferViewModelOnBankStatusClickAndroidViewViewOnClickListener = null;
        BindMobileClickListener transferViewModelOnBindMobileClickAndroidViewViewOnClickListener = null;
        RedeemClickListener transferViewModelOnRedeemClickAndroidViewViewOnClickListener = null;
        FeeRuleClickListener transferViewModelOnFeeRuleClickAndroidViewViewOnClickListener = null;
        GuideCardClickListener transferViewModelOnGuideCardClickAndroidViewViewOnClickListener = null;

        // 0x7fff covers bits 0x1 through 0x4000. The write blocks further down test the same bits,
        // so a pass with no bits set reads and writes nothing.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Mask 0x6001 means the captcha bit, a new view model, or a full invalidation. Each
            // field block below follows the same pattern, with its own bit ORed into 0x6000.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.captcha
                        transferViewModelCaptcha = transferViewModel.captcha;
                    }
                    // Called even when the field is null. Switching to a view model without a
                    // captcha field therefore drops the listener on the old field, and later
                    // changes to that old field no longer mark this binding dirty.
                    updateRegistration(0, transferViewModelCaptcha);


                    if (transferViewModelCaptcha != null) {
                        // read transferViewModel.captcha.get()
                        transferViewModelCaptchaGet = transferViewModelCaptcha.get();
                    }
            }
            // The click listeners depend only on the view model, so a change to a single field
            // never rebuilds or reattaches them.
            if ((dirtyFlags & 0x6000L) != 0) {

                    // Each listener object is created the first time a non-null view model is
                    // bound and then reused. setValue points it at the current model and returns
                    // it, and when the model is null these locals stay null.
                    if (transferViewModel != null) {
                        // read transferViewModel.fillMaxAmount(_)
                        transferViewModelFillMaxAmountAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelFillMaxAmountAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelFillMaxAmountAndroidViewViewOnClickListener = new FillMaxAmountListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelFillMaxAmountAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.showDatePicker(_)
                        transferViewModelShowDatePickerAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelShowDatePickerAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelShowDatePickerAndroidViewViewOnClickListener = new ShowDatePickerListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelShowDatePickerAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.showFrozenTip(_)
                        transferViewModelShowFrozenTipAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelShowFrozenTipAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelShowFrozenTipAndroidViewViewOnClickListener = new ShowFrozenTipListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelShowFrozenTipAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.onBankStatusClick(_)
                        transferViewModelOnBankStatusClickAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelOnBankStatusClickAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelOnBankStatusClickAndroidViewViewOnClickListener = new BankStatusClickListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelOnBankStatusClickAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.onBindMobileClick(_)
                        transferViewModelOnBindMobileClickAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelOnBindMobileClickAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelOnBindMobileClickAndroidViewViewOnClickListener = new BindMobileClickListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelOnBindMobileClickAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.onRedeemClick(_)
                        transferViewModelOnRedeemClickAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelOnRedeemClickAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelOnRedeemClickAndroidViewViewOnClickListener = new RedeemClickListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelOnRedeemClickAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.onFeeRuleClick(_)
                        transferViewModelOnFeeRuleClickAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelOnFeeRuleClickAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelOnFeeRuleClickAndroidViewViewOnClickListener = new FeeRuleClickListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelOnFeeRuleClickAndroidViewViewOnClickListener).setValue(transferViewModel));
                        // read transferViewModel.onGuideCardClick(_)
                        transferViewModelOnGuideCardClickAndroidViewViewOnClickListener = (((mV3FragmentLicaiWybTransferWybTransferViewModelOnGuideCardClickAndroidViewViewOnClickListener == null) ? (mV3FragmentLicaiWybTransferWybTransferViewModelOnGuideCardClickAndroidViewViewOnClickListener = new GuideCardClickListener()) : mV3FragmentLicaiWybTransferWybTransferViewModelOnGuideCardClickAndroidViewViewOnClickListener).setValue(transferViewModel));
                    }
            }
            // Reads phoneBound into the locals named for cancelEnabled. Its value is later used
            // only for btnCancel.setEnabled.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.phoneBound
                        transferViewModelCancelEnabled = transferViewModel.phoneBound;
                    }
                    updateRegistration(1, transferViewModelCancelEnabled);


                    if (transferViewModelCancelEnabled != null) {
                        // read transferViewModel.phoneBound.get()
                        transferViewModelCancelEnabledGet = transferViewModelCancelEnabled.get();
                    }
            }
            // freeRedeemVisibility is read as a raw int and passed unchanged to
            // ivCheck.setVisibility.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.freeRedeemVisibility
                        transferViewModelCheckVisibility = transferViewModel.freeRedeemVisibility;
                    }
                    updateRegistration(2, transferViewModelCheckVisibility);


                    if (transferViewModelCheckVisibility != null) {
                        // read transferViewModel.freeRedeemVisibility.get()
                        transferViewModelCheckVisibilityGet = transferViewModelCheckVisibility.get();
                    }
            }
            // withdrawDesc feeds tvTitle. With no view model or no field, tvTitle gets null text.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.withdrawDesc
                        transferViewModelTitle = transferViewModel.withdrawDesc;
                    }
                    updateRegistration(3, transferViewModelTitle);


                    if (transferViewModelTitle != null) {
                        // read transferViewModel.withdrawDesc.get()
                        transferViewModelTitleGet = transferViewModelTitle.get();
                    }
            }
            // dateVisibility is read as a raw int and passed unchanged to llContent.setVisibility.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.dateVisibility
                        transferViewModelContentVisibility = transferViewModel.dateVisibility;
                    }
                    updateRegistration(4, transferViewModelContentVisibility);


                    if (transferViewModelContentVisibility != null) {
                        // read transferViewModel.dateVisibility.get()
                        transferViewModelContentVisibilityGet = transferViewModelContentVisibility.get();
                    }
            }
            // additionalMessage feeds tvNotice. Null text is passed through when the field is
            // missing.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.additionalMessage
                        transferViewModelNotice = transferViewModel.additionalMessage;
                    }
                    updateRegistration(5, transferViewModelNotice);


                    if (transferViewModelNotice != null) {
                        // read transferViewModel.additionalMessage.get()
                        transferViewModelNoticeGet = transferViewModelNotice.get();
                    }
            }
            // toBankCard selects ivRadio's drawable. For example, true loads radio_blue_checked,
            // while false, a null view model and a null field all load radio_blue_uncheck.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.toBankCard
                        transferViewModelRadioChecked = transferViewModel.toBankCard;
                    }
                    updateRegistration(6, transferViewModelRadioChecked);


                    if (transferViewModelRadioChecked != null) {
                        // read transferViewModel.toBankCard.get()
                        transferViewModelRadioCheckedGet = transferViewModelRadioChecked.get();
                    }
                    if((dirtyFlags & 0x6040L) != 0) {
                        if(transferViewModelRadioCheckedGet) {
                                dirtyFlags |= 0x10000L;
                        } else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read transferViewModel.toBankCard.get() ? @drawable/radio_blue_checked : @drawable/radio_blue_uncheck
                    transferViewModelRadioCheckedDrawableRadioBlueCheckedDrawableRadioBlueUncheck = ((transferViewModelRadioCheckedGet) ? (getDrawableFromResource(ivRadio, R.drawable.radio_blue_checked)) : (getDrawableFromResource(ivRadio, R.drawable.radio_blue_uncheck)));
            }
            // availableDesc feeds tvAmountTip.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.availableDesc
                        transferViewModelAmountTip = transferViewModel.availableDesc;
                    }
                    updateRegistration(7, transferViewModelAmountTip);


                    if (transferViewModelAmountTip != null) {
                        // read transferViewModel.availableDesc.get()
                        transferViewModelAmountTipGet = transferViewModelAmountTip.get();
                    }
            }
            // phoneEmptyVisibility is passed unchanged to ivBusinessClose.setVisibility.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.phoneEmptyVisibility
                        transferViewModelBusinessCloseVisibility = transferViewModel.phoneEmptyVisibility;
                    }
                    updateRegistration(8, transferViewModelBusinessCloseVisibility);


                    if (transferViewModelBusinessCloseVisibility != null) {
                        // read transferViewModel.phoneEmptyVisibility.get()
                        transferViewModelBusinessCloseVisibilityGet = transferViewModelBusinessCloseVisibility.get();
                    }
            }
            // phoneVisibility is passed unchanged to ivArrow.setVisibility.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.phoneVisibility
                        transferViewModelArrowVisibility = transferViewModel.phoneVisibility;
                    }
                    updateRegistration(9, transferViewModelArrowVisibility);


                    if (transferViewModelArrowVisibility != null) {
                        // read transferViewModel.phoneVisibility.get()
                        transferViewModelArrowVisibilityGet = transferViewModelArrowVisibility.get();
                    }
            }
            // frozenVisibility is passed unchanged to layoutDefaultTip.setVisibility.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.frozenVisibility
                        transferViewModelTipVisibility = transferViewModel.frozenVisibility;
                    }
                    updateRegistration(10, transferViewModelTipVisibility);


                    if (transferViewModelTipVisibility != null) {
                        // read transferViewModel.frozenVisibility.get()
                        transferViewModelTipVisibilityGet = transferViewModelTipVisibility.get();
                    }
            }
            // feeDesc feeds tvBusinessTip.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.feeDesc
                        transferViewModelBusinessTip = transferViewModel.feeDesc;
                    }
                    updateRegistration(11, transferViewModelBusinessTip);


                    if (transferViewModelBusinessTip != null) {
                        // read transferViewModel.feeDesc.get()
                        transferViewModelBusinessTipGet = transferViewModelBusinessTip.get();
                    }
            }
            // Mask 0x7000 is 0x4000 | 0x2000 | 0x1000: a full pass, a new view model, or a
            // redeemDate change.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (transferViewModel != null) {
                        // read transferViewModel.redeemDate
                        transferViewModelHint = transferViewModel.redeemDate;
                    }
                    updateRegistration(12, transferViewModelHint);


                    if (transferViewModelHint != null) {
                        // read transferViewModel.redeemDate.get()
                        transferViewModelHintGet = transferViewModelHint.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6000L) != 0) {

                // Click routing: btnConfirm goes to showFrozenTip, rlAgreement to showDatePicker,
                // rlTerms to fillMaxAmount, btnSubmit to onGuideCardClick, btnCancel to
                // onFeeRuleClick, ivArrow to onRedeemClick, rlNull to onBindMobileClick, and
                // ivBusinessClose to onBankStatusClick. With no view model, each view gets a null
                // listener, which removes its handler.
                this.btnConfirm.setOnClickListener(transferViewModelShowFrozenTipAndroidViewViewOnClickListener);
                this.rlAgreement.setOnClickListener(transferViewModelShowDatePickerAndroidViewViewOnClickListener);
                this.rlTerms.setOnClickListener(transferViewModelFillMaxAmountAndroidViewViewOnClickListener);
                this.btnSubmit.setOnClickListener(transferViewModelOnGuideCardClickAndroidViewViewOnClickListener);
                this.btnCancel.setOnClickListener(transferViewModelOnFeeRuleClickAndroidViewViewOnClickListener);
                this.ivArrow.setOnClickListener(transferViewModelOnRedeemClickAndroidViewViewOnClickListener);
                this.rlNull.setOnClickListener(transferViewModelOnBindMobileClickAndroidViewViewOnClickListener);
                this.ivBusinessClose.setOnClickListener(transferViewModelOnBankStatusClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

                // etCaptcha shows captcha, and edits flow back through
                // etAmountandroidTextAttrChanged. The adapter leaves the view alone when the text
                // is unchanged, so the write-back and this set settle instead of looping.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.etCaptcha, transferViewModelCaptchaGet);
        }
        // The watcher is installed only on a full invalidation, that is, on the constructor's
        // first pass and after any invalidateAll. On that first pass the captcha text is set just
        // above, before the watcher exists, so the initial value is not written back into the view
        // model.
        if ((dirtyFlags & 0x4000L) != 0) {

                // The before, on and after callbacks are null, so after each text change the
                // watcher only calls the inverse listener, which copies the text into captcha.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCaptcha, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
        }
        // Null text from a missing availableDesc is passed to the adapter, which clears
        // tvAmountTip.
        if ((dirtyFlags & 0x6080L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountTip, transferViewModelAmountTipGet);
        }
        // Sets the drawable chosen above. For example, toBankCard going from false to true sets
        // 0x40, and this call swaps in radio_blue_checked.
        if ((dirtyFlags & 0x6040L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRadio, transferViewModelRadioCheckedDrawableRadioBlueCheckedDrawableRadioBlueUncheck);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

                // Visibility ints go straight to setVisibility, so the view model must hold
                // View.VISIBLE, View.INVISIBLE or View.GONE. With no view model, ivCheck,
                // llContent, layoutDefaultTip, ivArrow and ivBusinessClose become VISIBLE (0).
                this.ivCheck.setVisibility(transferViewModelCheckVisibilityGet);
        }
        // Like ivCheck above, llContent becomes VISIBLE when dateVisibility is missing.
        if ((dirtyFlags & 0x6010L) != 0) {

                this.llContent.setVisibility(transferViewModelContentVisibilityGet);
        }
        // Written only when additionalMessage, the view model, or a full pass marks it.
        if ((dirtyFlags & 0x6020L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotice, transferViewModelNoticeGet);
        }
        // layoutDefaultTip follows frozenVisibility and defaults to VISIBLE when that field is
        // missing.
        if ((dirtyFlags & 0x6400L) != 0) {

                this.layoutDefaultTip.setVisibility(transferViewModelTipVisibilityGet);
        }
        // Written only when redeemDate, the view model, or a full pass marks it.
        if ((dirtyFlags & 0x7000L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, transferViewModelHintGet);
        }
        // Without a view model, phoneBound reads as false, so btnCancel is disabled.
        if ((dirtyFlags & 0x6002L) != 0) {

                this.btnCancel.setEnabled(transferViewModelCancelEnabledGet);
        }
        // ivArrow follows phoneVisibility and, with its click listener, is cleared when no view
        // model is set.
        if ((dirtyFlags & 0x6200L) != 0) {

                this.ivArrow.setVisibility(transferViewModelArrowVisibilityGet);
        }
        // tvBusinessTip follows feeDesc.
        if ((dirtyFlags & 0x6800L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBusinessTip, transferViewModelBusinessTipGet);
        }
        // ivBusinessClose follows phoneEmptyVisibility.
        if ((dirtyFlags & 0x6100L) != 0) {

                this.ivBusinessClose.setVisibility(transferViewModelBusinessCloseVisibilityGet);
        }
        // Written last, and only on the withdrawDesc bit, a new view model, or a full pass.
        if ((dirtyFlags & 0x6008L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, transferViewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class BankStatusClickListener implements android.view.View.OnClickListener{
        /**
         * The view model whose onBankStatusClick handles clicks on ivBusinessClose. It is replaced
         * on every rebind that has a non-null view model.
         */
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        /**
         * Stores the model and returns this listener, or returns null for a null model so the
         * caller passes null to setOnClickListener. The same pattern holds for every listener
         * class below.
         */
        public BankStatusClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model. It is attached only while setValue
            // returned this listener, that is, while value was non-null.
            this.value.onBankStatusClick(arg0); 
        }
    }
    /**
     * Bound to btnSubmit and forwards clicks to onGuideCardClick.
     */
    public static class GuideCardClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public GuideCardClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGuideCardClick(arg0); 
        }
    }
    /**
     * Bound to rlTerms and forwards clicks to fillMaxAmount.
     */
    public static class FillMaxAmountListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public FillMaxAmountListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.fillMaxAmount(arg0); 
        }
    }
    /**
     * Bound to btnCancel, whose enabled state follows phoneBound, and forwards clicks to
     * onFeeRuleClick.
     */
    public static class FeeRuleClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public FeeRuleClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeeRuleClick(arg0); 
        }
    }
    /**
     * Bound to rlAgreement and forwards clicks to showDatePicker.
     */
    public static class ShowDatePickerListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public ShowDatePickerListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDatePicker(arg0); 
        }
    }
    /**
     * Bound to btnConfirm and forwards clicks to showFrozenTip.
     */
    public static class ShowFrozenTipListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public ShowFrozenTipListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showFrozenTip(arg0); 
        }
    }
    /**
     * Bound to ivArrow and forwards clicks to onRedeemClick.
     */
    public static class RedeemClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public RedeemClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRedeemClick(arg0); 
        }
    }
    /**
     * Bound to rlNull and forwards clicks to onBindMobileClick.
     */
    public static class BindMobileClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value;
        public BindMobileClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBindMobileClick(arg0); 
        }
    }

    /**
     * Inflates with the default binding component. root and attachToRoot have their usual
     * LayoutInflater meaning.
     */
    @NonNull
    public static WybTransferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it. The type argument
        // must match the binding class for this layout id, or the cast fails.
        return DataBindingUtil.<WybTransferFragmentBinding>inflate(inflater, R.layout.fragment_wyb_transfer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybTransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the layout params are not resolved against
        // a parent, and then binds the new root directly.
        return bind(inflater.inflate(R.layout.fragment_wyb_transfer, null, false), bindingComponent);
    }
    @NonNull
    public static WybTransferFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted. Any other tag, including a null
        // one, throws with the actual tag in the message.
        if (!"layout/fragment_wyb_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Building the binding maps the views and queues the first full pass, so bound values
        // appear only once that scheduled pass runs.
        return new WybTransferFragmentBinding(bindingComponent, view);
    }
}
