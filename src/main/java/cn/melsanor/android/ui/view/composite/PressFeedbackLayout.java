/*
 * A LinearLayout that drives its background from the pressed state when that background is a
 * TransitionDrawable, instead of the usual drawable-state update.
 */
package cn.melsanor.android.ui.view.composite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PressFeedbackLayout extends LinearLayout {
    @SuppressLint("NewApi")
    public PressFeedbackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PressFeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressFeedbackLayout(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        Drawable d = getBackground();
        if(d instanceof  TransitionDrawable){
            TransitionDrawable td=(TransitionDrawable)d;
            // Pressing plays the transition forward over 100 ms; any other state change snaps it
            // back to the first layer.
            if (isPressed()) {
                td.startTransition(100);
            } else {
                td.resetTransition();
            }
        }
        else{
            // Backgrounds that are not transitions get the standard state handling.
            super.drawableStateChanged();
        }
    }
}
