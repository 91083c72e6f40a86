/*
 * Implements activity-style navigation for a fragment by driving the fragmentation library's
 * stack. Starts and plain replacements go to the page methods of PelviriaHomeActivity.
 * replaceActivityWithExtras builds the target fragment itself and picks either a start or a
 * pop-then-start from the launch mode. Finishing pops this fragment and then notifies the one
 * returned by getPreFragment, either through onReady or through BundleCallback with a result
 * bundle.
 */
package com.pelviria.android.v3.fragment.internal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.fragment.ui.pull.BaseUiFragment;
import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.app.navigation.contract.ActivityNavigator;
import cn.melsanor.android.app.navigation.contract.FragmentNavigator;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.app.activity.home.PelviriaHomeActivity;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Maps activity-style navigation calls onto the fragment stack; page starts and replacements act
 * only when the host is PelviriaHomeActivity.
 */
public abstract class StackFragmentImpl extends BaseUiFragment implements ActivityNavigator {

    /**
     * Implemented by a fragment that wants the bundle passed to finishWithResult when the fragment
     * above it closes.
     */
    public interface BundleCallback {
        void onResult(Bundle bundle);
    }

    @Override
    public void startActivity(final Class<?> activityClass) {
        // Both plain starts reuse the result variant with null extras and request code 0.
        startActivityWithExtrasForResult(activityClass, null, 0);
    }

    @Override
    public void startActivityWithExtras(final Class<?> activityClass, final Bundle extras) {
        startActivityWithExtrasForResult(activityClass, extras, 0);
    }

    @Override
    public void startActivityWithExtrasForResult(Class<?> activityClass, Bundle extras,
            int requestCode) {
        FragmentActivity activity = getActivity();
        // Any other host makes this a silent no-op.
        if (activity instanceof PelviriaHomeActivity) {
            PelviriaHomeActivity homeActivity = (PelviriaHomeActivity) activity;
            homeActivity.startPage(activityClass, extras, requestCode);
        }
    }

    @Override
    public void replaceActivity(Class<?> activityClass) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PelviriaHomeActivity) {
            PelviriaHomeActivity homeActivity = (PelviriaHomeActivity) activity;
            homeActivity.replacePage(activityClass);
        }
    }

    @Override
    public void replaceActivityWithExtras(Class<?> activityClass, Bundle extras, int mode) {
        // Built by reflection through the no-arg constructor. If that fails, the trace is printed
        // and subFragment stays null, so no arguments are set.
        SupportFragment subFragment = null;
        try {
            subFragment = (SupportFragment) activityClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (subFragment != null) {
            subFragment.setArguments(extras);
        }

        try {
            // Reuse the existing fragment instead of stacking a duplicate when the mode asks for it
            if (LaunchParams.isModeSingleInstance(mode) && getPreFragment() != null
                    && subFragment != null
                    && (subFragment.getClass().getName().equals(getPreFragment().getClass().getName()))) {
                // Starts the fresh instance and pops the stack back to its class, and the true
                // flag removes the old instance as well.
                startWithPopTo(subFragment, subFragment.getClass(), true);
            } else if (LaunchParams.isModeSingle(mode)) {
                // In single mode, an existing instance anywhere in the stack is replaced the same
                // way, and otherwise the fragment is pushed. For example, with A, B and C stacked
                // and B requested, C and the old B go and a new B is shown.
                boolean hasFragemnt = isActivityStarted(subFragment.getClass());
                if (hasFragemnt) {
                    startWithPopTo(subFragment, subFragment.getClass(), true);
                } else {
                    start(subFragment);
                }
            } else {
                start(subFragment);
            }
        } catch (Exception e) {
            // Exceptions thrown by any of the start branches are caught here and only logged.
            LogUtil.error("StackFragmentImpl", e.getMessage());
        }
    }

    @Override
    public void finish() {
        runWhenVisible(() -> pop());
    }

    @Override
    public void onNavigationStart() {
        pop();
    }

    @Override
    public void finishWithCode(int resultCode) {
        // Pops, then calls onReady on the fragment that getPreFragment returns afterwards, if it
        // is a BaseFragment.
        pop();
        LogUtil.info("finishAndLaunchRefreshLast", getPreFragment() + "");
        if (getPreFragment() != null && getPreFragment() instanceof BaseFragment) {
            ((BaseFragment) getPreFragment()).onReady();
        }
    }

    @Override
    public boolean isActivityStarted(Class<?> activityClass) {
        // True when findFragment locates an instance of the class in the stack; the single launch
        // mode relies on this.
        return findFragment(activityClass) != null;
    }

    @Override
    public int getNavigationState() {
        int i = 0;
        FragmentActivity activity = getActivity();
        if (activity instanceof PelviriaHomeActivity) {
            PelviriaHomeActivity homeActivity = (PelviriaHomeActivity) activity;
            i = homeActivity.getPageCount();
        }
        // Stays 0 when the host is not PelviriaHomeActivity.
        return i;
    }

    @Override
    public void finishTo(Class<?> targetFragmentClass) {
        logInfo("StackFragmentImpl",
                "popTo-->" + targetFragmentClass.toString());
        try {
            // The true flag pops targetFragmentClass as well as everything above it, and failures
            // are only logged.
            popTo(targetFragmentClass, true);
        } catch (Exception e) {
            logError("StackFragmentImpl", e.getMessage());
        }
    }

    @Override
    public void startActivityForResult(Class<?> activityClass, int resultCode) {
        logInfo("StackFragmentImpl",
                "popToAnim-->" + activityClass.toString());
        try {
            // This pops back to activityClass inclusively instead of starting it. The null means
            // no follow-up action, and the int goes through as the last argument of popTo.
            popTo(activityClass, true, null, resultCode);
        } catch (Exception e) {
            logError("StackFragmentImpl", e.getMessage());
        }
    }

    @Override
    public void setLayoutRes(int ignore) {

    }

    public void finishWithResult(final Bundle bundle) {
        pop();
        // instanceof is false for null, so with no previous fragment the bundle is dropped.
        if(getPreFragment() instanceof BundleCallback) {
            ((BundleCallback) getPreFragment()).onResult(bundle);
        }
    }

    public void dumpState() {
        logInfo("StackFragmentImpl", "currentFragemnt-->" + toString());
        logInfo("StackFragmentImpl", "getPageNums-->" + getNavigationState());
    }

    /**
     * Adds a page to the host's fragment stack; mode is the launch mode (LaunchParams).
     */
    public void addFragmentWithExtras(Class<?> fragmentClass, Bundle args, int mode) {
        FragmentActivity activity = getActivity();
        // A host that implements FragmentNavigator owns the add. Otherwise this fragment's own
        // stack handles it with the same launch-mode rules.
        if (activity instanceof FragmentNavigator) {
            ((FragmentNavigator) activity).addFragmentWithExtras(fragmentClass, args, mode);
        } else {
            replaceActivityWithExtras(fragmentClass, args, mode);
        }
    }

    public void replaceFragmentWithExtras(Class<?> fragmentClass, Bundle args, int mode) {
        replaceActivityWithExtras(fragmentClass, args, mode);
    }

    public boolean hasFragment(Class<?> fragmentClass) {
        return isActivityStarted(fragmentClass);
    }

    /** Takes the page of that class out of the stack, with the pages started from it. */
    public void removeFragment(Class<?> fragmentClass) {
        // The raw Class cast fits the generic signature of findFragment, and the two null checks
        // make a missing or detached page a no-op.
        SupportFragment fragment = findFragment((Class) fragmentClass);
        if (fragment != null && fragment.getFragmentManager() != null) {
            fragment.popTo(fragmentClass, true);
        }
    }
}
