/*
 * Adds refresh state on top of the navigation-bar fragment: it supplies one pull-to-refresh layout
 * as the content wrapper and answers a pull by calling the subclass's performRefresh. The subclass
 * reports progress through notifyRefreshStart and notifyRefreshFinish, which keep the refreshing
 * flag, and triggerRefresh skips performRefresh while that flag is set. On start the refresh
 * header is shown only the first time, and on finish the layout is told that the refresh is
 * complete. The layout gets callbacks that report enablePullToRefresh and whether the view from
 * getConflictViewOnPullingDown can still scroll up.
 */
package cn.melsanor.android.app.fragment.ui.pull;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import cn.melsanor.android.app.fragment.ui.navibar.NaviBarFragment;
import cn.melsanor.android.core.view.framelayout.PullToRefreshFrameLayout;

/**
 * 通过下拉刷新的交互及方式和带上下文的Fragment。
 */
public abstract class AbsPDTRefreshFragment extends NaviBarFragment {
    private static final String TAG = "AbsPDTRefreshFragment";
    protected PullToRefreshFrameLayout pullToRefreshFrameLayout;

    private boolean refreshing = false;
    /**
     * Limits showRefreshView to the first refresh start in this fragment instance, and
     * onDestroyView does not reset it.
     */
    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that createInterceptView builds a new layout for the next view.
        pullToRefreshFrameLayout = null;
    }

    /**
     * Returns null by default, and in that case checkChildScrollUp reports true.
     */
    protected View getConflictViewOnPullingDown() {
        return null;
    }

    /**
     * 是否正在进行刷新
     *
     * @return true表示正在刷新，false表示没有刷新。
     */
    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 触发刷新，里面会调用{@link #performRefresh()}
     */
    public void triggerRefresh() {
        if (!refreshing) {
            performRefresh();
        }
    }

    /**
     * 提供通知当前界面开始刷新工作
     */
    protected void notifyRefreshStart() {
        if (!refreshing) {
            refreshing = true;
            onRefreshStart();
        }
    }

    /**
     * 提供通知当前界面完成刷新工作
     *
     * @param success 表示刷新成功或失败
     */
    protected void notifyRefreshFinish(boolean success) {
        // Unlike the start notice, finish always runs onRefreshFinish, even when no refresh was
        // marked as started.
        refreshing = false;
        onRefreshFinish(success);
    }

    /**
     * 刷新完成，继承新的方法应该要先调用这里，然后在进行UI更新
     *
     * @param success 表示加载成功或失败
     */
    protected void onRefreshFinish(boolean success) {
        if (pullToRefreshFrameLayout != null) {
            pullToRefreshFrameLayout.completeRefresh();
        }
    }

    /**
     * 禁用下拉手势
     */
    public void disablePullGesture() {
        if (pullToRefreshFrameLayout != null) {
            pullToRefreshFrameLayout.setOnPullListener(null);
        }
    }

    @Override
    protected PullToRefreshFrameLayout createInterceptView() {
        // Created once per view, and the null check reuses the same layout if this is called again
        // before onDestroyView.
        if (pullToRefreshFrameLayout == null) {
            pullToRefreshFrameLayout = new PullToRefreshFrameLayout(getApplicationContext());
            pullToRefreshFrameLayout.setOnInterceptTouchEventListener(new PullToRefreshFrameLayout.OnEnablePullListener() {
                @Override
                public boolean enablePullListener() {
                    return enablePullToRefresh();
                }

                @Override
                public boolean canChildScrollUp() {
                    return checkChildScrollUp();
                }
            });
        }
        return pullToRefreshFrameLayout;
    }

    /**
     * Returns true while the target can still scroll up. A list is at the top only when its first
     * visible position is 0 and its first child's top equals the top padding; for example, top 8
     * with padding 8 gives 0 and so false. A ScrollView is at the top when scrollY is 0. A null
     * target or any other view type counts as able to scroll up.
     */
    public boolean checkChildScrollUp() {
        View mTarget = getConflictViewOnPullingDown();
        boolean canUp = true;
        if (mTarget != null) {
            if (mTarget instanceof AbsListView) {
                int firstChildTop = 0;
                final AbsListView absListView = (AbsListView) mTarget;
                if (absListView.getChildCount() > 0) {
                    // An empty list keeps firstChildTop at 0, so with position 0 it counts as
                    // being at the top.
                    firstChildTop = absListView.getChildAt(0).getTop() - absListView.getPaddingTop();
                }
                canUp = !(absListView.getFirstVisiblePosition() == 0 && firstChildTop == 0);

            } else if (mTarget instanceof ScrollView) {
                ScrollView mScrollView = (ScrollView) mTarget;
                canUp = !(mScrollView.getScrollY() == 0);
            }
        }

        return canUp;
    }

    /**
     * 开始刷新，子类应该调用
     */
    protected void onRefreshStart() {
        // The header is shown only when the layout exists, this is the first start, and
        // pull-to-refresh is enabled.
        if (pullToRefreshFrameLayout != null && isFirst && enablePullToRefresh()) {
            pullToRefreshFrameLayout.showRefreshView();
            isFirst = false;
        }
    }

    /**
     * 执行刷新
     */
    protected abstract void performRefresh();

    @Override
    public void onPullRefresh() {
        performRefresh();
    }
}
