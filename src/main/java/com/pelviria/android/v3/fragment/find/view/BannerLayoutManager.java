/*
 * Lays out every adapter item in one horizontal row at a fixed width, moved by a single pixel
 * offset, and makes the item nearest that offset taller while its neighbours get shorter.
 * onLayoutChildren measures the first item and fills itemOffsets with each item's left edge at
 * zero scroll. It then places all items through layoutItems and attaches the listeners once.
 * scrollHorizontallyBy and the snap animation both change scrollOffset and then call
 * updateChildLayouts, which places every child at its itemOffsets entry minus scrollOffset. When
 * scrolling goes idle, the scroll listener rounds the offset to the nearest item and animates to
 * it.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.pelviria.android.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled from the start. scrollHorizontallyBy keeps it between 0 and the last item
     * offset minus two item spacings.
     */
    protected int scrollOffset;
    protected int startX;
    protected int startY;
    protected int childWidth;
    protected int childHeight;

    ValueAnimator scrollAnimator;

    protected int gap = 0;

    /**
     * Left edge of each item at zero scroll, indexed by adapter position: item i starts at
     * edgeMargin + itemSpacing + i * (itemWidth + itemSpacing).
     */
    protected List<Integer> itemOffsets = new ArrayList<Integer>();


    private RecyclerView recyclerView;
    private int initialPosition = 0;
    private boolean listenersAdded = false;

    private static final int screenWidth = UiUtils.getScreenWidth();//屏幕宽度
    private static final int itemSpacing = UiUtils.dpToPx(12);//items 间距
    private static final int edgeMargin = UiUtils.dpToPx(15);//首尾留空大小
    private static final int spareMargin = UiUtils.dpToPx(15);//首尾留空大小
    private static final int focusHeight = UiUtils.dpToPx(113);//焦点item高度

    private static final int sideHeight = UiUtils.dpToPx(100);//两边item高度
    /**
     * How far each top and bottom edge moves as the focus height blends into the side height. It
     * is half the difference because items stay vertically centred and change size at both edges.
     */
    private static final int maxOffset =(focusHeight/2)-(sideHeight/2);//位移
    /**
     * A focused item starting at edgeMargin + itemSpacing ends one spacing and one margin short of
     * the screen width, so edgeMargin pixels of the next item remain in view.
     */
    private static final int itemWidth = screenWidth - (itemSpacing * 2) - (edgeMargin * 2);//每个item的宽度

    public BannerLayoutManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setInitialPosition(int position) {
        initialPosition = position;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The width is set to the screen width for measuring, but the layout passes place each
        // child with itemWidth, so the laid-out width does not come from these params.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.width = screenWidth;
        return params;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the offset resets, so a later data set starts at its first item.
        if (getItemCount() == 0) {
            scrollOffset = 0;
            detachAndScrapAttachedViews(recycler);
        } else {
            // The first item is measured only while nothing is attached. Its size feeds startX,
            // startY and childWidth for getItemOffset, and it is scrapped right away so
            // layoutItems can fetch it again.
            if (getChildCount() == 0) {
                View child = recycler.getViewForPosition(0);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                childWidth = getDecoratedMeasuredWidth(child);
                childHeight = getDecoratedMeasuredHeight(child);

                startX = (getContentWidth() - childWidth) / 2;
                startY = (getContentHeight() - childHeight) / 2;
                gap = UiUtils.dpToPx(15);


                detachAndScrapView(child, recycler);

            }

            int guess_scroll = edgeMargin + itemSpacing;
            // The list is filled again whenever its size differs from the item count.
            if(itemOffsets.size() != getItemCount()) {
                itemOffsets.clear();
                for (int i = 0; i < getItemCount(); i++) {
                    itemOffsets.add(guess_scroll);
                    guess_scroll+=itemWidth+itemSpacing;
                }
            }
            // Direction 0 appends each view, so the child index equals the adapter position, which
            // updateChildLayouts depends on.
            layoutItems(recycler, state, 0);


            // Listeners are added once per manager; later layout passes would otherwise stack
            // duplicate snap listeners.
            if (listenersAdded) {
                return;
            }
            listenersAdded = true;
            // Only logs touch actions; returning false means it never takes the gesture from the
            // RecyclerView.
            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                    int action = e.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            Logger.d("ACTION_DOWN");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Logger.d("ACTION_MOVE");
                            break;
                        case MotionEvent.ACTION_UP:
                            Logger.d("ACTION_UP");
                            break;
                    }

                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    Logger.e("newState:"+newState, new Object[0]);
                    // On idle, snap to the nearest item. With a 300-pixel step (itemWidth +
                    // itemSpacing), offset 450 gives section 1.5; its fraction is not above 0.5,
                    // so the target is 1. Offset 480 gives 1.6 and target 2. The end value
                    // itemOffsets[target] - edgeMargin - itemSpacing equals target * step, which
                    // puts that item in the focus slot.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int temp_offset = (int) (Double.valueOf(scrollOffset).doubleValue()/
                                Double.valueOf(itemWidth+itemSpacing).doubleValue() * 100);

                        Double section = Double.valueOf(temp_offset)/100;
                        int s_i = Double.valueOf(section).intValue();
                        int target = section%1>0.5?s_i+1:s_i;
                        Integer int_offset =  itemOffsets.get(target)-edgeMargin-itemSpacing;//补齐空格
                        animateScrollTo(scrollOffset,int_offset);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        }
    }

    /**
     * Recycles every child, then binds and adds every adapter item, not just the visible ones.
     * Position 0 gets focusHeight and the rest get sideHeight, each centred on the manager height,
     * which matches updateChildLayouts at zero scroll.
     */
    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state, int fromDirection) {

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            removeAndRecycleView(child, recycler);
        }

        for (int i = 0; i < getItemCount(); i++) {
            int itemLeft = itemOffsets.get(i);
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            if (fromDirection >= 0) {
                addView(view);
            } else {
                addView(view, 0);
            }
            if(i == 0){
                int top = getHeight()/2 - focusHeight/2;
                layoutDecorated(view,
                        itemLeft - scrollOffset,
                        top,
                        (itemLeft + itemWidth) - scrollOffset,
                        top + focusHeight);
            }else{
                int top = getHeight()/2 - sideHeight/2;
                layoutDecorated(view,
                        itemLeft - scrollOffset,
                        top,
                        (itemLeft + itemWidth) - scrollOffset,
                        top + sideHeight);
            }

        }
    }

    protected int getContentWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    protected int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * Returns 0 when there are no offsets or fewer than three items. Otherwise the first position
     * maps to 0, and the last maps to its left edge less the content width plus childWidth and
     * gap. A middle position maps to the offset that centres it: childWidth 300, gap 40, width 400
     * and position 1 give 300 + 80 + 150 - 200 = 330.
     */
    public int getItemOffset(int position) {
        if (itemOffsets.size() == 0 || getItemCount() < 3) {
            return 0;
        }
        if (position == 0) {
            position = 0;
        } else if (getItemCount() - 1 == position) {
            position = itemOffsets.get(itemOffsets.size() - 1) - getContentWidth() + childWidth + gap;
        } else {
            position = childWidth * position + (position + 1) * gap + childWidth / 2 - getWidth() / 2;
        }
        return position;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (itemOffsets.isEmpty()) {
            return 0;
        }
        scrollOffset+= dx;

        // Past either end the offset is clamped and 0 is returned, which tells RecyclerView
        // nothing was consumed and ends the fling. Children are not moved in this call.
        if(scrollOffset < 0 || scrollOffset > itemOffsets.get(itemOffsets.size()-1)-itemSpacing*2){
            //越界回弹
            if(scrollOffset<0) {
                scrollOffset = 0;
            }
            int last = itemOffsets.get(itemOffsets.size()-1)-itemSpacing*2;
            if(scrollOffset > last) {
                scrollOffset = last;
            }
            dx = 0;
        }else{
            // Children are placed from scrollOffset directly, so the full dx counts as consumed.
            updateChildLayouts();
        }

        return dx;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * Over 300 ms, each frame writes scrollOffset and lays the children out again. The idle
     * listener passes the current offset as start.
     */
    public void animateScrollTo(int start, int end) {
        if(start != end) {//终点和起点相同，不移动。
            scrollAnimator = ValueAnimator.ofInt(start, end);
            scrollAnimator.setDuration(300L);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollOffset = (int) animation.getAnimatedValue();
                    updateChildLayouts();
                }
            });
            scrollAnimator.start();
        }
    }

    /**
     * The integer part of the scrolled item count picks the focused index, and the fraction
     * shrinks that item while the items on both sides grow. With maxOffset 20, section 1.25 gives
     * gradual 5: item 1 becomes focusHeight - 10 tall, and items 0 and 2 become sideHeight + 10.
     */
    public void updateChildLayouts(){
        double count = Double.valueOf(scrollOffset);

        /**
         * 已划过的item数，保留两位小数
         */
        double div = Double.valueOf(itemWidth+itemSpacing).doubleValue();
        int temp_offset = (int) (count/div * 100);
        Double section = temp_offset/100.00;

        /**
         * 整数部分是焦点item的索引，小数部分决定高度的渐变位移
         */
        int s_i = Double.valueOf(section).intValue();
        int gradual = (int) ((section%1)*Double.valueOf(maxOffset));

        /**
         * 焦点item高度减少，相邻item高度增加
         */
        int focusItemHeight = focusHeight-(gradual*2);
        int sideItemHeight = sideHeight+(gradual*2);
        int start = (getHeight() / 2 - focusItemHeight / 2);
        int start_b = (getHeight() / 2 - sideItemHeight / 2);
        Logger.d("section:"+section+"__gradual:"+gradual);



        // Pairs child i with itemOffsets.get(i), which assumes layoutItems added one child per
        // adapter position, in order.
        for (int i = 0; i < getChildCount() && i < itemOffsets.size(); i++) {
            View child = getChildAt(i);
            int itemLeft = itemOffsets.get(i);

            if (i == s_i-1) {
                layoutDecorated(child,
                        itemLeft - scrollOffset,
                        start_b,
                        (itemLeft + itemWidth) - scrollOffset,
                        start_b + sideItemHeight);
            }else if(i == s_i){
                layoutDecorated(child,
                        itemLeft - scrollOffset,
                        start,
                        (itemLeft + itemWidth) - scrollOffset,
                        start + focusItemHeight);
            } else if(i == s_i+1){
                layoutDecorated(child,
                        itemLeft - scrollOffset,
                        start_b,
                        (itemLeft + itemWidth) - scrollOffset,
                        start_b + sideItemHeight);
            } else{
                int top = getHeight()/2 - sideHeight/2;
                layoutDecorated(child,
                        itemLeft - scrollOffset,
                        top,
                        (itemLeft + itemWidth) - scrollOffset,
                        top + sideHeight);
            }
        }
    }


}
