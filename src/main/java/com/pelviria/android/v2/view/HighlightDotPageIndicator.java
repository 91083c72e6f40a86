/*
 * Draws a row of dot bitmaps, one for each page, with the current page's dot highlighted.
 * setViewPager connects it to a ViewPagerCompat. It registers a data-set observer that refreshes
 * the dot count, and installs its own page-change listener. That listener passes events on to an
 * optional external listener, moves the highlight, and pauses or resumes auto-scroll on an
 * optional BannerView2 while toggling that banner's conflictParent. With an InfinitePagerAdapter,
 * the count is the adapter's data size and positions are mapped through toRealPosition. The
 * external listener and banner are read when each event arrives, so they can be set before or
 * after setViewPager.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.InfinitePagerAdapter;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;

/**
 * Banner点阵
 */
public class HighlightDotPageIndicator extends View {
    private static final String TAG = "HighlightDotPageIndicator";

    /**
     * Drawing state: onMeasure and onDraw read count and currentPosition. An index at or above
     * count leaves every dot unhighlighted.
     */
    private int count = 0;
    private int currentPosition = 0;
    private ViewPagerCompat viewPager = null;
    private Bitmap highlightBitmap = null;
    private Bitmap normalBitmap = null;
    private BannerView2 bannerView = null;
    private ViewPagerCompat.OnPageChangeListener pageChangeListener = null;

    public HighlightDotPageIndicator(Context context) {
        super(context);
        loadBitmaps();
    }

    public HighlightDotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        highlightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_highlight);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_normal);
    }

    /**
     * If either resource fails to decode, both bitmaps go back to the default pair, so the two
     * dots always come from one matching set.
     */
    public void setDotResources(int highlightResId, int normalResId) {
        highlightBitmap = BitmapFactory.decodeResource(getResources(), highlightResId);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
        if (highlightBitmap == null || normalBitmap == null) {
            Log.e("View", "setResources: error");
            loadBitmaps();
        }
    }

    public void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setBannerView(BannerView2 bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * With a null pager, the count is cleared. With a pager but no adapter, nothing is registered
     * and the count stays the same. The observer is tied to the adapter present at call time.
     * Setting the pager's listener here replaces any listener already set on it, which is why
     * external listeners go through setOnPageChangeListener.
     */
    public void setViewPager(ViewPagerCompat viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager == null) {
            refreshCount();
        } else {
            if (this.viewPager.getAdapter() != null) {
                this.viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        LogUtil.log(TAG, "onChanged");
                        super.onChanged();
                        refreshCount();
                    }

                    @Override
                    public void onInvalidated() {
                        LogUtil.log(TAG, "onInvalidated");
                        super.onInvalidated();
                        refreshCount();
                    }
                });

                this.viewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageSelected(position);
                        }

                        updatePosition(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // 0: 空闲, 1: 拖动中
                        if (state == 0) {
                            // Auto-scroll restarts only when there is more than one banner. States
                            // other than 0 and 1 are only forwarded.
                            if (bannerView != null) {
                                if (bannerView.getBannerCount() > 1) {
                                    bannerView.startAutoScroll();
                                }

                                if (bannerView.conflictParent != null) {
                                    bannerView.conflictParent.setEnabled(true);
                                }
                            }
                        } else if (state == 1) {
                            if (bannerView != null) {
                                bannerView.pauseAutoScroll();
                                if (bannerView.conflictParent != null) {
                                    bannerView.conflictParent.setEnabled(false);
                                }
                            }
                        }

                        if (pageChangeListener != null) {
                            pageChangeListener.onPageScrollStateChanged(state);
                        }
                    }
                });
            }
        }
    }

    /**
     * The position argument is used only for an InfinitePagerAdapter, where it is mapped to a data
     * index. For other adapters the pager's current item is read directly.
     */
    protected void updatePosition(int realPosition) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
                InfinitePagerAdapter itemAdapter = (InfinitePagerAdapter) viewPager.getAdapter();
                count = itemAdapter.getDataSize();
                currentPosition = itemAdapter.toRealPosition(realPosition);
            } else {
                count = viewPager.getAdapter().getCount();
                currentPosition = viewPager.getCurrentItem();
            }
        } else {
            count = 0;
            currentPosition = 0;
        }

        // A layout pass is requested as well as a redraw, because the measured width depends on
        // count.
        requestLayout();
        invalidate();
    }

    /**
     * Updates only the count and keeps currentPosition while an adapter exists, so an index beyond
     * a shrunken count leaves no dot highlighted.
     */
    protected void refreshCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
                InfinitePagerAdapter itemAdapter = (InfinitePagerAdapter) viewPager.getAdapter();
                count = itemAdapter.getDataSize();
            } else {
                count = viewPager.getAdapter().getCount();
            }
        } else {
            count = 0;
            currentPosition = 0;
        }

        requestLayout();
        invalidate();
    }

    public ViewPagerCompat getViewPager() {
        return viewPager;
    }

    /**
     * Neither setter requests layout or redraw; that takes effect on the next pass triggered
     * elsewhere.
     */
    protected void setCount(int count) {
        this.count = count;
    }

    protected void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (count <= 0 || highlightBitmap == null || normalBitmap == null) {
            return;
        }

        // Each dot occupies one bitmap width followed by a gap of one width. With a 10 px bitmap
        // and count 3, dots are drawn at x = 0, 20 and 40, and all are aligned to the top edge.
        int left = 0;
        int padding = normalBitmap.getWidth();
        for (int i = 0; i < count; i++) {
            if (i == currentPosition) {
                canvas.drawBitmap(highlightBitmap, left, 0, null);
            } else {
                canvas.drawBitmap(normalBitmap, left, 0, null);
            }

            left += (padding + padding);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When there is nothing to draw, the view falls back to standard measuring. Otherwise the
        // width covers count dots plus count − 1 gaps: 3 × 10 + 2 × 10 = 50 px for the example
        // above. The height is the normal dot's height.
        if (count <= 0 || normalBitmap == null || highlightBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = count * normalBitmap.getWidth() + (count - 1) * normalBitmap.getWidth();
            setMeasuredDimension(width, normalBitmap.getHeight());
        }
    }
}
