/*
 * FrameLayout with instance methods d, v, i, e and w that pass tag and message unchanged to the
 * DebugUtil method of the same name, so subclasses can log without naming DebugUtil. Any filtering
 * by level happens inside DebugUtil.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.DebugUtil;

/**
 * FrameLayout with logging helpers backed by {@link DebugUtil}
 */
public class BaseFrameLayout extends FrameLayout {

    /**
     * Constructors only forward to FrameLayout; the two-argument form is the one used when
     * inflating from XML.
     */
    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(Context context) {
        super(context);
    }

    public void d(String tag, String message) {
        DebugUtil.d(tag, message);
    }

    public void v(String tag, String message) {
        DebugUtil.v(tag, message);
    }

    public void i(String tag, String message) {
        DebugUtil.i(tag, message);
    }

    public void e(String tag, String message) {
        DebugUtil.e(tag, message);
    }

    public void w(String tag, String message) {
        DebugUtil.w(tag, message);
    }

}
