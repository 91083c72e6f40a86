package cn.melsanor.android.core.persistance;

import cn.melsanor.android.core.prefs.PrefsStore;

/**
 * A named preferences file with put/get by value type; get gives null for an absent key.
 */
public class SharedPreferenceHelper extends PrefsStore {

    public SharedPreferenceHelper(String name) {
        super(name);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public String get(String key) {
        return getString(key);
    }
}
