package com.pelviria.android.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.b.a.a.a.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description 检测系统通知是否开启
 */
public class NotificationPermissionUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String POST_NOTIFICATION_OP = "OP_POST_NOTIFICATION";

    /**
     * Returns false below KitKat and on any reflection failure, so false means either off or
     * unknown.
     */
    public static boolean isNotificationEnabled(Context context) {
        // AppOpsManager exists only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());

                // checkOpNoThrow and OP_POST_NOTIFICATION are hidden from the public SDK, hence
                // reflection.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(POST_NOTIFICATION_OP);

                // The field is static, so the argument to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, Integer.valueOf(value), Integer.valueOf(uid), pkg)
                        == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                a.b(e);
            } catch (NoSuchMethodException e) {
                a.b(e);
            } catch (NoSuchFieldException e) {
                a.b(e);
            } catch (InvocationTargetException e) {
                a.b(e);
            } catch (IllegalAccessException e) {
                a.b(e);
            }
        }
        return false;
    }

}
