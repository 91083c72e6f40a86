package cn.melsanor.android.util;

import java.lang.reflect.Method;

/**
 * Facts about the system build.
 */
public class SysUtil {

    /** True on MIUI 6, whose version name the system property ro.miui.ui.version.name holds. */
    public static boolean isMiUI6() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return "V6".equals(get.invoke(null, "ro.miui.ui.version.name"));
        } catch (Exception e) {
            return false;
        }
    }
}
