/*
 * Abstract FrameLayout base for pull-to-refresh indicators. It passes the three standard view
 * constructors through to FrameLayout, and any methods the PullToRefreshIndicator interface
 * declares are left to subclasses.
 */
package cn.melsanor.android.app.fragment.ui.pull.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.ui.pull.PullToRefreshIndicator;

public abstract class AbsPullProgressBar extends FrameLayout implements PullToRefreshIndicator{
    public AbsPullProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbsPullProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsPullProgressBar(Context context) {
        super(context);
    }
}
