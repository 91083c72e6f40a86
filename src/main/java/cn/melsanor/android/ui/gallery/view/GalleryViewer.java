/*
 * A ViewPager that accepts only an AbsGalleryAdapter. On mostly horizontal drags, it lets the
 * current page's ImageViewer keep the gesture when that item can pan itself. setGalleryAdapter
 * stores the adapter, installs it and binds the adapter's page listener, while the plain
 * setAdapter always throws. Each move is compared with the down point, and the current item is
 * queried through probePanBy before the pager decides to swipe.
 */
package cn.melsanor.android.ui.gallery.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.melsanor.android.ui.gallery.adapter.AbsGalleryAdapter;

public class GalleryViewer extends ViewPager {
    private static final String VIEWER_TAG = "GalleryViewer";
    private static final boolean VIEWER_DEBUG = true;
    /**
     * The down point is recorded on ACTION_DOWN and compared with each ACTION_MOVE of the same
     * gesture.
     */
    float downX;
    float downY;
    float currentX;
    float currentY;

    private AbsGalleryAdapter galleryAdapter = null;

    public GalleryViewer(Context context) {
        super(context);
    }

    public GalleryViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGalleryAdapter(AbsGalleryAdapter adapter) {
        galleryAdapter = adapter;
        // Calls super.setAdapter directly, because this class's setAdapter always throws;
        // bindViewer must follow so page selection reaches the adapter.
        super.setAdapter(adapter);
        galleryAdapter.bindViewer(this);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("use setGalleryAdapter(adapter) instead");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean ret = false;
        // if it's more than 1 pointer, do not intercept.
        if (ev.getPointerCount() >= 2) {
            requestDisallowInterceptTouchEvent(true);
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentX = ev.getX();
                    currentY = ev.getY();
                    float deltaX = currentX - downX;
                    float deltaY = currentY - downY;
                    // A move counts as horizontal only when |dx| exceeds 1.5 × |dy|. Example: dx
                    // 30, dy 15 gives 30 > 22.5; dy 25 gives 30 < 37.5.
                    if (Math.abs(deltaX) > Math.abs(deltaY) * 1.5) {
                        if (galleryAdapter != null) {
                            ImageViewer currentItem = galleryAdapter.getGalleryItem(this.getCurrentItem());
                            if (currentItem != null) {
                                // ask the current item whether it handles the horizontal move itself
                                boolean translateX = currentItem.probePanBy(deltaX, 0);
                                // false means the item cannot pan that way, so ViewPager's drag
                                // state is updated through super and the event is claimed for
                                // paging.
                                if (!translateX) {
                                    super.onInterceptTouchEvent(ev);
                                    return true;
                                } else {
                                    // let the item process the event instead
                                    requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            }
                        }
                    }
                    break;
            }
            // Other actions, non-horizontal moves and a missing item fall back to ViewPager's own
            // decision.
            ret = super.onInterceptTouchEvent(ev);
        }

        return ret;
    }
}
