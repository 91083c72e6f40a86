/*
 * Binds the fragment_unbind_phone_comfrim layout, a CheckBox and a button inside a LinearLayout,
 * to an UnbindPhoneComfrimFragment in both directions. The fragment's loading ObservableBoolean
 * sets the box's checked state and the button's enabled state. Toggling the box writes the new
 * state back into loading through an inverse listener, which comes back through the normal rebind
 * path. Button clicks go to the fragment's onConfirmClick. Dirty bits 0x1 (loading), 0x2
 * (fragment) and 0x4 (full invalidate) decide which parts executeBindings redoes.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UnbindPhoneConfirmFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton confirmButton;
    @NonNull
    public final android.widget.CheckBox agreeCheckBox;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment mFragment;
    /**
     * Cached click listener: created on the first bind with a non-null fragment and retargeted
     * afterwards.
     */
    private UnbindPhoneClickListener mVmCheckClickedAndroidViewViewOnClickListener;

    // writes the checkbox state back to Fragment.loading
    private android.databinding.InverseBindingListener agreeCheckBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box state and mFragment at change time, so the write goes to whichever
            // fragment is bound now. With no fragment or no loading field, the change is dropped.
            boolean agreeCheckBoxChecked = agreeCheckBox.isChecked();
            com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment fragment = mFragment;
            if (fragment != null) {
                android.databinding.ObservableBoolean fragmentLoading = fragment.loading;
                if (fragmentLoading != null) {
                    // ObservableBoolean.set notifies only when the value changes. That notice sets
                    // bit 0x1, and the resulting rebind passes the same value to setChecked, which
                    // the adapter skips, so the round trip ends there.
                    fragmentLoading.set(agreeCheckBoxChecked);
                }
            }
        }
    };

    // runtime
    private long mDirtyFlags = -1L;

    public UnbindPhoneConfirmFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable slot, slot 0, for loading. mapBindings returns 3
        // views: 0 is the LinearLayout root, 1 the checkbox and 2 the button.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        com.pelviria.android.v2.view.textview.PelviriaButton childView2 = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[2] ;
        this.confirmButton = childView2;
        this.confirmButton.setTag(null);
        android.widget.CheckBox childView1 = (android.widget.CheckBox) bindings[1] ;
        this.agreeCheckBox = childView1;
        this.agreeCheckBox.setTag(null);
        android.widget.LinearLayout childView0 = (android.widget.LinearLayout) bindings[0] ;
        this.rootLayout = childView0;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the checkbox listener, so it is attached on
                // the first bind and again after each invalidateAll.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 re-reads loading from the new fragment and rebuilds the click listener. It
            // does not reinstall the checkbox listener, which reads mFragment on every change
            // anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only the field id tested here sets 0x1; returning true makes the base class schedule a
     * rebind.
     */
    private boolean onChangeFragmentLoading(android.databinding.ObservableBoolean Fragmentloading, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment Fragment = mFragment;
        boolean fragmentLoadingGet = false;
        android.view.View.OnClickListener vmCheckClickedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean fragmentLoading = null;

        // 0x7 covers all three bits. A null fragment or field unregisters slot 0 and leaves
        // fragmentLoadingGet false.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Fragment != null) {
                    // read Fragment.loading
                    fragmentLoading = Fragment.loading;
                }
                updateRegistration(0, fragmentLoading);


                if (fragmentLoading != null) {
                    // read Fragment.loading.get()
                    fragmentLoadingGet = fragmentLoading.get();
                }
        }
        // The listener is rebuilt only for a new fragment or a full invalidate. A null fragment
        // leaves it null, so the button's listener is cleared.
        if ((dirtyFlags & 0x6L) != 0) {

            if (Fragment != null) {
                vmCheckClickedAndroidViewViewOnClickListener = ((mVmCheckClickedAndroidViewViewOnClickListener == null) ? (mVmCheckClickedAndroidViewViewOnClickListener = new UnbindPhoneClickListener()) : mVmCheckClickedAndroidViewViewOnClickListener).setFragment(Fragment);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When loading is true, the button is enabled and the box checked. When it is false,
            // or there is no fragment, the button is disabled and the box unchecked.
            this.confirmButton.setEnabled(fragmentLoadingGet);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, fragmentLoadingGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmButton.setOnClickListener(vmCheckClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installs the inverse listener so toggling the box runs its onChange; no separate
            // checked-change listener is passed.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreeCheckBoxandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class UnbindPhoneClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment Fragment;
        public UnbindPhoneClickListener setFragment(com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneComfrimFragment value) {
            this.Fragment = value;
            // Returns null for a null fragment so the button gets no listener; otherwise returns
            // this same instance, retargeted.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            Fragment.onConfirmClick(arg0); 
        }
    }
    @NonNull
    public static UnbindPhoneConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnbindPhoneConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UnbindPhoneConfirmFragmentBinding>inflate(inflater, com.pelviria.R.layout.fragment_unbind_phone_comfrim, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UnbindPhoneConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnbindPhoneConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_unbind_phone_comfrim, null, false), bindingComponent);
    }
    @NonNull
    public static UnbindPhoneConfirmFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnbindPhoneConfirmFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected before the constructor
        // casts its three children.
        if (!"layout/fragment_unbind_phone_comfrim_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnbindPhoneConfirmFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Fragment.loading
        flag 1 (0x2L): Fragment
        flag 2 (0x3L): null
    flag mapping end*/
}
