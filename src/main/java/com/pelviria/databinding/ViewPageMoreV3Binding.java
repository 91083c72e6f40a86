/*
 * Connects four TextArrowComposite items inside a ScrollView to click handlers of a MoreFragment.
 * This layout has no observable fields and no two-way inputs, so the fragment is the only data.
 * setFragment and invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings
 * then builds or reuses one cached listener per item, points it at the current fragment and
 * installs it. Each nested listener class forwards onClick to one fragment method, and inflate and
 * bind create instances after checking the root's layout tag.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewPageMoreV3Binding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings finds the five views by binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Set once in the constructor from mapBindings slots 1 to 4; scrollView is slot 0 and is the
     * only one left without a listener.
     */
    public final com.pelviria.android.v2.view.composite.TextArrowComposite arrowCompositeOne;
    public final com.pelviria.android.v2.view.composite.TextArrowComposite arrowCompositeThree;
    public final com.pelviria.android.v2.view.composite.TextArrowComposite arrowCompositeTwo;
    public final com.pelviria.android.v2.view.composite.TextArrowComposite thirdItem;
    public final android.widget.ScrollView scrollView;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.other.MoreFragment mFragment;
    // listeners
    private com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemDClickListener mFragmentAboutClickAndroidV2V3ViewViewOnClickListener;
    /**
     * Cached listeners, one per class, created on the first pass with a non-null fragment and
     * reused afterwards. Field names give the fragment method and types give the class: About
     * holds D, Update holds C, InvestAmount holds B, Help holds E.
     */
    private com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemCClickListener mFragmentUpdateClickAndroidV2V3ViewViewOnClickListener;
    private com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemBClickListener mFragmentInvestAmountClickAndroidV2V3ViewViewOnClickListener;
    private com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemEClickListener mFragmentHelpClickAndroidV2V3ViewViewOnClickListener;
    /**
     * Pending-work bits guarded by synchronized(this). After construction only 0x1 and 0x2 are
     * ever set, and the all-ones start is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPageMoreV3Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observer slots: nothing in this layout is registered through updateRegistration.
        super(bindingComponent, root, 0);
        // 5 tagged views in layout order. That order puts arrowCompositeTwo at 1, arrowCompositeThree at 2 and
        // arrowCompositeOne at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.arrowCompositeOne = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[3];
        this.arrowCompositeOne.setTag(null);
        this.arrowCompositeThree = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[2];
        this.arrowCompositeThree.setTag(null);
        this.arrowCompositeTwo = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[1];
        this.arrowCompositeTwo.setTag(null);
        this.thirdItem = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[4];
        this.thirdItem.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        // Requests the first pass, which installs all four click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 alone already satisfies the only mask executeBindings tests, 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from creation until a pass consumes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the one setFragment reports; other ids return false, and a non-MoreFragment
        // value under 6 fails the cast.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.other.MoreFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.other.MoreFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x1 also lies inside mask 0x3, so replacing the fragment does exactly the same
            // work as a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.other.MoreFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and zeroed together under the lock, so a setFragment arriving during
            // the pass schedules a new pass rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragmentClickListener
        com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemDClickListener fragmentClickListener = null;
        // fragment
        com.pelviria.android.v3.fragment.other.MoreFragment fragment = mFragment;
        // fragmentClickListener
        com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemCClickListener fragmentClickListener2 = null;
        // fragmentClickListener
        com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemBClickListener fragmentClickListener6 = null;
        // fragmentClickListener
        com.pelviria.databinding.ViewPageMoreV3Binding.MoreItemEClickListener fragmentClickListener10 = null;



        // Mask 0x3 covers both bits, so every pass that runs takes this branch. The four blocks
        // below differ only in their cache field and listener class.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each block is skipped for a null fragment, leaving its local null.
                if (fragment != null) {
                    // reuse the cached click listener
                    fragmentClickListener2 = mFragmentUpdateClickAndroidV2V3ViewViewOnClickListener;
                    // First use creates the instance and stores it; later passes reuse it, so
                    // replacing the fragment only changes which fragment it calls.
                    if (mFragmentUpdateClickAndroidV2V3ViewViewOnClickListener == null) {
                        fragmentClickListener2 = new MoreItemCClickListener();
                        mFragmentUpdateClickAndroidV2V3ViewViewOnClickListener = fragmentClickListener2;
                    }

                    // The fragment is non-null, so withFragment hands back the same listener.
                    fragmentClickListener2 = fragmentClickListener2.withFragment(fragment);

                }

                if (fragment != null) {
                    // reuse the cached click listener
                    fragmentClickListener10 = mFragmentHelpClickAndroidV2V3ViewViewOnClickListener;
                    if (mFragmentHelpClickAndroidV2V3ViewViewOnClickListener == null) {
                        fragmentClickListener10 = new MoreItemEClickListener();
                        mFragmentHelpClickAndroidV2V3ViewViewOnClickListener = fragmentClickListener10;
                    }

                    fragmentClickListener10 = fragmentClickListener10.withFragment(fragment);

                }

                if (fragment != null) {
                    // reuse the cached click listener
                    fragmentClickListener6 = mFragmentInvestAmountClickAndroidV2V3ViewViewOnClickListener;
                    if (mFragmentInvestAmountClickAndroidV2V3ViewViewOnClickListener == null) {
                        fragmentClickListener6 = new MoreItemBClickListener();
                        mFragmentInvestAmountClickAndroidV2V3ViewViewOnClickListener = fragmentClickListener6;
                    }

                    fragmentClickListener6 = fragmentClickListener6.withFragment(fragment);

                }

                if (fragment != null) {
                    // reuse the cached click listener
                    fragmentClickListener = mFragmentAboutClickAndroidV2V3ViewViewOnClickListener;
                    if (mFragmentAboutClickAndroidV2V3ViewViewOnClickListener == null) {
                        fragmentClickListener = new MoreItemDClickListener();
                        mFragmentAboutClickAndroidV2V3ViewViewOnClickListener = fragmentClickListener;
                    }

                    fragmentClickListener = fragmentClickListener.withFragment(fragment);

                }
        }
        // Same mask as the block above, so listeners are always installed in the pass that
        // computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            // Items are paired with handlers, not with matching names: arrowCompositeOne calls
            // onAboutClick, arrowCompositeThree onInvestAmountClick, arrowCompositeTwo onUpdateClick and thirdItem
            // onHelpClick. With a null fragment all four are null and clicks are removed.
            this.arrowCompositeOne.setOnClickListener(fragmentClickListener);
            this.arrowCompositeThree.setOnClickListener(fragmentClickListener6);
            this.arrowCompositeTwo.setOnClickListener(fragmentClickListener2);
            this.thirdItem.setOnClickListener(fragmentClickListener10);
        }
    }
    // Listener Stub Implementations
    public static class MoreItemEClickListener implements android.view.View.OnClickListener{
        /**
         * Target of onClick, replaced by each withFragment call.
         */
        private com.pelviria.android.v3.fragment.other.MoreFragment fragment;
        /**
         * Returns null for a null fragment so the caller's setOnClickListener clears the click,
         * and returns this listener otherwise.
         */
        public MoreItemEClickListener withFragment(com.pelviria.android.v3.fragment.other.MoreFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // onClick dereferences fragment directly; executeBindings only installs this listener
            // after giving it a non-null fragment.
            this.fragment.onHelpClick(arg0);
        }
    }
    /**
     * Same shape as MoreItemEClickListener but calls onUpdateClick; cached in
     * mFragmentUpdateClickAndroidV2V3ViewViewOnClickListener.
     */
    public static class MoreItemCClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.other.MoreFragment fragment;
        public MoreItemCClickListener withFragment(com.pelviria.android.v3.fragment.other.MoreFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onUpdateClick(arg0);
        }
    }
    /**
     * Same shape, calling onInvestAmountClick; cached in
     * mFragmentInvestAmountClickAndroidV2V3ViewViewOnClickListener.
     */
    public static class MoreItemBClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.other.MoreFragment fragment;
        public MoreItemBClickListener withFragment(com.pelviria.android.v3.fragment.other.MoreFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onInvestAmountClick(arg0);
        }
    }
    /**
     * Same shape, calling onAboutClick; cached in
     * mFragmentAboutClickAndroidV2V3ViewViewOnClickListener.
     */
    public static class MoreItemDClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.other.MoreFragment fragment;
        public MoreItemDClickListener withFragment(com.pelviria.android.v3.fragment.other.MoreFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onAboutClick(arg0);
        }
    }
    // Static Methods
    @NonNull
    public static ViewPageMoreV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageMoreV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil using the given component, or the default one
        // when called from the shorter overload.
        return android.databinding.DataBindingUtil.<ViewPageMoreV3Binding>inflate(inflater, com.pelviria.R.layout.view_page_more_v3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageMoreV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageMoreV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind and its tag check.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_more_v3, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageMoreV3Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageMoreV3Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root not carrying this layout's tag makes bind throw RuntimeException naming the tag
        // it found.
        if (!"layout/view_page_more_v3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageMoreV3Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
