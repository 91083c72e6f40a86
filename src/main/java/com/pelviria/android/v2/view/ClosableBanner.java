/*
 * Displays a text banner with a close icon. Tapping the icon, or calling collapse, shrinks the
 * container height to zero over 500 ms and notifies the optional close listener.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;

public class ClosableBanner extends FrameLayout {

    private TextView contentText;
    private ImageView closeButton;
    private View contentLayout;
    private View containerLayout;

    private OnCloseListener closeListener;

    public interface OnCloseListener {
        void onClose();
    }

    public ClosableBanner(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_module_closable_banner, this);

        contentText = (TextView) findViewById(R.id.textViewContent);
        closeButton = (ImageView) findViewById(R.id.imageViewClose);
        contentLayout = findViewById(R.id.layoutContent);
        containerLayout = findViewById(R.id.layoutContainer);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    collapse();
                }
            }
        });
    }

    /**
     * Fixes the content's height at its current pixel size so its inner layout stays the same
     * while the outer container shrinks. The container height then falls linearly from the
     * banner's starting height; for example, from 120 px it is 60 px at interpolatedTime 0.5 and 0
     * at 1.0. The listener is called right after the animation starts, not when it ends.
     */
    public void collapse() {
        contentLayout.getLayoutParams().height = contentLayout.getHeight();
        final int initialHeight = getHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                LogUtil.log("", "applyTransformation: " + interpolatedTime);
                int value = (int) (initialHeight * (1 - interpolatedTime));
                // Keeps the height non-negative if interpolatedTime goes above 1.
                value = value < 0 ? 0 : value;
                containerLayout.getLayoutParams().height = value;
                containerLayout.requestLayout();
            }
        };
        a.setDuration(500);
        startAnimation(a);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    // 设置文本
    public void setText(String text) {
        contentText.setText(text);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
