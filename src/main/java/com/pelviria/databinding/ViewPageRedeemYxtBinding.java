/*
 * Keeps the redeem page's views in step with a RedeemYXTFragment. setFragment, and changes in the
 * fragment's five observables, set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-reads only the dirty values and pushes them into views.
 * Observable changes arrive through onFieldChange, whose slot numbers match the updateRegistration
 * calls in executeBindings. Clicks on three views are forwarded to fragment methods through small
 * reusable listener objects, and text typed into captchaEditText flows back into
 * fragment.captchaText through an inverse listener. The static inflate and bind methods build the
 * binding from the layout resource or from an already inflated root view.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * Binds the view_page_redeem_yxt layout to a RedeemYXTFragment. Bits of mDirtyFlags record what
 * must be refreshed: 0x1 captchaText, 0x2 phoneVisibility, 0x4 hasPhone, 0x8 phoneHintVisibility, 0x10
 * phoneNumber, 0x20 fragment replaced, 0x40 full rebind.
 */
public class ViewPageRedeemYxtBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 8 to 20 are views found
     * by id; slots 0 to 7 hold the views that carry bound expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_desv_tv, 8);
        sViewsWithIds.put(R.id.itemFee, 9);
        sViewsWithIds.put(R.id.itemCoupon, 10);
        sViewsWithIds.put(R.id.itemIncome, 11);
        sViewsWithIds.put(R.id.layoutModify, 12);
        sViewsWithIds.put(R.id.itemPassword, 13);
        sViewsWithIds.put(R.id.itemCaptcha, 14);
        sViewsWithIds.put(R.id.btnSendCaptcha, 15);
        sViewsWithIds.put(R.id.captchaLayout, 16);
        sViewsWithIds.put(R.id.textView4, 17);
        sViewsWithIds.put(R.id.btnGetByMsg, 18);
        sViewsWithIds.put(R.id.itemAutoInvestAlert, 19);
        sViewsWithIds.put(R.id.textViewTerm, 20);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnGetByMsg;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnSendCaptcha;
    @NonNull
    public final android.widget.LinearLayout captchaLayout;
    @NonNull
    public final android.widget.EditText captchaEditText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView itemAutoInvestAlert;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite itemCaptcha;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemCoupon;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemAction;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemFee;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemIncome;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite itemPassword;
    @NonNull
    public final android.widget.LinearLayout layoutTerm;
    @NonNull
    public final android.widget.LinearLayout layoutModify;
    @NonNull
    private final android.widget.LinearLayout layoutBottom;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton btnConfirm;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton pelviriaButtonRedeem;
    @NonNull
    private final android.widget.TextView textViewMessage;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable textViewTerm;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView topDescTextView;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment fragment;
    // listeners
    private DiscountClickListener discountClickListener;
    private BindMobileClickListener bindMobileClickListener;
    private SubmitClickListener submitClickListener;
    /**
     * Attached to captchaEditText only during a full rebind. On each text change it reads
     * this.fragment as it is at that moment, so a later setFragment needs no new watcher. Nothing
     * is written back when the fragment or its captchaText is null.
     */
    private android.databinding.InverseBindingListener inverseBindingListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse Binding Event Handlers
            if (fragment != null) {
                if (fragment.captchaText != null) {
                    android.databinding.ObservableField<java.lang.String> fragmentCaptchaText = fragment.captchaText;
                    // translate captchaEditText.getText()
                    java.lang.String fragmentCaptchaTextGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(captchaEditText);
                    // fragment.captchaText.set(fragmentCaptchaTextGet)
                    fragmentCaptchaText.set(fragmentCaptchaTextGet);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * then replaces this value with the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ViewPageRedeemYxtBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // 21 slots, indexes 0 to 20, one per mapped view. The views with bound expressions, at 0
        // to 7, have their tags cleared below once found.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnGetByMsg = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[18];
        this.pelviriaButtonRedeem = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[7];
        this.pelviriaButtonRedeem.setTag(null);
        this.btnSendCaptcha = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[15];
        this.captchaLayout = (android.widget.LinearLayout) bindings[16];
        this.captchaEditText = (android.widget.EditText) bindings[5];
        this.captchaEditText.setTag(null);
        this.itemAutoInvestAlert = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[19];
        this.itemCaptcha = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[14];
        this.itemCoupon = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[10];
        this.itemAction = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[1];
        this.itemAction.setTag(null);
        this.itemFee = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[9];
        this.itemIncome = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[11];
        this.itemPassword = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[13];
        this.layoutTerm = (android.widget.LinearLayout) bindings[4];
        this.layoutTerm.setTag(null);
        this.layoutModify = (android.widget.LinearLayout) bindings[12];
        this.layoutBottom = (android.widget.LinearLayout) bindings[2];
        this.layoutBottom.setTag(null);
        this.btnConfirm = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[3];
        this.btnConfirm.setTag(null);
        this.textViewMessage = (android.widget.TextView) bindings[6];
        this.textViewMessage.setTag(null);
        // Slot 0 is the layout's root view.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[17];
        this.textViewTerm = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[20];
        this.topDescTextView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x40, so this one bit already covers the work of all the others.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that has not yet been
            // bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false, so the caller knows the
        // value was not set here.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // 0x20 is part of every per-value mask in executeBindings. A new fragment therefore
            // causes all five observables to be re-read and re-registered, and the click listeners
            // to be rebuilt.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 captchaText, 1 phoneVisibility, 2
        // hasPhone, 3 phoneHintVisibility, 4 phoneNumber.
        switch (localFieldId) {
            // Example: a change in phoneNumber, registered in slot 4, lands here and sets 0x10. In
            // executeBindings only the masks 0x7f and 0x70 contain 0x10, so only textViewMessage
            // is updated.
            case 0 :
                return onStringFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onBooleanFieldChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onOtherIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onOtherStringFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onStringFieldChanged(android.databinding.ObservableField<java.lang.String> fragmentCaptchaText, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the observable's own value, marks the captcha text dirty. Changes
            // reported under any other id are ignored and return false.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Receives the observable registered in slot 1, which executeBindings takes from
     * fragment.phoneVisibility, and sets bit 0x2.
     */
    private boolean onIntFieldChanged(android.databinding.ObservableInt fragmentTermTime, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Receives fragment.hasPhone from slot 2 and sets bit 0x4.
     */
    private boolean onBooleanFieldChanged(android.databinding.ObservableBoolean fragmentHasPhone, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Receives fragment.phoneHintVisibility from slot 3 and sets bit 0x8.
     */
    private boolean onOtherIntFieldChanged(android.databinding.ObservableInt fragmentPhoneHintVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Receives fragment.phoneNumber from slot 4 and sets bit 0x10.
     */
    private boolean onOtherStringFieldChanged(android.databinding.ObservableField<java.lang.String> fragmentPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets a fresh bit and leads to another pass, rather than being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentCaptchaTextGet = null;
        android.databinding.ObservableField<java.lang.String> fragmentCaptchaText = null;
        boolean fragmentHasPhone = false;
        android.databinding.ObservableInt fragmentTermTime = null;
        int fragmentTermTimeGet = 0;
        android.databinding.ObservableBoolean fragmentHasPhone1 = null;
        android.databinding.ObservableInt fragmentPhoneHintVisibility = null;
        android.databinding.ObservableField<java.lang.String> fragmentPhoneNumber = null;
        int fragmentPhoneHintVisibilityGet = 0;
        DiscountClickListener fragmentOnDiscountClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment = null;
        SubmitClickListener fragmentOnSubmitClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment = null;
        BindMobileClickListener fragmentOnBindMobileClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment = null;
        java.lang.String fragmentPhoneNumberGet = null;
        // Read once into a local so that every value in this pass comes from the same fragment.
        com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment fragment = this.fragment;


        // 0x7f covers all seven bits, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
                // 0x61 is the captchaText bit 0x1 plus the fragment bit 0x20 plus the full-rebind
                // bit 0x40.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (fragment != null) {
                            // read fragment.captchaText
                            fragmentCaptchaText = fragment.captchaText;
                        }
                        // Called even when the value is null. Registering null drops the observer
                        // on the previous fragment's captchaText, so an old fragment no longer
                        // marks this binding dirty.
                        updateRegistration(0, fragmentCaptchaText);


                        if (fragmentCaptchaText != null) {
                            // read fragment.captchaText.get()
                            fragmentCaptchaTextGet = fragmentCaptchaText.get();
                        }
                }
                // 0x62 is the phoneVisibility bit plus the fragment and full-rebind bits.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (fragment != null) {
                            // read fragment.phoneVisibility
                            fragmentTermTime = fragment.phoneVisibility;
                        }
                        // Registers slot 1, or clears it when the fragment is null;
                        // fragmentTermTimeGet stays 0 in that case.
                        updateRegistration(1, fragmentTermTime);


                        if (fragmentTermTime != null) {
                            // read fragment.phoneVisibility.get()
                            fragmentTermTimeGet = fragmentTermTime.get();
                        }
                }
                // 0x60 is only the fragment and full-rebind bits, because the listeners depend on
                // the fragment itself and not on any observable.
                if ((dirtyFlags & 0x60L) != 0) {

                        // Each listener object is created once and then re-pointed at the current
                        // fragment. When fragment is null this block does not run and the three
                        // locals stay null, so the views below lose their click listeners.
                        if (fragment != null) {
                            // read fragment::onDiscountClick
                            fragmentOnDiscountClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment = (((discountClickListener == null) ? (discountClickListener = new DiscountClickListener()) : discountClickListener).setValue(fragment));
                            // read fragment::onBindMobileClick
                            fragmentOnBindMobileClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment = (((bindMobileClickListener == null) ? (bindMobileClickListener = new BindMobileClickListener()) : bindMobileClickListener).setValue(fragment));
                            // read fragment::onSubmitClick
                            fragmentOnSubmitClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment = (((submitClickListener == null) ? (submitClickListener = new SubmitClickListener()) : submitClickListener).setValue(fragment));
                        }
                }
                // 0x64 is the hasPhone bit plus the fragment and full-rebind bits.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (fragment != null) {
                            // read fragment.hasPhone
                            fragmentHasPhone1 = fragment.hasPhone;
                        }
                        updateRegistration(2, fragmentHasPhone1);


                        if (fragmentHasPhone1 != null) {
                            // read fragment.hasPhone.get()
                            fragmentHasPhone = fragmentHasPhone1.get();
                        }
                }
                // 0x68 is the phoneHintVisibility bit plus the fragment and full-rebind bits.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (fragment != null) {
                            // read fragment.phoneHintVisibility
                            fragmentPhoneHintVisibility = fragment.phoneHintVisibility;
                        }
                        updateRegistration(3, fragmentPhoneHintVisibility);


                        if (fragmentPhoneHintVisibility != null) {
                            // read fragment.phoneHintVisibility.get()
                            fragmentPhoneHintVisibilityGet = fragmentPhoneHintVisibility.get();
                        }
                }
                // 0x70 is the phoneNumber bit plus the fragment and full-rebind bits.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (fragment != null) {
                            // read fragment.phoneNumber
                            fragmentPhoneNumber = fragment.phoneNumber;
                        }
                        updateRegistration(4, fragmentPhoneNumber);


                        if (fragmentPhoneNumber != null) {
                            // read fragment.phoneNumber.get()
                            fragmentPhoneNumberGet = fragmentPhoneNumber.get();
                        }
                }
        }
        // If the fragment or its hasPhone is null, fragmentHasPhone stays false, and the redeem
        // button is disabled.
        if ((dirtyFlags & 0x64L) != 0) {
            this.pelviriaButtonRedeem.setEnabled(fragmentHasPhone);
        }
        // All three listeners are set under the same 0x60 check. A null value clears the view's
        // click listener.
        if ((dirtyFlags & 0x60L) != 0) {
            this.pelviriaButtonRedeem.setOnClickListener(fragmentOnSubmitClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment);
            this.itemAction.setOnClickListener(fragmentOnDiscountClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment);
            this.btnConfirm.setOnClickListener(fragmentOnBindMobileClickViewComPelviriaAndroidV3FragmentAssetInvestmentRedeemYXTFragment);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null fragment or captchaText leaves fragmentCaptchaTextGet null, and that null is
            // passed on to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.captchaEditText, fragmentCaptchaTextGet);
        }
        // The watcher is attached only on a full rebind. It does not depend on the fragment, since
        // inverseBindingListener looks up this.fragment on each change.
        if ((dirtyFlags & 0x40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseBindingListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // phoneVisibility is passed straight to setVisibility, so it must hold VISIBLE, INVISIBLE or
            // GONE.
            this.layoutTerm.setVisibility(fragmentTermTimeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // phoneHintVisibility defaults to 0 when it is absent; passed to setVisibility, 0 is
            // View.VISIBLE, so layoutBottom shows.
            this.layoutBottom.setVisibility(fragmentPhoneHintVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Shows phoneNumber in textViewMessage. The text is null when the fragment or the
            // field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessage, fragmentPhoneNumberGet);
        }
    }

    /**
     * Forwards clicks to fragment.onDiscountClick. setValue returns this only for a non-null
     * fragment, so executeBindings attaches the listener only while it has a target.
     */
    public static class DiscountClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment value;
        public DiscountClickListener setValue(com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDiscountClick(arg0); 
        }
    }

    /**
     * Same pattern as DiscountClickListener, forwarding to onBindMobileClick; it is attached to
     * btnConfirm.
     */
    public static class BindMobileClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment value;
        public BindMobileClickListener setValue(com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBindMobileClick(arg0); 
        }
    }

    /**
     * Same pattern, forwarding to onSubmitClick; it is attached to pelviriaButtonRedeem.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment value;
        public SubmitClickListener setValue(com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0); 
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot are passed through to the
     * inflation.
     */
    @NonNull
    public static ViewPageRedeemYxtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageRedeemYxtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewPageRedeemYxtBinding>inflate(inflater, R.layout.view_page_redeem_yxt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageRedeemYxtBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageRedeemYxtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks and binds the new root
        // view.
        return bind(inflater.inflate(R.layout.view_page_redeem_yxt, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageRedeemYxtBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageRedeemYxtBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag string; a view inflated from any other layout
        // is rejected with a RuntimeException.
        if (!"layout/view_page_redeem_yxt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageRedeemYxtBinding(bindingComponent, view);
    }
}
