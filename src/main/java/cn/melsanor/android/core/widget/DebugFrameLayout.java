/*
 * A FrameLayout that lays out exactly like its parent, with instance methods that forward a
 * caller-given tag and message to LogUtil at info, debug, warn, error or verbose level. The three
 * constructors only delegate to the matching FrameLayout constructors, so the view can be inflated
 * from XML or built in code.
 */
package cn.melsanor.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.LogUtil;

public class DebugFrameLayout extends FrameLayout {
    public DebugFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DebugFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DebugFrameLayout(Context context) {
        super(context);
    }

    public void logInfo(String TAG, String message) {
        LogUtil.info(TAG, message);
    }
    public void logDebug(String TAG, String message) {
        LogUtil.debug(TAG, message);
    }
    public void logWarn(String TAG, String message) {
        LogUtil.warn(TAG, message);
    }
    public void logError(String TAG, String message) {
        LogUtil.error(TAG, message);
    }
    public void logVerbose(String TAG, String message) {
        LogUtil.verbose(TAG, message);
    }

}
