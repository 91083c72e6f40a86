/*
 * TextView that turns given character ranges into clickable links, each with its own colour,
 * underline and Runnable. Callers build LinkSpec objects and pass them with the text to setLinks
 * or setLinksWithoutMovement. applyLinks wraps each spec in a LinkSpan placed on a
 * SpannableString. Only setLinks installs LinkMovementMethod, which routes taps to the spans.
 */
package cn.melsanor.android.view.text.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.R;
import cn.melsanor.android.core.util.LogUtil;

import java.util.List;

/**
 * 支持不同文本匹配外链的textview
 */
public class LinkTextView extends TextView {

    private static final String TAG = "LinkTextView";

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Link colour comes from a selector resource, and the highlight starts transparent until
        // applyLinks replaces it.
        setLinkTextColor(getResources().getColorStateList(R.color.selector_color_dummy));
        setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Draws with its own colour and underline flag in place of the TextView link colour, and runs
     * its Runnable on click. A null action makes the click do nothing.
     */
    public static class LinkSpan extends ClickableSpan {
        private Runnable action;
        private int color;
        private boolean underlined = false;

        public LinkSpan(Runnable action) {
            this.action = action;
        }

        public void setLinkColor(int color) {
            this.color = color;
        }

        public void setUnderlined(boolean underlined) {
            this.underlined = underlined;
        }

        @Override
        public void onClick(View view) {
            LogUtil.debug(TAG, "onClick");

            if (action != null) {
                action.run();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            LogUtil.debug(TAG, "updateDrawState");

            ds.setUnderlineText(underlined);
            ds.setColor(color);
        }

    }

    /**
     * Chainable description of one link. start and end are character offsets into the text later
     * passed with it; colour defaults to black and underline to off.
     */
    public static class LinkSpec {
        int start;
        int end;
        int color = Color.BLACK;
        boolean underlined = false;
        Runnable action;

        public LinkSpec() {

        }

        public LinkSpec setRange(int start, int end) {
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

        public LinkSpec setUnderlined(boolean underlined) {
            this.underlined = underlined;
            return this;
        }
    }

    /**
     * A null list becomes a null array, which leads to plain text with no spans.
     */
    public void setLinks(CharSequence text, List<LinkSpec> specs) {
        LinkSpec[] array = null;
        if (specs != null) {
            array = new LinkSpec[specs.size()];
            for (int i = 0; i < specs.size(); i++) {
                array[i] = specs.get(i);
            }
        }

        setLinks(text, array);
    }

    public void setLinks(CharSequence text, LinkSpec... specs) {
        applyLinks(text, true, specs);
    }

    // 不设置LinkMovementMethod
    public void setLinksWithoutMovement(CharSequence text, LinkSpec... specs) {
        applyLinks(text, false, specs);
    }

    /**
     * With no specs, the text is set plain and the current movement method is left unchanged.
     */
    private void applyLinks(CharSequence text, boolean needLongClick, LinkSpec... specs) {
        if (specs == null || specs.length < 1) {
            setText(text);
            return;
        }

        SpannableString string = new SpannableString(text);

        if (specs != null && specs.length > 0) {
            for (LinkSpec spec : specs) {
                // Null entries are skipped, so the other links are still applied.
                if (spec != null) {
                    LinkSpan span = new LinkSpan(spec.action);
                    span.setLinkColor(spec.color);
                    span.setUnderlined(spec.underlined);
                    // Inclusive end: text inserted at the end of a range joins that link, while
                    // text inserted at its start does not. Offsets outside the text make setSpan
                    // throw IndexOutOfBoundsException.
                    string.setSpan(span, spec.start, spec.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // Only in this branch is LinkMovementMethod installed and the transparent highlight
            // from init replaced with a visible colour.
            if (needLongClick) {
                setMovementMethod(LinkMovementMethod.getInstance());
                setHighlightColor(Color.parseColor("#0c000000"));
            }
        }

        setText(string);
    }

}
