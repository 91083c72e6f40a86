/*
 * Draws a row of dot bitmaps, one per page, with the current page's dot drawn in the highlight
 * bitmap. attachToViewPager reads the pager's adapter for the count and recounts on data-set
 * changes. It also installs a page-change listener that moves the highlight, forwards each event
 * to an optional external listener, and starts or cancels the BannerView's auto-scroll on idle and
 * drag. For an InfinitePagerAdapter, count and position are mapped to the real data. Dots sit at x
 * = 0, 2w, 4w and so on for dot width w, and onMeasure sizes the view to just fit them.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.ui.adapter.InfinitePagerAdapter;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.pelviria.R;

/**
 * 点状的分页指示器
 *
 */
public class DotPageIndicator extends View {

    private final static String TAG = "HighlightDotPageIndicator";
    private ViewPagerCompat mViewPager;

    private Bitmap dotHighlight;

    private Bitmap dotNormal;

    private int currentPosition;

    /**
     * Number of dots; 0 makes onDraw draw nothing and onMeasure fall back to the default size.
     */
    private int count;
    /**
     * BannerView sets this after attaching; the page listener reads it at event time, so it can
     * still be null then and is checked.
     */
    private BannerView bannerView;
    /**
     * Receives every page event forwarded by the listener that attachToViewPager installs on the
     * pager.
     */
    private ViewPagerCompat.OnPageChangeListener externalListener;

    public DotPageIndicator(Context context) {

        super(context);
        count = 0;
        currentPosition = 0;
        mViewPager = null;
        bannerView = null;
        externalListener = null;
        dotHighlight = null;
        dotNormal = null;

        init();
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {

        super(context, attrs);
        count = 0;
        currentPosition = 0;
        mViewPager = null;
        bannerView = null;
        externalListener = null;
        dotHighlight = null;
        dotNormal = null;
        init();
    }

    /**
     * Default bitmaps, also restored by setResources when a given id fails to decode.
     */
    private void init() {
        dotHighlight = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.dot_highlight);
        dotNormal = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.dot_normal);
    }

    public void setResources(int dotHighlightId, int dotNormalId) {

        dotHighlight = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), dotHighlightId);
        dotNormal = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), dotNormalId);
        // If either fails to decode, both are reset, so the pair then comes from the defaults
        // rather than being half-replaced.
        if (dotHighlight == null || dotNormal == null) {
            Log.e("View", "setResources: error");
            init();
        }
    }

    public void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {

        externalListener = listener;
    }

    public void setBannerView(BannerView bannerView) {

        this.bannerView = bannerView;
    }

    public void attachToViewPager(ViewPagerCompat viewPager) {

        mViewPager = viewPager;
        // Passing null detaches: count drops to 0 and the view draws nothing.
        if (mViewPager == null) {
            updateIndicating();
        } else if (mViewPager.getAdapter() == null) {
            // The adapter must be set before attaching, since both the count and the data-set
            // observer come from it.
            throw new RuntimeException(
                    "attachToViewPager: no adapter is set for the view pager");
        } else {
            updateIndicating(mViewPager.getCurrentItem());

            mViewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {

                    Log.i(TAG, "onChanged");
                    super.onChanged();
                    // Recounts only; currentPosition is left as it was, so if it is now at or past
                    // count, no dot is highlighted until the next page selection.
                    updateIndicating();
                }

                @Override
                public void onInvalidated() {

                    Log.i(TAG, "onInvalidated");
                    super.onInvalidated();
                    updateIndicating();
                }

            });

            // Other code that needs pager events should register through setOnPageChangeListener
            // here, since this listener forwards each event to it.
            mViewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    if (externalListener != null) {
                        externalListener.onPageSelected(position);
                    }
                    updateIndicating(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                    if (externalListener != null) {
                        externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {


                    // Idle with more than one banner restarts auto-scroll; a drag stops it, before
                    // the event is forwarded.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (bannerView != null && bannerView.getBannerCount() > 1) {
                            bannerView.scheduleAutoScroll();
                        }
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        if (bannerView != null) {
                            bannerView.cancelAutoScroll();
                        }
                    }

                    if (externalListener != null) {
                        externalListener.onPageScrollStateChanged(state);
                    }
                }

            });
        }
    }

    /**
     * For an InfinitePagerAdapter the count is getActualCount() and the argument goes through
     * getActualPosition; for any other adapter the count is getCount() and the pager's current
     * item is used, ignoring the argument.
     */
    protected void updateIndicating(int position) {

        if (mViewPager == null || mViewPager.getAdapter() == null) {
            count = 0;
            currentPosition = 0;
        } else if (mViewPager.getAdapter() instanceof InfinitePagerAdapter<?>) {
            InfinitePagerAdapter<?> infiniteAdapter = (InfinitePagerAdapter<?>) mViewPager.getAdapter();
            count = infiniteAdapter.getActualCount();
            currentPosition = infiniteAdapter.getActualPosition(position);
        } else {
            count = mViewPager.getAdapter().getCount();
            currentPosition = mViewPager.getCurrentItem();
        }

        // Width depends on count, so layout is redone as well as the drawing.
        requestLayout();
        invalidate();
    }

    /**
     * Same count logic as updateIndicating(int), but currentPosition changes only when there is no
     * pager or adapter, when it resets to 0.
     */
    protected void updateIndicating() {

        if (mViewPager == null || mViewPager.getAdapter() == null) {
            count = 0;
            currentPosition = 0;
        } else if (mViewPager.getAdapter() instanceof InfinitePagerAdapter<?>) {
            InfinitePagerAdapter<?> infiniteAdapter = (InfinitePagerAdapter<?>) mViewPager.getAdapter();
            count = infiniteAdapter.getActualCount();
        } else {
            count = mViewPager.getAdapter().getCount();
        }

        requestLayout();
        invalidate();
    }

    public ViewPagerCompat getViewPager() {

        return mViewPager;
    }

    protected void setCount(int count) {

        this.count = count;
    }

    protected void setCurrentPosition(int position) {

        currentPosition = position;
    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (count <= 0 || dotHighlight == null || dotNormal == null) {
            return;
        }

        int start = 0;
        int dotWidth = dotNormal.getWidth();
        for (int i = 0; i < count; i++) {
            if (i == currentPosition) {
                canvas.drawBitmap(dotHighlight, start, 0, null);
            } else {
                canvas.drawBitmap(dotNormal, start, 0, null);
            }
            // Each dot is followed by a gap as wide as itself: with a 10 px dot, dots start at 0,
            // 20 and 40.
            start += (dotWidth * 2);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (count <= 0 || dotNormal == null || dotHighlight == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Matches onDraw's spacing without a trailing gap: 3 dots of width 10 give 10 × 5 = 50
            // px, and only the normal dot's size is measured.
            int width = dotNormal.getWidth() * (count + count - 1);
            int height = dotNormal.getHeight();
            setMeasuredDimension(width, height);
        }
    }
}
