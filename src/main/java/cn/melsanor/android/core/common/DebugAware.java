package cn.melsanor.android.core.common;

import cn.melsanor.android.core.util.LogUtil;

/**
 * Base of classes that log with short calls; the lines go to LogUtil under the given tag.
 */
public class DebugAware {

    /** The tag a subclass logs under: its simple class name unless it says otherwise. */
    protected String getDebugTag() {
        return getClass().getSimpleName();
    }

    public static void v(String tag, String msg) { LogUtil.verbose(tag, msg); }
    public static void d(String tag, String msg) { LogUtil.debug(tag, msg); }
    public static void i(String tag, String msg) { LogUtil.info(tag, msg); }
    public static void w(String tag, String msg) { LogUtil.warn(tag, msg); }
    public static void e(String tag, String msg) { LogUtil.error(tag, msg); }
}
