/*
 * Hosts a stack of SupportFragments in the fl_container view, either as the root through
 * loadRootFragment or stacked with start. Fragments are created by reflection through their
 * no-argument constructor, and addFragmentWithExtras turns a LaunchParams flag into a launch mode.
 * Instantiation errors are printed or logged rather than rethrown, so a failed call simply shows
 * nothing new.
 */
package com.pelviria.android.app.activity.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.app.navigation.contract.FragmentNavigator;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.PelviriaBaseActivity;

import me.yokeyword.fragmentation.SupportFragment;

public class PageStackActivity extends PelviriaBaseActivity implements FragmentNavigator {
    private static final String TAG = "PelviriaViewPagerPageStackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_stack);
    }

    /**
     * Loads the fragment as the root of the container; a class without an accessible no-argument
     * constructor is printed and nothing is loaded.
     */
    public void addFragmentToContainer(Class<? extends SupportFragment> clazz) {
        try {
            SupportFragment fragment = clazz.newInstance();
            loadRootFragment(R.id.fl_container, fragment);
        } catch (InstantiationException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Pushes a new instance with the default mode; the broad catch also covers errors thrown by
     * start.
     */
    public void showFragment(Class<? extends SupportFragment> clazz) {
        try {
            SupportFragment fragment = clazz.newInstance();
            start(fragment);
        } catch (InstantiationException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * args is set as given, null included.
     */
    public void startFragment(Class<? extends SupportFragment> fragmentClass, Bundle args) {
        try {
            SupportFragment fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            start(fragment);
        } catch (InstantiationException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    @Override
    public void addFragmentWithExtras(Class<?> theClass, Bundle args, int launchFlag) {
        try {
            if (args == null) {
                // A null bundle is replaced so the launch flag can always be stored for the
                // fragment to read.
                args = new Bundle();
            }
            args.putInt("launch_flag", launchFlag);
            // A class that is not a SupportFragment throws ClassCastException, which the last
            // catch logs under TAG.
            SupportFragment fragment = (SupportFragment) theClass.newInstance();
            fragment.setArguments(args);
            LogUtil.logDebug("DebugAwareFragment", theClass.getName() + "       SingleTop-->" + LaunchParams.isModeSingleInstance(launchFlag) + "  ClearTop-->" + LaunchParams.isModeSingle(launchFlag));
            // The single-instance test runs first, so a flag that satisfies both tests starts with
            // SINGLETOP rather than SINGLETASK.
            if (LaunchParams.isModeSingleInstance(launchFlag)) {
                start(fragment, SupportFragment.SINGLETOP);
            } else if (LaunchParams.isModeSingle(launchFlag)) {
                start(fragment, SupportFragment.SINGLETASK);
            } else {
                start(fragment, SupportFragment.STANDARD);
            }
        } catch (InstantiationException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (Exception e) {
            LogUtil.logDebug(TAG, e.getMessage());
        }
    }

    @Override
    public void addFragment(Class<?> theClass) {
        // Uses no extras and LaunchParams.STATE_FOUR as the flag.
        addFragmentWithExtras(theClass, null, LaunchParams.STATE_FOUR);

    }


    @Override
    public Fragment getCurrentFragment() {
        return (Fragment) getTopFragment();
    }

    @Override
    public Fragment getFragmentAt(int index) {
        // The index is ignored; the top fragment is returned for every value.
        return (Fragment) getTopFragment();
    }

    @Override
    public boolean hasFragment(Class<?> theClass) {
        // Looks the class up through the fragmentation library after a raw cast.
        return findFragment((Class) theClass) != null;
    }

    @Override
    public int getFragmentCount() {
        // Counts entries on the support FragmentManager back stack, not the fragments the library
        // tracks.
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    public final PageStackActivity getSelf() {
        return this;
    }
}
