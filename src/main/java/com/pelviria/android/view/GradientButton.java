/*
 * Wraps a single TextView that gets the text, the taps and a rounded gradient background.
 * setButtonType picks the base colour and derives the gradient and the enabled state from it. The
 * constructor starts in the normal type, and the click listener is set on the inner view rather
 * than on the frame.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;

/**
 * Rounded button with a gradient fill chosen by its type: 1 highlighted (red), 2 normal (blue),
 * 3 disabled (grey, not clickable). getButton() is the text view that takes the taps.
 */
public class GradientButton extends FrameLayout {

    public static final int TYPE_HIGHLIGHT = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_DISABLED = 3;

    private final TextView button;
    /**
     * One drawable is kept across type changes; setButtonType only swaps its colours.
     */
    private final GradientDrawable background = new GradientDrawable();

    public GradientButton(Context context) {
        this(context, null);
    }

    public GradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 8 dp vertical and 16 dp horizontal padding, converted to pixels and cut to whole pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        button.setPadding(padding * 2, padding, padding * 2, padding);
        // Corner radius of 100 dp; once it is at least half the view's height, the ends are fully
        // round.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        button.setBackground(background);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setButtonType(TYPE_NORMAL);
    }

    public TextView getButton() {
        return button;
    }

    /**
     * Any value other than highlight or disabled gets the blue colour, not only TYPE_NORMAL. The
     * first gradient stop keeps the RGB and scales the alpha: 255 becomes 204, and 100 becomes 80.
     */
    public void setButtonType(int type) {
        int color;
        switch (type) {
            case TYPE_HIGHLIGHT:
                color = getResources().getColor(R.color.red_F16161);
                break;
            case TYPE_DISABLED:
                color = getResources().getColor(R.color.black_30);
                break;
            default:
                color = getResources().getColor(R.color.blue_41508A);
                break;
        }
        // The fill runs from the colour at 80% strength to the full colour.
        background.setColors(new int[]{(color & 0x00FFFFFF) | ((int) (((color >>> 24) & 0xFF) * 0.8f) << 24), color});
        // Disabled turns off both the enabled state and clicks on the inner view; the other types
        // turn them back on.
        button.setEnabled(type != TYPE_DISABLED);
        button.setClickable(type != TYPE_DISABLED);
    }

    public void setText(String text) {
        button.setText(text);
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the inner view because that view takes the taps.
        button.setOnClickListener(l);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Passed on as well, since the frame's own flag does not stop the inner view from taking
        // clicks.
        button.setClickable(clickable);
    }
}
