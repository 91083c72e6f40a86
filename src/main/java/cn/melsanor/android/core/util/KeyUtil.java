package cn.melsanor.android.core.util;

public class KeyUtil {

    /** The key the app's local encryption is set up with: this device's id. */
    public static String getKey() {
        return DeviceInfo.getDeviceId();
    }
}
