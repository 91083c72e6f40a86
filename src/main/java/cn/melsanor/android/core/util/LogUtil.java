/*
 * LogUtil sends every method to one of five level methods, and those call android.util.Log.
 * Whether logging is on is checked again on each call, so it follows whatever CoreUtils reports at
 * the time. The many alias names all go to the same few paths: the tagged ones keep the caller's
 * tag, and the untagged ones use the default.
 */
package cn.melsanor.android.core.util;

import android.util.Log;
import android.view.MotionEvent;

import cn.melsanor.android.core.CoreUtils;

/**
 * Logging over android.util.Log. Verbose, debug, info and warn lines are written only in a
 * debuggable build; errors are always written. The one-argument forms use the default tag.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "melsanor";

    private static boolean enabled() {
        // Read on every call rather than cached.
        return CoreUtils.isDebuggable();
    }

    private static String text(Object msg) {
        // String.valueOf gives "null" for a null message, so Log never receives null.
        return String.valueOf(msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled()) Log.v(tag, text(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled()) Log.d(tag, text(msg));
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled()) Log.i(tag, text(msg));
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled()) Log.w(tag, text(msg));
    }

    public static void error(String tag, String msg) {
        // No enabled check here, unlike the other levels.
        Log.e(tag, text(msg));
    }

    public static void error(String msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) { verbose(tag, msg); }
    public static void d(String tag, String msg) { debug(tag, msg); }
    public static void i(String tag, String msg) { info(tag, msg); }
    public static void w(String tag, String msg) { warn(tag, msg); }
    public static void e(String tag, String msg) { error(tag, msg); }
    public static void e(String msg) { error(msg); }

    public static void logVerbose(String tag, String msg) { verbose(tag, msg); }
    public static void logDebug(String tag, String msg) { debug(tag, msg); }
    public static void logDebug(String msg) { debug(msg); }
    public static void logInfo(String tag, String msg) { info(tag, msg); }
    public static void logWarn(String tag, String msg) { warn(tag, msg); }
    public static void logError(String tag, String msg) { error(tag, msg); }
    public static void logError(String msg) { error(msg); }

    /** A debug line whose message may be any value. */
    public static void log(String tag, Object msg) {
        // Converting twice changes nothing, because text of a String is the string itself.
        debug(tag, text(msg));
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void logObject(String tag, Object obj) {
        // An Integer 5 logs as "java.lang.Integer: 5".
        debug(tag, obj == null ? "null" : obj.getClass().getName() + ": " + obj);
    }

    public static void print(String msg) { debug(msg); }
    public static void printTagged(String tag, String msg) { debug(tag, msg); }
    public static void printWithTag(String tag, String msg) { debug(tag, msg); }
    public static void debugMessage(String msg) { debug(msg); }
    public static void errorMessage(String msg) { error(msg); }

    /** A short description of a touch event: action name and position. */
    public static String desc(MotionEvent ev) {
        if (ev == null) {
            return "null";
        }
        // getActionMasked drops the pointer index, so a second finger going down reads as
        // ACTION_POINTER_DOWN, with the position of the first pointer.
        return MotionEvent.actionToString(ev.getActionMasked()) + " (" + ev.getX() + ", " + ev.getY() + ")";
    }
}
