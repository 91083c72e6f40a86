/*
 * Builds a full-screen overlay in code: a dark translucent backdrop with a centered column holding
 * the ad image and a close icon beneath it. bind supplies the fragment and the DialogConfig and
 * starts loading the image, and setListeners supplies the two callbacks. Tapping the image opens
 * the config's url through the fragment when both exist, then tells the click listener whether a
 * link was there. Tapping the close icon only notifies the close listener; the view does not hide
 * or remove itself.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * Advertisement popup over a page: the configured image on a dimmed background, opening the
 * configured link when tapped, with a close button under it.
 */
public class PopupAdView extends FrameLayout {

    public interface PopupClickListener {
        void onPopupClick(View view, boolean isBtnConfirmed);
    }

    public interface PopupCloseListener {
        void onPopupClose();
    }

    private final ImageView imageView;
    private final ImageView closeView;
    private PelviriaFragment fragment;
    private DialogConfig config;
    private PopupClickListener clickListener;
    private PopupCloseListener closeListener;

    public PopupAdView(Context context) {
        super(context);
        // 0x99000000 is black with an alpha of 0x99, about 60% opaque, which dims the page
        // underneath.
        setBackgroundColor(0x99000000);
        // Being clickable makes the backdrop consume touches, so they do not reach the views
        // underneath.
        setClickable(true);
        int padding = dp(40);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        // With wrap_content height, the image's height follows its aspect ratio within the full
        // column width.
        imageView.setAdjustViewBounds(true);
        column.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(36), dp(36));
        closeParams.topMargin = dp(16);
        column.addView(closeView, closeParams);
        // The column is centered and inset 40dp on each side, so the image is the overlay's width
        // minus 80dp.
        LayoutParams columnParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        columnParams.leftMargin = padding;
        columnParams.rightMargin = padding;
        addView(column, columnParams);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so it uses whichever config bind stored last. hasLink is
                // also the value the click listener receives as isBtnConfirmed.
                boolean hasLink = config != null && !TextUtils.isEmpty(config.url);
                if (hasLink && fragment != null) {
                    // The page title is h5Title when it is set, otherwise title; the sign flag is
                    // passed along unchanged.
                    fragment.openUrl(TextUtils.isEmpty(config.h5Title) ? config.title : config.h5Title, config.url, config.sign);
                }
                // Runs even when no link was opened; in that case isBtnConfirmed is false.
                if (clickListener != null) {
                    clickListener.onPopupClick(v, hasLink);
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onPopupClose();
                }
            }
        });
    }

    private int dp(int value) {
        // Converts dp to pixels with the current display density and truncates the result; for
        // example, 40dp at density 3.0 gives 120px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Without a non-empty image nothing is loaded and the image view stays blank, but the config
     * still decides what a tap does.
     */
    public void bind(PelviriaFragment fragment, DialogConfig config) {
        this.fragment = fragment;
        this.config = config;
        if (config != null && !TextUtils.isEmpty(config.image)) {
            ImageLoader.with(getContext()).load(config.image).into(imageView);
        }
    }

    /**
     * Either listener may be null, because each tap checks for null before calling it.
     */
    public void setListeners(PopupClickListener clickListener, PopupCloseListener closeListener) {
        this.clickListener = clickListener;
        this.closeListener = closeListener;
    }
}
