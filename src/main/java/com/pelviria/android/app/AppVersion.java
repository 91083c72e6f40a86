package com.pelviria.android.app;

import com.pelviria.BuildConfig;

/**
 * The app's version as built (versionName / versionCode), sent with requests and shown in settings.
 */
public class AppVersion {

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
