/*
 * Lays out a fragment as three stacked layers in one FrameLayout: the subclass's content, a prompt
 * text view, and a navigation bar pinned to the top. The content and the prompt get a top margin
 * equal to the bar height, so they start just below the bar. When createInterceptView returns a
 * pull-to-refresh layout, the content is wrapped in it and this fragment registers as its pull
 * listener. The prompt view built here is what findPromptView returns to the prompt logic, and
 * setPromptMsg casts it to TextView, so an override of onCreatePromptView must return one.
 */
package cn.melsanor.android.app.fragment.ui.navibar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.ui.PromptAwareFragment;
import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.core.view.framelayout.PullToRefreshFrameLayout;
import cn.melsanor.android.ui.R;

public abstract class NaviBarFragment extends PromptAwareFragment
        implements PullToRefreshFrameLayout.OnPullListener {
    private FrameLayout frameLayout;
    private NaviBarView naviBarView;
    private View promptView;

    protected final View findPromptView() {
        return promptView;
    }

    @Override
    protected final void setPromptMsg(View promptView, String msg) {
        ((TextView) promptView).setText(msg);
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, FrameLayout container,
                                                Bundle savedInstanceState);

    @Override
    protected FrameLayout onCreateContainer(LayoutInflater inflater, ViewGroup container,
                                            Bundle savedInstanceState) {
        // The outer container is a plain FrameLayout built in code, and the container argument is
        // not used.
        return new FrameLayout(getApplicationContext());
    }

    @Override
    protected View onCreateContent(LayoutInflater inflater, FrameLayout container,
                                   Bundle savedInstanceState) {
        // The layered layout built here is returned as the content, so FrameLayoutFragment adds it
        // inside the outer container.
        frameLayout = new FrameLayout(getApplicationContext());

        // With the bar disabled, the height is 0, so the content and the prompt get no top margin.
        final int navibarHeight = enableNaviBar() ? getNaviBarHeight() : 0;

        // 添加内容区域
        final View contentView = onCreateContentView(inflater, container, savedInstanceState);
        if (contentView != null && contentView != container) {
            final PullToRefreshFrameLayout interceptView = createInterceptView();
            // Layout params set by the subclass are reused, but their gravity and top margin are
            // overwritten. The cast requires them to be FrameLayout params or null.
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            if (lp == null) lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.TOP;
            lp.topMargin = navibarHeight;
            if (interceptView != null) {
                // Inside the intercept view the content fills it completely, and the top margin is
                // applied to the intercept view instead.
                interceptView.addView(contentView,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                interceptView.addHeaderRefreshView(createPullRefreshHeaderView());
                interceptView.setOnPullListener(this);
                frameLayout.addView(interceptView, lp);
            } else
                frameLayout.addView(contentView, lp);
        }

        // Added after the content so it draws above it, and below the bar, which is added last.
        promptView = onCreatePromptView(inflater, container, savedInstanceState);
        if (promptView != null) {
            LayoutParams lp = (LayoutParams) promptView.getLayoutParams();
            if (lp == null)
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            lp.topMargin = navibarHeight;
            frameLayout.addView(promptView, lp);
        }


        // 添加NaviBar
        if (enableNaviBar()) {
            // The bar's height is set in code to navibarHeight, so any height the created view
            // sets itself is replaced.
            naviBarView = onCreateNaviBarView(inflater, container, savedInstanceState);
            if (naviBarView != null) {
                frameLayout.addView(naviBarView,
                        new LayoutParams(LayoutParams.MATCH_PARENT, navibarHeight,
                                Gravity.TOP));
            }
        }
        return frameLayout;
    }

    protected NaviBarView onCreateNaviBarView(LayoutInflater inflater, FrameLayout container,
                                              Bundle savedInstanceState) {
        return new NaviBarView(getApplicationContext());
    }

    protected View onCreatePromptView(LayoutInflater inflater, FrameLayout container,
                                      Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so it only takes layout params from the container and
        // is added later in onCreateContent.
        return inflater.inflate(R.layout.view_prompt, container, false);
    }

    protected abstract PullToRefreshFrameLayout createInterceptView();

    protected int getNaviBarHeight() {
        // Reads the bar height in pixels from the navi_bar_height dimension. Overriding it changes
        // both the bar's size and the offset of the content and the prompt.
        return getApplicationContext().getResources().getDimensionPixelSize(R.dimen.navi_bar_height);
    }

    public NaviBarView getNaviBarView() {
        return naviBarView;
    }

    /**
     * onCreateContent checks this twice, once for the offset and once to decide whether to create
     * the bar, so it should return the same value both times.
     */
    protected boolean enableNaviBar() {
        return true;
    }

    protected boolean enableNaviBarShadow() {
        return true;
    }

    protected boolean enablePullGesture() {
        return true;
    }

    protected boolean enablePullToRefresh() {
        return true;
    }

    /**
     * Inflated without a parent, and added as the header of the pull-to-refresh layout.
     */
    public View createPullRefreshHeaderView() {
        return getLayoutInflater().inflate(R.layout.view_pullrefresh_header, null);
    }
}
