package cn.melsanor.android.view.viewpager.indicator.callback;

/**
 * Asked whether a tapped tab may be shown, and told when it is.
 */
public interface TabIndicatorChangeCallback {
    void onTabSelected(int index);

    boolean shouldChangeTab(int index);
}
