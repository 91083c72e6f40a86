// Part of the stand-in for Fragmentation (me.yokeyword:fragmentation): the stack operations over a
// support FragmentManager. Each operation runs in order on the main looper, as the library's
// action queue does, so a pop issued now takes effect after the caller returns.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class TransactionDelegate {
    private static final String TAG = "Fragmentation";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_RESULT_FROM = "fragmentation_arg_result_from";
    static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    static final String ARG_RESULT_DATA = "fragmentation_arg_result_data";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    private static void enqueue(final FragmentManager fm, final Runnable action) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // A page no longer in a stack (its manager gone) has no stack to change.
                if (fm == null || fm.isDestroyed()) {
                    return;
                }
                if (fm.isStateSaved()) {
                    Log.w(TAG, "stack change dropped: state already saved");
                    return;
                }
                action.run();
            }
        });
    }

    /** Like the library, which keeps its container id there, every page it shows has arguments. */
    private static void bindArguments(SupportFragment to) {
        if (to.getArguments() == null) {
            to.setArguments(new Bundle());
        }
    }

    static void loadRoot(final FragmentManager fm, final int containerId, final SupportFragment to) {
        bindArguments(to);
        final String tag = to.getClass().getName();
        fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Adds to above from, in from's container, hiding from. requestCode >= 0 makes from receive
     * to's result when to is popped. Launch modes reuse an instance of to's class instead.
     */
    static void start(final FragmentManager fm, final SupportFragment from, final SupportFragment to,
                      final int requestCode, final int launchMode) {
        enqueue(fm, new Runnable() {
            @Override
            public void run() {
                SupportFragment start = from != null ? from : SupportHelper.getTopFragment(fm);
                startNow(fm, start, start != null ? start.getId() : 0, to, requestCode, launchMode);
            }
        });
    }

    private static void startNow(FragmentManager fm, SupportFragment from, int containerId, SupportFragment to,
                                 int requestCode, int launchMode) {
        fm.executePendingTransactions();
        if (containerId == 0) {
            Log.w(TAG, "start " + to.getClass().getName() + " dropped: no stack to start from");
            return;
        }
        if (launchMode == SupportFragment.SINGLETOP || launchMode == SupportFragment.SINGLETASK) {
            SupportFragment existing = launchMode == SupportFragment.SINGLETOP
                    ? SupportHelper.getTopFragment(fm) : SupportHelper.<SupportFragment>findFragment(fm, to.getClass());
            if (existing != null && existing.getClass() == to.getClass()) {
                if (existing != SupportHelper.getTopFragment(fm)) {
                    popToNow(fm, existing, false);
                }
                existing.onNewBundle(to.getArguments());
                return;
            }
        }
        if (requestCode >= 0 && from != null) {
            Bundle args = to.getArguments();
            if (args == null) {
                args = new Bundle();
                to.setArguments(args);
            }
            args.putInt(ARG_REQUEST_CODE, requestCode);
            fm.putFragment(args, ARG_RESULT_FROM, from);
        }
        bindArguments(to);
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, to, tag);
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    static void pop(final FragmentManager fm) {
        enqueue(fm, new Runnable() {
            @Override
            public void run() {
                fm.executePendingTransactions();
                if (fm.getBackStackEntryCount() == 0) {
                    return;
                }
                SupportFragment top = SupportHelper.getTopFragment(fm);
                fm.popBackStackImmediate();
                deliverResult(fm, top);
            }
        });
    }

    static void popTo(final FragmentManager fm, final Class<?> targetClass, final boolean includeTarget,
                      final Runnable afterPop, final SupportFragment thenStart) {
        enqueue(fm, new Runnable() {
            @Override
            public void run() {
                fm.executePendingTransactions();
                SupportFragment target = SupportHelper.findFragment(fm, targetClass);
                if (target == null) {
                    Log.w(TAG, "popTo: no " + targetClass.getName() + " in the stack");
                    return;
                }
                SupportFragment below = includeTarget ? target.getPreFragment() : target;
                int containerId = target.getId();
                popToNow(fm, target, includeTarget);
                if (afterPop != null) {
                    afterPop.run();
                }
                if (thenStart != null) {
                    startNow(fm, below, containerId, thenStart, -1, SupportFragment.STANDARD);
                }
            }
        });
    }

    private static void popToNow(FragmentManager fm, SupportFragment target, boolean includeTarget) {
        List<SupportFragment> removed = new ArrayList<>();
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.indexOf(target) + (includeTarget ? 0 : 1); i < fragments.size(); i++) {
            if (fragments.get(i) instanceof SupportFragment) {
                removed.add((SupportFragment) fragments.get(i));
            }
        }
        fm.popBackStackImmediate(target.getClass().getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        for (int i = removed.size() - 1; i >= 0; i--) {
            deliverResult(fm, removed.get(i));
        }
    }

    /** Hands the result a popped fragment set to the fragment that started it for a result. */
    private static void deliverResult(FragmentManager fm, SupportFragment popped) {
        Bundle args = popped == null ? null : popped.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        Fragment from;
        try {
            from = fm.getFragment(args, ARG_RESULT_FROM);
        } catch (IllegalStateException e) {
            return;
        }
        if (from instanceof SupportFragment) {
            ((SupportFragment) from).onFragmentResult(args.getInt(ARG_REQUEST_CODE),
                    args.getInt(ARG_RESULT_CODE, SupportFragment.RESULT_CANCELED), args.getBundle(ARG_RESULT_DATA));
        }
    }
}
