/*
 * Hands out one AppPreferences per store name, kept in a static map so repeated getInstance calls
 * return the same object. The app-wide store is named pelviria_app, and a user's store appends an
 * underscore and the user id.
 */
package com.pelviria.android;

import cn.melsanor.android.core.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's SharedPreferences store. getInstance() is the app-wide file; getInstance(userId)
 * keeps one file per user, so per-user settings don't leak across accounts.
 */
public class AppPreferences extends PrefsStore {

    private static final String APP_STORE = "pelviria_app";

    private static final Map<String, AppPreferences> stores = new HashMap<>();

    private AppPreferences(String storeName) {
        super(storeName);
    }

    public static AppPreferences getInstance() {
        return getStore(APP_STORE);
    }

    public static AppPreferences getInstance(String userId) {
        return getStore(APP_STORE + "_" + userId);
    }

    /**
     * Synchronized so that two threads asking for the same name cannot create two stores for it.
     */
    static synchronized AppPreferences getStore(String name) {
        AppPreferences store = stores.get(name);
        if (store == null) {
            store = new AppPreferences(name);
            stores.put(name, store);
        }
        return store;
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public long get(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }
}
