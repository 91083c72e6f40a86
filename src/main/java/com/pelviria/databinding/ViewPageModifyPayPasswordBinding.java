/*
 * Connects a ModifyPayPasswordFragment to a form of three EditTextClear inputs, a title and a
 * submit button. The inputs are kept in two-way step with the fragment's oldPayPassword,
 * newPayPassword and confirmPayPassword ObservableFields. titleText receives
 * payPasswordDescription, and a click on submitButton calls onConfirmClick. setFragment,
 * invalidateAll and the field observers reached through onFieldChange each set a bit in
 * mDirtyFlags and request a rebind; executeBindings then consumes the bits and touches only the
 * views those bits select. The three inverse listeners carry typed text back into the fields.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.android.mvvm.BindingAdapters;

public class ViewPageModifyPayPasswordBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, the view map comes solely from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Public handles set in the constructor from slots titleText 1, thirdInput 2, secondInput 3,
     * firstInput 4 and submitButton 5 of the mapped array.
     */
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    /**
     * Pairing is by data, not by name: firstInput holds confirmPayPassword, secondInput
     * newPayPassword, thirdInput oldPayPassword.
     */
    public final com.pelviria.android.v2.view.composite.EditTextClear firstInput;
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    public final com.pelviria.android.v2.view.composite.EditTextClear secondInput;
    public final com.pelviria.android.v2.view.composite.EditTextClear thirdInput;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment mFragment;
    // listeners
    private com.pelviria.databinding.ViewPageModifyPayPasswordBinding.ModifyPayPasswordClickListener mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener firstInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires on a text change in firstInput: the text read by captureEditText is stored in
        // mFragment.confirmPayPassword. A missing fragment or a null confirmPayPassword field
        // makes the call do nothing, so the typed text then lives only in the view.
        @Override
        public void onChange() {
            // Inverse of fragment.confirmPayPassword.get()
            //         is fragment.confirmPayPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureEditText(firstInput);
            // localize variables for thread safety
            // fragment
            com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.confirmPayPassword != null
            boolean fragmentConfirmPayPasswordJavaLangObjectNull = false;
            // fragment.confirmPayPassword
            android.databinding.ObservableField<java.lang.String> fragmentConfirmPayPassword = null;
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentConfirmPayPassword = fragment.confirmPayPassword;

                fragmentConfirmPayPasswordJavaLangObjectNull = (fragmentConfirmPayPassword) != (null);
                if (fragmentConfirmPayPasswordJavaLangObjectNull) {



                    // A changed value reaches the slot-1 observer, so onFieldChange sets 0x2 and a
                    // later pass rewrites firstInput with it.
                    fragmentConfirmPayPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the first listener for secondInput and fragment.newPayPassword, which is observed in
     * slot 2 under flag 0x4.
     */
    private android.databinding.InverseBindingListener secondInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.newPayPassword.get()
            //         is fragment.newPayPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureEditText(secondInput);
            // localize variables for thread safety
            // fragment
            com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment fragment = mFragment;

            // fragment.newPayPassword != null
            boolean fragmentNewPayPasswordJavaLangObjectNull = false;
            // fragment.newPayPassword
            android.databinding.ObservableField<java.lang.String> fragmentNewPayPassword = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentNewPayPassword = fragment.newPayPassword;

                fragmentNewPayPasswordJavaLangObjectNull = (fragmentNewPayPassword) != (null);
                if (fragmentNewPayPasswordJavaLangObjectNull) {



                    fragmentNewPayPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors it for thirdInput and fragment.oldPayPassword, observed in slot 0 under flag 0x1.
     */
    private android.databinding.InverseBindingListener thirdInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.oldPayPassword.get()
            //         is fragment.oldPayPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureEditText(thirdInput);
            // localize variables for thread safety
            // fragment
            com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.oldPayPassword
            android.databinding.ObservableField<java.lang.String> fragmentOldPayPassword = null;
            // fragment.oldPayPassword != null
            boolean fragmentOldPayPasswordJavaLangObjectNull = false;
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentOldPayPassword = fragment.oldPayPassword;

                fragmentOldPayPasswordJavaLangObjectNull = (fragmentOldPayPassword) != (null);
                if (fragmentOldPayPasswordJavaLangObjectNull) {



                    fragmentOldPayPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * All work bits, touched only under synchronized(this) and explained by the mapping at the
     * bottom. The all-ones start lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPageModifyPayPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observer slots 0 to 2 for the three pay-password fields.
        super(bindingComponent, root, 3);
        // Six views carry binding tags, and their slot numbers fix the indices used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Once the view is mapped its binding tag is no longer needed, so it is cleared.
        this.mboundView0.setTag(null);
        this.submitButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.submitButton.setTag(null);
        this.firstInput = (com.pelviria.android.v2.view.composite.EditTextClear) bindings[4];
        this.firstInput.setTag(null);
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.titleText.setTag(null);
        this.secondInput = (com.pelviria.android.v2.view.composite.EditTextClear) bindings[3];
        this.secondInput.setTag(null);
        this.thirdInput = (com.pelviria.android.v2.view.composite.EditTextClear) bindings[2];
        this.thirdInput.setTag(null);
        // Links the root view to this binding for DataBindingUtil lookups.
        setRootTag(root);
        // Raises the full-refresh bit and schedules the first pass, which fills every view and
        // attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending bits with 0x10; nothing is lost because every mask in
                // executeBindings includes 0x10. Example: after this, 0x10 & 0x19 is nonzero, so
                // thirdInput is rewritten like every other view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some refresh is still owed, from creation through to the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 6, the id setFragment announces, and returns false for others. A wrong
        // type under 6 throws ClassCastException.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: starting from 0 this gives 0x8, which hits 0x18, 0x19, 0x1a and 0x1c but
            // misses 0x10. Every value is re-read and re-shown while the inverse listeners stay as
            // they are.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that variable 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 oldPayPassword, 1 confirmPayPassword, 2
        // newPayPassword; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentOldPayPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentConfirmPayPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentNewPayPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentOldPayPassword(android.databinding.ObservableField<java.lang.String> FragmentOldPayPassword, int fieldId) {
        // A fieldId of 0 marks the whole field as changed and raises flag 0x1, whose only mask is
        // 0x19, so only thirdInput is rewritten. Other ids return false and schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentConfirmPayPassword(android.databinding.ObservableField<java.lang.String> FragmentConfirmPayPassword, int fieldId) {
        // Flag 0x2 reaches only mask 0x1a, limiting the refresh to firstInput.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentNewPayPassword(android.databinding.ObservableField<java.lang.String> FragmentNewPayPassword, int fieldId) {
        // Flag 0x4 reaches only mask 0x1c, limiting the refresh to secondInput.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed in one locked step. A concurrent setFragment or field
        // change cannot be cleared before it is handled; it simply schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragmentPayPasswordDescription
        android.text.SpannableString fragmentPayPasswordDescription = null;
        // fragment
        com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment fragment = mFragment;
        // fragment.oldPayPassword.get()
        java.lang.String fragmentOldPayPasswordGet = null;
        // fragment.oldPayPassword
        android.databinding.ObservableField<java.lang.String> fragmentOldPayPassword = null;
        // fragment.confirmPayPassword.get()
        java.lang.String fragmentConfirmPayPasswordGet = null;
        // fragment.newPayPassword.get()
        java.lang.String fragmentNewPayPasswordGet = null;
        // fragment.confirmPayPassword
        android.databinding.ObservableField<java.lang.String> fragmentConfirmPayPassword = null;
        // fragmentClickListener
        com.pelviria.databinding.ViewPageModifyPayPasswordBinding.ModifyPayPasswordClickListener fragmentClickListener = null;
        // fragment.newPayPassword
        android.databinding.ObservableField<java.lang.String> fragmentNewPayPassword = null;

        // Mask 0x18: fragment replaced or full refresh. A null fragment leaves the description and
        // listener null, which clears titleText and detaches submitButton's click handler.
        if ((dirtyFlags & 0x18L) != 0) {

                if (fragment != null) {
                    // read fragment.payPasswordDescription
                    fragmentPayPasswordDescription = fragment.payPasswordDescription;
                    // reuse the cached click listener
                    fragmentClickListener = mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener;
                    // The listener is built once and stored; each later pass reuses it and only
                    // changes its target.
                    if (mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener == null) {
                        fragmentClickListener = new ModifyPayPasswordClickListener();
                        mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener = fragmentClickListener;
                    }

                    // fragment is non-null here, so withFragment returns the same listener.
                    fragmentClickListener = fragmentClickListener.withFragment(fragment);
                }
        }
        // Mask 0x19: oldPayPassword, the fragment, or a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

                // read fragment.oldPayPassword
                fragmentOldPayPassword = ((fragment != null) ? fragment.oldPayPassword : null);
                // Re-points observer slot 0 at whatever field the fragment now holds,
                // unregistering when it is null. This is what lets set() on the field reach
                // onFieldChange.
                updateRegistration(0, fragmentOldPayPassword);


                // With no field the value stays null and is still passed to bindEditText for
                // thirdInput.
                if (fragmentOldPayPassword != null) {
                    // read fragment.oldPayPassword.get()
                    fragmentOldPayPasswordGet = fragmentOldPayPassword.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // read fragment.confirmPayPassword
                fragmentConfirmPayPassword = ((fragment != null) ? fragment.confirmPayPassword : null);
                // Same for confirmPayPassword in slot 1.
                updateRegistration(1, fragmentConfirmPayPassword);


                if (fragmentConfirmPayPassword != null) {
                    // read fragment.confirmPayPassword.get()
                    fragmentConfirmPayPasswordGet = fragmentConfirmPayPassword.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // read fragment.newPayPassword
                fragmentNewPayPassword = ((fragment != null) ? fragment.newPayPassword : null);
                // Same for newPayPassword in slot 2.
                updateRegistration(2, fragmentNewPayPassword);


                if (fragmentNewPayPassword != null) {
                    // read fragment.newPayPassword.get()
                    fragmentNewPayPasswordGet = fragmentNewPayPassword.get();
                }
        }
        // All reads are done before any view is written, and each write repeats its read block's
        // mask.
        if ((dirtyFlags & 0x18L) != 0) {

            this.submitButton.setOnClickListener(fragmentClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentPayPasswordDescription);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.firstInput, fragmentConfirmPayPasswordGet);
        }
        // Attached only on a full refresh: each listener looks up mFragment when text changes, so
        // replacing the fragment needs no new listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.firstInput, firstInputandroidTextAttrChanged);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.secondInput, secondInputandroidTextAttrChanged);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.thirdInput, thirdInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.secondInput, fragmentNewPayPasswordGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.thirdInput, fragmentOldPayPasswordGet);
        }
    }
    // Listener Stub Implementations
    public static class ModifyPayPasswordClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment fragment;
        /**
         * Null in gives null out, so submitButton ends up with no click listener when there is no
         * fragment; otherwise the same instance comes back.
         */
        public ModifyPayPasswordClickListener withFragment(com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onConfirmClick on the held fragment.
            this.fragment.onConfirmClick(arg0);
        }
    }
    // Static Methods
    @NonNull
    public static ViewPageModifyPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageModifyPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given root and returns the binding it builds.
        return android.databinding.DataBindingUtil.<ViewPageModifyPayPasswordBinding>inflate(inflater, com.pelviria.R.layout.view_page_modify_pay_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageModifyPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageModifyPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then applies bind and its tag check.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_modify_pay_password, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageModifyPayPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageModifyPayPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root from another layout, or without a tag, fails this check, and bind throws
        // RuntimeException with the tag it found.
        if (!"layout/view_page_modify_pay_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageModifyPayPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.oldPayPassword
        flag 1 (0x2L): fragment.confirmPayPassword
        flag 2 (0x4L): fragment.newPayPassword
        flag 3 (0x8L): fragment
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
