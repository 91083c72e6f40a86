/*
 * A FrameLayout that adds instance methods forwarding each log level, with a caller-supplied tag,
 * to the matching LogUtil call. It adds no layout or drawing behavior of its own.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.LogUtil;

public class LoggingFrameLayout  extends FrameLayout {
    public LoggingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoggingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoggingFrameLayout(Context context) {
        super(context);
    }

    /**
     * Each log method passes the tag and message through unchanged, so filtering and output depend
     * entirely on LogUtil.
     */
    public void logDebug (String tag, String message) {
        LogUtil.debug(tag, message);
    }

    public void logInfo (String tag, String message) {
        LogUtil.info(tag, message);
    }

    public void logWarning (String tag, String message) {
        LogUtil.warn(tag, message);
    }

    public void logError (String tag, String message) {
        LogUtil.error(tag, message);
    }

    public void logVerbose (String tag, String message) {
        LogUtil.verbose(tag, message);
    }
}
