/*
 * DeviceInfo works from a context that init stores or, without init, from the one CoreUtils
 * supplies. getDeviceId works it out once and keeps it in a static field. The build getters read
 * android.os.Build fields. The screen getters read the DisplayMetrics of the context passed in.
 */
package cn.melsanor.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.UUID;

import cn.melsanor.android.core.CoreUtils;

/**
 * The device's identity, build and screen. The device id is the system's ANDROID_ID, or where
 * there is none a random id kept in the app's preferences so that it stays the same.
 */
public class DeviceInfo {

    private static final String PREFS = "device_info";
    private static final String KEY_ID = "device_id";

    /**
     * Holds the application context rather than the one given, so this static field never keeps an
     * Activity alive.
     */
    private static Context context;
    private static String deviceId;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    private static Context context() {
        // Without a context from init, the one CoreUtils supplies is used.
        return context != null ? context : CoreUtils.getContext();
    }

    /**
     * The method is synchronized, so two first calls can't each generate and store a different
     * UUID.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            Context ctx = context();
            String id = ctx == null ? null
                    : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty ANDROID_ID is treated like a missing one.
            if (id == null || id.length() == 0) {
                if (ctx == null) {
                    // Nothing is cached here, so a call made after a context becomes available
                    // tries again.
                    return null;
                }
                SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                id = prefs.getString(KEY_ID, null);
                // The stored id is reused on later launches; it lasts as long as the app's
                // preferences do.
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    // apply writes to disk in the background, but later reads in this process
                    // already see the value.
                    prefs.edit().putString(KEY_ID, id).apply();
                }
            }
            // From here on the id is fixed for the process, and ANDROID_ID is not read again.
            deviceId = id;
        }
        return deviceId;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getBuildInfo() {
        // The result has the form "brand:B; model:M; os:R; sdk:N; rom:D".
        return "brand:" + Build.BRAND + "; model:" + Build.MODEL + "; os:" + Build.VERSION.RELEASE
                + "; sdk:" + Build.VERSION.SDK_INT + "; rom:" + Build.DISPLAY;
    }

    public static String getInfo() {
        return "device:" + getDeviceName() + "; " + getBuildInfo();
    }

    private static DisplayMetrics metrics(Context ctx) {
        return ctx.getResources().getDisplayMetrics();
    }

    public static float getDensity(Context ctx) {
        return metrics(ctx).density;
    }

    /** The scale of the screen: pixels per density-independent pixel. */
    public static float getScreenScale(Context ctx) {
        return getDensity(ctx);
    }

    public static float getScreenDensity(Context ctx) {
        return getDensity(ctx);
    }

    public static int getScreenWidth(Context ctx) {
        return metrics(ctx).widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        return metrics(ctx).heightPixels;
    }

    /** Dims the activity's window to alpha (1 = not dimmed), e.g. behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets the alpha of the whole window: 0.5 makes it half transparent, and 1 sets it back.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the system dimen by name and gives 0 when the platform has none.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
