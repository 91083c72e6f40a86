/*
 * Draws a thin horizontal progress bar spanning the screen width, a label-plus-percent text below
 * it, and a coloured dot at the progress point. Progress comes from the progressPercent attribute
 * (0 to 100, divided by 100) or from setProgress (0 to 1). onDraw sizes everything from
 * screenWidth, not from the view's measured width, and clamps the text so it stays within
 * textPadding of either screen edge.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelviria.R;

public class ProgressTextView extends View {
    private Paint paint;
    //额外的画笔
    private Paint extraPaint;
    /**
     * Read once from the display metrics in init, so the bar always spans the full screen width
     * rather than the view's bounds.
     */
    private int screenWidth = 0;

    private int barHeight = 0;

    /**
     * Starts as 2 and is converted in place from dp to px in init, so init must run only once.
     */
    private int barTop = 2;

    private int textSize = 0;

    /**
     * Set only from attributes; stays 0 when the view is created without an AttributeSet.
     */
    private int progressColor;

    private int textPadding = 10;

    private DisplayMetrics displayMetrics;

    private double progress = 0;

    private String label = "融资中";

    public ProgressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
        this.applyAttributes(attrs);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init();
        this.applyAttributes(attrs);
    }

    public ProgressTextView(Context context) {
        super(context);

        this.init();
    }

    private void init() {
        // 获取屏幕宽度
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;

        // 获取barHeight、textSize
        barHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, displayMetrics));

        // Example at density 3: barTop is 6 px, barHeight 3 px, and textSize and textPadding 30 px
        // each.
        barTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                barTop, displayMetrics));
        // 设置默认值textSize
        textSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, displayMetrics));
        // 设置默认值textPadding
        textPadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, displayMetrics));

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    private void applyAttributes(AttributeSet attrs) {
        // progressPercent is read as an int from 0 to 100 and divided by 100; for example, 45
        // becomes 0.45.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.InvestProgressView);

        // 获取progress和progressColor
        progress = typedArray.getInt(R.styleable.InvestProgressView_progressPercent, 0) / 100.0;
        // Falls back to the white colour resource when the attribute is missing.
        progressColor = typedArray.getColor(
                R.styleable.InvestProgressView_progressColor, getResources().getColor(R.color.white));

        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used after recycle.
        typedArray.recycle();
    }

    /**
     * 改变进度
     *
     * @param progress 0-1
     */
    public void setProgress(String label, double progress) {
        // The value is not range-checked here; onDraw multiplies it by screenWidth directly.
        this.label = label;
        this.progress = progress;
        // Schedules onDraw so the new label and progress are drawn.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画左边或已融资等进度区域
        paint.setColor(Color.WHITE);
        // Both parts are white: the filled part at alpha 51 of 255 (about 20%) and the rest at 25
        // (about 10%).
        paint.setAlpha(51);
        canvas.drawRect(0, barTop, (float) (screenWidth * progress), barTop + barHeight, paint);

        // 画右边区域
        paint.setAlpha(25);
        canvas.drawRect((float) (screenWidth * progress), barTop, screenWidth, barTop + barHeight, paint);

        // 将进度数字画到心位置
        String text = label + (int) (progress * 100) + "%";
        // The text is the label followed directly by the truncated percent; for example, label
        // "融资中" with progress 0.456 gives "融资中45%".
        paint.setAlpha(153);
        float textWidth = paint.measureText(text);
        float labelWidth = paint.measureText(label);

        // The text x follows three cases. If the progress point minus the label width falls within
        // textPadding of the left edge, the text is pinned to textPadding. Otherwise, if the whole
        // text fits before the right edge with padding, the percent starts at the progress point.
        // Otherwise the text is pinned to the right edge. Example: screenWidth 1080, progress 0.5,
        // labelWidth 90, textWidth 150, padding 30: 540 - 90 = 450 > 30 and 1080 - 450 = 630 >
        // 180, so x = 450.
        float position;
        // 是否到头了
        if (((float) (screenWidth * progress) - labelWidth) < textPadding) {
            position = textPadding;
            // The baseline is textSize * 2 - barTop; for example, 60 - 6 = 54 px, which puts the
            // text below the bar.
            canvas.drawText(text, position, textSize * 2 - barTop, paint);
        } else if ((screenWidth - ((float) (screenWidth * progress) - labelWidth)) > (textPadding + textWidth)) {
            position = (float) (screenWidth * progress) - labelWidth;
            canvas.drawText(text, position, textSize * 2 - barTop, paint);
        } else {
            // 到尾了
            position = screenWidth - textWidth - textPadding;
            canvas.drawText(text, position, textSize * 2 - barTop, paint);
        }
        // setColor replaces the alpha with the colour's own alpha, so full alpha is set again
        // afterwards.
        paint.setColor(progressColor);
        paint.setAlpha(255);
        // The dot's radius equals barTop and its centre sits mid-bar; for example, a centre at 6 +
        // 3/2 = 7 with radius 6 spans y 1 to 13.
        canvas.drawCircle((float) (screenWidth * progress), barTop + barHeight / 2, barTop, paint);
    }
}
