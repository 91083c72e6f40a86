package cn.melsanor.android.core.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedList;

import cn.melsanor.android.core.io.IoUtils;

/**
 * Log lines through LogUtil, plus a record of the last errors logged with logError that
 * printLogToFile writes out (the crash log).
 */
public class DebugUtil {

    private static final String TAG = "DebugUtil";
    private static final int MAX_ERRORS = 50;
    private static final LinkedList<String> errors = new LinkedList<String>();

    public static void v(String tag, String msg) { LogUtil.verbose(tag, msg); }
    public static void d(String tag, String msg) { LogUtil.debug(tag, msg); }
    public static void i(String tag, String msg) { LogUtil.info(tag, msg); }
    public static void w(String tag, String msg) { LogUtil.warn(tag, msg); }
    public static void e(String tag, String msg) { LogUtil.error(tag, msg); }

    public static void logError(String msg) {
        LogUtil.error(TAG, msg);
        synchronized (errors) {
            errors.add(msg);
            if (errors.size() > MAX_ERRORS) {
                errors.removeFirst();
            }
        }
    }

    /** Writes the recorded errors, oldest first, to the file at path; false when it can't. */
    public static boolean printLogToFile(String path) {
        Writer writer = null;
        try {
            writer = new FileWriter(path);
            synchronized (errors) {
                for (String error : errors) {
                    writer.write(error);
                    writer.write("\n\n");
                }
            }
            return true;
        } catch (IOException e) {
            LogUtil.error(TAG, "printLogToFile: " + e);
            return false;
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
