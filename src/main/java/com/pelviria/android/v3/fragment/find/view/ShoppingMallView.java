/*
 * Builds the mall section: a title, the balance text and amount, a reminder badge and activity
 * text. It also shows a countdown and a horizontal row of product cards ending in a "more" tile.
 * bindData hides the section when the data or its title is empty. Otherwise it fills or hides each
 * optional field and wires taps that open data.url through the fragment and send analytics. The
 * countdown end time is saved in AppPreferences under endTimeKey, so resumeCountDown can restart
 * the countdown later without new data. A saved 0 means there is no countdown.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.AppPreferences;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.find.ShopMallRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

public class ShoppingMallView extends FrameLayout {
    View rootView;
    TextView preferentialOfferText, preferentialOfferNumber, explainText, activityTitleText, titleText;
    CountDownView countDownView;
    View verticalLine, offerArea;
    HorizontalScrollView shoppingListScroll;
    LinearLayout shoppingList;
    /**
     * This preference key is shared by bindData, which writes it, and resumeCountDown, which reads
     * it. The value 0 marks "no countdown".
     */
    public static final String endTimeKey = "stop_kill_endtime";

    public ShoppingMallView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShoppingMallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShoppingMallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        rootView = UiUtils.inflateView(R.layout.view_shopping_mall);
        preferentialOfferText = rootView.findViewById(R.id.tv_preferential_offer);
        offerArea = rootView.findViewById(R.id.view);

        preferentialOfferNumber = rootView.findViewById(R.id.tv_preferential_offer_number);
        explainText = rootView.findViewById(R.id.tv_explain);
        countDownView = rootView.findViewById(R.id.count_down_view);
        activityTitleText = rootView.findViewById(R.id.tv_activity_title);
        shoppingList = rootView.findViewById(R.id.ll_shopping_list);
        verticalLine = rootView.findViewById(R.id.view_vertical_line);
        shoppingListScroll = rootView.findViewById(R.id.hsv_shopping_list);
        titleText = rootView.findViewById(R.id.tv_title);
        addView(rootView);
    }

    public void bindData(
            final ShopMallRequest.ShopMallResponse.Data data,
            final PelviriaFragment fragment) {
        // The title is the one field the section cannot do without; a missing or empty title hides
        // everything.
        if (data == null || TextUtils.isEmpty(data.title)) {
            rootView.setVisibility(GONE);
            return;
        }
        rootView.setVisibility(VISIBLE);
        titleText.setText(data.title);
        // Each optional text is cleared as well as hidden when it is absent, so no stale value
        // from a previous bind survives.
        if (!TextUtils.isEmpty(data.availableBalanceStr)) {
            preferentialOfferText.setText(data.availableBalanceStr);
            preferentialOfferText.setVisibility(VISIBLE);
        } else {
            preferentialOfferText.setText("");
            preferentialOfferText.setVisibility(GONE);
        }

        // The amount is held in a final local so the click listener reports the value from this
        // bind.
        final String amountStr = data.availableBalanceAmtStr;
        if (!TextUtils.isEmpty(amountStr)) {
            preferentialOfferNumber.setText(amountStr);
            preferentialOfferNumber.setVisibility(VISIBLE);
        } else {
            preferentialOfferNumber.setText("");
            preferentialOfferNumber.setVisibility(GONE);
        }
        String remindDesc = data.remindDesc;
        // Without a reminder, the badge falls back to a fixed label on a transparent background
        // with dim text. With a reminder, it uses the yellow rounded background and white text.
        if (TextUtils.isEmpty(remindDesc)) {
            explainText.setText("去逛逛");
            explainText.setBackgroundColor(UiUtils.getColor(R.color.transparent));
            explainText.setTextColor(UiUtils.getColor(R.color.black_30));
        } else {
            explainText.setText(remindDesc);
            explainText.setBackground(UiUtils.getDrawable(R.drawable.shape_bg_yellow_circle7dp));
            explainText.setTextColor(UiUtils.getColor(R.color.white));

        }
        if (!TextUtils.isEmpty(data.activityDesc)) {
            activityTitleText.setVisibility(VISIBLE);
            activityTitleText.setText(data.activityDesc);
        } else {
            // These visibility choices are overridden further down. A non-empty goods list makes
            // the line, countdown and activity text visible again, and an empty list hides them.
            verticalLine.setVisibility(GONE);
            activityTitleText.setVisibility(GONE);
        }
        offerArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d((Object) "商场");
                if (ClickUtil.isClickAllowed()) {
                    fragment.openUrl(data.sign, data.title, data.url);

                    // The reminder and activity texts are read from the views at tap time, so the
                    // event reports what is on screen then.
                    AnalyticsEvents.trackDiscoverMerchantClick(amountStr, explainText.getText().toString(), activityTitleText.getText().toString());
                }
            }
        });
        String endTimeStr = data.endTime;
        // An end time is used only if it has at least ten characters: a ten-character string
        // passes, while a nine-character one hides the countdown. Long.valueOf throws
        // NumberFormatException on text that is not a whole number.
        if (!TextUtils.isEmpty(endTimeStr) && endTimeStr.length() >= 10) {
            String systemTime = data.systemTime;
            final long currentTime = DateUtils.getServerTimeSeconds();

            final long endTime = Long.valueOf(endTimeStr);
            countDownView.setVisibility(VISIBLE);
            countDownView.updateCountDown(currentTime, endTime);
            // The end time is saved so resumeCountDown can restart the timer later without new
            // data.
            AppPreferences.getInstance().put(endTimeKey, endTime);
        } else {
            countDownView.setVisibility(GONE);
            // Saving 0 makes resumeCountDown skip the restart, and an end of 0 resets the hidden
            // countdown.
            AppPreferences.getInstance().put(endTimeKey, 0);
            countDownView.updateCountDown(DateUtils.getServerTimeSeconds(), 0l);
        }
        // The row is cleared before rebuilding so repeated binds do not duplicate cards.
        shoppingList.removeAllViews();
        List<ShopMallRequest.GoodsList> list = data.list;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CommodityItemView commodityItemView = new CommodityItemView(CoreUtils.getApplication());
                // Each card receives the whole mall data because its click event reports the
                // balance and reminder fields.
                commodityItemView.bindData(list.get(i), fragment, data);
                shoppingList.addView(commodityItemView);
            }
            // The "more" tile is added after the last card and opens the same link as the offer
            // area, but sends its own analytics event.
            View moreView = UiUtils.inflateView(R.layout.view_shopping_mall_view_more);
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d((Object) "点击更多");
                    if (ClickUtil.isClickAllowed()) {
                        fragment.openUrl(data.sign, data.title, data.url);
                        AnalyticsEvents.trackDiscoverMerchantMoreClick();
                    }
                }
            });
            shoppingList.addView(moreView);
            shoppingListScroll.setVisibility(VISIBLE);
            verticalLine.setVisibility(VISIBLE);
            countDownView.setVisibility(VISIBLE);
            activityTitleText.setVisibility(VISIBLE);
        } else {
            shoppingListScroll.setVisibility(GONE);
            verticalLine.setVisibility(GONE);
            countDownView.setVisibility(GONE);
            activityTitleText.setVisibility(GONE);
        }

    }

    public void resumeCountDown() {
        // The end time is read back from the saved preference rather than from data, so it works
        // after a bind from earlier.
        long endTime = AppPreferences.getInstance().get(endTimeKey, 0l);
        // Nothing restarts when no end time was saved (0) or the countdown view is missing.
        if (endTime != 0 && null != countDownView) {
            countDownView.updateCountDown(DateUtils.getServerTimeSeconds(), endTime);
        }
    }
}
