/*
 * Keeps the nickname-reset screen's views in step with a ResetNickNameFragment. On each binding
 * pass it copies the fragment's nickName and description into the input and tip text, and routes
 * submit clicks to the fragment's onSaveClick. Changes are recorded as bits in dirtyFlags by
 * setFragment, by the nickName observable's callback and by invalidateAll, and executeBindings
 * consumes them together. Text typed into the input flows the other way, through textListener into
 * fragment.nickName. Instances come from the inflate and bind factories, which check the root
 * view's layout tag first.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelviria.android.v3.fragment.user.ResetNickNameFragment;

public class NicknameResetBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, every bound view is found by its tag in
     * mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = null;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear nickNameInput;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tipText;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.user.ResetNickNameFragment fragment;
    // listeners
    private com.pelviria.databinding.NicknameResetBinding.NicknameClickHandler clickHandler;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textListener = new android.databinding.InverseBindingListener() {
        // Runs on input text changes once bindEditTextAttrChanged has registered this listener; it
        // carries typed text back into fragment.nickName.
        @Override
        public void onChange() {
            // Inverse of fragment.nickName.get()
            //         is fragment.nickName.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.pelviria.android.mvvm.BindingAdapters.captureEditText(nickNameInput);
            // fragment
            com.pelviria.android.v3.fragment.user.ResetNickNameFragment fragment = NicknameResetBinding.this.fragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.nickName
            android.databinding.ObservableField<java.lang.String> fragmentNickName = null;
            // fragment.nickName != null
            boolean fragmentNickNameJavaLangObjectNull = false;



            // A fragment cleared through setFragment(null), or one whose nickName field is null,
            // ends the callback with the typed text dropped and nothing written.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentNickName = fragment.nickName;

                fragmentNickNameJavaLangObjectNull = (fragmentNickName) != (null);
                if (fragmentNickNameJavaLangObjectNull) {




                    // Setting a different value notifies the observable with field id 0, so
                    // onChangeFragmentNickName marks bit 0x1 and the next pass pushes the text
                    // back through bindEditText.
                    fragmentNickName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-change bits per the flag mapping near the end: 0x1 nickName changed, 0x2 fragment
     * replaced, 0x4 full invalidation. It holds -1 (all bits) until the constructor's
     * invalidateAll sets 0x4, and every read and write happens inside synchronized(this).
     */
    private long dirtyFlags = -1;
    public NicknameResetBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument reserves one observed-field slot, which updateRegistration(0, ...)
        // uses for fragment.nickName.
        super(bindingComponent, root, 1);
        // Four slots: 0 root layout, 1 tip text, 2 nickname input, 3 submit button; each one found
        // has its tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[3]);
        this.submitButton.setTag(null);
        this.nickNameInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[2]);
        this.nickNameInput.setTag(null);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.tipText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1]);
        this.tipText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get initial values and the text listener is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already falls inside every mask in
                // executeBindings (0x7, 0x6 and 0x4).
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 6 is the id of the "fragment" variable
            if (6 == variableId) {
                setFragment((com.pelviria.android.v3.fragment.user.ResetNickNameFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Marks bit 0x2 and requests a rebind; the nickName observable is re-registered on the next
     * pass, not here.
     */
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.ResetNickNameFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.user.ResetNickNameFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentNickName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentNickName(android.databinding.ObservableField<java.lang.String> FragmentNickName, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String fragmentNickNameGet = null;
        // fragment
        com.pelviria.android.v3.fragment.user.ResetNickNameFragment fragment = this.fragment;
        // fragment.nickName.get()
        java.lang.String fragmentNickNameGet1 = null;
        // fragment.description
        android.text.Spanned fragmentDescription = null;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment.nickName
        android.databinding.ObservableField<java.lang.String> fragmentNickName = null;
        com.pelviria.databinding.NicknameResetBinding.NicknameClickHandler fragmentJavaLangObjectNullSubmitButtonAndroi = null;
        // fragment.nickName != null
        boolean fragmentNickNameJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // Example: after setFragment only 0x2 is set, so this block and the 0x6 block run but the
        // 0x4 listener attach does not. After a nickName change only 0x1 is set, so only the input
        // is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (fragmentJavaLangObjectNull) {


                    // read fragment.nickName
                    fragmentNickName = fragment.nickName;
                    // read fragment.description
                    fragmentDescription = fragment.description;
            }
            // This call is reached even with null, so replacing or clearing the fragment drops the
            // observer on the previous nickName.
            updateRegistration(0, fragmentNickName);


            if (fragmentNickName != null) {
                // read fragment.nickName.get()
                fragmentNickNameGet1 = fragmentNickName.get();
            }
            fragmentNickNameJavaLangObjectNull = (fragmentNickName) != (null);
            if (fragmentNickNameJavaLangObjectNull) {




                fragmentNickNameGet = ((java.lang.String) (fragmentNickNameGet1));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // One cached handler is reused across passes. A null fragment skips this step, and
                // the button's listener is then cleared with null.
                if (fragmentJavaLangObjectNull) {
                        // read (((fragment)).onSaveClick(view));
                        fragmentJavaLangObjectNullSubmitButtonAndroi = (((((clickHandler) == null) ? (clickHandler = new com.pelviria.databinding.NicknameResetBinding.NicknameClickHandler()) : clickHandler)).setValue(fragment));
                }


            this.submitButton.setOnClickListener(fragmentJavaLangObjectNullSubmitButtonAndroi);
            // With no fragment, fragmentDescription stays null and is passed as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, fragmentDescription);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.nickNameInput, fragmentNickNameGet);
        }
        // Runs only on full invalidation, so the text listener is attached once per invalidateAll
        // rather than on every change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.nickNameInput, textListener);
        }
    }
    @NonNull
    public static com.pelviria.databinding.NicknameResetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.NicknameResetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.NicknameResetBinding>inflate(inflater, com.pelviria.R.layout.fragment_reset_nickname, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.NicknameResetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.NicknameResetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the resulting view.
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_reset_nickname, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.NicknameResetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.NicknameResetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from fragment_reset_nickname before any view lookup.
        if (!"layout/fragment_reset_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.NicknameResetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.nickName
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
    public static class NicknameClickHandler implements android.view.View.OnClickListener {
        private  ResetNickNameFragment value;
        /**
         * Returns itself, or null for a null fragment, so the result can go straight to
         * setOnClickListener.
         */
        public NicknameClickHandler setValue(ResetNickNameFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This instance is installed only while its fragment is non-null.
            this.value.onSaveClick(arg0);
        }
    }
}
