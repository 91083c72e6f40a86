/*
 * Inflates a layout holding a LinearLayout and fills it with one TextView per string, each showing
 * a white dot on its left. Every constructor calls initView, which sets scrollLabelLayout; setData
 * relies on that field, so it can only work after construction. Each setData call with a non-empty
 * list replaces the old labels.
 */
package com.pelviria.android.v3.fragment.lend.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

import java.util.List;

public class ItemHorizontalScrollLabelView extends FrameLayout {

    LinearLayout scrollLabelLayout;

    public ItemHorizontalScrollLabelView(Context context) {
        super(context);

        initView();
    }

    public ItemHorizontalScrollLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ItemHorizontalScrollLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    void initView() {
        View v = UiUtils.inflateView(R.layout.view_item_horizontal_scroll_label);
        addView(v);

        scrollLabelLayout = (LinearLayout) v.findViewById(R.id.ll_item_scroll_label);
    }

    public void setData(List<String> labels) {
        // An empty list returns before removeAllViews, so the labels from the previous call stay
        // on screen.
        if (labels.size() == 0) {
            return;
        }

        scrollLabelLayout.removeAllViews();

        // All labels share this one LayoutParams object. Horizontal margins are 10dp, but the top
        // and bottom margins are 10 raw pixels.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(UiUtils.dpToPx(10), 10, UiUtils.dpToPx(10), 10);

        // The same Drawable instance is set on every label;
        // setCompoundDrawablesWithIntrinsicBounds sizes it from its intrinsic width and height.
        final Drawable dotDrawable = getResources().getDrawable(R.drawable.shape_dot_white);
        for (int i = 0; i < labels.size(); i++) {
            TextView labelTv = new TextView(CoreUtils.getApplication());
            labelTv.setText(labels.get(i));
            labelTv.setTextColor(UiUtils.getColor(R.color.white_80));
            labelTv.setLayoutParams(params);
            // There are 7dp before the dot and no right padding; top and bottom padding are 3 raw
            // pixels.
            labelTv.setPadding(UiUtils.dpToPx(7), 3, UiUtils.dpToPx(0), 3);
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.f);
            labelTv.setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null);
            labelTv.setCompoundDrawablePadding(UiUtils.dpToPx(5));

            scrollLabelLayout.addView(labelTv);
        }
    }
}
