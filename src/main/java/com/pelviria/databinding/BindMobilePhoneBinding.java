/*
 * Binds the mobile-phone binding page layout to its fragment. The fragment's phoneHintVisibility
 * observable drives the button's visibility, and its onBindPhoneClick handler becomes the button's
 * click listener. Setting the fragment or a change in that observable sets a bit in the dirty mask
 * and requests a rebind. executeBindings reads and clears the mask and updates the button only for
 * the bits that are set. The static inflate and bind methods create an instance from the layout,
 * checking the root tag when binding an existing view.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;

public class BindMobilePhoneBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views are located by id and fill slots 2 to 6; slots 0 and 1 come from binding
        // tags.
        sViewsWithIds.put(com.pelviria.R.id.layoutDefault, 2);
        sViewsWithIds.put(com.pelviria.R.id.img, 3);
        sViewsWithIds.put(com.pelviria.R.id.itemMobilePhone, 4);
        sViewsWithIds.put(com.pelviria.R.id.itemBindMobilePhoneTipA, 5);
        sViewsWithIds.put(com.pelviria.R.id.itemBindMobilePhoneTipB, 6);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton button;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tipA;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tipB;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView mobilePhoneText;
    @NonNull
    public final android.widget.LinearLayout defaultLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment fragment;
    // listeners
    private OnClickListenerImpl clickListener;

    public BindMobilePhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for phoneHintVisibility.
        super(bindingComponent, root, 1);
        // Slot order: 0 scroll view, 1 button, 2 default layout, 3 image, 4 mobile phone text, 5
        // tip A, 6 tip B.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[1];
        // Only the button and the scroll view were found by tag, so only they have their tags
        // cleared.
        this.button.setTag(null);
        this.image = (android.widget.ImageView) bindings[3];
        this.tipA = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.tipB = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];
        this.mobilePhoneText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.defaultLayout = (android.widget.LinearLayout) bindings[2];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and sits in both masks 0x7 and 0x6, so a full
                // refresh sets both the button's listener and its visibility.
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
        // Variable id 6 is the only one accepted; other ids return false.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment as replaced; it is in both masks, so a new fragment
            // re-reads the visibility and rebuilds the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one ever registered.
        switch (localFieldId) {
            case 0 :
                return onIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-object change and sets bit 0x1; any other field id is ignored.
     */
    private boolean onIntFieldChanged(android.databinding.ObservableInt ObservableInt, int fieldId) {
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
    /**
     * Takes and clears the mask under the lock, then updates only what changed. Example:
     * phoneHintVisibility.set alone leaves 0x1; 0x1 & 0x7 is nonzero and 0x1 & 0x6 is zero, so
     * only the button's visibility is reapplied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt privateFormPhoneHintVisibility = null;
        com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment fragment = this.fragment;
        int privateFormPhoneHintOnVisibility = 0;
        OnClickListenerImpl fragmentOnBindPhoneClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // 0x7 is any of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.phoneHintVisibility
                    privateFormPhoneHintVisibility = fragment.phoneHintVisibility;
                }
                // Re-registering slot 0 with the current observable, or null, moves the change
                // listener to whatever the fragment holds now.
                updateRegistration(0, privateFormPhoneHintVisibility);


                // With no fragment or observable the value stays 0, which is View.VISIBLE.
                if (privateFormPhoneHintVisibility != null) {
                    // read fragment.phoneHintVisibility.get()
                    privateFormPhoneHintOnVisibility = privateFormPhoneHintVisibility.get();
                }
        }
        // 0x6 holds only the fragment and full-refresh bits, so an observable change never
        // rebuilds the listener.
        if ((dirtyFlags & 0x6L) != 0) {

                // The listener object is created once and reused; setFragment points it at the
                // current fragment.
                if (fragment != null) {
                    // read (fragment)::onBindPhoneClick
                    fragmentOnBindPhoneClickAndroidViewViewAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setFragment(fragment));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setOnClickListener(fragmentOnBindPhoneClickAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same button gets both the listener and the visibility, so hiding it also removes
            // its click target from view.
            this.button.setVisibility(privateFormPhoneHintOnVisibility);
        }
    }

    @NonNull
    public static BindMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout's root.
        return (BindMobilePhoneBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_bind_mobile_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_bind_mobile_phone, null, false), bindingComponent);
    }

    @NonNull
    public static BindMobilePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindMobilePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws instead of being
        // cast into the wrong fields.
        if (!"layout/view_page_bind_mobile_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindMobilePhoneBinding(bindingComponent, view);
    }

    /**
     * Click adapter that passes clicks on to the fragment's onBindPhoneClick, reused on each pass
     * that rebuilds the listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BindMobilePhoneFragment fragment;

        // returns null when no fragment is given, so no listener gets attached
        public OnClickListenerImpl setFragment(BindMobilePhoneFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onBindPhoneClick(view);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.phoneHintVisibility
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
