/*
 * Exposes the launch screen's views, namely splash images, an ad skip control, a guide pager with
 * a dot indicator and a skip button, and wires one click handler from a LaunchFragment.
 * setFragment marks bit 0x1 and requests a rebind. executeBindings then points a cached
 * LaunchClickListener at the fragment and installs it on skipLayout, or clears skipLayout's
 * listener when the fragment is null. The other views get no binding and are only located by id,
 * and inflate and bind check the root's layout tag before calling the constructor.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.view.viewpager.DotPageIndicator;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.launch.LaunchFragment;

public class FragmentLaunchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Eight id-located views fill slots 2 to 9; slots 0 and 1 are the root container and
        // skipLayout, which are reached by binding tag.
        sViewsWithIds.put(R.id.splash_top, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.btn_advertisement_skip, 4);
        sViewsWithIds.put(R.id.tv_advertisement_skip, 5);
        sViewsWithIds.put(R.id.guide_container, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.skip_btn, 9);
    }

    @NonNull
    public final LinearLayout advertisementSkipLayout;
    @NonNull
    public final RelativeLayout guideContainer;
    @NonNull
    public final ImageView splashImage;
    @NonNull
    public final DotPageIndicator pageIndicator;
    @NonNull
    public final RelativeLayout skipLayout;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final ImageView splashTopImage;
    @NonNull
    public final TextView advertisementSkipText;
    @NonNull
    public final ViewPager guideViewPager;
    @Nullable
    private LaunchFragment mFragment;
    private LaunchClickListener mFragmentAdapterAndroidViewViewOnClickListener;

    public FragmentLaunchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so only setFragment and invalidateAll lead to a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.advertisementSkipLayout = (LinearLayout) bindings[4];
        this.guideContainer = (RelativeLayout) bindings[6];
        this.splashImage = (ImageView) bindings[3];
        this.pageIndicator = (DotPageIndicator) bindings[8];
        // skipLayout carries the click binding, so it is mapped by tag and has that tag cleared
        // afterward, like the root.
        this.skipLayout = (RelativeLayout) bindings[1];
        this.skipLayout.setTag(null);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.skipButton = (Button) bindings[9];
        this.splashTopImage = (ImageView) bindings[2];
        this.advertisementSkipText = (TextView) bindings[5];
        this.guideViewPager = (ViewPager) bindings[7];
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass installs
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Variable id 6 is the only one accepted; other ids return false.
        if (6 == variableId) {
            setFragment((LaunchFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable LaunchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x3 mask, so each setFragment call, even with the same
            // fragment, reinstalls skipLayout's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public LaunchFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock, so a setFragment during the pass sets a bit for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.launch.LaunchFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentAdapterAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null fragment the local stays null, and the setOnClickListener call below
                // removes the current listener.
                if (fragment != null) {
                    // (view) -> fragment.trackSplashScreen(view)
                    fragmentAdapterAndroidViewViewOnClickListener = (((mFragmentAdapterAndroidViewViewOnClickListener == null) ? (mFragmentAdapterAndroidViewViewOnClickListener = new LaunchClickListener()) : mFragmentAdapterAndroidViewViewOnClickListener).setFragment(fragment));
                }
        }
        // Same mask as the branch above, so the listener is written only in the pass that computed
        // it.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only skipLayout gets a listener here; skipButton and advertisementSkipLayout receive
            // none from this binding.
            this.skipLayout.setOnClickListener(fragmentAdapterAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLaunchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_launch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_launch, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLaunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLaunchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_launch_0; any other tag, or none, raises a
        // RuntimeException showing the value found.
        if (!"layout/fragment_launch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLaunchBinding(bindingComponent, view);
    }

    /**
     * One instance is kept in mFragmentAdapterAndroidViewViewOnClickListener and retargeted on
     * each rebind; setFragment returns null for a null fragment, so executeBindings never installs
     * it without a target.
     */
    public static class LaunchClickListener implements android.view.View.OnClickListener{
        private LaunchFragment value;
        public LaunchClickListener setFragment(LaunchFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.trackSplashScreen(arg0); 
        }
    }

    // Dirty bits: 0x1 fragment, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
