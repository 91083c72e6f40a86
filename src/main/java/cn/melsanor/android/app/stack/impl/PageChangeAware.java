package cn.melsanor.android.app.stack.impl;

/**
 * treat it as Fragment Lifecycle, when the page is brought to front or goes to background
 */
public interface PageChangeAware {
    /**
     * Called when this page becomes the selected pager item. onGoToBackground is called on the
     * page that was selected before.
     */
    void onBringToFront();

    void onGoToBackground();
}
