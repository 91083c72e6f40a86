/*
 * A press-feedback LinearLayout that inflates a fixed list-item layout into itself. The layout
 * holds a title, a subtitle, left and right icons and a right-side container, each exposed through
 * a getter. The remove methods take a child out of the inner LinearLayout so it no longer takes
 * space. The left icon is removed through a posted message rather than immediately.
 */
package cn.melsanor.android.ui.view.composite;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.R;

/**
 * ListItem style layout 有主标题，副标题，左右ICon
 */
public class CompositeLayout extends PressFeedbackLayout {
    /**
     * Created in initViews on the constructing thread, so posted work runs on that thread's
     * looper.
     */
    Handler handler;

    private TextView textView;
    private ImageView imageViewLeft;
    private ImageView imageViewRight;
    private TextView textViewSub;
    private FrameLayout rightContainer;
    private LinearLayout linearLayout;

    public CompositeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompositeLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        handler = new Handler();
        // Inflating with this as root attaches the layout's children directly to this view. The
        // ids looked up below must exist in that layout.
        inflate(getContext(), R.layout.view_linear_composite, this);

        textView = (TextView) findViewById(R.id.textView);
        imageViewLeft = (ImageView) findViewById(R.id.imageViewIconLeft);
        imageViewRight = (ImageView) findViewById(R.id.imageViewIconRight);
        textViewSub = (TextView) findViewById(R.id.textViewSub);
        rightContainer = (FrameLayout) findViewById(R.id.rightContainer);
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageViewLeft() {
        return imageViewLeft;
    }
    public void removeLeftIcon() {
        // Recreates the handler only if it is missing; initViews normally sets it already.
        if (handler == null) {
            handler = new Handler();
        }

        // The removal happens later on the handler's thread, so the left icon is still a child
        // until that message runs. The other remove methods act at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                linearLayout.removeView(imageViewLeft);
            }
        });
    }

    public ImageView getImageViewRight() {
        return imageViewRight;
    }
    public void removeRightIcon() {
        // Removed views stay referenced by their fields, so the getters still return them after
        // removal.
        linearLayout.removeView(imageViewRight);
    }

    public TextView getTextViewSub() {
        return textViewSub;
    }
    public void removeSubText() {
        linearLayout.removeView(textViewSub);
    }

    public FrameLayout getRightContainer() {
        return rightContainer;
    }
    public void removeRightContainer() {
        linearLayout.removeView(rightContainer);
    }
}
