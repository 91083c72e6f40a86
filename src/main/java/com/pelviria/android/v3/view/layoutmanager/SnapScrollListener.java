/*
 * Snaps a BaseLayoutManager list to an item after each scroll and reports page events. Every state
 * change goes to the manager's pageChangeListener. When scrolling goes idle, a nonzero
 * getCurrentScrollOffset is scrolled away with smoothScrollBy. A page is reported as selected when
 * the list is idle with no offset left, or when the snap run finishes.
 */
package com.pelviria.android.v3.view.layoutmanager;

import android.support.v7.widget.RecyclerView;

public class SnapScrollListener extends RecyclerView.OnScrollListener {

    /**
     * True while a snap scroll started here is expected to end at the next idle state.
     */
    private boolean needsSnap = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof BaseLayoutManager)) {
            //ignore other types of layoutmanager
            needsSnap = true;
            return;
        }

        BaseLayoutManager lm = (BaseLayoutManager) manager;
        BaseLayoutManager.OnPageChangeListener l = lm.pageChangeListener;
        if (l != null) {
            l.onPageScrolled(newState);
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (needsSnap) {
                // the snap scroll has finished
                if (l != null) {
                    l.onPageSelected(lm.getRealPosition());
                }
                needsSnap = false;
                return;
            }

            // scroll the remaining distance so the current item settles in place
            int currentScrollOffset = lm.getCurrentScrollOffset();

            if (currentScrollOffset != 0) {
                recyclerView.smoothScrollBy(currentScrollOffset, 0);
                needsSnap = true;
            } else {
                if (l != null) {
                    l.onPageSelected(lm.getRealPosition());
                }
                needsSnap = false;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // A new drag or fling clears the flag, so its idle state measures the offset again.
            needsSnap = false;
        }
    }
}
