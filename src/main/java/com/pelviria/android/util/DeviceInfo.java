/*
 * Exposes the device brand and model strings reported by android.os.Build.
 */
package com.pelviria.android.util;

import android.os.Build;

public class DeviceInfo {
    public static String getBrand(){
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
