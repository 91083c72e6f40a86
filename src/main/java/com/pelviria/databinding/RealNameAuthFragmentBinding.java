/*
 * Binds the real-name authentication layout to a BaseRealNameAuthFragment. The fragment's
 * observable fields drive three text inputs, the title's text and visibility, the hint's
 * visibility, and the visibility and click handlers of two buttons. Observable callbacks and
 * setFragment only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, re-reads only the affected fields and pushes them to the views. The
 * three inputs are two-way: each InverseBindingListener copies the edited text back into the
 * fragment field that feeds that input. The static inflate and bind methods create the instance,
 * and its constructor maps the views and schedules the first full bind.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class RealNameAuthFragmentBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings has no child bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions are found by resource id; each value is the slot of the
     * bindings array the constructor reads, so scrollView lands in slot 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 8);
    }

    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    /**
     * Shows fragment.idCardNumber, and nameListener writes edits back to that same field.
     */
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear nameInput;
    /**
     * Shows fragment.realName, and idNumberListener writes edits back to that same field.
     */
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear idNumberInput;
    /**
     * Shows fragment.nickname, and phoneListener writes edits back to that same field.
     */
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear phoneInput;
    @NonNull
    public final android.widget.ScrollView scrollView;
    /**
     * Takes its text from authTipText and its visibility from progressVisibility.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    /**
     * Only its visibility is bound, from submitVisibility.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView hintText;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Its click handler and its visibility are set only by executeBindings; it shares
     * contentVisibility with submitButton.
     */
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton cancelButton;

    /**
     * The only bound variable. When it is null, executeBindings falls back to null text,
     * visibility 0 and no click handlers for every bound view.
     */
    private com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment fragment;
    /**
     * Created lazily in executeBindings and reused across rebinds; only its fragment reference is
     * replaced.
     */
    private RealNameAuthAltClickListener submitClickListener;
    private RealNameAuthClickListener cancelClickListener;
    /**
     * Attached to nameInput only during a full pass (flag 0x100). On each edit it reads the text
     * with captureEditText and stores it in fragment.idCardNumber. The edit is dropped silently if
     * the fragment or that field is null.
     */
    private android.databinding.InverseBindingListener nameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.idCardNumber.get()
            java.lang.String nameInputTextString = com.pelviria.android.mvvm.BindingAdapters.captureEditText(nameInput);
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.idCardNumber
            android.databinding.ObservableField<java.lang.String> fragmentIdCardNumber = null;
            // fragment
            com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment fragment = RealNameAuthFragmentBinding.this.fragment;
            // fragment.idCardNumber != null
            boolean fragmentIdCardNumberJavaLangObjectNull = false;



            // The binding may run before setFragment or after it was cleared, so both the fragment
            // and its field are checked before writing.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentIdCardNumber = fragment.idCardNumber;

                fragmentIdCardNumberJavaLangObjectNull = (fragmentIdCardNumber) != (null);
                if (fragmentIdCardNumberJavaLangObjectNull) {




                    // Setting the field notifies its observer in this binding, which marks flag
                    // 0x10 and rebinds the text into nameInput.
                    fragmentIdCardNumber.set(nameInputTextString);
                }
            }
        }
    };
    /**
     * Same pattern as nameListener, but it copies idNumberInput's text into fragment.realName, the
     * field bound back through flag 0x8.
     */
    private android.databinding.InverseBindingListener idNumberListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.realName.get()
            java.lang.String idNumberInputTextString = com.pelviria.android.mvvm.BindingAdapters.captureEditText(idNumberInput);
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.realName
            android.databinding.ObservableField<java.lang.String> fragmentRealName = null;
            // fragment
            com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment fragment = RealNameAuthFragmentBinding.this.fragment;
            // fragment.realName != null
            boolean fragmentRealNameJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentRealName = fragment.realName;

                fragmentRealNameJavaLangObjectNull = (fragmentRealName) != (null);
                if (fragmentRealNameJavaLangObjectNull) {




                    fragmentRealName.set(idNumberInputTextString);
                }
            }
        }
    };
    /**
     * Same pattern, copying phoneInput's text into fragment.nickname, the field bound back through
     * flag 0x1.
     */
    private android.databinding.InverseBindingListener phoneListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.nickname.get()
            java.lang.String phoneInputTextString = com.pelviria.android.mvvm.BindingAdapters.captureEditText(phoneInput);
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.nickname
            android.databinding.ObservableField<java.lang.String> fragmentNickname = null;
            // fragment
            com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment fragment = RealNameAuthFragmentBinding.this.fragment;
            // fragment.nickname != null
            boolean fragmentNicknameJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentNickname = fragment.nickname;

                fragmentNicknameJavaLangObjectNull = (fragmentNickname) != (null);
                if (fragmentNicknameJavaLangObjectNull) {




                    fragmentNickname.set(phoneInputTextString);
                }
            }
        }
    };
    // getters
    @Nullable
    public com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment getFragment() {
        return fragment;
    }

// setters
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment fragment) {
        // Flag 0x80 is part of every mask in executeBindings, so swapping the fragment re-reads
        // all seven fields and rebuilds the click handlers. The id 6 passed to
        // notifyPropertyChanged is the one setVariable maps to this variable.
        this.fragment = fragment;
        // mDirtyFlags is written by observable callbacks and by this setter, and cleared in
        // executeBindings, so every access holds the instance lock.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings rather than running it now, so several changes in a row
        // collapse into one pass.
        super.requestRebind();
    }

    /**
     * The 7 given to super is the count of observable slots, ids 0 to 6, matching onFieldChange.
     * mapBindings fills a 9-slot array: slots 0 to 7 come from the layout's binding tags and slot
     * 8 from sViewsWithIds. The field initializer leaves mDirtyFlags all ones until invalidateAll
     * below replaces it.
     */
    public RealNameAuthFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[7]);
        // The binding tag is only a marker for mapBindings, so it is cleared once the view is
        // captured. scrollView, found by id, has no marker and is left alone.
        this.submitButton.setTag(null);
        this.nameInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[3]);
        this.nameInput.setTag(null);
        this.idNumberInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[2]);
        this.idNumberInput.setTag(null);
        this.phoneInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[5]);
        this.phoneInput.setTag(null);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.cancelButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[6]);
        this.cancelButton.setTag(null);
        this.scrollView = ((android.widget.ScrollView) bindings[8]);
        this.titleText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1]);
        this.titleText.setTag(null);
        this.hintText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4]);
        this.hintText.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up later from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 8 (0x100) alone is enough for a full pass because every mask tested in executeBindings
     * contains it, and it is the only flag that attaches the inverse listeners. Assigning rather
     * than OR-ing drops pending bits, which the full pass covers anyway.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * There are no child bindings to ask, so any set dirty bit means work is pending.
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
     * Only variable id 6 is known; any other id returns false so the caller can tell the variable
     * isn't in this layout. A value of another type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        case 6 :
            setFragment((com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment) variable);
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
                return onChangeFragmentNickname((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFragmentProgressVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeFragmentContentVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeFragmentRealName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFragmentIdCardNumber((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeFragmentSubmitVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeFragmentAuthTipText((ObservableField<Spanned>) object, fieldId);
        }
        return false;
    }

    /**
     * Only property id 0 marks the field dirty; any other id returns false and causes no rebind.
     * The six handlers below follow the same pattern with bits 0x2 through 0x40.
     */
    private boolean onChangeFragmentNickname(ObservableField<String> fragmentNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentProgressVisibility(ObservableInt fragmentProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentContentVisibility(ObservableInt fragmentContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentRealName(ObservableField<String> fragmentRealName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentIdCardNumber(ObservableField<String> fragmentIdCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentSubmitVisibility(ObservableInt fragmentSubmitVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentAuthTipText(ObservableField<Spanned> fragmentAuthTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps one fragment for the whole pass, even if the field is
        // reassigned meanwhile.
        com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment fragmentView = fragment;
        // field declarations
        java.lang.String fragmentNicknameString = null;
        android.databinding.ObservableInt fragmentProgressVisibility = null;
        int fragmentProgressVisibilityGet = 0;
        java.lang.String fragmentRealNameString = null;
        android.databinding.ObservableInt fragmentSubmitVisibility = null;
        int fragmentSubmitVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> fragmentNickname = null;
        android.databinding.ObservableField<java.lang.String> fragmentIdCardNumber = null;
        java.lang.String fragmentIdCardNumberString = null;
        android.databinding.ObservableField<java.lang.String> fragmentRealName = null;
        android.databinding.ObservableInt fragmentContentVisibility = null;
        int fragmentContentVisibilityGet = 0;
        android.databinding.ObservableField<android.text.Spanned> fragmentAuthTipText = null;
        RealNameAuthAltClickListener fragmentSubmitButtonClick = null;
        RealNameAuthClickListener fragmentCancelButtonClick = null;
        android.text.Spanned fragmentAuthTipTextGet = null;
        // 0x1ff is the union of all nine flags. If none is set, nothing is read and every local
        // keeps its default of null or 0.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask joins one field bit with 0x80 (fragment) and 0x100 (full pass). For 0x181,
            // a nickname change, a new fragment or invalidateAll all re-read nickname, while a
            // lone progressVisibility change (0x2) skips this block.
            if ((dirtyFlags & 0x181L) != 0) {
                if (fragmentView != null) {
                    // read fragment.nickname
                    fragmentNickname = fragmentView.nickname;
                }
                // Moves the slot 0 observer to the current nickname field and drops the one on the
                // previous field. A null field simply unregisters, so a replaced fragment keeps no
                // listener from this binding.
                updateRegistration(0, fragmentNickname);


                if (fragmentNickname != null) {
                    // read fragment.nickname.get()
                    fragmentNicknameString = fragmentNickname.get();
                }
            }
            // Click handlers depend only on the fragment, so their mask has no field bits. With a
            // null fragmentView both handlers stay null, and the buttons lose their listeners
            // further down.
            if ((dirtyFlags & 0x180L) != 0 && fragmentView != null) {
                // the click listeners are created once and then reused
                if (submitClickListener == null) {
                    submitClickListener = new RealNameAuthAltClickListener();
                }
                // Returns the listener itself, or null when the fragment is null.
                fragmentSubmitButtonClick = submitClickListener.setFragment(fragmentView);
                if (cancelClickListener == null) {
                    cancelClickListener = new RealNameAuthClickListener();
                }
                fragmentCancelButtonClick = cancelClickListener.setFragment(fragmentView);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (fragmentView != null) {
                    // read fragment.progressVisibility
                    fragmentProgressVisibility = fragmentView.progressVisibility;
                }
                updateRegistration(1, fragmentProgressVisibility);


                if (fragmentProgressVisibility != null) {
                    // read fragment.progressVisibility.get()
                    fragmentProgressVisibilityGet = fragmentProgressVisibility.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (fragmentView != null) {
                    // read fragment.contentVisibility
                    fragmentContentVisibility = fragmentView.contentVisibility;
                }
                updateRegistration(2, fragmentContentVisibility);


                if (fragmentContentVisibility != null) {
                    // read fragment.contentVisibility.get()
                    fragmentContentVisibilityGet = fragmentContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (fragmentView != null) {
                    // read fragment.realName
                    fragmentRealName = fragmentView.realName;
                }
                updateRegistration(3, fragmentRealName);


                if (fragmentRealName != null) {
                    // read fragment.realName.get()
                    fragmentRealNameString = fragmentRealName.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (fragmentView != null) {
                    // read fragment.idCardNumber
                    fragmentIdCardNumber = fragmentView.idCardNumber;
                }
                updateRegistration(4, fragmentIdCardNumber);


                if (fragmentIdCardNumber != null) {
                    // read fragment.idCardNumber.get()
                    fragmentIdCardNumberString = fragmentIdCardNumber.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (fragmentView != null) {
                    // read fragment.submitVisibility
                    fragmentSubmitVisibility = fragmentView.submitVisibility;
                }
                updateRegistration(5, fragmentSubmitVisibility);


                if (fragmentSubmitVisibility != null) {
                    // read fragment.submitVisibility.get()
                    fragmentSubmitVisibilityGet = fragmentSubmitVisibility.get();
                }
            }
            // authTipText holds a Spanned, so the title keeps any spans in the text.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (fragmentView != null) {
                    // read fragment.authTipText
                    fragmentAuthTipText = fragmentView.authTipText;
                }
                updateRegistration(6, fragmentAuthTipText);


                if (fragmentAuthTipText != null) {
                    // read fragment.authTipText.get()
                    fragmentAuthTipTextGet = fragmentAuthTipText.get();
                }
            }
        }
        // The view updates reuse the masks from above, so a view is touched only when a value
        // feeding it was just re-read.
        if ((dirtyFlags & 0x180L) != 0) {

            this.submitButton.setOnClickListener(fragmentSubmitButtonClick);
            this.cancelButton.setOnClickListener(fragmentCancelButtonClick);
        }
        // Both buttons share contentVisibility. Without a fragment the value is 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x184L) != 0) {

            this.submitButton.setVisibility(fragmentContentVisibilityGet);
            this.cancelButton.setVisibility(fragmentContentVisibilityGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // nameInput shows idCardNumber, the same field nameListener writes to, so both
            // directions stay paired.
            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.nameInput, fragmentIdCardNumberString);
        }
        // Flag 0x100 is set only by invalidateAll, including the constructor's call, so the
        // inverse listeners are attached on a full pass and not on every change.
        if ((dirtyFlags & 0x100L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.nameInput, nameListener);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.idNumberInput, idNumberListener);
            com.pelviria.android.mvvm.BindingAdapters.bindEditTextAttrChanged(this.phoneInput, phoneListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.idNumberInput, fragmentRealNameString);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.pelviria.android.mvvm.BindingAdapters.bindEditText(this.phoneInput, fragmentNicknameString);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentAuthTipTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // titleText's visibility follows progressVisibility, while its text follows
            // authTipText.
            this.titleText.setVisibility(fragmentProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.hintText.setVisibility(fragmentSubmitVisibilityGet);
        }
    }

    @NonNull
    public static RealNameAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RealNameAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the binding is created for this class's layout id.
        return (RealNameAuthFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_real_name_authentication, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RealNameAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RealNameAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the root through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.fragment_real_name_authentication, null, false), bindingComponent);
    }

    @NonNull
    public static RealNameAuthFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RealNameAuthFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view, including one with a null tag, fails
        // fast instead of having the wrong views mapped into fields.
        if (!"layout/fragment_real_name_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RealNameAuthFragmentBinding(bindingComponent, view);
    }
    // Listener Stub Implementations

    public static class RealNameAuthAltClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced each time executeBindings runs with a non-null fragment; onClick dereferences
         * it directly.
         */
        private com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment value;
        public RealNameAuthAltClickListener setFragment(com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener, which then clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onTipClicked; executeBindings installs this listener on submitButton.
            this.value.onTipClicked(arg0); 
        }
    }
    public static class RealNameAuthClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment value;
        public RealNameAuthClickListener setFragment(com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onSubmitClicked; executeBindings installs this listener on cancelButton.
            this.value.onSubmitClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.nickname
        flag 1 (0x2L): fragment.progressVisibility
        flag 2 (0x4L): fragment.contentVisibility
        flag 3 (0x8L): fragment.realName
        flag 4 (0x10L): fragment.idCardNumber
        flag 5 (0x20L): fragment.submitVisibility
        flag 6 (0x40L): fragment.authTipText
        flag 7 (0x80L): fragment
        flag 8 (0x100L): null
    flag mapping end*/
}
