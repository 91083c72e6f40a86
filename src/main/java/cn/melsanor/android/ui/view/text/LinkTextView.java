/*
 * Turns chosen character ranges of a TextView's text into clickable spans, each running its own
 * Runnable when tapped and drawn with its own colour and underline. Callers build LinkEntry
 * objects with chained setters and pass them to setText. The list overload copies them into an
 * array and delegates to the varargs overload. That overload wraps the text in a SpannableString,
 * attaches one TaskSpan per entry and installs LinkMovementMethod so taps reach the spans. With no
 * entries it falls back to plain setText.
 */
package cn.melsanor.android.ui.view.text;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * This view put a runnable task when click on a sub text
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
        // TaskSpan.updateDrawState overwrites the paint colour with each entry's own colour, so
        // this state list is not what link text is drawn with.
        setLinkTextColor(getResources().getColorStateList(R.color.selector_color_dummy));
    }

    public void setText(CharSequence text, List<LinkEntry> linkEntries) {
        // A null list becomes a null array, which the varargs overload treats as having no links.
        LinkEntry[] result = null;
        if (linkEntries != null) {
            result = new LinkEntry[linkEntries.size()];
            for (int i = 0; i < linkEntries.size(); i++) {
                result[i] = linkEntries.get(i);
            }
        }

        setText(text, result);
    }

    public void setText(CharSequence text, LinkEntry... linkEntries) {
        if (linkEntries == null || linkEntries.length < 1) {
            setText(text);
        } else {
            SpannableString spannableString = new SpannableString(text);

            if (linkEntries != null && linkEntries.length > 0) {
                for (LinkEntry linkEntry : linkEntries) {
                    // Each entry gets its own span, so overlapping ranges stack and a tap on the
                    // overlap can reach more than one task.
                    TaskSpan span = new TaskSpan(linkEntry.linkedTask);

                    span.setTextColor(linkEntry.textColor);
                    span.setUnderline(linkEntry.underline);

                    // Offsets are character indices with end exclusive; position(0, 4) on "Read
                    // terms" covers "Read". SpannableString rejects ranges outside the text or
                    // with end before start. With EXCLUSIVE_INCLUSIVE, text inserted at the span's
                    // end joins the span, and text inserted at its start does not.
                    spannableString.setSpan(span, linkEntry.start, linkEntry.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // Without this movement method, a TextView does not pass touches to
                // ClickableSpan.onClick.
                setMovementMethod(LinkMovementMethod.getInstance());
            }

            setText(spannableString);
        }

    }

    /**
     * Debug helper that logs each drawable state value on its own line, or "empty" for null.
     */
    public static void printDrawableState(int[] drawableState) {
        if (drawableState == null) {
            Log.d(TAG, "printDrawableState: " + "empty");
        } else {
            for (int state : drawableState) {
                Log.d(TAG, "printDrawableState: " + state);
            }
        }
    }

    public static class TaskSpan extends ClickableSpan {

        private boolean underline = false;
        /**
         * Stays 0 unless setTextColor is called; LinkEntry always supplies a colour, defaulting to
         * black.
         */
        private int textColor;
        private Runnable task;

        public TaskSpan(Runnable onClickTask) {
            task = onClickTask;
        }

        public void setTextColor(int color) {
            textColor = color;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            // The click is reported to NBSEventTrace first; a span without a task only logs.
            NBSEventTrace.onClickEvent(widget);

            Log.d(TAG, "onClick");

            if (task != null) {
                task.run();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Log.d(TAG, "updateDrawState");
            ds.setUnderlineText(underline);
            ds.setColor(textColor);
        }

    }

    public static class LinkEntry {
        /**
         * Both offsets default to 0, so an entry without position() produces a span that covers no
         * characters.
         */
        int start, end;
        Runnable linkedTask;

        int textColor = Color.BLACK;
        boolean underline = false;

        public LinkEntry position(int start, int end) {
            this.start = start;
            this.end = end;

            return this;
        }

        public LinkEntry onClick(Runnable task) {
            linkedTask = task;

            return this;
        }

        public LinkEntry textColor(int color) {
            textColor = color;

            return this;
        }

        public LinkEntry underline(boolean underline) {
            this.underline = underline;

            return this;
        }

    }

}
