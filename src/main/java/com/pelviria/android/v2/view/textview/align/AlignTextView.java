/*
 * TextView whose onDraw draws the layout's lines itself and spaces the characters of each
 * non-final line so the line spans the padded width. Normal TextView drawing runs only while no
 * layout exists yet. Otherwise each line is drawn at its layout baseline in the current text
 * colour.
 */
package com.pelviria.android.v2.view.textview.align;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that justifies its text: every line but a paragraph's last is stretched to the full
 * width by spreading the spare space between its characters.
 */
public class AlignTextView extends TextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // A line ending in a newline, or the last line, closes a paragraph and is drawn
            // left-aligned. The newline is stripped first so it isn't drawn.
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            line = line.replace("\n", "");
            // A line of fewer than two characters has no gap to spread space into, and would
            // divide by zero below.
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, getPaddingLeft(), y, paint);
                continue;
            }
            // Spare width shared by the gaps between characters. For example, a width of 300 and a
            // line of 7 characters measuring 240 give 60 / 6 = 10 pixels after each character but
            // the last.
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            float x = getPaddingLeft();
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
