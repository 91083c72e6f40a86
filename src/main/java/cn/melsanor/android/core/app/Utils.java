/*
 * Finds fragments on a back stack by position, with parallel versions for platform and
 * support-library FragmentManagers. Each lookup uses the back-stack entry's name as the fragment
 * tag, so it only succeeds when a transaction's back-stack name matches its fragment's tag. The
 * top-of-stack methods delegate to the indexed ones with count - 1.
 */
package cn.melsanor.android.core.app;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.util.Log;

public class Utils {

	private static final String TAG = "app.Utils";

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static Fragment getTopFragmentOnBackStack(FragmentManager fm) {
		Fragment fragment = null;
		int count = fm.getBackStackEntryCount();
		if (count > 0) {
			fragment = getFragmentOnBackStack(count - 1, fm);
		} else {
			Log.d(TAG, "getTopFragmentOnBackStack: no fragments on back stack");
		}
		return fragment;
	}

	/**
	 * Support-library counterpart, with the same empty-stack behaviour.
	 */
	public static android.support.v4.app.Fragment getTopSupportFragmentOnBackStack(
			android.support.v4.app.FragmentManager fm) {
		android.support.v4.app.Fragment fragment = null;
		int count = fm.getBackStackEntryCount();
		if (count > 0) {
			fragment = getSupportFragmentOnBackStack(count - 1, fm);
		} else {
			Log.d(TAG, "getTopSupportFragmentOnBackStack: no fragments on back stack");
		}
		return fragment;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static Fragment getFragmentOnBackStack(int index, FragmentManager fm) {
		Fragment fragment = null;
		int count = fm.getBackStackEntryCount();
		if (index >= count || index < 0) {
			Log.e(TAG, "getFragmentOnBackStack: index out of range, count " + count + ", index " + index);
		} else {
			String name = fm.getBackStackEntryAt(index).getName();
			if (name == null) {
				Log.e(TAG, "getFragmentOnBackStack: null name, check your code!");
			}
			fragment = fm.findFragmentByTag(name);
			if (fragment == null) {
				Log.e(TAG, "getFragmentOnBackStack: no fragment find by name " + name + ", check your code!");
			}
		}
		return fragment;
	}

	public static android.support.v4.app.Fragment getSupportFragmentOnBackStack(int index,
			android.support.v4.app.FragmentManager fm) {
		android.support.v4.app.Fragment fragment = null;
		int count = fm.getBackStackEntryCount();
		if (index >= count || index < 0) {
			Log.e(TAG, "getSupportFragmentOnBackStack: index out of range, count " + count + ", index " + index);
		} else {
			String name = fm.getBackStackEntryAt(index).getName();
			if (name == null) {
				Log.e(TAG, "getSupportFragmentOnBackStack: null name, check your code!");
			}
			fragment = fm.findFragmentByTag(name);
			if (fragment == null) {
				Log.e(TAG, "getSupportFragmentOnBackStack: no fragment find by name " + name + ", check your code!");
			}
		}
		return fragment;
	}

}
