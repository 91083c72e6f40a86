package cn.melsanor.android.core.util;

public class KeyUtil {

    /**
     * The device id the app's local encryption is set up with; the cipher's key itself is drawn at
     * random and kept in the app's private files (CryptoManager).
     */
    public static String getKey() {
        return DeviceInfo.getDeviceId();
    }
}
