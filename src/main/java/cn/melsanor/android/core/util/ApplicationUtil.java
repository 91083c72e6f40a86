package cn.melsanor.android.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melsanor.android.core.CoreUtils;

/**
 * 																				<br>
 * ApplicationUtil    														<br>
 * 																				<br>
 *     获取应用相关的全局通用信息，尤其是版本等                                     <br>
 *                                                                          <br>
 */
public class ApplicationUtil {
    private static final String TAG = "ApplicationUtil";
    private static final String UNKNOWN_NAME = "unknown";
    private static final String DEFAULT_VERSION = "0.0.0";


    /**
     * Provides the name of the current application.
     *
     * @param context current activity or service
     * @return the name of the application
     */
    public static String getApplicationName(Context context) {
        String name = UNKNOWN_NAME;
        int resource = context.getApplicationInfo().labelRes;

        // A labelRes of 0 means no string resource backs the label. In that case "unknown" is
        // returned.
        if (resource > 0) {
            name = context.getString(resource);
        } else {
            LogUtil.error(TAG, "getApplicationName: failed");
        }

        return name;
    }


    /**
     * Provides the amount of processors in a device.
     *
     * @return the number of processors
     */
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }


    /**
     * Provides the version name of the current application.
     *
     * @param context current activity or service
     * @return the version name of the application
     */
    public static String getApplicationVersionName(Context context) {
        String name = DEFAULT_VERSION;
        String packageName = context.getPackageName();

        try {
            // The "0.0.0" default applies only when the package lookup fails. A package without a
            // version name yields null here.
            name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            LogUtil.error(TAG, "getApplicationVersionName: failed");
        }

        return name;
    }


    /**
     * Provides the version code of the current application.
     * <p>
     * Version code is a integer representation of the version name.
     *
     * @param context current activity or service
     * @return the version code of the application
     */
    public static int getApplicationVersionCode(Context context) {
        int code = 0;
        String packageName = context.getPackageName();

        try {
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // The result stays 0 when the package lookup fails.
            code = VersionUtil.parseVersionCode(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            LogUtil.error(TAG, "getApplicationVersionCode: failed");
        }

        return code;
    }


    /**
     * 将版本号(整数)格式化成 "a.b.c" 形式的字符串.
     * <p>
     * 具体说来, 将一个长度为32的 Java 基本类型 int : |aaaaaaaaaaaaaaaabbbbbbbbcccccccc
     */
    public static String formatVersionCode(int versionCode) {
        int bigVersion = versionCode >> 16;
        int patch = (versionCode % 256);
        // Subtracting the high part before shifting leaves only the middle 8 bits.
        int minor = ((versionCode - (bigVersion << 16)) >> 8);
        int major = bigVersion;
        return String.format("%d.%d.%d", major, minor, patch);
    }


    public static void hideSoftInput(final View view) {
        // new Handler() binds to the calling thread's Looper, so call this from a Looper thread
        // such as the main thread. The result callback runs there.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Both results count as success: the keyboard was already hidden or has just been
                // hidden.
                if (resultCode != InputMethodManager.RESULT_UNCHANGED_HIDDEN &&
                        resultCode != InputMethodManager.RESULT_HIDDEN) {
                    Log.e(TAG, "onReceiveResult: failed to hide soft input");
                }
            }
        };

        // The service comes from CoreUtils' context, not the view's. The view only supplies the
        // window token.
        InputMethodManager inputMethodManager = (InputMethodManager)
                CoreUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);

    }


}
