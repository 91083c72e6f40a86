/*
 * Draws a label-plus-percent text at the top and, beneath it, a two-tone white bar ending at
 * barBottom, with no dot. Progress comes from the progressPercent attribute (0 to 100, divided by
 * 100) or from setProgress (0 to 1). Widths are taken from the screen width, and the text is
 * clamped within textPadding of either screen edge.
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

public class ProgressTopTextView extends View {
    private Paint paint;
    //额外的画笔
    private Paint extraPaint;
    /**
     * Read once from the display metrics, so the bar always spans the full screen width rather
     * than the view's bounds.
     */
    private int screenWidth = 0;

    private int barHeight = 0;

    private int textSize = 0;

    private int textPadding = 10;

    private DisplayMetrics displayMetrics;

    private double progress = 0;

    private String label = "融资中";

    /**
     * Starts as 20 and is converted in place from dp to px in init; for example, density 3 gives
     * 60 px.
     */
    private int barBottom = 20;

    public ProgressTopTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
        this.applyAttributes(attrs);
    }

    public ProgressTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init();
        this.applyAttributes(attrs);
    }

    public ProgressTopTextView(Context context) {
        super(context);

        this.init();
    }

    private void init() {
        // 获取屏幕宽度
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;

        // 获取barHeight、textSize
        barHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, displayMetrics));

        // 设置默认值textSize
        textSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, displayMetrics));
        // 设置默认值textPadding
        textPadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, displayMetrics));
        // 设置默认值barBottom
        barBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                barBottom, displayMetrics));

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Only progressPercent is read (0 to 100, divided by 100); this view has no colour
        // attribute.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.InvestProgressView);

        // 获取progress
        progress = typedArray.getInt(R.styleable.InvestProgressView_progressPercent, 0) / 100.0;

        typedArray.recycle();
    }

    /**
     * 改变进度
     *
     * @param progress 0-1
     */
    public void setProgress(String label, double progress) {
        // The value is not range-checked; it is multiplied by screenWidth in onDraw.
        this.label = label;
        this.progress = progress;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 将进度数字画到心位置
        String text = label + (int) (progress * 100) + "%";
        // The paint's colour stays white from init, and alpha 153 (60%) applies both to the text
        // and to the filled bar drawn after it.
        paint.setAlpha(153);
        float textWidth = paint.measureText(text);
        float labelWidth = paint.measureText(label);

        // The three cases pin the text to the left padding, start the percent at the progress
        // point, or pin the text to the right edge when it would otherwise overflow.
        float position;
        // 是否到头了
        if (((float) (screenWidth * progress) - labelWidth) < textPadding) {
            position = textPadding;
            // The baseline is textSize, so the text sits at the top of the view; for example, 30
            // px at density 3.
            canvas.drawText(text, position, textSize, paint);
        } else if ((screenWidth - ((float) (screenWidth * progress) - labelWidth)) > (textPadding + textWidth)) {
            position = (float) (screenWidth * progress) - labelWidth;
            canvas.drawText(text, position, textSize, paint);
        } else {
            // 到尾了
            position = screenWidth - textWidth - textPadding;
            canvas.drawText(text, position, textSize, paint);
        }
        // 画出底部进度条
        // 画左边或已融资等进度区域
        canvas.drawRect(0, barBottom - barHeight, (float) (screenWidth * progress), barBottom, paint);

        // 画右边区域
        paint.setAlpha(76);
        // The remaining part uses alpha 76 (about 30%). Example at density 3: both parts span y 54
        // to 60. Because this leaves the paint at 76, the next onDraw must set 153 before drawing
        // text, which it does.
        canvas.drawRect((float) (screenWidth * progress), barBottom - barHeight, screenWidth, barBottom, paint);
    }
}
