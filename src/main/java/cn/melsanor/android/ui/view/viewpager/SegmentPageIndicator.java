/*
 * Draws a row of short bars, one per ViewPager page, highlighting the bar of the selected page.
 * attach() must be called with a pager that already has an adapter. It installs its own
 * page-change listener on the pager and forwards every event to the listener given through
 * setOnPageChangeListener. It also registers a data set observer and counts the pages. For
 * InfinitePagerAdapter it uses the data size and toRealPosition, so the bars follow real items
 * rather than repeated positions. pageCount drives the size chosen in onMeasure, and
 * currentPosition decides which bar onDraw highlights.
 */
package cn.melsanor.android.ui.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.melsanor.android.R;
import cn.melsanor.android.ui.adapter.InfinitePagerAdapter;

public class SegmentPageIndicator extends View {

    private static final String TAG = "SegmentPageIndicator";

    private ViewPager mViewPager;
    private OnPageChangeListener mOnPageChangeListener;

    private int pageCount = 0;
    private int currentPosition = 0;

    private int colorHighlight = 0xFF15456F;
    /**
     * Default colours; setColor replaces both at once.
     */
    private int colorBackground = 0x3015456F;

    private int segmentLength;
    private int segmentMargin;

    private int segmentHeight;

    private Paint paint;
    private Rect rect;

    public SegmentPageIndicator(Context context) {
        super(context);
        init();
    }

    public SegmentPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Segment sizes are read once from dimension resources when the view is built; nothing
        // changes them later.
        segmentLength = getResources().getDimensionPixelSize(R.dimen.dp20);
        segmentMargin = getResources().getDimensionPixelSize(R.dimen.dp5);
        segmentHeight = getResources().getDimensionPixelSize(R.dimen.dp2);

        paint = new Paint();
        rect = new Rect();
    }

    public void setColor(int background, int highlight) {
        colorBackground = background;
        colorHighlight = highlight;

        // Only colours change, so a redraw is enough and no new layout is requested.
        invalidate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The listener is read on every event, so it can be set before or after attach.
        mOnPageChangeListener = listener;
    }

    public void attach(ViewPager viewPager) {
        mViewPager = viewPager;
        // This replaces any listener already set on the pager through setOnPageChangeListener, so
        // other code should listen through this view instead.
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (mViewPager.getAdapter() instanceof InfinitePagerAdapter) {
                    InfinitePagerAdapter<?> infinitePagerAdapter = (InfinitePagerAdapter<?>) mViewPager.getAdapter();

                    // Maps the adapter's wrapped position back to a data index so it matches one
                    // of the pageCount bars.
                    currentPosition = infinitePagerAdapter.toRealPosition(position);
                } else {
                    currentPosition = position;
                }

                invalidate();

                if (mOnPageChangeListener != null) {
                    // The raw adapter position is forwarded, not the mapped one kept in
                    // currentPosition.
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        // getAdapter() must be non-null here. Only this adapter is observed, so one set on the
        // pager later is not watched.
        mViewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                // On a data change, pages are recounted and a new layout is requested.
                SegmentPageIndicator.this.onUpdate();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        });

        // Counts pages right away so the first measure pass already has the correct width.
        onUpdate();
    }

    private void onUpdate() {
        if (mViewPager.getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter<?> infinitePagerAdapter = (InfinitePagerAdapter<?>) mViewPager.getAdapter();
            pageCount = infinitePagerAdapter.getDataSize();
        } else {
            pageCount = mViewPager.getAdapter().getCount();
        }

        // Width depends on pageCount, so a new layout is needed, not just a redraw.
        requestLayout();

        Log.i(TAG, "onUpdate: pageCount " + pageCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // currentPosition is not clamped; if it is at or beyond pageCount after the data shrinks,
        // no bar is highlighted.
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                if (i == currentPosition) {
                    paint.setColor(colorHighlight);
                } else {
                    paint.setColor(colorBackground);
                }

                // Bars start at the left edge and sit at the top. With segmentLength 40px and
                // segmentMargin 10px, bar 2 spans x = 100..140.
                int start = i * (segmentLength + segmentMargin);
                rect.set(start, 0, start + segmentLength, segmentHeight);

                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With no pages the view measures 0x0 and takes no space.
        if (pageCount <= 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Margins sit only between bars. Three pages at 40px with a 10px margin give 3*40 +
            // 2*10 = 140px. The incoming specs are ignored, so the parent's limits are not
            // applied.
            int width = segmentLength * pageCount + segmentMargin * (pageCount - 1);
            int height = segmentHeight;

            setMeasuredDimension(width, height);
        }

        Log.i(TAG, "onMeasure: " + getMeasuredWidth() + " " + getMeasuredHeight());
    }

}
