/*
 * Supplies a ViewPager indicator whose tab for each page is a Button inflated from a layout and
 * labelled with the attached adapter's page title, and gives the last tab a separate stroked
 * background.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.melsanor.android.view.viewpager.indicator.ViewPagerIndicator;

import com.pelviria.R;

public class ButtonIndicator extends ViewPagerIndicator {
    public ButtonIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ButtonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonIndicator(Context context) {
        super(context);
        init();
    }

    private void init(){

    }

    /**
     * Holds only the most recently created button, because each createIndicatorView call
     * overwrites it.
     */
    private Button button;
    @Override
    protected View createIndicatorView(int position, int count) {
        // Inflated with a null root, so the button is not attached to a parent and no parent
        // layout params are applied here.
        button = (Button) inflate(getContext(), R.layout.view_module_indicator_button,null);
        // 如果是最后一页 背景图片选择

        if (position == count - 1) {
            button.setBackgroundResource(R.drawable.selector_button_blue_stroke_end);
        }
        // The cast requires getPageTitle to return a String or null; any other CharSequence type
        // throws ClassCastException.
        String title=(String) getAttachedViewPager().getAdapter().getPageTitle(position);
        button.setText(title);
        return button;
    }
}
