/*
 * Binds the phone registration layout to a BaseByPhoneFragment. nextVisibility shows or hides
 * loginLayout, agreementText fills phoneText, and two click listeners forward taps on submitButton
 * and loginLayout to the fragment. Changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings consumes the bits and updates just the views whose inputs changed. There are no
 * two-way inputs here, so no inverse listeners exist. The static inflate and bind methods build
 * instances after checking the root view's tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class RegisterByPhoneFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These four views carry no bindings; they are found by id and placed in slots 4 to 7 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.itemPhone, 6);
        sViewsWithIds.put(R.id.weixinAuthLayout, 7);
    }

    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView phoneText;
    /**
     * Exposed for the caller but not bound by this class, so nothing links its text to the
     * fragment.
     */
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear itemPhoneInput;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout weixinAuthLayout;
    @NonNull
    public final android.widget.LinearLayout loginLayout;

    /**
     * The only bound variable. When it is null, phoneText gets null text, loginLayout gets
     * visibility 0, and both click handlers are cleared.
     */
    private com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment fragment;
    private RegisterByPhoneSubmitListener submitClickListener;
    private RegisterByPhoneWeixinListener weixinClickListener;
    // getters
    @Nullable
    public com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment getFragment() {
        return fragment;
    }

// setters
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Flag 0x4 is in every mask of executeBindings (0xd, 0xc, 0xe), so a new fragment
            // refreshes both fields and both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public RegisterByPhoneFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots (0 and 1) are reserved for onFieldChange, and mapBindings fills 8
        // slots. Only the views at slots 0 to 3 carried binding tags to clear.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[2]);
        this.submitButton.setTag(null);
        this.headerLayout = ((android.widget.LinearLayout) bindings[4]);
        this.imageView = ((android.widget.ImageView) bindings[5]);
        this.phoneText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1]);
        this.phoneText.setTag(null);
        this.itemPhoneInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[6]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.weixinAuthLayout = ((android.widget.LinearLayout) bindings[7]);
        this.loginLayout = ((android.widget.LinearLayout) bindings[3]);
        this.loginLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is contained in all three masks, so setting it alone causes a full pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Pending means any dirty bit is still set; there are no child bindings to check.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 6 and returns false for any other id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        case 6 :
            setFragment((com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentNextVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeFragmentAgreementText((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }

    /**
     * Only property id 0 sets a bit and requests a rebind; the agreementText handler below does
     * the same with 0x2.
     */
    private boolean onChangeFragmentNextVisibility(ObservableInt fragmentNextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentAgreementText(ObservableField<SpannableString> fragmentAgreementText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change arriving during the update
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment fragmentView = fragment;
        // field declarations
        int fragmentNextVisibilityGet = 0;
        android.databinding.ObservableInt fragmentNextVisibility = null;
        android.text.SpannableString fragmentAgreementTextGet = null;
        android.databinding.ObservableField<android.text.SpannableString> fragmentAgreementText = null;
        RegisterByPhoneSubmitListener fragmentSubmitButtonClick = null;
        RegisterByPhoneWeixinListener fragmentLoginLayoutClick = null;
        // 0xf is the union of all four flags; with none set, the locals stay null or 0.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8, 0x4 and 0x1, so a nextVisibility change, a new fragment or a full pass
            // re-reads it, while an agreementText change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (fragmentView != null) {
                    // read fragment.nextVisibility
                    fragmentNextVisibility = fragmentView.nextVisibility;
                }
                // Moves the slot 0 observer to the current field; a null field just unregisters
                // the old one.
                updateRegistration(0, fragmentNextVisibility);


                if (fragmentNextVisibility != null) {
                    // read fragment.nextVisibility.get()
                    fragmentNextVisibilityGet = fragmentNextVisibility.get();
                }
            }
            // The listeners depend only on the fragment, hence mask 0xc. With a null fragment both
            // stay null and are cleared below.
            if ((dirtyFlags & 0xcL) != 0 && fragmentView != null) {
                // the click listeners are created once and then reused
                if (submitClickListener == null) {
                    submitClickListener = new RegisterByPhoneSubmitListener();
                }
                fragmentSubmitButtonClick = submitClickListener.setFragment(fragmentView);
                if (weixinClickListener == null) {
                    weixinClickListener = new RegisterByPhoneWeixinListener();
                }
                // The result is installed on loginLayout, not on weixinAuthLayout.
                fragmentLoginLayoutClick = weixinClickListener.setFragment(fragmentView);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (fragmentView != null) {
                    // read fragment.agreementText
                    fragmentAgreementText = fragmentView.agreementText;
                }
                updateRegistration(1, fragmentAgreementText);


                if (fragmentAgreementText != null) {
                    // read fragment.agreementText.get()
                    fragmentAgreementTextGet = fragmentAgreementText.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.submitButton.setOnClickListener(fragmentSubmitButtonClick);
            // submitButton's listener calls onNextClick, and loginLayout's calls
            // onSendCaptchaClick.
            this.loginLayout.setOnClickListener(fragmentLoginLayoutClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // agreementText is a SpannableString, so any spans it holds are kept in phoneText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, fragmentAgreementTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Without a fragment this sets visibility 0, View.VISIBLE.
            this.loginLayout.setVisibility(fragmentNextVisibilityGet);
        }
    }

    @NonNull
    public static RegisterByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the binding is created for this class's layout id.
        return (RegisterByPhoneFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register_by_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RegisterByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds through the tag check.
        return bind(inflater.inflate(R.layout.fragment_register_by_phone, null, false), bindingComponent);
    }

    @NonNull
    public static RegisterByPhoneFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterByPhoneFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag, null included, throws before any fields are mapped.
        if (!"layout/fragment_register_by_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterByPhoneFragmentBinding(bindingComponent, view);
    }
    // Listener Stub Implementations

    public static class RegisterByPhoneSubmitListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment value;
        public RegisterByPhoneSubmitListener setFragment(com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment value) {
            this.value = value;
            // Returning null for a null fragment makes setOnClickListener clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences the stored fragment directly, so it relies on executeBindings having
            // set a non-null one.
            this.value.onNextClick(arg0); 
        }
    }
    public static class RegisterByPhoneWeixinListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment value;
        public RegisterByPhoneWeixinListener setFragment(com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onSendCaptchaClick; executeBindings installs this listener on
            // loginLayout.
            this.value.onSendCaptchaClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.nextVisibility
        flag 1 (0x2L): fragment.agreementText
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
