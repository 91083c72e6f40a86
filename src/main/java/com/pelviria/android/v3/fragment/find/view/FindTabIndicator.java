/*
 * Tab strip that builds each tab from a layout holding a title and a red dot, hides the base
 * underline, and styles titles by selection. onCreateTabView takes each title from the attached
 * pager's adapter and asks RedPointController whether tabs 1 and 2 show a dot. updateTabSelection
 * recolours the titles and closes those dots once their tab is selected, so the controller
 * remembers the dot as dismissed.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.viewpager.indicator.BaseTabIndicator;
import com.pelviria.R;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class FindTabIndicator extends BaseTabIndicator {



    public FindTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaults();
    }

    public FindTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults();
    }

    public FindTabIndicator(Context context) {
        super(context);
        applyDefaults();
    }

    private void applyDefaults() {
        // A transparent underline colour hides the base indicator's underline.
        int color = UiUtils.getColor(R.color.transparent);
        setUnderlineColor(color);
    }

    private void refreshIndicator() {
        refreshTabs();
    }

    @Override
    protected void onTabSelected(int oldPosition, View oldView) {
        super.onTabSelected(oldPosition, oldView);
        //恢复脚标样式
        for (int i = 0; i < tabViews.length; i++) {
            PelviriaTextView pelviriaTextView = (PelviriaTextView)tabViews[i].findViewById(R.id.tv_text);
            if(i == oldPosition){
                pelviriaTextView.setTextColor(UiUtils.getColor(R.color.white));
                pelviriaTextView.setTextWeight(2);
            }else{
                pelviriaTextView.setTextColor(UiUtils.getColor(R.color.white_70));
                pelviriaTextView.setTextWeight(1);
            }

        }
    }

    public void updateTabSelection(int position){
        //更新红点
        if(tabViews == null){
            return;
        }
        LogUtil.debug("RedPointContrller", "FindTabIndicator  onTabChange"+position);
        for (int i = 0; i < tabViews.length; i++) {
            View view = tabViews[i];
            TextView pelviriaTextView = (TextView) view.findViewById(R.id.tv_text);
            ImageView ivRed = (ImageView) view.findViewById(R.id.iv_view_red_dot);

            if(i == position){
                pelviriaTextView.setTextColor(UiUtils.getColor(R.color.white));
                //如果有红点，那么点击的时候隐藏红点，关闭红点
                if(ivRed.getVisibility() == View.VISIBLE){
                    if(position == 1){
                        RedPointController.getInstance().closeRedPoint("find_media_news");
                        ivRed.setVisibility(GONE);
                    }else if(position == 2){
                        RedPointController.getInstance().closeRedPoint("find_gfdt");
                        ivRed.setVisibility(GONE);
                    }
                    LogUtil.debug("RedPointContrller", "FindTabIndicator  close"+position);
                }

            }else{
                pelviriaTextView.setTextColor(UiUtils.getColor(R.color.white_70));
            }

        }
    }

    @Override
    protected View onCreateTabView(int position, int count) {
        View view = UiUtils.inflateView(R.layout.view_pelviria_tab_find_indicator);
        TextView pelviriaTextView = (TextView) view.findViewById(R.id.tv_text);
        ImageView ivRed = (ImageView) view.findViewById(R.id.iv_view_red_dot);
        // Needs an attached pager with an adapter; the title comes from its getPageTitle.
        PagerAdapter adapter = getAttachedViewPager().getAdapter();
        pelviriaTextView.setText(adapter.getPageTitle(position));

        //展示红点
        boolean red = false;

        // Dots are looked up for positions 1 and 2 only, using the same keys updateTabSelection
        // closes, so other tabs never show one.
        if(position == 1){
            red = RedPointController.getInstance().shouldShowRed("find_media_news");
        }else if(position == 2){
            red = RedPointController.getInstance().shouldShowRed("find_gfdt");
        }

        LogUtil.debug("RedPointContrller", "FindTabIndicator  onCreateTabView"+position);
        if(red){
            ivRed.setVisibility(View.VISIBLE);
        }else{
            ivRed.setVisibility(View.GONE);
        }

        return view;
    }
}
