/*
 * Binds the set-pay-password layout to a SetPayPasswordFragment in the same way as the
 * login-password binding, minus the phone field. Six views are mapped; two EditTextClear fields
 * are two-way bound to the fragment's confirmPassword and password observables, and the submit
 * button and title follow the fragment. setFragment, field sets and invalidateAll only raise bits
 * in dirtyFlags and request a rebind. executeBindings then consumes the bits and updates just the
 * affected views. The inverse listeners carry typed text back into the observables, which raises
 * the same bits again.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * Each bit of dirtyFlags is touched only under the instance's lock. The flag mapping comment after
 * executeBindings gives the meaning of each bit.
 */
public class ViewPageSetPayPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the layout container is found by id, in slot 5. Slots 0 to 4 come from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutSetPayPasword, 5);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear passwordField;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear confirmPasswordField;
    @NonNull
    public final android.widget.LinearLayout layoutSetPayPasword;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment fragment;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener firstInputListener = new android.databinding.InverseBindingListener() {
        // Runs on each text change in passwordField. No write happens when fragment or
        // fragment.confirmPassword is null.
        @Override
        public void onChange() {
            // writes the text of passwordField back into fragment.confirmPassword
            java.lang.String inputValue = com.pelviria.android.mvvm.BindingAdapters.captureEditText(passwordField);
            // Read once, so the null checks and the write agree on one fragment.
            com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment fragment = ViewPageSetPayPasswordBinding.this.fragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                // fragment.confirmPassword != null
                boolean fragmentConfirmPasswordJavaLangObjectNull = false;
                // fragment.confirmPassword
                android.databinding.ObservableField<java.lang.String> fragmentConfirmPassword = fragment.confirmPassword;
                fragmentConfirmPasswordJavaLangObjectNull = (fragmentConfirmPassword) != (null);
                if (fragmentConfirmPasswordJavaLangObjectNull) {
                    // Slot 0 observes this field, so the set raises flag 0x1 and passwordField is
                    // bound to this value on the next pass.
                    fragmentConfirmPassword.set(((java.lang.String) (inputValue)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener secondInputListener = new android.databinding.InverseBindingListener() {
        // Runs on each text change in confirmPasswordField. No write happens when fragment or
        // fragment.password is null.
        @Override
        public void onChange() {
            // writes the text of confirmPasswordField back into fragment.password
            java.lang.String inputValue = com.pelviria.android.mvvm.BindingAdapters.captureEditText(confirmPasswordField);
            // Same single read as in firstInputListener.
            com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment fragment = ViewPageSetPayPasswordBinding.this.fragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                // fragment.password != null
                boolean fragmentPasswordJavaLangObjectNull = false;
                // fragment.password
                android.databinding.ObservableField<java.lang.String> fragmentPassword = fragment.password;
                fragmentPasswordJavaLangObjectNull = (fragmentPassword) != (null);
                if (fragmentPasswordJavaLangObjectNull) {
                    // Slot 1 observes this field, so the set raises flag 0x2 and
                    // confirmPasswordField is bound to this value on the next pass.
                    fragmentPassword.set(((java.lang.String) (inputValue)));
                }
            }
        }
    };
    // Listener for fragment
    private ViewPageSetPayPasswordBinding.PayPasswordClickHandler clickHandler;
    // runtime flags
    private long dirtyFlags = -1L;

    public ViewPageSetPayPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observer slots. Slot 0 watches confirmPassword and slot 1 watches
        // password.
        super(bindingComponent, root, 2);
        // bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // views
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[4]);
        // The library's tag is cleared from each view found by tag once it is mapped.
        // layoutSetPayPasword was found by id and keeps its own tag.
        this.submitButton.setTag(null);
        this.passwordField = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[3]);
        this.passwordField.setTag(null);
        this.confirmPasswordField = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[2]);
        this.confirmPasswordField.setTag(null);
        this.layoutSetPayPasword = ((android.widget.LinearLayout) bindings[5]);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1]);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass through bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x8. This is enough, because 0x8 falls inside every
                // mask executeBindings tests.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any set bit. Before invalidateAll runs, the -1L start value has every
            // bit set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the fragment variable, matching notifyPropertyChanged(6) in setFragment. Other
        // ids return false.
        switch(variableId) {
            case 6 :
                setFragment((com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigning before raising 0x4 ensures the next pass reads the new fragment. A null fragment
     * empties both fields and the title and removes the button listener.
     */
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 and 1 are the slots given to updateRegistration for confirmPassword and password.
        // Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return markFirstFieldDirty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return markSecondFieldDirty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean markFirstFieldDirty(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // ObservableField.set reports fieldId 0. Raising 0x1 and returning true lets the library
        // schedule the rebind.
        if (fieldId == 0) {
            boolean result = false;
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    result = true;
                }
            return result;
        }
        return false;
    }
    private boolean markSecondFieldDirty(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Same as markFirstFieldDirty, but it raises bit 0x2 for password.
        if (fieldId == 0) {
            boolean result = false;
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    result = true;
                }
            return result;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the bits out under the lock, so anything raised while this pass runs waits for the
        // next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // fragment.passwordHint
        android.text.SpannableString fragmentPasswordHint = null;
        ViewPageSetPayPasswordBinding.PayPasswordClickHandler fragmentOnSubmitClickedAndroidViewViewOnClickListener = null;
        com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment fragment = this.fragment;
        // fragment.confirmPassword.get()
        java.lang.String fragmentConfirmPasswordGet = null;
        // fragment.password.get()
        java.lang.String fragmentPasswordGet = null;

        // 0xf is every bit. If none is set there is nothing to read, and every later mask test
        // fails too.
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs for a new fragment (0x4) or a first pass (0x8). For example, 0x2 & 0xc is 0, so
            // editing confirmPasswordField never resets the title or the listener.
            if ((dirtyFlags & 0xcL) != 0 && fragment != null) {
                fragmentPasswordHint = fragment.passwordHint;
                // The handler is created on first need and kept. Later passes only retarget it.
                if (clickHandler == null) {
                    clickHandler = new ViewPageSetPayPasswordBinding.PayPasswordClickHandler();
                }
                fragmentOnSubmitClickedAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
            }
            // Example: a set on confirmPassword gives bits 0x1. 0x1 & 0xd is 1, so this runs, and
            // 0x1 & 0xe is 0, so the password block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                // fragment.confirmPassword
                android.databinding.ObservableField<java.lang.String> fragmentConfirmPassword = null;
                if (fragment != null) {
                    fragmentConfirmPassword = fragment.confirmPassword;
                }
                // Points slot 0 at the current fragment's field, or clears it when null, so a
                // replaced fragment's field stops raising 0x1.
                updateRegistration(0, fragmentConfirmPassword);
                if (fragmentConfirmPassword != null) {
                    fragmentConfirmPasswordGet = fragmentConfirmPassword.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // fragment.password
                android.databinding.ObservableField<java.lang.String> fragmentPassword = null;
                if (fragment != null) {
                    fragmentPassword = fragment.password;
                }
                // Slot 1 follows the current password field in the same way.
                updateRegistration(1, fragmentPassword);
                if (fragmentPassword != null) {
                    fragmentPasswordGet = fragmentPassword.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both values are null when there is no fragment, so the button loses its listener and
            // the title is emptied.
            this.submitButton.setOnClickListener(fragmentOnSubmitClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentPasswordHint);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // passwordField is fed from confirmPassword, the field that firstInputListener fills
            // from passwordField.
            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.passwordField, fragmentConfirmPasswordGet);
        }
        // Listeners are attached on the first pass and after invalidateAll only. They look up the
        // fragment each time they fire, so a fragment swap needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.passwordField, firstInputListener);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.confirmPasswordField, secondInputListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // confirmPasswordField is fed from password, the pair that secondInputListener writes.
            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.confirmPasswordField, fragmentPasswordGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment.confirmPassword
        flag 1 (0x2L): fragment.password
        flag 2 (0x4L): fragment
        flag 3 (0x8L): initial binding
    flag mapping end*/
    public static class PayPasswordClickHandler implements android.view.View.OnClickListener {
        private com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment value;
        /**
         * A null fragment yields a null listener. executeBindings passes only non-null fragments,
         * so value is set while the handler is attached.
         */
        public PayPasswordClickHandler setFragment(com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the click, with its view, to the fragment.
            this.value.onSubmitClicked(arg0);
        }
    }

    @NonNull
    public static ViewPageSetPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets the library inflate the layout and build this binding in one step under root.
     */
    @NonNull
    public static ViewPageSetPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewPageSetPayPasswordBinding)android.databinding.DataBindingUtil.<ViewPageSetPayPasswordBinding>inflate(inflater, R.layout.view_page_set_pay_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageSetPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then binds through the tag check.
     */
    @NonNull
    public static ViewPageSetPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_set_pay_password, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageSetPayPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageSetPayPasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected with a RuntimeException that shows the tag
        // found.
        if (!"layout/view_page_set_pay_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageSetPayPasswordBinding(bindingComponent, view);
    }
}
