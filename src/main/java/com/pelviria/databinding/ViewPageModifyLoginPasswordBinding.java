/*
 * Binds a ModifyLoginPasswordFragment to a form made of three EditTextClear inputs, a title and a
 * submit button. The inputs stay in two-way sync with the fragment's oldPassword, newPassword and
 * confirmPassword ObservableFields. titleText shows passwordDescription, and a click on
 * submitButton calls onConfirmClick. setFragment, invalidateAll and the field observers reached
 * through onFieldChange each record a bit in mDirtyFlags and request a rebind; executeBindings
 * later takes all pending bits at once and refreshes only the views whose masks they hit. Typed
 * text travels back through the three inverse listeners into the matching field, and inflate or
 * bind create instances after checking the root view's layout tag.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.android.mvvm.BindingAdapters;

public class ViewPageModifyLoginPasswordBinding extends ViewDataBinding {
    /**
     * Both are null: this layout has no included binding layouts and no views found by id alone,
     * so mapBindings locates all six views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Filled by the constructor from fixed mapBindings slots: titleText 1, thirdInput 2,
     * secondInput 3, firstInput 4, submitButton 5.
     */
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    /**
     * The input names do not match their data: firstInput is paired with confirmPassword,
     * secondInput with newPassword and thirdInput with oldPassword, in both directions.
     */
    public final com.pelviria.android.v2.view.composite.EditTextClear firstInput;
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    public final com.pelviria.android.v2.view.composite.EditTextClear secondInput;
    public final com.pelviria.android.v2.view.composite.EditTextClear thirdInput;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment mFragment;
    // listeners
    private com.pelviria.databinding.ViewPageModifyLoginPasswordBinding.ModifyLoginPasswordClickListener mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener firstInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called when firstInput reports a text change. It reads the current text with
        // captureEditText and writes it into mFragment.confirmPassword. If no fragment is set, or
        // its confirmPassword field is null, the text is dropped and the model keeps its old
        // value.
        @Override
        public void onChange() {
            // Inverse of fragment.confirmPassword.get()
            //         is fragment.confirmPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureEditText(firstInput);
            // localize variables for thread safety
            // fragment
            com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.confirmPassword
            android.databinding.ObservableField<java.lang.String> fragmentConfirmPassword = null;
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentConfirmPassword = fragment.confirmPassword;
                // fragment.confirmPassword != null
                boolean fragmentConfirmPasswordJavaLangObjectNull = false;

                fragmentConfirmPasswordJavaLangObjectNull = (fragmentConfirmPassword) != (null);
                if (fragmentConfirmPasswordJavaLangObjectNull) {



                    // When the value differs, set() notifies the slot-1 observer registered in
                    // executeBindings, so onFieldChange raises flag 0x2 and the next pass pushes
                    // the value back into firstInput through bindEditText.
                    fragmentConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for secondInput, writing into fragment.newPassword; a resulting change arrives as
     * slot 2 and flag 0x4.
     */
    private android.databinding.InverseBindingListener secondInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.newPassword.get()
            //         is fragment.newPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureEditText(secondInput);
            // localize variables for thread safety
            // fragment
            com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.newPassword
            android.databinding.ObservableField<java.lang.String> fragmentNewPassword = null;
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentNewPassword = fragment.newPassword;
                // fragment.newPassword != null
                boolean fragmentNewPasswordJavaLangObjectNull = false;

                fragmentNewPasswordJavaLangObjectNull = (fragmentNewPassword) != (null);
                if (fragmentNewPasswordJavaLangObjectNull) {



                    fragmentNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for thirdInput, writing into fragment.oldPassword; a resulting change arrives as
     * slot 0 and flag 0x1.
     */
    private android.databinding.InverseBindingListener thirdInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.oldPassword.get()
            //         is fragment.oldPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.captureEditText(thirdInput);
            // localize variables for thread safety
            // fragment.oldPassword != null
            boolean fragmentOldPasswordJavaLangObjectNull = false;
            // fragment.oldPassword
            android.databinding.ObservableField<java.lang.String> fragmentOldPassword = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment fragment = mFragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentOldPassword = fragment.oldPassword;

                fragmentOldPasswordJavaLangObjectNull = (fragmentOldPassword) != (null);
                if (fragmentOldPasswordJavaLangObjectNull) {



                    fragmentOldPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bits, read and written only inside synchronized(this); their meanings are in
     * the mapping at the end of the class. The field holds every bit until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPageModifyLoginPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots this binding uses with updateRegistration: 0
        // oldPassword, 1 confirmPassword, 2 newPassword.
        super(bindingComponent, root, 3);
        // 6 tagged views; the array is indexed by each view's binding slot, which is why the casts
        // below use fixed indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
        setRootTag(root);
        // Schedules the first full pass; without it no view would get its values, the click
        // listener or the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x10 is part of every mask executeBindings tests (0x18,
                // 0x19, 0x1a, 0x1c and 0x10 itself). This single bit therefore forces every block,
                // including the only one that attaches the inverse listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the all-ones start value, so a binding is pending from
            // creation until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id that setFragment also reports through notifyPropertyChanged. A
        // value of the wrong type under id 6 fails the cast with ClassCastException. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 is inside masks 0x18, 0x19, 0x1a and 0x1c, so a new fragment refreshes the
            // title, the button listener and all three inputs. It does not reach the
            // inverse-listener block, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentOldPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentOldPassword(android.databinding.ObservableField<java.lang.String> FragmentOldPassword, int fieldId) {
        // Only fieldId 0 counts, the id reported for a whole-value change of the field. It raises
        // 0x1 and returns true so the base class requests a rebind; mask 0x19 then refreshes
        // thirdInput alone.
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
    private boolean onChangeFragmentConfirmPassword(android.databinding.ObservableField<java.lang.String> FragmentConfirmPassword, int fieldId) {
        // Flag 0x2 appears only in mask 0x1a, so a confirmPassword change rewrites just
        // firstInput.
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
    private boolean onChangeFragmentNewPassword(android.databinding.ObservableField<java.lang.String> FragmentNewPassword, int fieldId) {
        // Flag 0x4 appears only in mask 0x1c, so a newPassword change rewrites secondInput and
        // nothing else.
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
        // The flags are copied and cleared under the lock. A change arriving while views are
        // updated then sets fresh bits and gets its own pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment fragment = mFragment;
        // fragment.oldPassword.get()
        java.lang.String fragmentOldPasswordGet = null;
        // fragment.confirmPassword.get()
        java.lang.String fragmentConfirmPasswordGet = null;
        // fragment.newPassword
        android.databinding.ObservableField<java.lang.String> fragmentNewPassword = null;
        // fragment.confirmPassword
        android.databinding.ObservableField<java.lang.String> fragmentConfirmPassword = null;
        // fragment.newPassword.get()
        java.lang.String fragmentNewPasswordGet = null;
        // fragment.passwordDescription
        android.text.SpannableString fragmentConfirmPasswordDescription = null;
        // fragmentClickListener
        com.pelviria.databinding.ViewPageModifyLoginPasswordBinding.ModifyLoginPasswordClickListener fragmentClickListener = null;
        // fragment.oldPassword
        android.databinding.ObservableField<java.lang.String> fragmentOldPassword = null;

        // Title and click listener depend only on the fragment itself, hence mask 0x18. With a
        // null fragment both locals stay null, so the title text is set to null and the button's
        // listener is removed.
        if ((dirtyFlags & 0x18L) != 0) {

                if (fragment != null) {
                    // read fragment.passwordDescription
                    fragmentConfirmPasswordDescription = fragment.passwordDescription;
                    // reuse the cached click listener
                    fragmentClickListener = mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener;
                    // One listener object is created lazily and kept for the life of the binding;
                    // later passes only repoint it with withFragment.
                    if (mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener == null) {
                        fragmentClickListener = new ModifyLoginPasswordClickListener();
                        mFragmentConfirmClickAndroidV2V3ViewViewOnClickListener = fragmentClickListener;
                    }

                    fragmentClickListener = fragmentClickListener.withFragment(fragment);

                }
        }
        // Mask 0x19: oldPassword changed, fragment replaced, or a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

                // read fragment.oldPassword
                fragmentOldPassword = ((fragment != null) ? fragment.oldPassword : null);
                // Moves the slot-0 observer onto the current oldPassword field, or drops it when
                // the field is null. Later set() calls on that field then reach onFieldChange with
                // localFieldId 0.
                updateRegistration(0, fragmentOldPassword);


                if (fragmentOldPassword != null) {
                    // read fragment.oldPassword.get()
                    fragmentOldPasswordGet = fragmentOldPassword.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // read fragment.confirmPassword
                fragmentConfirmPassword = ((fragment != null) ? fragment.confirmPassword : null);
                updateRegistration(1, fragmentConfirmPassword);


                if (fragmentConfirmPassword != null) {
                    // read fragment.confirmPassword.get()
                    fragmentConfirmPasswordGet = fragmentConfirmPassword.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // read fragment.newPassword
                fragmentNewPassword = ((fragment != null) ? fragment.newPassword : null);
                updateRegistration(2, fragmentNewPassword);


                if (fragmentNewPassword != null) {
                    // read fragment.newPassword.get()
                    fragmentNewPasswordGet = fragmentNewPassword.get();
                }
        }
        // Views are written only after every value has been read; each write block repeats the
        // mask of the read block that produced its value.
        if ((dirtyFlags & 0x18L) != 0) {

            this.submitButton.setOnClickListener(fragmentClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentConfirmPasswordDescription);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.firstInput, fragmentConfirmPasswordGet);
        }
        // The inverse listeners read mFragment at each change, so they are attached only on a full
        // refresh, such as the first pass from the constructor. They never need replacing when the
        // fragment changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.firstInput, firstInputandroidTextAttrChanged);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.secondInput, secondInputandroidTextAttrChanged);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.thirdInput, thirdInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.secondInput, fragmentNewPasswordGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.thirdInput, fragmentOldPasswordGet);
        }
    }
    // Listener Stub Implementations
    public static class ModifyLoginPasswordClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment fragment;
        /**
         * Returns itself for a non-null fragment and null otherwise, so a caller passing the
         * result to setOnClickListener clears clicks when there is no fragment.
         */
        public ModifyLoginPasswordClickListener withFragment(com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onConfirmClick(arg0);
        }
    }
    // Static Methods
    @NonNull
    public static ViewPageModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewPageModifyLoginPasswordBinding>inflate(inflater, com.pelviria.R.layout.view_page_modify_login_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the root tag is
        // checked.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_modify_login_password, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageModifyLoginPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageModifyLoginPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; a view from another layout, or with no tag,
        // makes bind throw instead of mapping views into the wrong slots.
        if (!"layout/view_page_modify_login_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageModifyLoginPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.oldPassword
        flag 1 (0x2L): fragment.confirmPassword
        flag 2 (0x4L): fragment.newPassword
        flag 3 (0x8L): fragment
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
