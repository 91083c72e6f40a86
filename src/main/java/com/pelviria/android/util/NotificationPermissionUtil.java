/*
 * Tells whether the app may post notifications, and opens the system page where the user can allow
 * them. The check reads AppOpsManager's OP_POST_NOTIFICATION constant and calls its checkOpNoThrow
 * method by reflection. It returns true only when the mode is MODE_ALLOWED.
 */
package com.pelviria.android.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description 检测系统通知是否开启
 */
public class NotificationPermissionUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String POST_NOTIFICATION_OP = "OP_POST_NOTIFICATION";

    public static boolean isNotificationEnabled(Context context) {
        // AppOpsManager exists only from KITKAT, so older systems fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());

                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(POST_NOTIFICATION_OP);

                // The field is static, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // The Integer result is unboxed against the int constant, so == compares values
                // here.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, Integer.valueOf(value), Integer.valueOf(uid), pkg)
                        == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                // Each of these reflection failures is only logged and the method returns false.
                // Other exceptions, such as a ClassCastException from the casts, still propagate.
                ThrowableExtension.printStackTrace(e);
            } catch (NoSuchMethodException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (NoSuchFieldException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return false;
    }

    /**
     * Opens the system page where the user turns this app's notifications on: the app's
     * notification settings from Android O, its details page before.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // From O the notification page takes the package as an extra; earlier systems take it as a
        // package: URI on the details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
