/*
 * Renders one selectable reinvestment term tile: a term count, rate text, an optional
 * recommendation badge, and a background and shadow that change with selection. initView sizes the
 * tile and its text from the screen width so that four tiles fit across the screen. bind fills the
 * content and calls applyStyle. A parent also calls applyStyle directly to flip selection without
 * rebinding.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.view;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.view.cardviewV2.ShadowLayout;

public class ReinvestItemView extends FrameLayout {

    PelviriaTextView timeView;

    PelviriaTextView companyView;

    PelviriaTextView rateView;

    ImageView recommendView;

    View rootView;

    View contentView;

    ShadowLayout shadowLayout;

    /**
     * selected, termCount and rateText hold the last values passed to bind; direct applyStyle
     * calls do not update them.
     */
    boolean selected;

    int termCount;

    String rateText;

    public ReinvestItemView(Context context) {
        super(context);
        initView();
    }

    public ReinvestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReinvestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Screen width less 33dp is split four ways with integer division. With a 1080px screen where
     * 33dp is 99px, iconWidth is 245. The content then becomes 196px wide and 225px tall (196 ×
     * 1.15 = 225.4, truncated).
     */
    public void initView() {
        rootView = UiUtils.inflateView(R.layout.view_reinvest_item);
        // four items share the screen width
        int iconWidth = (UiUtils.getScreenWidth() - UiUtils.dpToPx(33)) / 4;
        timeView = rootView.findViewById(R.id.tv_time);
        companyView = rootView.findViewById(R.id.tv_time_company);
        rateView = rootView.findViewById(R.id.tv_interest_rate);
        recommendView = rootView.findViewById(R.id.iv_recommend);
        contentView = rootView.findViewById(R.id.cl_context);
        shadowLayout = rootView.findViewById(R.id.sl_context);
        // The cast requires the content view's layout params to be FrameLayout.LayoutParams, the
        // nested type this class inherits. The params are changed and then set back so that the
        // new size is applied.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        layoutParams.width = (new Double(iconWidth * 0.8)).intValue();
        layoutParams.height = (new Double(iconWidth * 0.8 * 1.15)).intValue();
        contentView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams timeLayoutParams = (ConstraintLayout.LayoutParams) timeView.getLayoutParams();
        // 7.4 is truncated to 7 before conversion, so the left margin is 7dp. These params are
        // changed in place, before the root is added and laid out.
        timeLayoutParams.setMargins(UiUtils.dpToPx(new Double(7.4).intValue()), UiUtils.dpToPx(12), 0, 0);
        // Text sizes are in pixels and scale with the tile width. With a 196px tile, the rate is
        // 49px and the two labels are 37px (37.24, truncated).
        rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (new Float(iconWidth * 0.8 * 0.25).intValue()));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (new Float(iconWidth * 0.8 * 0.19).intValue()));
        companyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (new Float(iconWidth * 0.8 * 0.19).intValue()));


        addView(rootView);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Colors and shadow depend only on selected. A background drawable is set only for term counts
     * 3, 6, 12 and 24; any other count keeps the background the view already had.
     */
    public void applyStyle(boolean selected, int termCount) {
        if (selected) {
            timeView.setTextColor(UiUtils.getColor(R.color.white_70));
            companyView.setTextColor(UiUtils.getColor(R.color.white_70));
            rateView.setTextColor(UiUtils.getColor(R.color.white));
            shadowLayout.setmShadowColor(Color.parseColor("#7F6083FF"));
        } else {
            timeView.setTextColor(UiUtils.getColor(R.color.black_70));
            companyView.setTextColor(UiUtils.getColor(R.color.black_50));
            rateView.setTextColor(UiUtils.getColor(R.color.blue_41508A));
            shadowLayout.setmShadowColor(Color.parseColor("#1A676767"));
        }
        switch (termCount) {
            case 3:
                if (selected) {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_3_active));
                } else {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_3_defult));
                }
                break;
            case 6:
                if (selected) {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_6_active));
                } else {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_6_defult));
                }
                break;
            case 12:
                if (selected) {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_12_active));
                } else {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_12_defult));
                }
                break;
            case 24:
                if (selected) {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_24_active));
                } else {
                    contentView.setBackground(UiUtils.getDrawable(R.drawable.img_elect_24_defult));
                }
                break;
            default:
                break;
        }
    }

    /**
     * termCount is shown as a bare number in the time text. recommend shows the badge or removes
     * it with GONE.
     */
    public void bind(boolean selected, int termCount, String rateText, boolean recommend) {
        this.selected = selected;
        this.termCount = termCount;
        this.rateText = rateText;
        timeView.setText(String.valueOf(termCount));
        rateView.setText(rateText);
        applyStyle(selected, termCount);
        if (recommend) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

}
