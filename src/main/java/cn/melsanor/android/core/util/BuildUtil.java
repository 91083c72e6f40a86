/*
 * Static checks of the running API level against named releases; several of the methods are
 * aliases that return the same result as another.
 */
package cn.melsanor.android.core.util;

import android.os.Build;

public class BuildUtil {

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isAtLeastGingerbread() {
        return hasGingerbread();
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombOrLater() {
        return hasHoneycomb();
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanOrHigher() {
        return hasJellyBean();
    }

    /** Views drawn with hardware layers misbehave before Jelly Bean, so they draw in software. */
    public static boolean needsSoftwareLayer() {
        // True only from API 11 (Honeycomb) up to 15, since Jelly Bean is 16.
        return hasHoneycomb() && !hasJellyBean();
    }
}
