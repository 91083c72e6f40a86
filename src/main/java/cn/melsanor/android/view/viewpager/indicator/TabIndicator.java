package cn.melsanor.android.view.viewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;
import cn.melsanor.android.view.viewpager.indicator.tab.TabChangeCallback;

/**
 * A strip of equal-width tabs, one per page of the attached pager, with an underline along the
 * bottom that follows the pages as they are dragged and goes under a tapped tab at once. A tapped
 * tab is reported to the callback and its page shown. The tabs are rebuilt whenever the adapter's data change.
 */
public abstract class TabIndicator extends FrameLayout implements ViewPagerCompat.OnPageChangeListener {

    /** The underline: a bar of the given length at the given offset from the left. */
    public static class Underline extends View {
        private final Paint paint = new Paint();
        private int offset;
        private int length;

        public Underline(Context context) {
            super(context);
            paint.setColor(0xFF1A62A0);
        }

        public void setColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        public void setOffset(int offset) {
            this.offset = offset;
            invalidate();
        }

        public void setLength(int length) {
            this.length = length;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(offset, 0, offset + length, getHeight(), paint);
        }
    }

    protected Underline underline;
    protected View[] tabViews;
    private LinearLayout container;
    private ViewPagerCompat viewPager;
    private int underlineLength;
    private TabChangeCallback tabChangeCallback;
    private ViewPager.OnPageChangeListener outerListener;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /** The pager slides to a page chosen by a tap or in code, not by a drag. */
    private boolean settlingFromIdle;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshTabs();
        }
    };

    public TabIndicator(Context context) {
        super(context);
        init();
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        underline = new Underline(getContext());
        int height = Math.round(2 * getResources().getDisplayMetrics().density);
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void setUnderlineColor(int color) {
        underline.setColor(color);
    }

    /** A fixed underline length in pixels, centred in the tab; 0 spans the whole tab. */
    public void setUnderlineLength(int length) {
        underlineLength = length;
    }

    public void hideIndicatorLine() {
        underline.setVisibility(GONE);
    }

    public void setTabIndicatorChangeCallback(TabChangeCallback callback) {
        tabChangeCallback = callback;
    }

    /** Also told of the pager's page changes, after the tabs are updated. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outerListener = listener;
    }

    public void attach(ViewPagerCompat pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            }
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
        refreshTabs();
    }

    public void setViewPager(ViewPagerCompat pager) {
        attach(pager);
    }

    public void setupWithViewPager(ViewPagerCompat pager) {
        attach(pager);
    }

    public ViewPagerCompat getAttachedViewPager() {
        return viewPager;
    }

    private int tabCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Builds the tab views again from the adapter and marks the current page's tab. */
    public void refreshTabs() {
        container.removeAllViews();
        int count = tabCount();
        tabViews = new View[count];
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = createTabView(i, count);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            container.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            tabViews[i] = view;
        }
        if (count > 0) {
            int current = Math.min(viewPager.getCurrentItem(), count - 1);
            updateUnderline(count, current, 0);
            onTabSelected(current, tabViews[current]);
        }
    }

    protected abstract View createTabView(int position, int count);

    /** Reports the tap, then shows the tab's page. */
    protected void onTabClicked(int position) {
        if (tabChangeCallback != null) {
            tabChangeCallback.onTabChanged(position);
        }
        viewPager.setCurrentItem(position);
    }

    protected TabChangeCallback getTabChangeCallback() {
        return tabChangeCallback;
    }

    /** Places the underline under the tab at position, moved on by positionOffset of a tab. */
    public void updateUnderline(int tabCount, int position, float positionOffset) {
        if (tabCount > 0) {
            int tabWidth = getWidth() / tabCount;
            int length = underlineLength > 0 ? Math.min(underlineLength, tabWidth) : tabWidth;
            underline.setLength(length);
            underline.setOffset((int) (tabWidth * (position + positionOffset)) + (tabWidth - length) / 2);
        } else {
            underline.setOffset(0);
            underline.setLength(0);
        }
    }

    /** Marks the tab at position selected and the others not. */
    protected void onTabSelected(int position, View tabItem) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewPager != null) {
            updateUnderline(tabCount(), viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Follows the pages while the user drags them. A page chosen by a tap or in code already has the
     * underline under its tab (onPageSelected): the pager reports its slide there as it draws, after
     * the tabs were drawn, so following it would leave the underline under the old tab in that frame.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!settlingFromIdle) {
            updateUnderline(tabCount(), position, positionOffset);
        }
        if (outerListener != null) {
            outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (tabViews != null && position < tabViews.length) {
            onTabSelected(position, tabViews[position]);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE || settlingFromIdle) {
            updateUnderline(tabCount(), position, 0);
        }
        if (outerListener != null) {
            outerListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        settlingFromIdle = state == ViewPager.SCROLL_STATE_SETTLING && scrollState == ViewPager.SCROLL_STATE_IDLE;
        scrollState = state;
        if (outerListener != null) {
            outerListener.onPageScrollStateChanged(state);
        }
    }
}
