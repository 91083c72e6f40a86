/*
 * A title-only variant of CompositeLayout. At construction it drops the left icon and hides the
 * subtitle; the subtitle becomes visible again as soon as text is set for it.
 */
package cn.melsanor.android.ui.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CompositeTextView extends CompositeLayout {
    public CompositeTextView(Context context) {
        super(context);
        initViews();
    }

    public CompositeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The parent posts this removal, so the left icon is still attached when the constructor
        // returns.
        removeLeftIcon();
        getTextViewSub().setVisibility(View.GONE);
    }

    public void setText(int stringId) {
        getTextView().setText(stringId);
    }

    public void setTextSub(CharSequence text) {
        getTextViewSub().setText(text);
        getTextViewSub().setVisibility(View.VISIBLE);
    }

    public void setTextSub(int stringId) {
        getTextViewSub().setText(stringId);
        getTextViewSub().setVisibility(View.VISIBLE);
    }
}
