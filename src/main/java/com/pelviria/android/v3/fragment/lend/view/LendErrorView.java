/*
 * Shows an inflated error layout whose refresh button callers get through getBtnRefresh, so they
 * attach their own click handler. initView makes the layout as tall as the screen minus 130dp and
 * centers it.
 */
package com.pelviria.android.v3.fragment.lend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.view.GradientButton;

public class LendErrorView extends FrameLayout {

    GradientButton refreshButton;

    public LendErrorView(Context context) {
        super(context);

        initView();
    }

    public LendErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LendErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void initView() {
        final View v = UiUtils.inflateView(R.layout.view_lend_error);
        // The button is looked up before the view is added; callers get null only if the layout
        // lacks btn_refresh.
        refreshButton = (GradientButton) v.findViewById(R.id.btn_refresh);

        final FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // When the screen height reads 0, the height stays MATCH_PARENT instead of going negative.
        // Example: a 1920px screen at density 3 gives 1920 - 390 = 1530px.
        if (UiUtils.getScreenHeight() != 0) {
            params.height = UiUtils.getScreenHeight() - UiUtils.dpToPx(130);
        }
        params.gravity = Gravity.CENTER;
        v.setLayoutParams(params);

        addView(v);
    }

    public GradientButton getBtnRefresh() {
        return refreshButton;
    }

}
