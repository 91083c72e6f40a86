/*
 * Shows text with any number of clickable, styled ranges. Callers describe each range with a
 * LinkEntry built by chained setters, and every setText variant funnels into setInnerText.
 * setInnerText wraps each entry in a TaskSpan over the given character range. TaskSpan draws the
 * entry's colour and underline and runs its Runnable when tapped. Without entries the text is set
 * plain.
 */
package cn.melsanor.android.view.textview.widget;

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

import cn.melsanor.android.ui.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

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
        // TaskSpan.updateDrawState sets the colour itself, so spans made here still show their
        // LinkEntry colour.
        this.setLinkTextColor(getResources().getColorStateList(R.color.selector_color_dummy));
    }

    public void setText(CharSequence text, List<LinkEntry> linkEntries) {
        LinkEntry[] entries = null;
        // A null list becomes a null array, which setInnerText treats as plain text.
        if (linkEntries != null) {
            entries = new LinkEntry[linkEntries.size()];
            for (int i = 0; i < linkEntries.size(); i++) {
                entries[i] = linkEntries.get(i);
            }
        }
        setText(text, entries);
    }

    public void setText(CharSequence text, LinkEntry... linkEntries) {
        setInnerText(text, true, linkEntries);
    }

    public void setTextNoClick(CharSequence text, LinkEntry... linkEntries) {
        setInnerText(text, false, linkEntries);
    }

    private void setInnerText(CharSequence text, boolean isClick, LinkEntry... linkEntries) {
        // Null or empty entries skip span building and leave text unstyled.
        if (linkEntries == null || linkEntries.length < 1) {
            setText(text);
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        if (linkEntries != null && linkEntries.length > 0) {
            for (LinkEntry entry : linkEntries) {
                TaskSpan taskSpan = new TaskSpan(entry.linkedTask);
                taskSpan.setTextColor(entry.textColor);
                taskSpan.setUnderline(entry.underline);
                // start and end are offsets into text and must satisfy 0 <= start <= end <=
                // length, or setSpan throws. Text inserted at end extends the span and at start
                // does not.
                spannableString.setSpan(taskSpan, entry.start, entry.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Span clicks are only delivered through LinkMovementMethod; setTextNoClick still
            // styles ranges but leaves the movement method as it is, including one set by an
            // earlier clickable call.
            if (isClick) {
                this.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        setText(spannableString);
    }

    /**
     * Until position is called start and end are both 0; colour defaults to black with no
     * underline.
     */
    public static class LinkEntry {
        int start;
        int end;
        int textColor = Color.BLACK;
        boolean underline = false;
        Runnable linkedTask;

        public LinkEntry position(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public LinkEntry onClick(Runnable task) {
            this.linkedTask = task;
            return this;
        }

        public LinkEntry textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public LinkEntry underline(boolean underline) {
            this.underline = underline;
            return this;
        }
    }

    public static class TaskSpan extends ClickableSpan {
        private Runnable task;
        private boolean underline = false;
        private int textColor;

        public TaskSpan(Runnable onClickTask) {
            this.task = onClickTask;
        }

        public void setTextColor(int color) {
            this.textColor = color;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }

        @Override
        public void onClick(View view) {
            // Reports the click to the NBSEventTrace instrumentation before running the task; a
            // null task makes the tap do nothing else.
            NBSEventTrace.onClickEvent(view);
            Log.d(TAG, "onClick");
            if (task != null) {
                task.run();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Log.d(TAG, "updateDrawState");
            // Replaces ClickableSpan's default link colour and underline with this span's own
            // settings.
            ds.setUnderlineText(underline);
            ds.setColor(textColor);
        }
    }
}
