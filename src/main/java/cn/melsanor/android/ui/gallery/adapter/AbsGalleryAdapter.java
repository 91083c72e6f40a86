/*
 * A ViewPager adapter that keeps one live view for each instantiated position in visibleViews and
 * parks destroyed views in viewCache for reuse. Each page is drawn by a subclass in either a
 * "current" form (getCurrentView) or an "off-screen" form (getOffScreenView). instantiateItem
 * passes a reused view to these methods as convertView. bindViewer installs an internal page
 * listener that records the new and previous selection. Once a changed selection settles to idle,
 * the listener recycles the previous page, redraws it off-screen, then redraws the selected page
 * in current form. A caller-supplied listener receives every callback before this bookkeeping
 * runs.
 */
package cn.melsanor.android.ui.gallery.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.gallery.view.GalleryViewer;
import cn.melsanor.android.ui.gallery.view.ImageViewer;

public abstract class AbsGalleryAdapter extends PagerAdapter {

    // --------------------------------------------------------------------------------------------------------------
    // static constants.
    // --------------------------------------------------------------------------------------------------------------
    private static final String ADAPTER_TAG = "AbsGalleryAdapter";
    private static final boolean ADAPTER_DEBUG = true;

    /**
     * -1 means nothing selected yet, so instantiateItem never matches it and every page starts in
     * off-screen form until the first onPageSelected.
     */
    private int selectedPosition = -1; // the array is 0 based
    /**
     * Selection before the latest onPageSelected; while it is -1, resetLastView does nothing.
     */
    private int lastPosition = -1;
    /**
     * Set by onPageSelected and consumed only when the scroll state reaches idle, so redrawing
     * waits until the swipe has settled.
     */
    private boolean needsReset = false;


    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Selection tracking works only after this is called; GalleryViewer.setGalleryAdapter calls it
     * right after installing the adapter.
     */
    public void bindViewer(GalleryViewer viewer) {
        viewer.setOnPageChangeListener(internalPageListener);
    }

    // --------------------------------------------------------------------------------------------------------------
    // properties and caches container
    // --------------------------------------------------------------------------------------------------------------
    /**
     * Caches for views. When instantiateItem is called, it looks for a view with the given index; if one
     * exists it is reused, otherwise a cached view is taken.
     *
     * When destroyItem is called, the view is removed from visibleViews and put into viewCache.
     */
    SparseArray<View> visibleViews = new SparseArray<>();
    /**
     * Keys are the positions the views last showed, which lets obtainCachedView hand a page back
     * the same view it had before.
     */
    SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Page change listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;

    // ----------------------------------------------------------------------------------------------------------------
    // abstract methods
    // ----------------------------------------------------------------------------------------------------------------
    public abstract void recycleView(View view);

    /**
     * Returns the view for a position that is not the currently selected one.
     */
    public abstract View getOffScreenView(int position, View convertView, ViewGroup container);
    public abstract View getCurrentView(int position, View convertView, ViewGroup container);

    public abstract ImageViewer toGalleryItem(View sourceView);

    /**
     * Returns null when the position has no visible view, for example a page not yet instantiated
     * or already destroyed.
     */
    public final ImageViewer getGalleryItem(int position) {
        ImageViewer galleryItem = null;
        View sourceView = visibleViews.get(position);
        if (sourceView != null) galleryItem = this.toGalleryItem(sourceView);
        return galleryItem;
    }

    /**
     * The views returned by getOffScreenView and getCurrentView are discarded here and in
     * renderCurrentSelectedView, so a subclass must update the convertView it is given in place
     * rather than return a new one.
     */
    private void resetLastView() {
        if (lastPosition >= 0) {
            View lastView = this.visibleViews.get(lastPosition);
            if (null == lastView) {
                // assume that all position in the viewer array is valid
                Log.e(ADAPTER_TAG, "resetLastView: FATAL ERROR, null view at postion " + lastPosition);
            } else {
                this.recycleView(lastView);
                System.gc();
                ViewParent parent = lastView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    this.getOffScreenView(lastPosition, lastView, (ViewGroup)parent);
                } else {
                    Log.e(ADAPTER_TAG, "resetLastView: FATAL ERROR, unknown parent");
                }

            }
        }
    }
    /**
     * Runs only on idle after a selection change: the old page is reset first, then the view at
     * selectedPosition is redrawn in place using its current parent.
     */
    private void renderCurrentSelectedView() {
        this.resetLastView();
        View currentView = this.visibleViews.get(selectedPosition);
        if (null == currentView) {
            Log.e(ADAPTER_TAG, "renderCurrentSelectedView: FATAL ERROR, null view");
        } else {
            ViewParent parent = currentView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                this.getCurrentView(selectedPosition, currentView, (ViewGroup)parent);
            } else {
                Log.e(ADAPTER_TAG, "renderCurrentSelectedView: FATAL ERROR, unknown parent");
            }
        }
    }

    private final ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // call the page change listener first if necessary
            if (pageChangeListener != null) pageChangeListener.onPageSelected(position);

            Log.i(ADAPTER_TAG, "onPageSelected: " + position);

            // Example: the first selection moves from -1 to 0 and sets the flag; selecting 2 while
            // 2 is already selected leaves the flag as it was. The flag is only ever set here,
            // never cleared.
            if (selectedPosition < 0) {
                // need to reset the first view to non-selected mode if any
                AbsGalleryAdapter.this.needsReset = true;
            } else {
                if (position != selectedPosition) {
                    // need to reset the last for sure
                    AbsGalleryAdapter.this.needsReset = true;
                }
            }

            // On the first selection lastPosition becomes -1, so the later reset skips any old
            // page.
            AbsGalleryAdapter.this.lastPosition = AbsGalleryAdapter.this.selectedPosition;
            AbsGalleryAdapter.this.selectedPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // call the page change listener first if necessary
            if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // call the page change listener first if necessary
            if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(i);

            // The state name is used only for the log line below.
            String state = "unknown";
            switch (i) {
                case ViewPager.SCROLL_STATE_DRAGGING: state = "dragging"; break;
                case ViewPager.SCROLL_STATE_IDLE: state = "idle"; break;
                case ViewPager.SCROLL_STATE_SETTLING: state = "settling"; break;
                default: break;
            }
            LogUtil.log("", "onPageScrollStateChanged: " + state);

            // once idle, reset the last view and render the selected one if the selection changed
            switch (i) {
                // Several onPageSelected calls during one fling lead to a single redraw, for
                // whichever position was selected last.
                case ViewPager.SCROLL_STATE_IDLE:
                    if (needsReset) {
                        // Cleared before rendering, so each settled change causes one redraw.
                        needsReset = false;
                        renderCurrentSelectedView();
                    }
                    break;
                default:break;
            }
        }
    };


    // --------------------------------------------------------------------------------------------------------------
    // helper methods
    // --------------------------------------------------------------------------------------------------------------

    private View obtainCachedView(int position) {
        View cachedView = null;
        Log.v(ADAPTER_TAG, "getViewCache: cache size " + viewCache.size());
        // Prefers the view this position had before. Otherwise it takes the entry with the
        // smallest key, because SparseArray keeps keys sorted. Example: with keys 1 and 5 cached,
        // a request for 3 returns the view from key 1. An empty cache returns null, and the
        // subclass must then build a new view. Any returned view is removed from the cache, so
        // only one page owns it.
        cachedView = viewCache.get(position);
        if (null == cachedView) {
            int size = viewCache.size();
            if (size > 0) {
                cachedView = viewCache.valueAt(0);
                int key = viewCache.keyAt(0);
                viewCache.remove(key);
            }
        } else {
            viewCache.remove(position);
        }
        return cachedView;
    }


    // --------------------------------------------------------------------------------------------------------------
    // instantiateItem and destroyItem method, DO NOT override unless you know what you're doing!!
    // --------------------------------------------------------------------------------------------------------------
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Log.v(ADAPTER_TAG, "instantiateItem: " + position + " " + container);
        View source = null;
        source = visibleViews.get(position);
        // A view already visible here means instantiateItem ran twice without destroyItem; it is
        // logged and that view is passed on as convertView.
        if (null == source) {
            source = obtainCachedView(position);
        } else {
            Log.e(ADAPTER_TAG, "instantiateItem: illegal state");
        }

        // Only the selected page is built in current form; neighbours created later by the pager
        // are off-screen.
        if (position == selectedPosition) {
            Log.v(ADAPTER_TAG, "get current item");
            source = AbsGalleryAdapter.this.getCurrentView(position, source, container);
            if (source == null) {
                throw new NullPointerException("getCurrentView() returned null, which is not allowed");
            }
        } else {
            Log.v(ADAPTER_TAG, "get off screen item");
            source = AbsGalleryAdapter.this.getOffScreenView(position, source, container);
            if (source == null) {
                throw new NullPointerException("getOffScreenView() returned null, which is not allowed");
            }
        }

        // The adapter adds the view itself, so the subclass must return a view that has no parent;
        // cached views were detached in destroyItem.
        container.addView(source);
        visibleViews.put(position, source);

        // The view doubles as the page key object, which isViewFromObject compares by identity.
        return source;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Log.v(ADAPTER_TAG, "destroyItem: " + position + " " + container);
        View sourceView = visibleViews.get(position);

        // A mismatch is only logged; the object passed in is still the one removed and cached.
        if (sourceView != object) {
            Log.e(ADAPTER_TAG, "destroyItem: fatal error, missing items");
        }

        if (object instanceof View) {
            View view = (View)object;
            container.removeView(view);
            visibleViews.remove(position);
            // SparseArray.put replaces any view already cached under this position, which drops
            // the older one from the cache. recycleView then runs on a view that is already
            // detached.
            viewCache.put(position, view);
            AbsGalleryAdapter.this.recycleView(view);
        } else {
            Log.e(ADAPTER_TAG, "destroyItem: FATAL ERROR, unknown object type");
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
