/*
 * Records one-time flags in the shared preference store: markEver writes 1 under a key, and
 * hasEver reports whether that key holds any nonzero int.
 */
package com.pelviria.android.control.settings;

import com.pelviria.android.AppSharedObject;

public class ExtraSettingsUtil {
    public static final String EVER_SHOW_NOVICE_INTRO_2_0_3 = "cb264ed89edc81c9";

    public static final boolean hasEver(String key) {
        return AppSharedObject.getPreferenceHelper().getInt(key, 0) != 0;
    }

    public static final void markEver(String key) {
        AppSharedObject.getPreferenceHelper().put(key, 1);
    }
}
