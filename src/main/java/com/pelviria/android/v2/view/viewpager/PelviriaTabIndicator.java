/*
 * Customizes the inherited tab indicator: every constructor applies the same underline settings,
 * and each tab is a TextView inflated from a layout and labeled with the attached ViewPager's page
 * title.
 */
package com.pelviria.android.v2.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.view.viewpager.indicator.TabIndicator;

import com.pelviria.R;

public class PelviriaTabIndicator extends TabIndicator {
    public PelviriaTabIndicator(Context context) {
        super(context);
        initUnderline();
    }

    public PelviriaTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUnderline();
    }

    public PelviriaTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUnderline();
    }

    /**
     * Called last in all three constructors, so the fixed underline color and length replace
     * whatever the superclass set up.
     */
    private void initUnderline() {
        setUnderlineColor(0xff5c79ff);
        setUnderlineLength(100);
    }

    @Override
    protected View createTabView(int position, int slidingPosition) {
        // Inflated with no parent, so the layout's root must be a TextView or the cast fails; the
        // title is cast to String, so the adapter's getPageTitle must return a String or null.
        TextView tabView = (TextView) inflate(getContext(), R.layout.view_pelviria_tab_indicator, null);
        tabView.setText((String) getAttachedViewPager().getAdapter().getPageTitle(position));
        return tabView;
    }

}
