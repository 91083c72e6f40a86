// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator): a row of dots, one per
// page, with the current page's dot highlighted; an attacher keeps it in step with a pager.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float spacing;
    private final int dotColor = Color.LTGRAY;
    private final int selectedDotColor = Color.DKGRAY;
    private int dotCount;
    private int currentPosition;
    private PagerAttacher<?> currentAttacher;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dot size, spacing and both colours are fixed here and attrs is ignored, unlike the
        // library, which reads them from its XML attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        spacing = 8 * density;
    }

    public void setDotCount(int count) {
        dotCount = count;
        currentPosition = Math.min(currentPosition, Math.max(0, count - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        attachToPager(recyclerView, new PagerAttacher<RecyclerView>() {
            private RecyclerView pager;
            private final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    RecyclerView.LayoutManager manager = rv.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        setCurrentPosition(Math.max(0, ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition()));
                    }
                }
            };

            @Override
            public void attachToPager(ScrollingPagerIndicator indicator, RecyclerView pager) {
                this.pager = pager;
                // The dot count is read only once, at attach time; the library's RecyclerView
                // attacher also follows later adapter changes.
                indicator.setDotCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount());
                pager.addOnScrollListener(listener);
            }

            @Override
            public void detachFromPager() {
                pager.removeOnScrollListener(listener);
            }
        });
    }

    public <T> void attachToPager(T pager, PagerAttacher<T> attacher) {
        if (currentAttacher != null) {
            currentAttacher.detachFromPager();
        }
        attacher.attachToPager(this, pager);
        currentAttacher = attacher;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dotCount == 0 ? 0 : (int) (dotCount * 2 * dotRadius + (dotCount - 1) * spacing);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (2 * dotRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = (getWidth() - (dotCount * 2 * dotRadius + Math.max(0, dotCount - 1) * spacing)) / 2f + dotRadius;
        // Every dot is drawn at full size here, while the library shows only a limited window of
        // visible dots and scrolls them as the page changes.
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == currentPosition ? selectedDotColor : dotColor);
            canvas.drawCircle(x, cy, dotRadius, paint);
            x += 2 * dotRadius + spacing;
        }
    }

    public interface PagerAttacher<T> {
        void attachToPager(ScrollingPagerIndicator indicator, T pager);

        void detachFromPager();
    }
}
