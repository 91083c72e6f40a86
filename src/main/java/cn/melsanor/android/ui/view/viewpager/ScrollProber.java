/*
 * Contract for asking whether content can scroll, given an orientation and a direction.
 */
package cn.melsanor.android.ui.view.viewpager;

public interface ScrollProber {
    public boolean canScroll(int orientation, int direction);
}
