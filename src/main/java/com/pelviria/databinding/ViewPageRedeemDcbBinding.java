/*
 * Connects the redeem page layout to a DCBRedeemFragment, pushing the fragment's observable fields
 * into the page's views and sending edits and clicks back to it. Each observable the page reads
 * has a bit in pendingFlags, and the fragment and the text watcher have two more. Observer
 * callbacks and setFragment only set bits and request a rebind. executeBindings later takes a
 * snapshot of the bits, clears them, and rereads and reapplies only the views whose bits are set.
 * The inverse text listener and the two click listeners carry user input from the views back into
 * the fragment.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBRedeemFragment;

/**
 * Holds references to the layout's views and rebinds them from a single fragment variable,
 * tracking stale parts in one bit mask guarded by this instance's lock.
 */
public class ViewPageRedeemDcbBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings needs no include table.
        includedLayouts = null;
        // Maps view ids to binding-array slots 11 to 23 for views that mapBindings locates by id
        // rather than by binding tag; slots 0 to 10 are the tagged views that get bound values.
        sViewsWithIds = new SparseIntArray();
        // Each put links one view id to the slot the constructor later reads, so changing a slot
        // number here means changing the matching bindings[...] cast too.
        sViewsWithIds.put(R.id.iv_banner, 11);
        sViewsWithIds.put(R.id.itemFee, 12);
        sViewsWithIds.put(R.id.itemCoupon, 13);
        sViewsWithIds.put(R.id.itemIncome, 14);
        sViewsWithIds.put(R.id.layoutModify, 15);
        sViewsWithIds.put(R.id.itemPassword, 16);
        sViewsWithIds.put(R.id.btnSendCaptcha, 17);
        sViewsWithIds.put(R.id.captchaLayout, 18);
        sViewsWithIds.put(R.id.textView4, 19);
        sViewsWithIds.put(R.id.iv_clear, 20);
        sViewsWithIds.put(R.id.captchaBtn, 21);
        sViewsWithIds.put(R.id.textViewTerm, 22);
        sViewsWithIds.put(R.id.success_config_img, 23);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnSubmit;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnSendCaptcha;
    @NonNull
    public final com.pelviria.android.view.CaptchaButton captchaBtn;
    @NonNull
    public final android.widget.LinearLayout captchaLayout;
    @NonNull
    public final android.widget.EditText inputText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvHint;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite inputAmount;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemCoupon;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemFee;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemIncome;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite inputPassword;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvTip;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tvDescription;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout layoutModify;
    @NonNull
    private final android.widget.LinearLayout layoutOptions;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton btnCancel;
    @NonNull
    private final android.widget.TextView tvDeadline;
    @NonNull
    public final android.widget.ScrollView scrollRoot;
    @NonNull
    public final com.pelviria.android.view.PelviriaImagView imgSuccessConfig;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable tvTermDrawable;
    // variables
    @Nullable
    private DCBRedeemFragment fragment;
    // listeners
    private RedeemClickListener redeemClickListener;
    private CancelClickListener cancelClickListener;
    /**
     * Two-way half of the inputText binding: when the user edits the field, the current text is
     * written into fragment.verifyCode.
     */
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text at the moment of the change; the watcher that calls this is installed
            // only when flag 0x800 runs in executeBindings.
            String inputTextVal = TextViewBindingAdapter.getTextString(inputText);
            // Reads the binding's current fragment on every change, so edits go to whichever
            // fragment was set most recently.
            DCBRedeemFragment fragment = ViewPageRedeemDcbBinding.this.fragment;
            boolean fragmentJavaLangObjectNull = false;
            boolean verifyCodeObjectNull = false;



            // Both the fragment and its verifyCode must be non-null; otherwise the edit is dropped
            // and nothing is stored.
            fragmentJavaLangObjectNull = (fragment) != (null);
            verifyCodeObjectNull = (fragmentJavaLangObjectNull) && ((fragment.verifyCode) != (null));
            if (verifyCodeObjectNull) {
                // Setting verifyCode fires local field 0's observer, which sets flag 0x1, so the
                // next pass writes this same text back into inputText.
                fragment.verifyCode.set(((String)(inputTextVal)));
            }
        }
    };

    // runtime flags
    private long pendingFlags = -1;

    /**
     * Casts the views out of the array built by mapBindings into the final fields, then schedules
     * a full first bind.
     */
    public ViewPageRedeemDcbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 reserves observer slots 0 to 9, matching the localFieldId cases handled by
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10);
        // Builds a 24-element array, slots 0 to 23, holding both the tagged views and the ones
        // listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, includedLayouts, sViewsWithIds);
        this.btnSubmit = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[10];
        // Clearing the binding tag on each bound view leaves it free for other uses once it has
        // been found.
        this.btnSubmit.setTag(null);
        this.btnSendCaptcha = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[17];
        this.captchaBtn = (com.pelviria.android.view.CaptchaButton) bindings[21];
        this.captchaLayout = (android.widget.LinearLayout) bindings[18];
        this.inputText = (android.widget.EditText) bindings[7];
        this.inputText.setTag(null);
        this.tvHint = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[9];
        this.tvHint.setTag(null);
        this.inputAmount = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[3];
        this.inputAmount.setTag(null);
        this.itemCoupon = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[13];
        this.itemFee = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[12];
        this.itemIncome = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[14];
        this.inputPassword = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[16];
        this.tvTip = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.tvTip.setTag(null);
        this.tvDescription = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.tvDescription.setTag(null);
        this.ivBanner = (android.widget.ImageView) bindings[11];
        this.ivClear = (android.widget.ImageView) bindings[20];
        this.layoutContent = (android.widget.LinearLayout) bindings[6];
        this.layoutContent.setTag(null);
        this.layoutModify = (android.widget.LinearLayout) bindings[15];
        this.layoutOptions = (android.widget.LinearLayout) bindings[4];
        this.layoutOptions.setTag(null);
        this.btnCancel = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.btnCancel.setTag(null);
        this.tvDeadline = (android.widget.TextView) bindings[8];
        this.tvDeadline.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.imgSuccessConfig = (com.pelviria.android.view.PelviriaImagView) bindings[23];
        this.tvLabel = (android.widget.TextView) bindings[19];
        this.tvTermDrawable = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[22];
        // Tags the root view with this binding so the framework can find this binding again from
        // the view.
        setRootTag(root);
        // Runs the first bind; the field starts at -1, but invalidateAll replaces it with 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x800, yet every block mask in executeBindings (0xc01, 0xd00, 0xe00 and so on)
        // includes 0x800, so all views are rebound and the text watcher is installed again.
        synchronized(this) {
                pendingFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x800 set by the constructor, counts as pending until
            // executeBindings clears the field.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one this layout declares; any other id is ignored and reported
        // as not set by returning false.
        if (6 == variableId) {
            setFragment((DCBRedeemFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new fragment, possibly null, and marks flag 0x400, which every fragment-dependent
     * mask contains, so all fields are reread from it.
     */
    public void setFragment(@Nullable DCBRedeemFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // The lock matches executeBindings' snapshot, so a bit set while a pass runs is kept
            // for the following pass rather than lost.
            pendingFlags |= 0x400L;
        }
        // Notifies observers of this binding that variable 6 changed before the rebind is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DCBRedeemFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: for example, slot 3 is registered
        // with phoneTextVisibility and slot 8 with phoneGroupVisibility, so each case below sets
        // the bit for the field in that slot.
        switch (localFieldId) {
            case 0 :
                return onInputTextChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onUseCouponChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onCaptchaRequiredChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onCountChange((ObservableInt) object, fieldId);
            case 4 :
                return onReinvestableChange((ObservableBoolean) object, fieldId);
            case 5 :
                return onAutoInvestChange((ObservableBoolean) object, fieldId);
            case 6 :
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 7 :
                return onPhoneBoundChange((ObservableBoolean) object, fieldId);
            case 8 :
                return onIndexChange((ObservableInt) object, fieldId);
            case 9 :
                return onLabelChange((ObservableField<String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    /**
     * fieldId 0 means the observable's whole value changed; the method then marks bit 0x1 and
     * returns true so a rebind is requested, while any other fieldId is ignored.
     */
    private boolean onInputTextChange(ObservableField<String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUseCouponChange(ObservableBoolean UseCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptchaRequiredChange(ObservableBoolean CaptchaRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8 for slot 3, the phoneTextVisibility registration, which feeds layoutContent's
     * visibility.
     */
    private boolean onCountChange(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onReinvestableChange(ObservableBoolean Reinvestable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoInvestChange(ObservableBoolean AutoInvest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChange(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneBoundChange(ObservableBoolean PhoneBound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100 for slot 8, the phoneGroupVisibility registration, which feeds layoutOptions'
     * visibility.
     */
    private boolean onIndexChange(ObservableInt Index, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200 for slot 9, the phone registration, which feeds tvDeadline's text.
     */
    private boolean onLabelChange(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits into a local and clears the field under the lock, so a change that
        // arrives during this pass sets fresh bits and triggers another pass.
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        int viewVisibleGone = 0;
        int useCouponViewVisibleGone = 0;
        // Takes the fragment once so the whole pass reads a single fragment, even if setFragment
        // runs at the same time.
        DCBRedeemFragment fragment = this.fragment;
        java.lang.String fragmentInputTextGet = null;
        android.databinding.ObservableField<java.lang.String> fragmentVerifyCode = null;
        int reinvestableViewVisibleGone = 0;
        RedeemClickListener fragmentOnConfirmClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean fragmentUseCoupon = null;
        boolean fragmentCaptchaRequiredGet = false;
        int autoInvestViewVisibleGone = 0;
        int fragmentPhoneTextVisibilityGet = 0;
        CancelClickListener fragmentOnBindMobileClickAndroidViewViewOnClickListener = null;
        java.lang.String fragmentRedeemButtonTextGet = null;
        android.databinding.ObservableBoolean fragmentReinvestable = null;
        android.databinding.ObservableBoolean fragmentPhoneBound = null;
        boolean fragmentPhoneBoundGet = false;
        android.databinding.ObservableBoolean fragmentAutoInvest = null;
        int fragmentPhoneGroupVisibilityGet = 0;
        java.lang.String fragmentPhoneGet = null;
        android.databinding.ObservableField<java.lang.String> fragmentRedeemButtonText = null;
        android.databinding.ObservableField<java.lang.String> fragmentPhone = null;
        android.databinding.ObservableInt fragmentPhoneTextVisibility = null;
        boolean fragmentReinvestableGet = false;
        android.databinding.ObservableBoolean fragmentCaptchaRequired = null;
        android.databinding.ObservableInt fragmentPhoneGroupVisibility = null;
        boolean fragmentUseCouponGet = false;
        boolean fragmentAutoInvestGet = false;

        // 0xfff covers bits 0 to 11; if none are set, no value is reread and every view block
        // below is skipped.
        if ((pendingFlags & 0xfffL) != 0) {


            // Runs for a verifyCode change (0x1), a new fragment (0x400) or a full invalidate
            // (0x800); a null fragment leaves the text null.
            if ((pendingFlags & 0xc01L) != 0) {

                    if (fragment != null) {
                        // read fragment.verifyCode
                        fragmentVerifyCode = fragment.verifyCode;
                    }
                    // Moves slot 0's observer onto the current verifyCode, so a field from a
                    // previously set fragment no longer triggers rebinds; null leaves the slot
                    // with nothing registered.
                    updateRegistration(0, fragmentVerifyCode);


                    if (fragmentVerifyCode != null) {
                        // read fragment.verifyCode.get()
                        fragmentInputTextGet = fragmentVerifyCode.get();
                    }
            }
            if ((pendingFlags & 0xc02L) != 0) {

                    if (fragment != null) {
                        // read fragment.useCoupon
                        fragmentUseCoupon = fragment.useCoupon;
                    }
                    updateRegistration(1, fragmentUseCoupon);


                    if (fragmentUseCoupon != null) {
                        // read fragment.useCoupon.get()
                        fragmentUseCouponGet = fragmentUseCoupon.get();
                    }
                // This repeats the enclosing test, so it always passes; the high bits it sets go
                // only to the local snapshot, which the field has already cleared.
                if((pendingFlags & 0xc02L) != 0) {
                    if(fragmentUseCouponGet) {
                            pendingFlags |= 0x8000L;
                    }
                    else {
                            pendingFlags |= 0x4000L;
                    }
                }
                    // read fragment.useCoupon.get() ? View.VISIBLE : View.GONE
                    useCouponViewVisibleGone = fragmentUseCouponGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Listeners depend only on the fragment, so only 0x400 or 0x800 refresh them; with a
            // null fragment both stay null and the buttons lose their click handlers.
            if ((pendingFlags & 0xc00L) != 0) {

                    if (fragment != null) {
                        // reuse the cached click listeners, bound to the current fragment
                        fragmentOnConfirmClickAndroidViewViewOnClickListener = redeemClickListener == null ? (redeemClickListener = new RedeemClickListener()) : redeemClickListener;
                        fragmentOnConfirmClickAndroidViewViewOnClickListener = fragmentOnConfirmClickAndroidViewViewOnClickListener.withFragment(fragment);

                        fragmentOnBindMobileClickAndroidViewViewOnClickListener = cancelClickListener == null ? (cancelClickListener = new CancelClickListener()) : cancelClickListener;
                        fragmentOnBindMobileClickAndroidViewViewOnClickListener = fragmentOnBindMobileClickAndroidViewViewOnClickListener.withFragment(fragment);
                    }
            }
            if ((pendingFlags & 0xc04L) != 0) {

                    if (fragment != null) {
                        // read fragment.captchaRequired
                        fragmentCaptchaRequired = fragment.captchaRequired;
                    }
                    updateRegistration(2, fragmentCaptchaRequired);


                    if (fragmentCaptchaRequired != null) {
                        // read fragment.captchaRequired.get()
                        fragmentCaptchaRequiredGet = fragmentCaptchaRequired.get();
                    }
                if((pendingFlags & 0xc04L) != 0) {
                    if(fragmentCaptchaRequiredGet) {
                            pendingFlags |= 0x2000L;
                    }
                    else {
                            pendingFlags |= 0x1000L;
                    }
                }
                    // read fragment.captchaRequired.get() ? View.VISIBLE : View.GONE
                    viewVisibleGone = fragmentCaptchaRequiredGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((pendingFlags & 0xc08L) != 0) {

                    if (fragment != null) {
                        // read fragment.phoneTextVisibility
                        fragmentPhoneTextVisibility = fragment.phoneTextVisibility;
                    }
                    updateRegistration(3, fragmentPhoneTextVisibility);


                    if (fragmentPhoneTextVisibility != null) {
                        // read fragment.phoneTextVisibility.get()
                        fragmentPhoneTextVisibilityGet = fragmentPhoneTextVisibility.get();
                    }
            }
            if ((pendingFlags & 0xc10L) != 0) {

                    if (fragment != null) {
                        // read fragment.reinvestable
                        fragmentReinvestable = fragment.reinvestable;
                    }
                    updateRegistration(4, fragmentReinvestable);


                    if (fragmentReinvestable != null) {
                        // read fragment.reinvestable.get()
                        fragmentReinvestableGet = fragmentReinvestable.get();
                    }
                if((pendingFlags & 0xc10L) != 0) {
                    if(fragmentReinvestableGet) {
                            pendingFlags |= 0x20000L;
                    }
                    else {
                            pendingFlags |= 0x10000L;
                    }
                }

                    // read fragment.reinvestable.get() ? View.VISIBLE : View.GONE
                    reinvestableViewVisibleGone = fragmentReinvestableGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((pendingFlags & 0xc20L) != 0) {

                    if (fragment != null) {
                        // read fragment.autoInvest
                        fragmentAutoInvest = fragment.autoInvest;
                    }
                    updateRegistration(5, fragmentAutoInvest);


                    if (fragmentAutoInvest != null) {
                        // read fragment.autoInvest.get()
                        fragmentAutoInvestGet = fragmentAutoInvest.get();
                    }
                if((pendingFlags & 0xc20L) != 0) {
                    if(fragmentAutoInvestGet) {
                            pendingFlags |= 0x80000L;
                    }
                    else {
                            pendingFlags |= 0x40000L;
                    }
                }

                    // read fragment.autoInvest.get() ? View.VISIBLE : View.GONE
                    autoInvestViewVisibleGone = fragmentAutoInvestGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((pendingFlags & 0xc40L) != 0) {

                    if (fragment != null) {
                        // read fragment.redeemButtonText
                        fragmentRedeemButtonText = fragment.redeemButtonText;
                    }
                    updateRegistration(6, fragmentRedeemButtonText);


                    if (fragmentRedeemButtonText != null) {
                        // read fragment.redeemButtonText.get()
                        fragmentRedeemButtonTextGet = fragmentRedeemButtonText.get();
                    }
            }
            if ((pendingFlags & 0xc80L) != 0) {

                    if (fragment != null) {
                        // read fragment.phoneBound
                        fragmentPhoneBound = fragment.phoneBound;
                    }
                    updateRegistration(7, fragmentPhoneBound);


                    if (fragmentPhoneBound != null) {
                        // read fragment.phoneBound.get()
                        fragmentPhoneBoundGet = fragmentPhoneBound.get();
                    }
            }
            // 0xd00 is 0x800, 0x400 and 0x100, the slot-8 bit.
            if ((pendingFlags & 0xd00L) != 0) {

                    if (fragment != null) {
                        // read fragment.phoneGroupVisibility
                        fragmentPhoneGroupVisibility = fragment.phoneGroupVisibility;
                    }
                    updateRegistration(8, fragmentPhoneGroupVisibility);


                    if (fragmentPhoneGroupVisibility != null) {
                        // read fragment.phoneGroupVisibility.get()
                        fragmentPhoneGroupVisibilityGet = fragmentPhoneGroupVisibility.get();
                    }
            }
            // 0xe00 is 0x800, 0x400 and 0x200, the slot-9 bit.
            if ((pendingFlags & 0xe00L) != 0) {

                    if (fragment != null) {
                        // read fragment.phone
                        fragmentPhone = fragment.phone;
                    }
                    updateRegistration(9, fragmentPhone);


                    if (fragmentPhone != null) {
                        // read fragment.phone.get()
                        fragmentPhoneGet = fragmentPhone.get();
                    }
            }
        }
        // batch finished
        if ((pendingFlags & 0xc80L) != 0) {
            // phoneBound enables the submit button; without a fragment it stays false, so the
            // button is disabled.
            this.btnSubmit.setEnabled(fragmentPhoneBoundGet);
        }
        if ((pendingFlags & 0xc00L) != 0) {
            // Confirm clicks go from btnSubmit to fragment.onConfirmClick, and btnCancel's clicks
            // go to fragment.onBindMobileClick.
            this.btnSubmit.setOnClickListener(fragmentOnConfirmClickAndroidViewViewOnClickListener);
            this.btnCancel.setOnClickListener(fragmentOnBindMobileClickAndroidViewViewOnClickListener);
        }
        if ((pendingFlags & 0xc40L) != 0) {
            // btnSubmit's label follows redeemButtonText; a null value is passed to the adapter
            // unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, fragmentRedeemButtonTextGet);
        }
        if ((pendingFlags & 0xc01L) != 0) {
            // Pushes verifyCode into inputText; the inverse listener sends the user's edits back
            // the other way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, fragmentInputTextGet);
        }
        // Only a full invalidate installs the watcher, so setFragment alone does not reinstall it;
        // the same inverseTextListener instance serves every fragment.
        if ((pendingFlags & 0x800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
        if ((pendingFlags & 0xc20L) != 0) {
            this.tvHint.setVisibility(autoInvestViewVisibleGone);
        }
        if ((pendingFlags & 0xc04L) != 0) {
            this.inputAmount.setVisibility(viewVisibleGone);
        }
        if ((pendingFlags & 0xc02L) != 0) {
            this.tvTip.setVisibility(useCouponViewVisibleGone);
        }
        if ((pendingFlags & 0xc10L) != 0) {
            this.tvDescription.setVisibility(reinvestableViewVisibleGone);
        }
        if ((pendingFlags & 0xc08L) != 0) {
            this.layoutContent.setVisibility(fragmentPhoneTextVisibilityGet);
        }
        if ((pendingFlags & 0xd00L) != 0) {
            // As with layoutContent, an int read from the fragment is applied straight to
            // layoutOptions as its visibility.
            this.layoutOptions.setVisibility(fragmentPhoneGroupVisibilityGet);
        }
        if ((pendingFlags & 0xe00L) != 0) {
            // tvDeadline shows the fragment's phone string, or null when it is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeadline, fragmentPhoneGet);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * Holds whichever fragment was passed to the most recent withFragment call.
         */
        private DCBRedeemFragment fragment;

        /**
         * Returning null for a null fragment lets executeBindings pass the result straight to
         * setOnClickListener, which clears the handler.
         */
        public CancelClickListener withFragment(DCBRedeemFragment firstfragment) {
            this.fragment = firstfragment;
            return firstfragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Reached only after withFragment was given a non-null fragment, because only then is
            // this instance installed on a view.
            this.fragment.onBindMobileClick(view);
        }
    }
    public static class RedeemClickListener implements android.view.View.OnClickListener{
        private DCBRedeemFragment fragment;

        /**
         * Same contract as CancelClickListener: stores the fragment and returns this, or null when
         * the fragment is null.
         */
        public RedeemClickListener withFragment(DCBRedeemFragment firstfragment) {
            this.fragment = firstfragment;
            return firstfragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards btnSubmit clicks to the fragment's confirm handler.
            this.fragment.onConfirmClick(view);
        }
    }
    @NonNull
    public static ViewPageRedeemDcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets DataBindingUtil create the binding for
        // this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageRedeemDcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding associated with this layout
        // resource, which is cast to this type.
        return (ViewPageRedeemDcbBinding)DataBindingUtil.inflate(inflater, R.layout.view_page_redeem_dcb, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageRedeemDcbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageRedeemDcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(R.layout.view_page_redeem_dcb, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageRedeemDcbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageRedeemDcbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from this layout; any other view, including one with
        // a null tag, is rejected with a RuntimeException before any casting happens.
        if (!"layout/view_page_redeem_dcb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding maps the views and calls invalidateAll, so the first
        // executeBindings sets every view.
        return new ViewPageRedeemDcbBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.verifyCode
        flag 1 (0x2L): fragment.useCoupon
        flag 2 (0x4L): fragment.captchaRequired
        flag 3 (0x8L): fragment.phoneTextVisibility
        flag 4 (0x10L): fragment.reinvestable
        flag 5 (0x20L): fragment.autoInvest
        flag 6 (0x40L): fragment.redeemButtonText
        flag 7 (0x80L): fragment.phoneBound
        flag 8 (0x100L): fragment.phoneGroupVisibility
        flag 9 (0x200L): fragment.phone
        flag 10 (0x400L): fragment
        flag 11 (0x800L): inputText text watcher
        flag 12 (0x1000L): fragment.captchaRequired.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): fragment.captchaRequired.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): fragment.useCoupon.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): fragment.useCoupon.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): fragment.reinvestable.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): fragment.reinvestable.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): fragment.autoInvest.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): fragment.autoInvest.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
