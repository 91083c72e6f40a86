/*
 * Shows a product's guide description and an optional guide card with rates and an action button.
 * It also hides the description as a shared countdown nears its end. setData fills the views only
 * for product status 20 or 30, and setFragment supplies the fragment the button opens a deposit
 * screen from. startCountdown registers the view for ticks of the WUYOUBAO countdown, each tick
 * goes through updateCountdown, and detaching from the window unregisters it.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.LoggingFrameLayout;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.util.BidOpeningCountDownUtil;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;
import com.pelviria.android.v3.model.product.CurrentProduct;
import com.pelviria.android.v3.model.product.WYBGuideCard;

public class WYBCountDownNewView extends LoggingFrameLayout implements BidOpeningCountDownUtil.CountDownListener {

    private static final String TAG = "BidOpeningCountdownView";

    TextView descView;
    RelativeLayout guideCardLayout;
    TextView titleView;
    TextView annualRateView;
    TextView promoRateView;
    PelviriaButton actionButton;

    String updateDesc;
    private PelviriaFragment fragment;

    public WYBCountDownNewView(Context context) {
        super(context);
        initViews();
    }

    public WYBCountDownNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public WYBCountDownNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        // Every constructor inflates the same layout and caches its child views, which all later
        // methods rely on.
        View contentView = UiUtils.inflateView(R.layout.view_wyb_lean_full_state);
        addView(contentView);

        descView = (TextView) contentView.findViewById(R.id.tv_guide_desc);
        guideCardLayout = (RelativeLayout) contentView.findViewById(R.id.rl_guide_card);
        titleView = (TextView) contentView.findViewById(R.id.tv_guide_card_title);
        annualRateView = (TextView) contentView.findViewById(R.id.tv_annual_interest_rate);
        promoRateView = (TextView) contentView.findViewById(R.id.tv_interest_rate);
        actionButton = (PelviriaButton) contentView.findViewById(R.id.bt_lean);
    }

    public void setData(final CurrentProduct currentProduct) {
        int status = currentProduct.getStatus();
        // Any other status leaves every view as an earlier call set it.
        if (status == 20 || status == 30) {
            String desc = currentProduct.guideDesc;
            descView.setText(desc);
            if (currentProduct.guideSwitch) {
                guideCardLayout.setVisibility(VISIBLE);

                WYBGuideCard guideCard = currentProduct.guideCard;
                String title = guideCard.title;
                titleView.setText(title);

                String annualRate = guideCard.getAnnualInterestRate();
                annualRateView.setText(annualRate);
                String promotionalRate = guideCard.getPromotionalInterestRate();
                String maxCouponRate = guideCard.getMaxCouponRate();
                // TextUtils.isEmpty is true for null or empty text. When either rate has text, the
                // two are joined and trimmed, so "" and " +1%" give "+1%".
                if (TextUtils.isEmpty(promotionalRate) && TextUtils.isEmpty(maxCouponRate)) {
                    promoRateView.setVisibility(GONE);

                } else {
                    promoRateView.setVisibility(VISIBLE);
                    promoRateView.setText((promotionalRate + maxCouponRate).trim());
                }

                final int cardType = guideCard.type;
                // A type of 0 sets neither text nor listener, so the button keeps whatever an
                // earlier call gave it.
                if (cardType != 0) {
                    actionButton.setText(guideCard.button);

                    actionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fragment field is read at click time, so setFragment must have
                            // been called by then. The card type goes to the deposit screen and 0
                            // is the request code.
                            fragment.startActivityWithExtrasForResult(DCBDepositWrapFragment.class, DCBDepositFragment.createTypeArgs(cardType), 0);
                        }
                    });
                }

            } else {
                guideCardLayout.setVisibility(GONE);
            }

            updateDesc = currentProduct.updateDescWithColor;
        }
    }

    public void setFragment(PelviriaFragment pelviriaFragment) {
        fragment = pelviriaFragment;
    }

    public PelviriaFragment getFragment() {
        return fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtil.debug("millisUntilFinished:" + millisUntilFinished);
        updateCountdown(millisUntilFinished);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRelease() {
    }

    private void updateCountdown(long remain) {
        // Anything under one second counts as finished. Long.MIN_VALUE also passes the one-hour
        // check below, so the description is hidden.
        if (remain < 1000) {
            // less than one second counts as finished
            remain = Long.MIN_VALUE;
        }

        // For remain 3,725,000 ms, 125,000 is left after whole hours, giving minutes 2 and secs 5.
        long remainingMillisAfterHours = remain % (3600 * 1000);
        long minutes = remainingMillisAfterHours / (60 * 1000);
        long secs = (remain % (60 * 1000)) / 1000;
        // Hides the description once an hour or less remains, as with 1,800,000 ms. Nothing here
        // shows it again.
        if (remain <= 3600 * 1000) {
            descView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logDebug(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logDebug(TAG, "onDetachedFromWindow");
        // Unregisters so the shared countdown stops calling a detached view. onAttachedToWindow
        // does not re-register, so startCountdown must be called again after reattaching.
        stopCountdown();
    }

    public void startCountdown() {
        BidOpeningCountDownUtil.addCountDownListener(BusinessAware.PROJECT_TYPE_WUYOUBAO, this);
    }

    public void stopCountdown() {
        BidOpeningCountDownUtil.removeCountDownListener(BusinessAware.PROJECT_TYPE_WUYOUBAO, this);
    }
}
