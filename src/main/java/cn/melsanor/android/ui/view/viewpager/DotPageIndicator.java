/*
 * Draws a row of dots, one per ViewPager page, with the current page's dot drawn from the
 * highlight bitmap. attachToViewPager stores the pager, registers an adapter observer that
 * refreshes the dot count, and installs a page listener that updates the highlighted position and
 * forwards events to the listener given through setOnPageChangeListener. count and currentPosition
 * are shared state: the update methods set them and request layout and redraw, then onMeasure
 * sizes the view from them and onDraw paints them. For an InfinitePagerAdapter, dots follow
 * getDataSize and toRealPosition rather than the adapter's page count.
 */
package cn.melsanor.android.ui.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.R;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.InfinitePagerAdapter;

/**
 * ViewPager小圆点索引
 */
public class DotPageIndicator extends View {
    private static final String TAG = "HighlightDotPageIndicator";
    /**
     * With count at 0 or below, onDraw draws nothing and onMeasure falls back to the default
     * measurement.
     */
    private int count = 0;
    private int currentPosition = 0;
    private ViewPager viewPager = null;
    private Bitmap highlightBitmap = null;
    private Bitmap normalBitmap = null;
    private ViewPager.OnPageChangeListener pageChangeListener = null;


    public DotPageIndicator(Context context) {
        super(context);
        loadBitmaps();
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        // Both constructors decode these default bitmaps, and setResources falls back to them.
        highlightBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.dot_highlight);
        normalBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.dot_normal);
    }

    public void setResources(int highlightBitmap, int normalBitmap) {
        this.highlightBitmap = BitmapFactory.decodeResource(this.getResources(), highlightBitmap);
        this.normalBitmap = BitmapFactory.decodeResource(this.getResources(), normalBitmap);

        // If either custom resource fails to decode, both bitmaps are reset to the defaults, so a
        // custom highlight is never paired with a default normal dot.
        if (this.highlightBitmap == null || this.normalBitmap == null) {
            Log.e("View", "setResources: error");
            loadBitmaps();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // attachToViewPager replaces the pager's own page listener, so this is how callers hear
        // page events. It can be set before or after attaching, because the forwarding reads this
        // field each time an event arrives.
        this.pageChangeListener = onPageChangeListener;
    }

    /**
     * 加载ViewPager
     * @param viewPager
     */
    public void attachToViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Passing null lets updateCount see no pager, which sets count and position to 0, so
        // nothing is drawn.
        if (this.viewPager == null) {// 可以进行重置
            updateCount();
        } else {
            updateCount();

            if (this.viewPager.getAdapter() == null) {
                // The adapter is needed because the observer below is registered on it.
                throw new RuntimeException("attachToViewPager: no adapter is set for the view pager");
            }
            // The first highlighted dot comes from the pager's current item at attach time.
            updatePosition(this.viewPager.getCurrentItem());

            // 适配器监听,当ViewPager的个数变化的时候才能更新小圆点个数
            this.viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    LogUtil.debug(TAG, "onChanged");
                    super.onChanged();
                    updateCount();
                }

                @Override
                public void onInvalidated() {
                    LogUtil.debug(TAG, "onInvalidated");
                    super.onInvalidated();
                    updateCount();
                }
            });

            // 页面监听器
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(i);
                    }
                    updatePosition(i);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrollStateChanged(i);
                    }
                }
            });
        }
    }

    /**
     * For an InfinitePagerAdapter the position argument is mapped back to a data index. For any
     * other adapter the argument is ignored and getCurrentItem is read instead. requestLayout is
     * needed because a changed count changes the measured width.
     */
    protected void updatePosition(int position) {
        // 针对X页变化时对圆点变化
        if (viewPager == null || viewPager.getAdapter() == null) {
            count = 0;
            currentPosition = 0;
        } else if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) viewPager.getAdapter();
            count = infinitePagerAdapter.getDataSize();
            currentPosition = infinitePagerAdapter.toRealPosition(position);
        } else {
            count = viewPager.getAdapter().getCount();
            currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    /**
     * Unlike updatePosition, this leaves currentPosition unchanged unless there is no pager or
     * adapter.
     */
    protected void updateCount() {
        // 针对ViewPager个数变化时对圆点个数变化
        if (viewPager == null || viewPager.getAdapter() == null) {
            count = 0;
            currentPosition = 0;
        } else if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
            count = ((InfinitePagerAdapter) viewPager.getAdapter()).getDataSize();
        } else {
            count = viewPager.getAdapter().getCount();
        }
        requestLayout();
        invalidate();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * This setter and setCurrentPosition below do not request layout or invalidate, so the new
     * value shows only on the next layout or draw pass.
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

        int indentWidth = 0;
        // Each dot is advanced two normal-dot widths, leaving one dot width of space. Example: a
        // 10 px dot with count 3 draws at x 0, 20 and 40.
        int gap = normalBitmap.getWidth();
        for (int i = 0; i < count; i++) {
            // If currentPosition is outside 0 to count - 1, no dot is highlighted.
            if (i == currentPosition) {// 当前页画高亮圆点
                canvas.drawBitmap(highlightBitmap, indentWidth, 0, null);
            } else {
                canvas.drawBitmap(normalBitmap, indentWidth, 0, null);
            }
            indentWidth += 2 * gap;// 当前位置偏移了两个圆点宽的大小
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (count <= 0 || normalBitmap == null || highlightBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width covers count dots plus count - 1 gaps. Example: count 3 with a 10 px dot gives
            // 50 px, ending where the last dot drawn at 40 ends. Only the normal bitmap's size is
            // used, and the measure specs are ignored.
            int width = normalBitmap.getWidth() * (count + count - 1);
            int height = normalBitmap.getHeight();
            setMeasuredDimension(width, height);
        }
    }

}
