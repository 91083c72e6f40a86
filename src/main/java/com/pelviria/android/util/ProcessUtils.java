/*
 * Lets each process of the app keep its own WebView data directory. It finds the current process
 * name by matching this process's pid against the running app processes. On Android P or later,
 * every process whose name differs from the hard-coded main process name gets a data-directory
 * suffix equal to that name.
 */
package com.pelviria.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.melsanor.android.core.util.LogUtil;

public class ProcessUtils {

    // 非主进程使用独立的 WebView 数据目录
    public static void applyWebViewDataSuffix(Context context) {
        // WebView.setDataDirectorySuffix exists only from API 28. It has to run before the process
        // creates any WebView, otherwise it throws IllegalStateException, so this method belongs
        // early in process startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            if (!"com.pelviria".equals(processName)) { // non default process
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Returns null when context is null or when no running entry has this pid. The first matching
     * entry is logged and ends the loop.
     */
    public static String getCurrentProcessName(Context context) {
        String currentProcName = null;
        if (context != null) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager)context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    currentProcName = appProcess.processName;
                    LogUtil.log("getProcessName", currentProcName);
                    break;
                }
            }
        }
        return currentProcName;
    }

}
