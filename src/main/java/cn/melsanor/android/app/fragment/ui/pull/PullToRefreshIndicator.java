/*
 * Callbacks for a pull-to-refresh indicator: pull start, pull progress with the header height,
 * refresh start and finish, and pull end.
 */
package cn.melsanor.android.app.fragment.ui.pull;

public interface PullToRefreshIndicator {
    void onPullStart();

    /**
     * 下拉过程中触发
     *
     * @param currentPos       当前下拉的高度
     * @param refreshViewHight 下拉时出现的header的高度
     */
    void onPullProgress(float currentPos, float refreshViewHight);

    void onRefreshStart();

    void onRefreshFinish();

    void onPullFinish();
}
