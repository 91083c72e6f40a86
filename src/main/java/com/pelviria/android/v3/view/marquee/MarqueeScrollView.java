/*
 * Scrolls a single line of text across the view, one item per pass, with a TranslateAnimation on
 * an inner TextView. startMarquee takes the next item from the MarqueeDataProvider, or the default
 * text, and starts the animation. onAnimationStart shows the text in its color, and onAnimationEnd
 * hides it and calls startMarquee again. Passes therefore chain while the view is enabled,
 * attached and visible. Visibility changes start or stop the loop, and detaching disables it while
 * remembering the enabled state so reattaching can restore it.
 */
package com.pelviria.android.v3.view.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.view.marquee.util.MarqueeDimens;
import com.pelviria.android.v3.view.marquee.been.MarqueeDataBeen;

public class MarqueeScrollView extends HorizontalScrollView implements Animation.AnimationListener {
    private TextView textView;
    @ColorRes
    @DrawableRes
    private int backgroundResId;
    /**
     * Default text color, size in pixels and style; each stays 0 unless its attribute is set in
     * XML.
     */
    private int textColor;
    private int textSize;
    private int textStyle;

    private MarqueeDataProvider dataProvider;

    /**
     * Checked by startMarquee and onAnimationEnd; false ends the chain of passes.
     */
    private boolean enabled = true;
    private boolean detached = false;
    /**
     * Value of enabled at the last detach, restored on reattach.
     */
    private boolean enabledBeforeDetach = true;
    private String defaultText = "";


    /**
     * Text color supplied by the current data item, overrides the default text color.
     */
    private String textColorHex = null;

    public MarqueeScrollView(Context context) {
        this(context, null);
    }

    public MarqueeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeHorizontalScrollView);

        int count = a.getIndexCount();
        // Only attributes present in the XML are visited; fields whose attributes are absent keep
        // their initial values.
        for (int i = 0; i < count; i++) {
            int key = a.getIndex(i);
            if (key == R.styleable.MarqueeHorizontalScrollView_marqueeTextColor) {
                textColor = a.getColor(key, getResources().getColor(R.color.blue_41508A));
            } else if (key == R.styleable.MarqueeHorizontalScrollView_marqueeTextSize) {
                // The fallback 14 is in pixels, not sp.
                textSize = a.getDimensionPixelSize(key, 14);
            } else if (key == R.styleable.MarqueeHorizontalScrollView_marqueeTextStyle) {
                textStyle = a.getInt(key, 0);
            } else if (key == R.styleable.MarqueeHorizontalScrollView_marqueeText) {
                defaultText = a.getString(key);
            } else if (key == R.styleable.MarqueeHorizontalScrollView_marqueeBackground) {
                backgroundResId = a.getResourceId(key, R.drawable.marquee_horizontal_scrollview_bg);
            }
        }

        a.recycle();
        setVerticalScrollBarEnabled(false);
        // Gives itself FrameLayout params: full width, wrap height, vertically centered.
        FrameLayout.LayoutParams selfParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        selfParams.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(selfParams);


        textView = new TextView(context);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = MarqueeDimens.dpToPx(context, 5f);
        // The start margin needs API 17; older versions use only the left margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textParams.setMarginStart(MarqueeDimens.dpToPx(context, 5f));
        }
        textView.setLayoutParams(textParams);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Style 0, which is also the value when the attribute is missing, draws the text
        // fake-bold.
        if (textStyle == 0) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
        }
        // Hidden until onAnimationStart so the text does not show at rest.
        textView.setVisibility(INVISIBLE);
        addView(textView);
    }

    public void setDataListener(MarqueeDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setDefaultData(@NonNull String text) {
        this.defaultText = text;
    }


    @CallSuper
    public void startMarquee() {
        // A disabled view returns before fetching, so the provider is not advanced.
        if (!isMarqueeEnabled()) {
            return;
        }

        String text = null;
        if (dataProvider != null) {
            MarqueeDataBeen data = dataProvider.getNextData();
            if (data != null) {
                text = data.getContent();
                String hexColor = data.getColorString();
                // Only a non-empty color replaces textColorHex, so an item without one keeps the
                // previous item's color.
                if (!TextUtils.isEmpty(hexColor)) {
                    textColorHex = hexColor;
                }
            }
        }
        if (text == null) {
            text = defaultText == null ? "" : defaultText;
        }
        // Removes every space, carriage return and line feed: "a b" with a line break before "c"
        // becomes "abc".
        text = text.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "");

        // keep the text hidden until the animation starts
        textView.setTextColor(getResources().getColor(android.R.color.transparent));
        textView.setText(text);

        // The animation is built now, using the view's current width; starting it is posted to run
        // after the UI thread's pending messages.
        TranslateAnimation animation = createMarqueeAnimation(textView, this, this);
        if (isMarqueeEnabled()) {
            textView.post(() -> textView.startAnimation(animation));
        }
    }

    @CallSuper
    public void stopMarquee() {
        textView.clearAnimation();
    }


    @CallSuper
    public boolean isMarqueeEnabled() {
        return enabled;
    }

    @CallSuper
    public void setMarqueeEnabled(boolean enabled) {
        // Enabling starts a pass at once with the next item; disabling clears the running
        // animation.
        this.enabled = enabled;
        if (enabled) {
            startMarquee();
        } else {
            textView.clearAnimation();
        }
    }

    private static TranslateAnimation createMarqueeAnimation(TextView textView, HorizontalScrollView horizontalScrollView,
                                                             Animation.AnimationListener listener) {
        // Measuring with UNSPECIFIED gives the text's full width, not one limited by the view.
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(measureSpec, measureSpec);
        int textWidth = textView.getMeasuredWidth();

        // moves the text from the right edge of the view until it has fully left on the left
        TranslateAnimation animation = new TranslateAnimation(
                horizontalScrollView.getWidth(),
                -textWidth,
                0, 0
        );
        animation.setInterpolator(new LinearInterpolator());
        // FillAfter keeps the text at its end position, past the left edge, after the pass.
        animation.setFillAfter(true);
        // Duration is whole seconds at about 100 px per second, rounded down: 600 px of text in a
        // 1000 px view gives 16 s. A total under 100 px gives 0 s, and blank text gets 2 s.
        int duration = (textWidth + horizontalScrollView.getWidth()) / 100;
        String text = textView.getText().toString();
        if ("".equals(text.trim())) {
            duration = 2;
        }
        animation.setDuration(duration * 1000);
        animation.setAnimationListener(listener);
        return animation;
    }


    @Override
    public final void onAnimationStart(Animation animation) {
        textView.setVisibility(VISIBLE);

        // Color.parseColor throws on a malformed string; the catch prints the trace and uses the
        // default color.
        try {
            if (!TextUtils.isEmpty(textColorHex)) {
                textView.setTextColor(Color.parseColor(textColorHex));
            } else {
                textView.setTextColor(textColor);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            textView.setTextColor(textColor);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        textView.setVisibility(INVISIBLE);
        // The next pass starts only while attached, enabled and visible; otherwise the animation
        // is cleared and the chain stops until startMarquee is called again.
        if (!isDetached() && isMarqueeEnabled()) {
            if (HorizontalScrollView.VISIBLE == this.getVisibility()) {
                startMarquee();
            } else {
                stopMarquee();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility of this view or an ancestor starts or stops passes; startMarquee still checks
        // enabled.
        if (HorizontalScrollView.VISIBLE == visibility) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    @CallSuper
    public boolean isDetached() {
        return detached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            detached = false;
            // The attach reports the visibility next, which starts the marquee when enabled.
            enabled = enabledBeforeDetach;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // detached is reset on reattach, and the marquee then resumes if it was enabled before.
        detached = true;
        // Saved before setMarqueeEnabled(false), which sets enabled to false and clears the
        // animation.
        enabledBeforeDetach = enabled;
        setMarqueeEnabled(false);
    }

}
