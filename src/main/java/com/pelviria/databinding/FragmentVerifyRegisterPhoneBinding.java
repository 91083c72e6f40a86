/*
 * Connects the verify-phone layout to a BaseVerifyPhoneFragment in both directions. Outbound,
 * executeBindings shows fragment.maskedPhone in phoneText, writes the fragment's captchaField
 * value into phoneEdit, and installs click handlers on btnLogin and codeText that call onNextClick
 * and onCallClick. Inbound, phoneBindingListener copies text typed in phoneEdit back into
 * captchaField. Three dirty bits drive each pass: 0x1 when captchaField reports a change through
 * onFieldChange, 0x2 when setFragment is called, and 0x4 for a full rebind. Each block of
 * executeBindings runs only for the bits it depends on.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.mvvm.BindingAdapters;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

public class FragmentVerifyRegisterPhoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final PelviriaButton btnGetByMsg;

    @NonNull
    public final PelviriaButton btnLogin;

    @NonNull
    public final EditTextClear phoneEdit;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final PelviriaTextView codeText;

    @NonNull
    public final PelviriaTextView phoneText;

    @Nullable
    private BaseVerifyPhoneFragment fragment;

    /**
     * This handler and nextHandler are each created on first need and then retargeted on every
     * pass that sees a non-null fragment.
     */
    private FragmentVerifyRegisterPhoneBinding.GetByMsgClickHandler getByMsgHandler;

    private FragmentVerifyRegisterPhoneBinding.NextClickHandler nextHandler;

    /**
     * Runs when phoneEdit's text changes; it is attached by bindEditTextAttrChanged during a full
     * rebind. It reads the text with BindingAdapters.captureEditText and stores it in the current
     * fragment's captchaField, doing nothing when the fragment or the field is null.
     */
    private android.databinding.InverseBindingListener phoneBindingListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.captchaField.get()
            //         is fragment.captchaField.set(captchaEdit)
            String captchaEdit = BindingAdapters.captureEditText(phoneEdit);
            // fragment
            BaseVerifyPhoneFragment fragment = FragmentVerifyRegisterPhoneBinding.this.fragment;
            // fragment.captchaField
            android.databinding.ObservableField<java.lang.String> fragmentCaptchaField = null;
            // fragment.captchaField != null
            boolean fragmentCaptchaFieldJavaLangObjectNull = false;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {

                fragmentCaptchaField = fragment.captchaField;

                fragmentCaptchaFieldJavaLangObjectNull = (fragmentCaptchaField) != (null);
                if (fragmentCaptchaFieldJavaLangObjectNull) {

                    // This set makes captchaField notify this binding, which marks bit 0x1 and
                    // leads to a pass that hands the same value to bindEditText.
                    fragmentCaptchaField.set(((java.lang.String) (captchaEdit)));
                }
            }
        }
    };
    /**
     * Holds the 0x1, 0x2 and 0x4 bits. The starting value is overwritten by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGetByMsg, 5);
    }

    public FragmentVerifyRegisterPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which updateRegistration later uses for
        // captchaField.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnGetByMsg = (PelviriaButton) bindings[5];
        this.btnLogin = (PelviriaButton) bindings[4];
        this.btnLogin.setTag(null);
        this.phoneEdit = (EditTextClear) bindings[2];
        this.phoneEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText = (PelviriaTextView) bindings[3];
        this.codeText.setTag(null);
        this.phoneText = (PelviriaTextView) bindings[1];
        this.phoneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, because 0x4 passes all three masks used by
            // executeBindings (0x7, 0x6 and 0x4), so every block runs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the fragment variable. Other ids are refused with false and nothing changes.
        if (6 == variableId) {
            setFragment((BaseVerifyPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BaseVerifyPhoneFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public BaseVerifyPhoneFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, captchaField, so other slots are ignored.
        switch (localFieldId) {
            case 0: {
                return onPhoneFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onPhoneFieldChanged(android.databinding.ObservableField<java.lang.String> Phone, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what a plain set on an ObservableField reports. Only that case marks
            // bit 0x1 and returns true to request a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps any change that arrives during this
        // pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String fragmentMaskedPhone = null;
        android.databinding.ObservableField<java.lang.String> fragmentCaptchaField = null;
        java.lang.String fragmentCaptchaFieldGet = null;
        FragmentVerifyRegisterPhoneBinding.GetByMsgClickHandler FragmentMaskedPhoneGetByMsgHandler = null;
        FragmentVerifyRegisterPhoneBinding.NextClickHandler FragmentMaskedPhoneNextHandler = null;
        BaseVerifyPhoneFragment fragment = this.fragment;

        if ((dirtyFlags & 0x7L) != 0) {

                // Handlers and maskedPhone are read only when the fragment changed or on a full
                // rebind. A pass started by captchaField alone (dirty 0x1) fails 0x1 & 0x6, skips
                // this and the listener block below, and leaves existing listeners in place.
                if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                    // read fragment::onNextClick
                    FragmentVerifyRegisterPhoneBinding.GetByMsgClickHandler fragmentMaskedPhoneGetByMsgHandler = getByMsgHandler;
                    if (getByMsgHandler == null) {
                        fragmentMaskedPhoneGetByMsgHandler =
                                new FragmentVerifyRegisterPhoneBinding.GetByMsgClickHandler();
                        getByMsgHandler = fragmentMaskedPhoneGetByMsgHandler;
                    }
                    // For a non-null fragment, setFragment returns the handler itself. When the
                    // fragment is null this whole branch is skipped, both handler locals stay
                    // null, and the 0x6 block clears the listeners and the phoneText text.
                    FragmentMaskedPhoneGetByMsgHandler = fragmentMaskedPhoneGetByMsgHandler.setFragment(fragment);
                    // read fragment.maskedPhone
                    fragmentMaskedPhone = fragment.maskedPhone;
                    // read fragment::onCallClick
                    FragmentVerifyRegisterPhoneBinding.NextClickHandler fragmentMaskedPhoneNextHandler = nextHandler;
                    if (nextHandler == null) {
                        fragmentMaskedPhoneNextHandler =
                                new FragmentVerifyRegisterPhoneBinding.NextClickHandler();
                        nextHandler = fragmentMaskedPhoneNextHandler;
                    }
                    FragmentMaskedPhoneNextHandler = fragmentMaskedPhoneNextHandler.setFragment(fragment);
                }


                if (fragment != null) {
                    // read fragment.captchaField
                    fragmentCaptchaField = fragment.captchaField;
                }
            // Runs on every pass that reaches this block, so slot 0 follows the current fragment's
            // captchaField and a replaced fragment's field is observed in place of the old one.
            updateRegistration(0, fragmentCaptchaField);


            // With no fragment or no field, the value stays null and bindEditText receives null.
            if (fragmentCaptchaField != null) {
                // read fragment.captchaField.get()
                fragmentCaptchaFieldGet = fragmentCaptchaField.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // btnLogin ends up calling onNextClick and codeText calls onCallClick, while
            // btnGetByMsg gets no listener here.
            this.btnLogin.setOnClickListener(FragmentMaskedPhoneGetByMsgHandler);
            this.codeText.setOnClickListener(FragmentMaskedPhoneNextHandler);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, fragmentMaskedPhone);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.phoneEdit, fragmentCaptchaFieldGet);
        }
        // The inverse listener is attached only on a full rebind. It reads this.fragment when it
        // fires, so a later fragment change needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.phoneEdit
                    , phoneBindingListener);
        }
    }
    @NonNull
    public static FragmentVerifyRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVerifyRegisterPhoneBinding)DataBindingUtil.<FragmentVerifyRegisterPhoneBinding>inflate(inflater, R.layout.fragment_verify_register_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVerifyRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_verify_register_phone, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVerifyRegisterPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyRegisterPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other tag, including none, raises
        // RuntimeException quoting the tag found.
        if (!"layout/fragment_verify_register_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVerifyRegisterPhoneBinding(bindingComponent, view);
    }
    public static class GetByMsgClickHandler implements android.view.View.OnClickListener{
        private BaseVerifyPhoneFragment fragment;
        public GetByMsgClickHandler setFragment(BaseVerifyPhoneFragment fragment) {
            this.fragment = fragment;
            // A null fragment yields null, so no listener is set and onClick never runs against a
            // null fragment.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onNextClick(arg0);
        }
    }
    public static class NextClickHandler implements android.view.View.OnClickListener{
        private BaseVerifyPhoneFragment fragment;
        public NextClickHandler setFragment(BaseVerifyPhoneFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onCallClick(arg0);
        }
    }
}
