/*
 * A TextView that turns given character ranges of its text into clickable spans, each with its own
 * color, underline and click action. Callers describe ranges with LinkSpec builders and pass them
 * to setLinkText or setLinkSpecs. Each spec becomes a LinkSpan set on a SpannableString, and the
 * view switches to LinkMovementMethod so taps reach the spans.
 */
package cn.melsanor.android.ui.view.link;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.R;
import cn.melsanor.android.core.util.LogUtil;

import java.util.List;

public class LinkTextView extends TextView {
    private static final String TAG = "LinkTextView";

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyLinkColor();
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLinkColor();
    }

    public LinkTextView(Context context) {
        super(context);
        applyLinkColor();
    }

    private void applyLinkColor() {
        // Applied in every constructor. Each LinkSpan still sets its own paint color in
        // updateDrawState.
        setLinkTextColor(getResources().getColorStateList(R.color.selector_color_dummy));
    }

    /**
     * Copies the list into an array and delegates. A null list becomes a null array, so the text
     * is set without links.
     */
    public void setLinkSpecs(CharSequence text, List<LinkSpec> specs) {
        LinkSpec[] array = null;
        if (specs  != null) {
            array = new LinkSpec[specs.size()];
            for (int i = 0; i < specs.size(); i++) {
                array[i] = specs.get(i);
            }
        }

        setLinkText(text, array);
    }

    public void setLinkText(CharSequence text, LinkSpec... specs) {
        // Null or empty specs set the plain text and leave the movement method as it was.
        if (specs == null || specs.length < 1) {
            setText(text);
        } else {
            SpannableString s = new SpannableString(text);
            if (specs != null && specs.length > 0) {
                for (LinkSpec spec : specs) {
                    LinkSpan linkNode = new LinkSpan(spec.action);
                    linkNode.setColor(spec.color);
                    linkNode.setUnderline(spec.underline);
                    // Each spec's start and end must lie within the text, or setSpan throws.
                    // EXCLUSIVE_INCLUSIVE means text inserted right after the range also joins the
                    // link.
                    s.setSpan(linkNode, spec.start, spec.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // Without LinkMovementMethod the TextView would not deliver taps to
                // ClickableSpan.onClick.
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            setText(s);
        }
    }

    /**
     * One span is created per LinkSpec; it carries the click action and the draw style for its
     * range.
     */
    public static class LinkSpan extends ClickableSpan {
        private Runnable onClickAction;
        /**
         * setLinkText always sets this from the spec, whose own default is black.
         */
        private int color;
        private boolean underline = false;

        public LinkSpan(Runnable onClickAction) {
            this.onClickAction = onClickAction;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            LogUtil.debug(TAG, "onClick");
            // A span with no action still logs the click but does nothing else.
            if (onClickAction != null) {
                onClickAction.run();
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            LogUtil.debug(TAG, "updateDrawState");
            // Replaces the default link styling with the span's own underline flag and color.
            paint.setUnderlineText(underline);
            paint.setColor(color);
        }
    }

    /**
     * Builder for one link whose setters return this so they chain. For example, new
     * LinkSpec().setRange(0, 4).setAction(r) links the first four characters, start inclusive and
     * end exclusive.
     */
    public static class LinkSpec {
        int start, end;
        Runnable action;
        int color = Color.BLACK;
        boolean underline = false;

        public LinkSpec setRange (int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public LinkSpec setAction(Runnable action) {
            this.action = action;
            return this;
        }

        public LinkSpec setColor(int color) {
            this.color = color;
            return this;
        }

        public LinkSpec setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }
    }

    /**
     * Logs each entry of a drawable-state array on its own line, or a single line when the array
     * is null. An empty array logs nothing.
     */
    public static void printDrawableState(int[] drawableState) {
        if (drawableState == null) {
            LogUtil.debug(TAG, "printDrawableState: empty");
        } else {
            for (int i = 0, size = drawableState.length; i < size; i++) {
                LogUtil.debug(TAG, "printDrawableState: " + drawableState[i]);
            }
        }
    }
}
