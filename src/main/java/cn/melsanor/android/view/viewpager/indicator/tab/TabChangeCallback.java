package cn.melsanor.android.view.viewpager.indicator.tab;

/**
 * Told which tab was tapped.
 */
public interface TabChangeCallback {
    void onTabChanged(int position);
}
