/*
 * A one-image dialog view that shows a loading placeholder and loads a rounded image from a
 * DialogConfig. When the config has a url, tapping the image opens that link through the redirect
 * fragment. The close control notifies confirmListener, while a tap on the image notifies
 * closeListener before navigating. Listeners are read at tap time, so setListeners may come before
 * or after bind.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import cn.melsanor.android.core.CoreUtils;
import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;
import com.pelviria.android.view.PelviriaImagView;

public class WybTransferDialogView extends FrameLayout {

    PelviriaImagView imageView;
    View loadingView;
    ImageView closeButton;
    /**
     * Called when the image is tapped, not by the close control.
     */
    CloseListener closeListener;
    /**
     * Called by the close control.
     */
    ConfirmListener confirmListener;

    private PelviriaRedirectFragment fragment;
    private BannerConfig bannerConfig;

    public WybTransferDialogView(Context context) {
        super(context);
        initViews();
    }

    public WybTransferDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WybTransferDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WybTransferDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.dialog_wyb_transfer, this);
        imageView = findViewById(R.id.dialog_wyb_transfer_top_image);
        loadingView = findViewById(R.id.dialog_wyb_transfer_top_image_new_default);
        closeButton = findViewById(R.id.dialog_wyb_transfer_close);


        // Stays visible until the image load succeeds in bind.
        loadingView.setVisibility(View.VISIBLE);
        // The close control reports through onConfirm; nothing in this class calls onClose from
        // it.
        closeButton.setOnClickListener(v -> {
            if (null != confirmListener) {
                confirmListener.onConfirm();
            }
        });

    }

    public void bind(PelviriaRedirectFragment fragment, DialogConfig config) {
        // Stored, but the image handler below uses the captured parameter instead.
        this.fragment = fragment;

        // A null config leaves the placeholder showing and the image without a click handler.
        if (config != null) {
            if (!TextUtils.isEmpty(config.image)) {
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        loadingView.setVisibility(View.GONE);
                        // Set as the background, so the drawable stretches to the view's bounds.
                        imageView.setBackgroundDrawable(resource);
                    }
                };
                // The image is clipped by RoundedCorners using the radius that UiUtils.dpToPx(6)
                // returns, and the load finishes after bind returns.
                GlideUtils.withContext(CoreUtils.getContext()).load
                        (config.image).transform(new RoundedCorners(UiUtils.dpToPx(6))
                ).into(target);
            }

            // Without config.url the image stays without a click handler from this class.
            if (!TextUtils.isEmpty(config.url)) {
                imageView.setOnClickListener(view -> {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    // h5Title wins when it is non-empty, else title: h5Title "" and title "Offer"
                    // passes "Offer".
                    fragment.openLinkOrExternal(!TextUtils.isEmpty(config.h5Title) ? config.h5Title : config.title, config.url, config.sign);
                });
            }
        }
    }

    public void setListeners(CloseListener closeListener, ConfirmListener confirmListener) {
        this.closeListener = closeListener;
        this.confirmListener = confirmListener;
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
