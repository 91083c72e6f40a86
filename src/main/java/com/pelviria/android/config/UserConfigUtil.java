/*
 * Keeps a flag for each type that says whether the project list's top banner is shown, stored in
 * preferences under a fixed prefix plus the type number.
 */
package com.pelviria.android.config;

import com.pelviria.android.AppSharedObject;

public class UserConfigUtil {
    private static final String KEY_SHOW_PROJECT_LIST_TOP_BANNER = "showProjectListTopBanner";

    /**
     * Defaults to true, so the banner shows for any type that was never set; for example, type 2
     * reads the key "showProjectListTopBanner2".
     */
    public static boolean showProjectListTopBanner(int type) {
        return AppSharedObject.getPreferenceHelper().getBoolean(KEY_SHOW_PROJECT_LIST_TOP_BANNER + type, true);
    }

    public static void setShowProjectListTopBanner(int type, boolean show) {
        AppSharedObject.getPreferenceHelper().putBoolean(KEY_SHOW_PROJECT_LIST_TOP_BANNER + type, show);
    }
}
