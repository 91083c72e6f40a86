/*
 * A configurable dialog view with a rounded top image and four tappable areas, each opening one
 * entry of a config url list through the redirect fragment. Constructors inflate the layout, show
 * the loading placeholder and route the areas to onClick. bind stores the fragment and
 * DialogConfig, may hide the close control, starts the image load, and makes the image open
 * config.url. Before any navigation, closeListener receives the tapped view, while the close
 * control only notifies confirmListener. bind must run before an area is tapped, since onClick
 * reads config and fragment from fields.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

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

public class WybTransfer2DialogView extends FrameLayout implements View.OnClickListener {

    PelviriaImagView imageView;
    View loadingView;
    View closeButton;
    View firstItem;
    View secondItem;
    View thirdItem;
    View fourthItem;

    /**
     * Notified only by the close control.
     */
    CloseListener confirmListener;
    /**
     * Receives the tapped view before any navigation from the image or one of the four areas.
     */
    ItemClickListener closeListener;

    private PelviriaRedirectFragment fragment;
    private BannerConfig bannerConfig;

    private DialogConfig config;

    public WybTransfer2DialogView(Context context) {
        super(context);
        initViews();
    }

    public WybTransfer2DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WybTransfer2DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WybTransfer2DialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.dialog_wyb_transfer_2, this);
        imageView = findViewById(R.id.dialog_wyb_transfer_top_image);
        loadingView = findViewById(R.id.dialog_wyb_transfer_top_image_new_default);
        closeButton = findViewById(R.id.dialog_wyb_transfer_close);
        firstItem = findViewById(R.id.v_1);
        secondItem = findViewById(R.id.v_2);
        thirdItem = findViewById(R.id.v_3);
        fourthItem = findViewById(R.id.v_4);
        // The placeholder stays visible until a loaded image arrives in bind's callback.
        loadingView.setVisibility(View.VISIBLE);
        firstItem.setOnClickListener(this);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        fourthItem.setOnClickListener(this);
        // The close control only notifies confirmListener; hiding or removing the view is left to
        // that listener.
        closeButton.setOnClickListener(v -> {
            if (null != confirmListener) {
                confirmListener.onClose();
            }
        });

    }

    public void bind(PelviriaRedirectFragment fragment, DialogConfig config) {
        this.fragment = fragment;
        this.config = config;

        if (config != null) {
            // Only the string "false", in any letter case, hides the close control; null, empty or
            // any other value keeps it visible.
            if ("false".equalsIgnoreCase(config.isShutDown)) {
                closeButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(config.image)) {
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        loadingView.setVisibility(View.GONE);
                        // Set as the background, so the drawable stretches to the view's bounds
                        // instead of being scaled as an image source.
                        imageView.setBackgroundDrawable(resource);
                    }
                };
                // RoundedCorners clips the loaded image to the radius that UiUtils.dpToPx(6)
                // returns before it reaches the target.
                GlideUtils.withContext(CoreUtils.getContext()).load
                        (config.image).transform(new RoundedCorners(UiUtils.dpToPx(6))
                ).into(target);
            }

            // Without config.url the image gets no click handler from this class.
            if (!TextUtils.isEmpty(config.url)) {
                imageView.setOnClickListener(view -> {
                    if (closeListener != null) {
                        closeListener.onItemClick(view);
                    }
                    // Uses the captured bind parameter, not the field. h5Title wins when it is
                    // non-empty, else title: h5Title "" and title "Offer" passes "Offer".
                    fragment.openLinkOrExternal(!TextUtils.isEmpty(config.h5Title) ? config.h5Title : config.title, config.url, config.sign);
                });
            }
        }
    }

    /**
     * Takes the item listener first and the close listener second.
     */
    public void setListeners(ItemClickListener closeListener, CloseListener confirmListener) {
        this.closeListener = closeListener;
        this.confirmListener = confirmListener;
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    @Override
    public void onClick(View view) {
        // Taps before bind, or after bind with a null config, do nothing.
        if (config != null) {
            if (closeListener != null) {
                closeListener.onItemClick(view);
            }
            // The areas map in order to urls.get(0) through urls.get(3), and each size check skips
            // missing entries: with a two-entry list, v_3 and v_4 only notify closeListener.
            if (config.urls != null) {
                switch (view.getId()) {
                    case R.id.v_1:
                        if (config.urls.size() >= 1) {
                            fragment.openLinkOrExternal(!TextUtils.isEmpty(config.h5Title) ? config.h5Title : config.title, config.urls.get(0), config.sign);
                        }
                        break;
                    case R.id.v_2:
                        if (config.urls.size() >= 2) {
                            fragment.openLinkOrExternal(!TextUtils.isEmpty(config.h5Title) ? config.h5Title : config.title, config.urls.get(1), config.sign);
                        }
                        break;
                    case R.id.v_3:
                        if (config.urls.size() >= 3) {
                            fragment.openLinkOrExternal(!TextUtils.isEmpty(config.h5Title) ? config.h5Title : config.title, config.urls.get(2), config.sign);
                        }
                        break;
                    case R.id.v_4:
                        if (config.urls.size() >= 4) {
                            fragment.openLinkOrExternal(!TextUtils.isEmpty(config.h5Title) ? config.h5Title : config.title, config.urls.get(3), config.sign);
                        }
                        break;
                }
            }
        }

    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }

    public interface CloseListener {
        void onClose();
    }
}
