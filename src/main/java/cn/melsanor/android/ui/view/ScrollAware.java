package cn.melsanor.android.ui.view;

/**
 * ScrollAwareFrameLayout implements this and forwards each call to the delegate set with
 * setScrollAware.
 */
public interface ScrollAware {
    // Callback when scroll starts
    public void onScrollStart();

    // Callback while scrolling
    public void onScrollUpdate(float distanceX, float distanceY, float totalOffsetX, float totalOffsetY);

    // Callback when scroll is cancelled
    public void onScrollCancel();
}
