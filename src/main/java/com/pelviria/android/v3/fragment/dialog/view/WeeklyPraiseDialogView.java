/*
 * A promotional dialog view that shows a description, one action button and a banner image from an
 * InvestActivity config, forwarding taps to a caller-set PraiseListener. Each constructor inflates
 * the layout and wires the close, left and right handlers. bind then fills in the text, button
 * label and color, and starts an asynchronous Glide load for the image. When the image arrives it
 * is set on the banner view, and the close control gets a top margin of 40 times the screen
 * density.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;
import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.api.product.InvestSuccessConfigRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;
import com.pelviria.android.view.PelviriaImagView;

public class WeeklyPraiseDialogView extends FrameLayout {

    TextView descText;
    TextView leftButton;
    TextView rightButton;
    ImageView closeButton;
    /**
     * Read at tap time; taps that arrive before setClickListener are ignored.
     */
    PraiseListener listener;

    private PelviriaRedirectFragment fragment;
    private BannerConfig bannerConfig;

    public WeeklyPraiseDialogView(Context context) {
        super(context);
        initViews();
    }

    public WeeklyPraiseDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeeklyPraiseDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WeeklyPraiseDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.dialog_weekly_praise, this);
        descText = findViewById(R.id.weekly_desc);
        leftButton = findViewById(R.id.weekly__left);
        rightButton = findViewById(R.id.weekly__right);
        closeButton = findViewById(R.id.weekly_close);

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(view -> {
            if (null != listener) {
                listener.onCloseClick();
            }
        });
        // The left button starts hidden and nothing in this class shows it again, though its
        // handler is still wired.
        leftButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(view -> {
            if (null != listener) {
                listener.onLeftClick();
            }
        });
        // The right button keeps the visibility the layout gives it.
        rightButton.setOnClickListener(view -> {
            if (null != listener) {
                listener.onRightClick();
            }
        });

    }

    /**
     * config is read without null checks, so it must be non-null.
     */
    public void bind(PelviriaRedirectFragment fragment, InvestSuccessConfigRequest.InvestSuccessConfigResponse.Data.InvestActivity config) {
        this.bannerConfig = bannerConfig;

        String desc = config.imagedesc;

        // Empty text hides the view with INVISIBLE, so it keeps its space; text containing "color"
        // is parsed as HTML through UiUtils.fromHtml, and anything else is set as plain text.
        if (TextUtils.isEmpty(desc)) {
            descText.setVisibility(View.INVISIBLE);
        } else if (desc.contains("color")) {
            descText.setText(UiUtils.fromHtml(desc));
        } else {
            descText.setText(desc);
        }


        rightButton.setText(config.activitydesc);
        // The int is used as an ARGB color, so alpha must be in the top byte: 0xFFFF0000 gives
        // opaque red, while 0x00FF0000 is fully transparent.
        rightButton.setBackgroundColor((int) config.color);


        // Looked up here rather than in initViews; final so the Glide callback can reach it.
        final PelviriaImagView bannerImage = findViewById(R.id.weekly_image);
        String url = config.image;
        // An empty url leaves the image and the close control's position as the layout defines
        // them.
        if (!TextUtils.isEmpty(url)) {
            // The load is asynchronous, so bind returns before the image and the margin change are
            // applied.
            GlideUtils.withContext(CoreUtils.getContext()).load(url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        if (bannerImage != null) {
                            bannerImage.setImageDrawable(resource);
                        }
                        // Scales 40 by density: at density 3.0 the top margin becomes 120 px.
                        float density = DeviceInfo.getDensity(CoreUtils.getContext());
                        // The cast requires the close control's parent in this layout to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                        // Margins are in pixels!
                        params.setMargins(0, (int) (density * 40), 0, 0);
                        closeButton.setLayoutParams(params);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Only calls the default; the drawable already set on the banner view is
                        // left in place.
                        super.onLoadCleared(placeholder);
                    }
                });
        }

    }

    public void setClickListener(PraiseListener listener) {
        this.listener = listener;
    }

    public interface PraiseListener {
        void onLeftClick();

        void onRightClick();

        void onCloseClick();
    }
}
