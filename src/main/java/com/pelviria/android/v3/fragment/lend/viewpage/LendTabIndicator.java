/*
 * Shows one tab per ViewPager page title, with a white underline sized and placed for three equal
 * tab slots, and enlarges the selected tab's text. Each constructor sets the underline color.
 * updateUnderline recomputes the underline's length and offset from the current page and scroll
 * fraction. onTabSelected resets the selected state and text size of every tab.
 */
package com.pelviria.android.v3.fragment.lend.viewpage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.view.viewpager.indicator.TabIndicator;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

/**
 * 在{@link TabIndicator}的基础上做了以下改动：
 * <ol>
 * <li>选中TAB字体大小为18dp，其它为16dp </li>
 * </ol>
 */
public class LendTabIndicator extends TabIndicator {

    public LendTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
      initUnderline();
    }

    public LendTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
      initUnderline();
    }

    public LendTabIndicator(Context context) {
        super(context);
      initUnderline();
    }


    private void initUnderline(){
        setUnderlineColor(Color.WHITE);


    }

    @Override
    public void updateUnderline(int lineHeight, int position, float positionOffset) {
        // Offset stays 0 for any position other than 0, 1 or 2, so the underline then sits at the
        // left edge.
        int offset = 0;
        if (lineHeight > 0) {
            // 指示器宽度
            int width_indictor = (getWidth() - UiUtils.dpToPx(100)) / 3/3;
            //页面宽度
            int width_page = (getWidth() - UiUtils.dpToPx(100)) / 3;

            switch (position) {
                case 0:
                    offset = width_page/2 - width_indictor/2 +(int) (width_page * positionOffset);
                    break;
                case 1:
                    offset = width_page/2 - width_indictor/2 + width_page + (int) (width_page * positionOffset);
                    break;
                case 2:
                    offset = width_page/2 - width_indictor/2 + width_page * 2;
                    break;
            }

            underline.setLength(width_indictor);
            underline.setOffset(offset);
            underline.invalidate();
        }else {
            // A non-positive line height collapses the underline to zero length at offset 0.
            underline.setOffset(0);
            underline.setLength(0);
        }
    }

    @Override
    protected void onTabSelected(int position, View tabItem) {
        super.onTabSelected(position, tabItem);
        // The selected tab gets 18dp text and the others get 16dp, with each tab view cast to
        // TextView.
        for(int i=0; i<tabViews.length; i++) {
            if(i == position) {
                tabViews[i].setSelected(true);
                ((TextView)tabViews[i]).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            } else {
                tabViews[i].setSelected(false);
                ((TextView)tabViews[i]).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            }
        }
    }

    @Override
    protected View createTabView(int index, int totalIndictor) {
        TextView textView = (TextView)inflate(getContext(), R.layout.view_pelviria_tab_lend_indicator, null);
        // The label is the attached pager adapter's page title for the same index, so a pager with
        // an adapter must be attached before tabs are created.
        CharSequence title = getAttachedViewPager().getAdapter().getPageTitle(index);
        textView.setText((String) title);
        return textView;
    }
}
