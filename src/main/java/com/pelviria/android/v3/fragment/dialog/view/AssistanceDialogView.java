/*
 * A frame view that inflates an assistance layout and forwards close, left and right taps to one
 * caller-set ClickListener. Every constructor runs initViews, so the buttons are wired before bind
 * or setClickListener is called. Taps that arrive while no listener is set are ignored. bind
 * attaches the detail-text handler, which builds an HtmlPage from the banner config on each tap
 * and opens it through the redirect fragment.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;

public class AssistanceDialogView extends FrameLayout {

    TextView leftButton;
    TextView rightButton;
    TextView detailText;
    ImageView closeButton;

    /**
     * Read at tap time, so it can be set or replaced after initViews has attached the handlers.
     */
    ClickListener listener;

    private PelviriaRedirectFragment fragment;
    private BannerConfig bannerConfig;

    public AssistanceDialogView(Context context) {
        super(context);
        initViews();
    }

    public AssistanceDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AssistanceDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AssistanceDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates into this view itself, so the four lookups below search the dialog_assistance
     * layout; each id must exist or the setVisibility calls fail.
     */
    public void initViews(){
        inflate(getContext(), R.layout.dialog_assistance,this);
        leftButton = findViewById(R.id.tv_force_update_left);
        rightButton = findViewById(R.id.tv_force_update_right);
        detailText = findViewById(R.id.show_detail);
        closeButton = findViewById(R.id.iv_force_update_close);


        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCloseClick();
                }
            }
        });
        // The left button starts hidden but still gets a handler, so a caller that makes it
        // visible gets onLeftClick forwarded.
        leftButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onLeftClick();
            }
        });

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onRightClick();
            }
        });

    }

    /**
     * Only the detail handler is attached here; the fragment parameter is captured by the lambda
     * rather than stored in the field.
     */
    public void bind(PelviriaRedirectFragment fragment, final BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;

        detailText.setOnClickListener(v -> {
            // The tap is tracked before any checks, so it is recorded even when no page ends up
            // opening.
            AnalyticsEvents.trackActivityRateRuleDetailClick();
            if (bannerConfig != null) {
                HtmlPage page = new HtmlPage();
                page.setTitle(bannerConfig.getTitle());
                page.setSign(bannerConfig.isSign());
                page.setUrl(bannerConfig.getUrl());
                // Opens the page only when the url starts with "http", which also admits "https";
                // a null or other url does nothing.
                if (fragment != null && page.getUrl() != null && page.getUrl().startsWith("http")) {
                    fragment.openHtmlPageWithFlag(page, true);
                }
            }
        });

    }


    public void setClickListener(ClickListener listener){
        this.listener = listener;
    }


    public interface ClickListener{
        void onLeftClick();
        void onRightClick();
        void onCloseClick();
    }
}
