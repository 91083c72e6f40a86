/*
 * ScrollAwareFrameLayout whose four shadow switches turn on only the top edge, leaving its scroll
 * handling unchanged.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scroll-aware FrameLayout that draws only a top shadow
 */
public class PDTRefreshFrameLayout extends ScrollAwareFrameLayout {

    /**
     * The three constructors match FrameLayout's, so the view can be created in code or inflated
     * from XML.
     */
    public PDTRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PDTRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PDTRefreshFrameLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    @Override
    protected boolean enableTopShadow() {
        return true;
    }

    @Override
    protected boolean enableBottomShadow() {
        return false;
    }

    @Override
    protected boolean enableLeftShadow() {
        return false;
    }

    @Override
    protected boolean enableRightShadow() {
        return false;
    }
}
