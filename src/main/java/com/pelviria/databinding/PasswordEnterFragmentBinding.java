/*
 * Connects the password entry layout to a PasswordEnterFragment: two buttons forward clicks to the
 * fragment, and hintText shows the fragment's observable agreementText. Three dirty bits drive
 * executeBindings: 0x1 when the observed text value changes, 0x2 when setFragment stores a
 * fragment, and 0x4 for a full invalidation. Listeners are recomputed only for 0x2 or 0x4, while
 * the text is re-read for any bit. updateRegistration keeps the binding subscribed to whichever
 * ObservableField the current fragment holds. The static inflate and bind factories create
 * instances, and bind checks the root tag first.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.view.PelviriaProtocolView;

public class PasswordEnterFragmentBinding extends ViewDataBinding {


    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // itemPassword and textViewProtocol_layout are found by resource id and stored in slots 4
        // and 5.
        sViewsWithIds.put(R.id.itemPassword, 4);
        sViewsWithIds.put(R.id.textViewProtocol_layout, 5);
    }

    /**
     * Controller fragment bound to this layout
     */
    @Nullable
    private PasswordEnterFragment mFragment;
    // Listeners are created once and reused on later rebinds
    private ConfirmClickListener mConfirmClickListener;
    private CancelClickListener mCancelClickListener;
    /**
     * Data Flag
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final PelviriaButton confirmButton;
    @NonNull
    public final PelviriaButton nextButton;
    @NonNull
    public final PelviriaTextView hintText;
    @NonNull
    public final EditTextClear passwordEdit;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PelviriaProtocolView protocolView;


    public PasswordEnterFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observable slot, used at index 0 for the fragment's
        // agreementText.
        super(bindingComponent, root, 1);
        // Six slots: 0 is the root LinearLayout, 1 is hintText, 2 is confirmButton and 3 is
        // nextButton, all found by tag, while 4 is passwordEdit and 5 is protocolView, found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.confirmButton = (PelviriaButton) bindings[2];
        // Only tag-located views have their tags cleared; passwordEdit and protocolView keep
        // theirs.
        this.confirmButton.setTag(null);
        this.nextButton = (PelviriaButton) bindings[3];
        this.nextButton.setTag(null);
        this.hintText = (PelviriaTextView) bindings[1];
        this.hintText.setTag(null);
        this.passwordEdit = (EditTextClear) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.protocolView = (PelviriaProtocolView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks 0x6 and 0x7, so a full invalidation rewires the listeners
            // and re-reads the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and cast to PasswordEnterFragment; any other id returns
        // false and leaves the binding unchanged.
        if (6 == variableId) {
            setFragment((PasswordEnterFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置当前Fragment，并刷新
     * @param fragmentNullable Controller fragment
     */
    public void setFragment(@Nullable PasswordEnterFragment fragmentNullable) {
        this.mFragment = fragmentNullable;
        synchronized(this) {
            // Bit 0x2 also lies in both masks, so a new fragment, or null, causes the listeners to
            // be repointed and agreementText to be re-read and re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * 获取Controller方法
     */
    @Nullable
    public PasswordEnterFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the agreementText registered in executeBindings; changes reported for
        // any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onTextFieldChanged((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onTextFieldChanged(ObservableField<SpannableString> mFragmentAgreementText, int fieldId) {
        // ObservableField reports a change of its value with field id 0. Only that id sets bit 0x1
        // and returns true, which asks the framework for a rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing the flags under the lock keeps a change that arrives during
            // this pass for the next pass.
            this.mDirtyFlags = 0;

        }
        ConfirmClickListener fragmentOnForgotPasswordClickAndroidViewViewMValue = null;
        PasswordEnterFragment fragment = mFragment;
        CancelClickListener fragmentOnLoginClickAndroidViewViewMValue = null;
        android.databinding.ObservableField<SpannableString> fragmentAgreementText = null;
        SpannableString textViewAndroidTextFragmentAgreementTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A change to the text alone, with flags 0x1, skips this block because 0x1 & 0x6 is 0,
            // and the existing listeners stay in place.
            if ((dirtyFlags & 0x6L) != 0) {
                if (fragment != null) {
                    // read fragment::onForgotPasswordClick
                    if (mConfirmClickListener == null) {
                        mConfirmClickListener = new ConfirmClickListener();
                    }
                    fragmentOnForgotPasswordClickAndroidViewViewMValue = mConfirmClickListener.setFragment(fragment);
                    // read fragment::onLoginClick
                    if (mCancelClickListener == null) {
                        mCancelClickListener = new CancelClickListener();
                    }
                    fragmentOnLoginClickAndroidViewViewMValue = mCancelClickListener.setFragment(fragment);
                }
            }

            // agreementText is read for any dirty bit, so both a new text value and a new fragment
            // reach hintText.
            if (fragment != null) {
                // read fragment.agreementText
                fragmentAgreementText = fragment.agreementText;
            }
            // Registers the current field in slot 0, which replaces any field observed for an
            // earlier fragment; with no fragment, null is registered and the old subscription is
            // dropped.
            updateRegistration(0, fragmentAgreementText);


            // A null fragment or a null field leaves the text null.
            if (fragmentAgreementText != null) {
                // read fragment.agreementText.get()
                textViewAndroidTextFragmentAgreementTextGet = fragmentAgreementText.get();
            }
        }
        // confirmButton calls onForgotPasswordClick and nextButton calls onLoginClick. Both
        // listeners are set to null when no fragment is present.
        if ((dirtyFlags & 0x6L) != 0) {

            this.confirmButton.setOnClickListener(fragmentOnForgotPasswordClickAndroidViewViewMValue);
            this.nextButton.setOnClickListener(fragmentOnLoginClickAndroidViewViewMValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. A
            // null value is applied when there is no fragment or field.
            TextViewBindingAdapter.setText(this.hintText, textViewAndroidTextFragmentAgreementTextGet);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private PasswordEnterFragment value;
        public CancelClickListener setFragment(PasswordEnterFragment value) {
            this.value = value;
            // Returns null for a null fragment so that no listener is installed; onClick relies on
            // value having been set when this object was returned.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's onLoginClick.
            this.value.onLoginClick(arg0);
        }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private PasswordEnterFragment value;
        public ConfirmClickListener setFragment(PasswordEnterFragment value) {
            this.value = value;
            // Returns itself only for a non-null fragment; the binding installs it on
            // confirmButton in that case alone.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's onForgotPasswordClick.
            this.value.onForgotPasswordClick(arg0);
        }
    }
    @NonNull
    public static PasswordEnterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PasswordEnterFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_password_enter, attaching it to root only when attachToRoot is true.
        return (PasswordEnterFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_password_enter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PasswordEnterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PasswordEnterFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then bound through the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_password_enter, null, false), bindingComponent);
    }
    @NonNull
    public static PasswordEnterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PasswordEnterFragmentBinding bind(@NonNull View view,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag layout/fragment_password_enter_0; otherwise a
        // RuntimeException names the tag that was found.
        if (!"layout/fragment_password_enter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PasswordEnterFragmentBinding(bindingComponent, view);
    }
}
