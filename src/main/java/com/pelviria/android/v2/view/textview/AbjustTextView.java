/*
 * Single-line text view that draws its own text. It takes exactly the size offered by the parent,
 * then shrinks the paint's text size one step at a time until the text plus one character fits,
 * and at minTextSize truncates with "...". parseAttributes reads the android textColor attribute
 * into textColor, which onDraw uses instead of the view's normal color, and selects left alignment
 * outside the layout editor.
 */
package com.pelviria.android.v2.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

public class AbjustTextView extends AppCompatTextView {
    /**
     * In pixels, since it is compared with getTextSize().
     */
    private float minTextSize = 28;
    private boolean centered;
    private boolean leftAligned;
    private String TAG = AbjustTextView.class.getSimpleName();
    private Rect textBounds;
    private int textColor = Color.WHITE;

    public AbjustTextView(Context context) {
        super(context);
    }

    public AbjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public AbjustTextView(Context context, AttributeSet attrs, int defStlye) {
        super(context, attrs, defStlye);
        parseAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both branches use the offered size, so in every mode the view takes exactly the spec
        // size regardless of its text. Under UNSPECIFIED that size can be 0.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        /**
         * 设置宽度
         */
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            //明确指定了
            width = widthSize;
        } else {
            width = widthSize;
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        TextPaint textPaint = getPaint();
        String text = getText().toString();
        textBounds = new Rect();
        // charWidth is the width of the last character and serves as the slack the text must leave
        // free.
        float textWidth = textPaint.measureText(text);
        float charWidth = 0;
        char[] chars = text.toCharArray();
        if (chars.length > 0) {
            textPaint.getTextBounds(chars, 0, chars.length, textBounds);

            charWidth = textPaint.measureText(chars, chars.length - 1, 1);
        }

        // getTextSize reads this same paint, so each pass lowers it by 1 px. For example, width
        // 300, text 290 and a last character of 20 leave 10 < 20, so the size shrinks again.
        while ((width - textWidth) < charWidth) {
            // At or below minTextSize the loop stops shrinking and tries truncation instead.
            if (getTextSize() <= minTextSize) {
                StringBuilder sb = new StringBuilder();
                for (char ch : chars) {
                    sb.append(ch);
                    // Keeps the first prefix whose width plus "..." leaves less than 1.5
                    // last-character widths free. If no prefix reaches that point, the text is
                    // drawn whole.
                    if ((width - textPaint.measureText(sb.toString() + "...")) < 1.5 * charWidth) {
                        text = sb.append("...").toString();
                        char[] ellipsizedChars = text.toCharArray();
                        textPaint.getTextBounds(ellipsizedChars, 0, ellipsizedChars.length, textBounds);
                        break;
                    }
                }

                // Breaks out whether or not truncation happened, so the loop ends once the size
                // reaches the minimum.
                break;
            }

            textPaint.setTextSize(getTextSize() - 1);
            textWidth = textPaint.measureText(text);
            if (chars.length > 0) {
                charWidth = textPaint.measureText(chars, chars.length - 1, 1);
            }
        }

        // Example: height 100 and a bounds height of 40 give y = 100 − 0.8 × 60 = 52 for the
        // baseline.
        float y = height - ((height  - textBounds.height()) * 0.8f);
        textPaint.setColor(textColor);
        if(centered) {
            canvas.drawText(text, Math.abs(width - textBounds.width()) / 2, y, textPaint);
        }else if(leftAligned) {
            canvas.drawText(text, 5, y, textPaint);
        }else{
            // Right alignment clamps x at 0, so text wider than the view starts at the left edge.
            int x = width - textBounds.width();
            if(x < 0) x = 0;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    private void parseAttributes(AttributeSet attrs) {
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            String ns = "http://schemas.android.com/apk/res/android";
            // Reads the raw string of android:textColor. A value containing "@" is treated as a
            // resource reference, and everything after its first character is parsed as the id. A
            // "?" theme reference falls back to the view's current color, and any other value goes
            // to Color.parseColor.
            String textColorString = attrs.getAttributeValue(ns, "textColor");
            if (!TextUtils.isEmpty(textColorString)) {
                if (textColorString.contains("@")) {
                    Integer colorId = Integer.valueOf(textColorString.substring(1, textColorString.length()));
                    textColor = getContext().getResources().getColor(colorId);
                } else if (textColorString.startsWith("?")) {
                    textColor = getCurrentTextColor();
                } else {
                    textColor = Color.parseColor(textColorString);
                }
            }

            int fontVal = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "font", 0);

            // These fixed values apply whenever the view is not in edit mode, so onDraw uses left
            // alignment at x = 5.
            centered = false;
            leftAligned = true;
        }
    }
}
