/*
 * Lazily creates a single SharedPreferenceHelper for the fixed preference file name on first
 * request, then hands the same instance to every later caller.
 */
package com.pelviria.android;

import android.util.Log;

import cn.melsanor.android.core.persistance.SharedPreferenceHelper;

public class AppSharedObject {
    private static final String TAG = "AppSharedObject";
    private static final String FILE_NAME_PREFERENCE = "nocchi";

    private static SharedPreferenceHelper preferenceHelper = null;

    public synchronized static SharedPreferenceHelper getPreferenceHelper() {
        // This block locks the same class monitor that the static synchronized method already
        // holds, so the check-then-create runs once even under concurrent first calls.
        synchronized (AppSharedObject.class) {
            if (null == preferenceHelper) {
                Log.i(TAG, "getPreferenceHelper: init...");
                preferenceHelper = new SharedPreferenceHelper(FILE_NAME_PREFERENCE);
                Log.i(TAG, "getPreferenceHelper: done");
            }
            return preferenceHelper;
        }
    }
}
