/*
 * Builds the content of a floating dialog from a layout that holds an image pager and two buttons.
 * onCreateContentView inflates the layout and stores the three views in fields. It sets the
 * pager's image ratio and a 60dp indicator margin, and gives each button a listener that only
 * calls ClickUtil.onClick. A separate helper opens a web page fragment through the home activity.
 */
package com.pelviria.android.app.fragment.impl.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.Util;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.dialog.FloatingDialog;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.view.common.FixedRatioImagePager;

public class HomeIntroductionDialog extends FloatingDialog {
    private final float IMAGE_RATIO = 0.79452056f;

    private FixedRatioImagePager imagePager;

    private Button btnLeft;

    private Button btnRight;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, FrameLayout floatingParent, Bundle savedInstanceState) {
        // Passing false with floatingParent gives the view layout params from the parent without
        // adding it to the parent; the view reaches the caller only as this method's return value.
        final View v = inflater.inflate(R.layout.view_dialog_home_introduction, floatingParent, false);
        imagePager = (FixedRatioImagePager) v.findViewById(R.id.imagePager);
        btnLeft = (Button) v.findViewById(R.id.btnLeft);
        btnRight = (Button) v.findViewById(R.id.btnRight);

        imagePager.setImageRatio(IMAGE_RATIO);
        // The 60dp margin is converted to pixels with the current resources, so it scales with
        // screen density.
        imagePager.setIndicatorBottomMargin(Util.dpToPx(getResources(), 60));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.onClick();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.onClick();
            }
        });
        return v;
    }

    /**
     * Does nothing when activity is null; otherwise it starts WebViewFacadeFragment with the title
     * and URL packed into its arguments, passing 0 as the last argument of startPage.
     */
    private void toWebPage(String title, String url, PelviriaHomeActivity activity) {
        if (activity != null) {
            activity.startPage(WebViewFacadeFragment.class, WebViewFacadeFragment.createTitleUrlArgs(title, url), 0);
        }
    }
}
