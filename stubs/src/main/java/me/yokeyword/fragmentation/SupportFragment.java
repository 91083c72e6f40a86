// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation): a page in a fragment
// stack over the support FragmentManager (start, launch modes, pop, popTo, results), with the
// visible/invisible and lazy-init callbacks and the back-press hook.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    private boolean supportVisible;
    private boolean firstVisible = true;
    private Bundle savedState;
    private FragmentAnimator fragmentAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            // As in the library, the first visibility comes in a message posted on the main thread:
            // a page started over another one is laid out by then.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isResumed() && shouldBeVisible()) {
                    dispatchSupportVisible(true);
                }
            });
        } else if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && shouldBeVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser && shouldBeVisible());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstVisible = true;
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        return !isHidden() && getUserVisibleHint()
                && (parent == null || !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof SupportFragment && child.isResumed()) {
                    SupportFragment c = (SupportFragment) child;
                    c.dispatchSupportVisible(visible && c.shouldBeVisible());
                }
            }
        }
    }

    /** Called the first time this page becomes visible after its view is created. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return supportVisible;
    }

    /** Called on the existing page a SINGLETOP / SINGLETASK start reuses, with the new arguments. */
    public void onNewBundle(Bundle args) {
    }

    /** Return true to consume the back press; false lets the parent page or activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        Activity activity = getActivity();
        return activity instanceof SupportActivity
                ? ((SupportActivity) activity).getFragmentAnimator() : new DefaultVerticalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0 && (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                || transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)) {
            FragmentAnimator animator = getFragmentAnimator();
            if (animator != null) {
                return animator.createAnimation(enter, transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /** Puts a child page into one of this page's own containers. */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        TransactionDelegate.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(getFragmentManager(), this, toFragment, -1, launchMode);
    }

    /** The started page's setFragmentResult reaches onFragmentResult here when it is popped. */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(getFragmentManager(), this, toFragment, requestCode, STANDARD);
    }

    public void startWithPop(SupportFragment toFragment) {
        TransactionDelegate.popTo(getFragmentManager(), getClass(), true, null, toFragment);
    }

    public void startWithPopTo(SupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment, null, toFragment);
    }

    public void pop() {
        TransactionDelegate.pop(getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null, 0);
    }

    /** popAnim is the library's override of the pop animation; the page's own animator is used. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        TransactionDelegate.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, null);
    }

    /** Kept with this page's arguments and handed to the page that started it for a result. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(TransactionDelegate.ARG_REQUEST_CODE)) {
            return;
        }
        args.putInt(TransactionDelegate.ARG_RESULT_CODE, resultCode);
        args.putBundle(TransactionDelegate.ARG_RESULT_DATA, bundle);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public SupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /** The page below this one in its stack, or null. */
    public SupportFragment getPreFragment() {
        if (getFragmentManager() == null) {
            return null;
        }
        List<Fragment> fragments = getFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    public <T extends SupportFragment> T findFragment(Class<?> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        SupportHelper.hideSoftInput(focus != null ? focus : getView());
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }
}
