/*
 * ViewPager that pages vertically by handing ViewPager copies of touch events with x and y swapped
 * and scaled to the view's aspect ratio. Interception first asks checkChildScroll whether the
 * ScrollView on page 0 or the PelviriaWebView on page 1 should keep the gesture. Otherwise it uses
 * ViewPager's own decision, or takes any vertical move beyond the touch slop. On release, a
 * vertical drag of more than 50 dp also turns the page. scanScrollEnabled gates both interception
 * and scrollTo.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.android.app.fragment.web.PelviriaWebView;
import com.pelviria.android.util.UiUtils;

/**
 * ViewPager turned vertical by swapping touch axes. Page 0 may hold a ScrollView and page 1 a
 * PelviriaWebView, and each keeps the gesture until it reaches its edge.
 */
public class VerticalViewPager extends ViewPager {

    private final String tag = "VerticalViewPager";


    /**
     * ViewPager是否可以滑动
     */
    private boolean scanScrollEnabled = true;

    /**
     * The platform touch slop scaled for density, read once at construction.
     */
    private int touchSlop;

    public VerticalViewPager(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    /**
     * startY is the down y in view coordinates. startX is that y mapped into the swapped x space,
     * so it can be compared with the swapped x of the release.
     */
    private float startY;
    private float startX;

    /**
     * 初始化获取滑动距离
     */
    private void initTouchSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 左右滚动 要求X与Y 轴坐标置换
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        //X与Y 置换              
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        // Example: in a 1080x1920 view, a touch at (0, 480) becomes (480/1920*1080, 0) = (270, 0).
        // setLocation changes the event passed in, so callers pass a MotionEvent.obtain copy to
        // leave the original event as it was.
        event.setLocation(newX, newY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // dy is measured from the last down; a negative value means the finger moved up.
        final float y = event.getY();
        final float dy;
        //dy<0：向上，dy>0：向下
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = y;
                startX = (y / getHeight()) * getWidth();
                dy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dy = y - startY;
                break;
            default:
                dy = 0;
                break;
        }
        // When the child keeps the gesture, the pager does not intercept, whatever
        // scanScrollEnabled is.
        boolean childInterceptTouchEvent = checkChildScroll(event, dy);
        if (childInterceptTouchEvent) {
            return false;
        }
        // ViewPager sees the swapped copy, so its horizontal drag detection reacts to vertical
        // finger motion.
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(MotionEvent.obtain(event)));
        // A vertical move beyond the touch slop forces interception even when ViewPager declined;
        // for example, with a 24 px slop, a 30 px drag is taken.
        if (!intercepted && Math.abs(dy) > touchSlop) {
            intercepted = true;
        }
        LogUtil.debug(tag, "onInterceptTouchEvent-->" + scanScrollEnabled + "&&" + intercepted + "__Y:" + y);
        // Interception needs both the enabled flag and a positive decision.
        return (scanScrollEnabled && intercepted);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is swapped into a copy before ViewPager's own handling sees it.
        MotionEvent newEvent = swapAxes(MotionEvent.obtain(event));
        boolean handled = false;
        // The mask removes the pointer index, so a multi-pointer up is not mistaken for the final
        // ACTION_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {//处理单点，多点触摸
            case MotionEvent.ACTION_UP:
                // ViewPager first finishes its own drag handling with the up. Then, with 50 dp =
                // 150 px at density 3, a downward drag over 150 px goes to the previous page and
                // an upward one to the next; ViewPager clamps out-of-range item indices.
                super.onTouchEvent(newEvent);
                if (newEvent.getX() - startX > DensityUtils.dpToPx(UiUtils.getResources(), 50f)) {
                    this.setCurrentItem(this.getCurrentItem() - 1, true);
                }
                if (newEvent.getX() - startX < -DensityUtils.dpToPx(UiUtils.getResources(), 50f)) {
                    this.setCurrentItem(this.getCurrentItem() + 1, true);
                }
                // ACTION_UP is always reported as handled.
                handled = true;
                break;
            default:
                handled = super.onTouchEvent(newEvent);
                break;
        }

        return handled;
    }

    /**
     * Each cached view is set on the first successful lookup and is never reset afterwards.
     */
    private View firstPageView;//用来处理第一页上滑的情况
    private View secondPageView;//用来处理第2页下滑的情况

    private boolean checkChildScroll(MotionEvent event, float dy) {
        final View childView = this.getChildAt(this.getCurrentItem()); //得到ViewPager的子View
        View nestedScrollingView = null;
        // Only pages 0 and 1 are checked; for any other page no view is found and the method
        // returns false.
        if (this.getCurrentItem() == 0) {
            if (firstPageView == null) {
                findPageView(childView);
            }
            nestedScrollingView = firstPageView;
        } else if (this.getCurrentItem() == 1) {
            if (secondPageView == null) {
                findPageView(childView);
            }
            nestedScrollingView = secondPageView;
        }
        LogUtil.debug(tag, "  第" + getCurrentItem() + "页" + "   手势方向：" + (dy < 0 ? "向上" : (dy > 0 ? "向下" : "0")));
        // 这里的nestedScrollingView 可能为ScrollView 或者WebView 这2个主要用来滚动显示使用
        try {
            if (nestedScrollingView instanceof ScrollView ||
                    nestedScrollingView instanceof PelviriaWebView) {

                // The answer is the child's nested-scrolling flag on API 21 and later, and its
                // enabled state below that. The flag is set false when the gesture heads past the
                // child's edge: upward on page 0 with no more content below, or downward on page 1
                // already at the top. This lets the pager take over. Any other nonzero dy sets it
                // true so the child keeps the gesture, and dy 0 sets it false. These setters
                // change the child's own state until the next check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//处理滚动冲突
                    if (dy < 0 && this.getCurrentItem() == 0 &&
                            !nestedScrollingView.canScrollVertically(1)) {
                        LogUtil.debug(tag, "滚动到底部：" + (nestedScrollingView.canScrollVertically(1) ? false : true));
                        nestedScrollingView.setNestedScrollingEnabled(false);
                    } else if (dy > 0 && this.getCurrentItem() == 1 &&
                            !nestedScrollingView.canScrollVertically(-1)) {
                        LogUtil.debug(tag, "滚动到顶部" + (nestedScrollingView.canScrollVertically(-1) ? false : true));
                        nestedScrollingView.setNestedScrollingEnabled(false);
                    } else {
                        nestedScrollingView.setNestedScrollingEnabled(dy == 0 ? false : true);
                    }
                    LogUtil.debug(tag, "childInterceptTouchEvent isNestedScrollingEnabled-->" + nestedScrollingView.isNestedScrollingEnabled());
                    return nestedScrollingView.isNestedScrollingEnabled();
                } else {
                    if (dy < 0 && this.getCurrentItem() == 0
                            && !nestedScrollingView.canScrollVertically(1)) {
                        LogUtil.debug(tag, "滚动到底部：" + (nestedScrollingView.canScrollVertically(1) ? false : true));
                        nestedScrollingView.setEnabled(false);
                    } else if (dy > 0 && this.getCurrentItem() == 1
                            && !nestedScrollingView.canScrollVertically(-1)) {
                        LogUtil.debug(tag, "滚动到顶部" + (nestedScrollingView.canScrollVertically(-1) ? false : true));
                        nestedScrollingView.setEnabled(false);
                    } else {
                        nestedScrollingView.setEnabled(dy == 0 ? false : true);
                    }
                    LogUtil.debug(tag, "childInterceptTouchEvent isEnabled-->" + nestedScrollingView.isEnabled());
                    return nestedScrollingView.isEnabled();
                }
            }
        } catch (NoSuchMethodError e) {
            // 系统版本缺少相关方法时忽略
        }
        // Views of other types, and a missing view, fall through to here.
        return false;
    }

    // 按当前页查找可滚动的子View
    private void findPageView(View view) {
        // This is true for any non-null view, so it only filters out null.
        if (view instanceof View) {
            try {
                // If no view carries this tag, getChildAt throws NullPointerException and the
                // exception is caught below. The cache then stays null, so the lookup repeats on
                // later events.
                ViewGroup swipeRefreshLayout = (ViewGroup) view.findViewWithTag("baseUI_swipeRefreshLayout");
                LogUtil.debug(tag, "ViewGroup swipeLy-->" + swipeRefreshLayout);
                View swipView = swipeRefreshLayout.getChildAt(0);
                // Page 0 accepts only a ScrollView that is the first child itself. Page 1 searches
                // that child's subtree for the "PelviriaWebView" tag.
                if (getCurrentItem() == 0 && swipView instanceof ScrollView) {
                    firstPageView = swipView;
                } else if (getCurrentItem() == 1) {
                    // 第二页在子View中按tag查找YooliWebView
                    swipView = swipView.findViewWithTag("PelviriaWebView");
                    if (swipView instanceof PelviriaWebView) {
                        secondPageView = swipView;
                    }
                }
            } catch (Exception e) {
                LogUtil.debug(tag, "看到这个说明BaseUiFragemnt Or BaseWebViewFragment 布局出现了变化找不到对应View了");
            }
        }
    }

    /**
     * 是否可以滑动
     */
    public void setScanScroll(boolean scanScrollEnabled) {
        // This flag gates interception and scrollTo; onTouchEvent still forwards events to
        // ViewPager.
        this.scanScrollEnabled = scanScrollEnabled;
    }

    /**
     * 方便外面获知当前ViewPager 是否是可以滑动的状态
     */
    public boolean isScanScrollEnabled() {
        return scanScrollEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While scrolling is disabled, scrollTo calls from ViewPager itself are dropped too, so
        // the visible scroll position stays fixed.
        if (scanScrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    /**
     * 当前为第一页时将其滚动到顶部
     */
    public void resetFirstPageScroll() {
        // Acts only on page 0, finding its ScrollView on first use; on other pages nothing
        // happens.
        final View childView = this.getChildAt(this.getCurrentItem()); //得到ViewPager的子View
        if (getCurrentItem() == 0) {
            if (firstPageView == null) {
                findPageView(childView);
            }
            if (firstPageView != null) {
                firstPageView.scrollTo(0, 0);
            }
        }
    }
}
