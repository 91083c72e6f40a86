/*
 * Finds fragments on a FragmentManager back stack by position, with one pair of methods for
 * framework fragments and one for support-library fragments. Each back-stack entry's name is
 * treated as a fragment tag: the entry at an index is read, its name fetched, and
 * findFragmentByTag resolves it. This works only when transactions were added to the back stack
 * under the same string used as the fragment's tag. The top-of-stack helpers delegate to the
 * indexed lookup with the last index, and every failure is logged and returned as null rather than
 * thrown.
 */
package cn.melsanor.android.core.app;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.util.Log;

import cn.melsanor.android.core.util.LogUtil;

/**
 * get fragment from fragment back stack
 */
public class FragmentUtils {

    private static final String TAG = "app.Utils";

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Fragment getTopFragmentOnBackStack(FragmentManager fragmentManager) {

        Fragment topFragment = null;

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // Index 0 is the oldest entry, so the top is count - 1; with three entries this asks for
        // index 2.
        if(backStackEntryCount > 0) {
            topFragment = getFragmentOnBackStack(backStackEntryCount - 1, fragmentManager);
        }
        else {
            LogUtil.w(TAG, "getTopFragmentOnBackStack: no fragments on back stack");
        }

        return topFragment;
    }

    public static android.support.v4.app.Fragment getTopFragmentOnBackStack(android.support.v4.app.FragmentManager fragmentManager) {

        android.support.v4.app.Fragment topFragment = null;

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // Same steps as the framework version, on the support FragmentManager; an empty stack
        // returns null after the warning.
        if(backStackEntryCount > 0) {
            topFragment = getFragmentOnBackStack(backStackEntryCount - 1, fragmentManager);
        }
        else {
            LogUtil.w(TAG, "getTopSupportFragmentOnBackStack: no fragments on back stack");
        }

        return topFragment;
    }

    /**
     * @param index start from zero
     * @return null if find no fragment by specific index
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Fragment getFragmentOnBackStack(int index, FragmentManager fragmentManager) {

        Fragment targetFragment = null;

        String tag;

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // Accepts only 0..count-1; with a count of 0 every index is out of range, so an empty
        // stack returns null.
        if((index >= backStackEntryCount) || (index < 0)) {
            Log.e(TAG, "getFragmentOnBackStack: index out of range," +
                    " count " + backStackEntryCount + ", index " + index);
        }
        else {
            tag = fragmentManager.getBackStackEntryAt(index).getName();
            // A null name is only logged; execution continues and the null is passed to
            // findFragmentByTag.
            if(tag == null) {
                Log.e(TAG, "getFragmentOnBackStack: null name, check your code!");
            }
            // Resolves the entry name as a tag, which finds a fragment only if the transaction was
            // added to the back stack with the fragment's tag as its name.
            targetFragment = fragmentManager.findFragmentByTag(tag);
            if(targetFragment == null) {
                Log.e(TAG, "getFragmentOnBackStack: no fragment find by name " + tag +
                        ", check your code!");
            }
        }

        return targetFragment;
    }

    /**
     * @param index start from zero
     * @return null if find no fragment by specific index
     */
    public static android.support.v4.app.Fragment getFragmentOnBackStack(int index, android.support.v4.app.FragmentManager fragmentManager) {

        android.support.v4.app.Fragment targetFragment = null;

        String tag;

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // Same range rule as the framework overload: for count 2, indexes 0 and 1 pass and 2 or -1
        // return null.
        if((index >= backStackEntryCount) || (index < 0)) {
            Log.e(TAG, "getSupportFragmentOnBackStack: index out of range," +
                    " count " + backStackEntryCount + ", index " + index);
        }
        else {
            tag = fragmentManager.getBackStackEntryAt(index).getName();
            if(tag == null) {
                Log.e(TAG, "getSupportFragmentOnBackStack: null name, check your code!");
            }
            // The support manager's tag lookup, relying on the same name-equals-tag convention as
            // the framework overload.
            targetFragment = fragmentManager.findFragmentByTag(tag);
            if(targetFragment == null) {
                Log.e(TAG, "getSupportFragmentOnBackStack: no fragment find by name " + tag +
                        ", check your code!");
            }
        }

        return targetFragment;
    }
}
