/*
 * Static logging helpers that DataCache inherits; only logError writes anything, forwarding to
 * LogUtil.e, while the info, warn, debug and verbose levels discard their message.
 */
package cn.melsanor.android.core.common;

import cn.melsanor.android.core.util.LogUtil;

/**
 * 默认日志实现
 */
public class Logger {

    public static void logError(String tag, String message) {
        LogUtil.e(tag, message);
    }

    public static void logInfo(String tag, String message) {
    }

    @SuppressWarnings("unused")
    public static void logWarn(String tag, String message) {
    }

    @SuppressWarnings("unused")
    public static void logDebug(String tag, String message) {
    }

    @SuppressWarnings("unused")
    public static void logVerbose(String tag, String message) {
    }
}
