/*
 * Holds a CGAccountManagementFragment as its only variable and turns it into two click listeners
 * on each rebind. setFragment records dirty bit 0x1 and requests a rebind. executeBindings then
 * reuses one cached listener object per handler, points it at the fragment and installs it, or
 * installs null when there is no fragment. No observables are tracked, so only setFragment or
 * invalidateAll cause a rebind; the static inflate and bind methods check the root's layout tag
 * before calling the constructor.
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
import com.pelviria.android.v2.view.composite.TextArrowCompositeV4;
import com.pelviria.android.v3.fragment.mine.account.security.CGAccountManagementFragment;

/**
 * Connects CGAccountManagementFragment's close-account and authorize click handlers to two rows. accountNameItem
 * and accountItem are only located by id and get no binding.
 */
public class FragmentCgAccountManagementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without a binding expression are found by resource id; the values are their slots
        // in the array mapBindings returns, after slots 0 to 2, which go to the root and the two
        // rows that get listeners.
        sViewsWithIds.put(R.id.account_name_item, 3);
        sViewsWithIds.put(R.id.account_item, 4);
    }

    @NonNull
    public final TextArrowCompositeV4 accountItem;
    @NonNull
    public final TextArrowCompositeV4 accountNameItem;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextArrowCompositeV4 mboundView1;
    @NonNull
    public final TextArrowCompositeV4 settingItem;
    @Nullable
    private CGAccountManagementFragment mFragment;
    private EntryClickListener mFragmentAdapterAndroidViewViewOnClickListener;
    private SettingClickListener mFragmentAdapterAndroidViewViewOnClickListener1;

    public FragmentCgAccountManagementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // accountItem and accountNameItem keep their tags because they were located by id, not by
        // a binding tag.
        this.accountItem = (TextArrowCompositeV4) bindings[4];
        this.accountNameItem = (TextArrowCompositeV4) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextArrowCompositeV4) bindings[2];
        this.mboundView1.setTag(null);
        this.settingItem = (TextArrowCompositeV4) bindings[1];
        this.settingItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask in executeBindings, so a full rebind reinstalls both
            // click listeners.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setFragment((CGAccountManagementFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable CGAccountManagementFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Setting the same fragment again still marks bit 0x1 and reinstalls both listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CGAccountManagementFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setFragment call during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.mine.account.security.CGAccountManagementFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentAdapterAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentAdapterAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null fragment both locals stay null, so the setOnClickListener calls
                // below remove any earlier handlers.
                if (fragment != null) {
                    // (view) -> fragment.onCloseAccountClick(view)
                    fragmentAdapterAndroidViewViewOnClickListener = (((mFragmentAdapterAndroidViewViewOnClickListener == null) ? (mFragmentAdapterAndroidViewViewOnClickListener = new EntryClickListener()) : mFragmentAdapterAndroidViewViewOnClickListener).setFragment(fragment));
                    // (view) -> fragment.onAuthorizeClick(view)
                    fragmentAdapterAndroidViewViewOnClickListener1 = (((mFragmentAdapterAndroidViewViewOnClickListener1 == null) ? (mFragmentAdapterAndroidViewViewOnClickListener1 = new SettingClickListener()) : mFragmentAdapterAndroidViewViewOnClickListener1).setFragment(fragment));
                }
        }
        // Same 0x3 mask as above, so listeners are written only in the pass that rebuilt them.
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 takes the close-account handler and settingItem takes the authorize handler.
            this.mboundView1.setOnClickListener(fragmentAdapterAndroidViewViewOnClickListener);
            this.settingItem.setOnClickListener(fragmentAdapterAndroidViewViewOnClickListener1);
        }
    }

    @NonNull
    public static FragmentCgAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCgAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCgAccountManagementBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cg_account_management, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCgAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCgAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then validates the root's tag.
        return bind(inflater.inflate(R.layout.fragment_cg_account_management, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCgAccountManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCgAccountManagementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_cg_account_management_0, otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/fragment_cg_account_management_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCgAccountManagementBinding(bindingComponent, view);
    }

    /**
     * One instance is cached in mFragmentAdapterAndroidViewViewOnClickListener1 and retargeted on
     * each rebind; since setFragment returns null for a null fragment, executeBindings never
     * installs it without a target.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private CGAccountManagementFragment value;
        public SettingClickListener setFragment(CGAccountManagementFragment value) {
            this.value = value;
            // Returning this lets executeBindings create or reuse, retarget and take the listener
            // in a single expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAuthorizeClick(arg0); 
        }
    }
    /**
     * Kept in mFragmentAdapterAndroidViewViewOnClickListener and reused the same way as
     * SettingClickListener; its setFragment also returns null for a null fragment.
     */
    public static class EntryClickListener implements android.view.View.OnClickListener{
        private CGAccountManagementFragment value;
        public EntryClickListener setFragment(CGAccountManagementFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseAccountClick(arg0); 
        }
    }

    // Dirty bits: 0x1 fragment, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
