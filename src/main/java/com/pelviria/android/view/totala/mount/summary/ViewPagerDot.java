/*
 * Shows one SummaryData as two swipeable SummaryView pages, with a row of dots under the pager
 * marking the current page. setData marks the given object as type 1, copies it as type 2, and
 * creates one dot image and one SummaryView per page in the same loop, so dot i always belongs to
 * page i. It then installs a fresh adapter over those views and replaces every page-change
 * listener with one that records an analytics event and re-highlights the dots. currentIndex is
 * shared between setData, which resets it, and the listener, which updates it.
 */
package com.pelviria.android.view.totala.mount.summary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDot extends FrameLayout {
    ViewPager pager;
    LinearLayout dotContainer;
    /**
     * Rebuilt on each setData. The first element is the caller's own object, so its type change is
     * visible to the caller.
     */
    ArrayList<SummaryView.SummaryData> pageData;
    /**
     * Index of the highlighted dot; it only changes in setData and when the pager selects a page.
     */
    private int currentIndex = 0;

    public ViewPagerDot(@NonNull Context context) {
        super(context);
        initView();
    }

    public ViewPagerDot(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewPagerDot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Looks up the pager and the dot container from the inflated layout before attaching it, so
     * both fields are set before any setData call.
     */
    private void initView() {
        View mainView = UiUtils.inflateView(R.layout.view_viewpager_dot);
        pager = (ViewPager) mainView.findViewById(R.id.vp_summary_content);
        dotContainer = (LinearLayout) mainView.findViewById(R.id.ll_container_spot);
        addView(mainView);
    }

    public void setData(SummaryView.SummaryData data) {
        pageData = new ArrayList<>();
        // This writes into the caller's object. It happens before the copy, so the copy starts as
        // type 1 and only its own type is then changed to 2.
        data.type = 1;
        pageData.add(data);
        SummaryView.SummaryData dataTwo = data.copy();
        dataTwo.type = 2;
        pageData.add(dataTwo);

        List<View> pageViews = new ArrayList<>();
        // Old dots are removed so that repeated setData calls leave exactly one dot per page.
        dotContainer.removeAllViews();
        // A new adapter starts the pager at page 0.
        currentIndex = 0;
        for (int i = 0; i < pageData.size(); i++) {
            ImageView imageView = new ImageView(CoreUtils.getContext());
            if (i == currentIndex) {
                imageView.setImageResource(R.drawable.dot_progress_hover);
            }else {
                imageView.setImageResource(R.drawable.dot_progress_defult);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // The 10 is in raw pixels, so the gap looks smaller on denser screens; the first
                // dot gets no left margin.
                params.leftMargin = 10;
            }
            imageView.setLayoutParams(params);
            dotContainer.addView(imageView);

            // Each page view is built with the app context from CoreUtils rather than this view's
            // context, and is filled before it reaches the adapter.
            SummaryView summaryView = new SummaryView(CoreUtils.getContext());

            summaryView.setData(pageData.get(i));
            pageViews.add(summaryView);
        }
        pager.setAdapter(new ViewAdapter(pageViews));
        // This removes every listener on the pager, including any added elsewhere, so repeated
        // setData calls do not stack up handlers.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The event is recorded on every page selection, whether it comes from a swipe or
                // from code.
                AnalyticsEvents.trackMyWybTotalAssetDialogClick();

                currentIndex = position;
                // 修改下面圆点的效果初始化为未选中
                for (int i = 0; i < dotContainer.getChildCount(); i++) {
                    // The cast holds because setData only ever adds ImageViews to this container.
                    ImageView iv = (ImageView) dotContainer.getChildAt(i);
                    if (i == position) {
                        iv.setImageResource(R.drawable.dot_progress_hover);
                    }else {
                        iv.setImageResource(R.drawable.dot_progress_defult);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ViewPager 适配器
     */
    public static class ViewAdapter extends PagerAdapter {
        /**
         * Holds every page view for the adapter's whole life; pages are reused, never recreated.
         */
        private List<View> views;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is what the identity check in
            // isViewFromObject relies on.
            return addPage(container, position);
        }

        public ViewAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * 添加每一页
         *
         * @param container ViewGroup的实例
         * @param position  当前索引
         * @return 添加的页面
         */
        public View addPage(ViewGroup container, int position) {
            // The view is added to the container as is. A view that still had a parent would make
            // addView throw, which destroyItem prevents by detaching pages first.
            View view = views.get(position);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view and keeps it in the list, so a page that comes back shows the
            // same instance with its data intact.
            container.removeView(views.get(position));
        }
    }
}
