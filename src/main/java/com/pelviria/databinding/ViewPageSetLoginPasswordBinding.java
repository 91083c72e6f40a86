/*
 * Binds the set-login-password layout to a SetLoginPasswordFragment: it maps the layout's seven
 * views, keeps two EditTextClear fields in two-way sync with the fragment's password and
 * confirmPassword observables, and wires the submit button and title to the fragment. Every
 * change, whether setFragment, a set on an observed field, or invalidateAll, only ORs a bit into
 * dirtyFlags and asks for a rebind. executeBindings later takes those bits and pushes values only
 * to the views they touch. Typed text flows back through the two inverse listeners, which set the
 * observables and so raise the same bits. The static inflate and bind methods are the ways an
 * instance is built.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * Holds at most one fragment at a time. dirtyFlags is always read and written while holding the
 * instance's own lock, so a bit raised during a pass is not lost.
 */
public class ViewPageSetLoginPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and go into fixed slots 5 and 6 of the
     * mapped array. Slots 0 to 4 are the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutSetPayPasword, 5);
        sViewsWithIds.put(R.id.itemName, 6);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear passwordField;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear phoneField;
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
    private com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment fragment;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener firstInputListener = new android.databinding.InverseBindingListener() {
        // Runs when passwordField's text changes. The text is dropped when fragment or its
        // confirmPassword field is null.
        @Override
        public void onChange() {
            // writes the text of passwordField back into fragment.confirmPassword
            java.lang.String inputValue = com.pelviria.android.mvvm.BindingAdapters.captureEditText(passwordField);
            // The field is read once, so the null checks and the write below act on the same
            // fragment even if setFragment runs in between.
            com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment fragment = ViewPageSetLoginPasswordBinding.this.fragment;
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
                    // confirmPassword is registered in slot 0, so this set raises flag 0x1, and
                    // the next pass binds passwordField to this value.
                    fragmentConfirmPassword.set(((java.lang.String) (inputValue)));
                }
            }
        }
    };
    /**
     * Runs when confirmPasswordField's text changes. Nothing is written when fragment or
     * fragment.password is null.
     */
    private android.databinding.InverseBindingListener secondInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of confirmPasswordField back into fragment.password
            java.lang.String inputValue = com.pelviria.android.mvvm.BindingAdapters.captureEditText(confirmPasswordField);
            // A single read, for the same reason as in firstInputListener.
            com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment fragment = ViewPageSetLoginPasswordBinding.this.fragment;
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
                    // password is registered in slot 1, so this set raises flag 0x2, and the next
                    // pass binds confirmPasswordField to this value.
                    fragmentPassword.set(((java.lang.String) (inputValue)));
                }
            }
        }
    };
    // Listener for fragment
    private ViewPageSetLoginPasswordBinding.LoginPasswordClickHandler clickHandler;
    // runtime flags
    private long dirtyFlags = -1L;

    public ViewPageSetLoginPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves observer slots 0 and 1, which executeBindings fills with confirmPassword
        // and password through updateRegistration.
        super(bindingComponent, root, 2);
        // bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // views
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[4]);
        // Views found through their layout tag have the tag cleared once mapped. phoneField and
        // layoutSetPayPasword were found by id and keep theirs.
        this.submitButton.setTag(null);
        this.passwordField = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[3]);
        this.passwordField.setTag(null);
        this.phoneField = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[6]);
        this.confirmPasswordField = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[2]);
        this.confirmPasswordField.setTag(null);
        this.layoutSetPayPasword = ((android.widget.LinearLayout) bindings[5]);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1]);
        this.titleText.setTag(null);
        // Records this binding on the root view so the library can look the binding up from that
        // view later.
        setRootTag(root);
        // Sets the first-pass bit 0x8, so the first executeBindings fills every view and attaches
        // both inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of ORing into them. Because
                // 0x8 is inside every mask in executeBindings (0xc, 0xd, 0xe), the next pass still
                // redoes all bindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the -1L the field holds before the
            // constructor's invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, the same id setFragment passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        switch(variableId) {
            case 6 :
                setFragment((com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The fragment is stored before 0x4 is raised, so the pass that sees the bit reads the new
     * fragment. Passing null is allowed: the next pass clears the title, the button listener and
     * both fields.
     */
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is confirmPassword
        // and 1 is password. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return markFirstFieldDirty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return markSecondFieldDirty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean markFirstFieldDirty(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // fieldId 0 is what ObservableField reports from set, meaning the whole value changed.
        // Returning true makes the library schedule a rebind.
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
        // Same rule as markFirstFieldDirty, but it raises bit 0x2 for password in slot 1.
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
        // Takes and clears the bits under the lock. A change that lands during this pass then sets
        // fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewPageSetLoginPasswordBinding.LoginPasswordClickHandler fragmentOnSubmitClickedAndroidViewViewOnClickListener = null;
        // fragment.confirmPassword.get()
        java.lang.String fragmentConfirmPasswordGet = null;
        // fragment.passwordHint
        android.text.SpannableString fragmentPasswordHint = null;
        com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment fragment = this.fragment;
        // fragment.password.get()
        java.lang.String fragmentPasswordGet = null;

        // Worked example: after setFragment alone the bits are 0x4. Then 0x4 & 0xc, 0x4 & 0xd and
        // 0x4 & 0xe are all nonzero, so every value below is read again from the new fragment.
        if ((dirtyFlags & 0xfL) != 0) {
            // Title and click listener depend only on the fragment (0x4) or the first pass (0x8).
            // With a null fragment both locals stay null, so the button loses its listener and the
            // title is cleared.
            if ((dirtyFlags & 0xcL) != 0 && fragment != null) {
                // One handler object is created lazily and reused. Each pass only points it at the
                // current fragment.
                if (clickHandler == null) {
                    clickHandler = new ViewPageSetLoginPasswordBinding.LoginPasswordClickHandler();
                }
                fragmentOnSubmitClickedAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
                fragmentPasswordHint = fragment.passwordHint;
            }
            // 0xd covers confirmPassword, fragment and first pass. A keystroke in passwordField
            // raises only 0x1: 0x1 & 0xd is 1, so this block runs. But 0x1 & 0xe and 0x1 & 0xc are
            // 0, so the other field, the title and the button are left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                // fragment.confirmPassword
                android.databinding.ObservableField<java.lang.String> fragmentConfirmPassword = null;
                if (fragment != null) {
                    fragmentConfirmPassword = fragment.confirmPassword;
                }
                // Moves observer slot 0 to the current field, or empties it when the field is
                // null. After that, sets on a previous fragment's field no longer raise 0x1.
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
                // Same move for slot 1, so only the current fragment's password can raise 0x2.
                updateRegistration(1, fragmentPassword);
                if (fragmentPassword != null) {
                    fragmentPasswordGet = fragmentPassword.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.submitButton.setOnClickListener(fragmentOnSubmitClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentPasswordHint);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // passwordField shows confirmPassword. This is the same pair that firstInputListener
            // writes back to, so a user edit returns here as the same text.
            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.passwordField, fragmentConfirmPasswordGet);
        }
        // The inverse listeners are attached only on the first pass or after invalidateAll. A new
        // fragment needs no reattach, because each listener reads the fragment field at the moment
        // it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.passwordField, firstInputListener);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.confirmPasswordField, secondInputListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // confirmPasswordField shows password, the pair that secondInputListener writes to.
            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.confirmPasswordField, fragmentPasswordGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment.confirmPassword
        flag 1 (0x2L): fragment.password
        flag 2 (0x4L): fragment
        flag 3 (0x8L): initial binding
    flag mapping end*/
    public static class LoginPasswordClickHandler implements android.view.View.OnClickListener {
        private com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment value;
        /**
         * Returns null for a null fragment, so the caller installs no listener. executeBindings
         * only calls this with a non-null fragment, so value is set whenever the handler is on the
         * button.
         */
        public LoginPasswordClickHandler setFragment(com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the click and the clicked view straight to the fragment.
            this.value.onSubmitClicked(arg0);
        }
    }

    @NonNull
    public static ViewPageSetLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library inflates and binds in one step, attaching the result to root when attachToRoot
     * is true.
     */
    @NonNull
    public static ViewPageSetLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewPageSetLoginPasswordBinding)android.databinding.DataBindingUtil.<ViewPageSetLoginPasswordBinding>inflate(inflater, R.layout.view_page_set_login_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageSetLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind, so the tag check below runs on the new
     * root.
     */
    @NonNull
    public static ViewPageSetLoginPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_set_login_password, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageSetLoginPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag. Any other view, including one with no tag, throws a
     * RuntimeException that names the tag it found.
     */
    @NonNull
    public static ViewPageSetLoginPasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_page_set_login_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageSetLoginPasswordBinding(bindingComponent, view);
    }
}
