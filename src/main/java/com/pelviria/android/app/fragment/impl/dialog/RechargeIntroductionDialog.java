/*
 * Supplies a floating dialog whose whole content is one image pager built in code, with the same
 * image ratio as the home introduction dialog and a 15dp indicator bottom margin.
 */
package com.pelviria.android.app.fragment.impl.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.view.Util;

import com.pelviria.android.app.fragment.dialog.FloatingDialog;
import com.pelviria.android.view.common.FixedRatioImagePager;

public class RechargeIntroductionDialog extends FloatingDialog {
    private final float IMAGE_RATIO = 0.79452056f;

    private FixedRatioImagePager imagePager;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, FrameLayout floatingParent, Bundle savedInstanceState) {
        // getActivity() supplies the context, so this must run while the dialog is attached to an
        // activity.
        imagePager = new FixedRatioImagePager(getActivity());
        imagePager.setImageRatio(IMAGE_RATIO);
        imagePager.setIndicatorBottomMargin(Util.dpToPx(getResources(), 15));
        return imagePager;
    }
}
