/*
 * A camera overlay that darkens the screen with a translucent black background and draws a
 * bordered, cornered viewport with no guidelines. The viewport is kept at a fixed width-to-height
 * ratio, centred, and sized to 80% of whichever view dimension limits it.
 */
package com.pelviria.android.v2.view.camera;

import android.content.Context;
import android.util.AttributeSet;

import cn.melsanor.android.view.crop.ViewPortView;

/**
 * Mask view for taking bank card pic.
 *
 */
public class BankCardMaskView extends ViewPortView {

    public BankCardMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BankCardMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardMaskView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setShowBorder(true);
        setShowCorner(true);
        setShowGuidelines(false);
        setBackgroundColor(0x55000000);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            double ratio = 1.5833333333333333;
            double viewRatio = (double) w / (double) h;
            int vpw, vph;
            if (viewRatio > ratio) {
                //height 80%
                vph = (int) (h * 0.8);
                vpw = (int) Math.floor(ratio * vph);
            } else {
                //width 80%
                vpw = (int) (w * 0.8);
                vph = (int) Math.floor(vpw / ratio);
            }

            //viewport in the center
            int vpl = (w - vpw) / 2;
            int vpt = (h - vph) / 2;
            setViewPortRect(vpl, vpt, vpl + vpw, vpt + vph);
        }
    }
}
