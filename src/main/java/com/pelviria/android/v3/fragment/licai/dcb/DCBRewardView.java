/*
 * A white vertical panel that lists promotional interest items under a total. It inflates
 * view_rate_reward into itself and starts hidden. It becomes visible only after setRewardData
 * receives a positive total, and it then rebuilds one row for each non-null entry. Tapping the
 * title opens an explanation dialog through the hosting activity's fragment manager.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.util.FormatUtils;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.List;

public class DCBRewardView extends LinearLayout {

    private LayoutInflater inflater;
    private LinearLayout titleContainer, itemContainer;
    private TextView titleValue;

    public DCBRewardView(Context context) {
        this(context, null);
    }

    public DCBRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.view_rate_reward, this, true);
        titleContainer = (LinearLayout) findViewById(R.id.reward_titleContainer);
        itemContainer = (LinearLayout) findViewById(R.id.reward_item_container);
        titleValue = (TextView) titleContainer.findViewById(R.id.reward_titleValue);

        // 奖励说明提示
        View rateTip = findViewById(R.id.reward_title);
        rateTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle args = PelviriaAlertDialog.createArgumentsWithHideLeft(null,
                        CoreUtils.getString(R.string.reward_tip_info),
                        CoreUtils.getString(R.string.cancel),
                        CoreUtils.getString(R.string.ok),
                        true);
                PelviriaAlertDialog dialog = new PelviriaAlertDialog();
                dialog.setArguments(args);
                // The view must live in a PelviriaHomeActivity; the cast of getContext() fails in any
                // other host.
                dialog.show(((PelviriaHomeActivity) getContext()).getSupportFragmentManager(), "alertDialog");
            }
        });

        setVisibility(GONE);
    }

    /**
     * A null or non-positive total hides the view and returns before the rows are touched, so rows
     * from an earlier call remain while the view is hidden. With a positive total, rewardDatas
     * must be non-null. The total is formatted by FormatUtils.formatDecimal with two decimals
     * before it goes into the rate_view_total string.
     */
    public void setRewardData(Double titleNum, List<FinancePlanShare.PromotionalInterest> rewardDatas) {
        if (null == titleNum || titleNum <= 0) {
            setVisibility(GONE);
            return;
        }
        final String titleString = FormatUtils.formatDecimal(titleNum, 2);
        titleValue.setText(getResources().getString(R.string.rate_view_total, titleString));

        // Clearing first makes repeated calls replace the list instead of adding to it. A null
        // entry is skipped and leaves no row.
        itemContainer.removeAllViews();
        final int userPlanTag = rewardDatas.size();
        for (int planTag = 0; planTag < userPlanTag; ++planTag) {
            FinancePlanShare.PromotionalInterest rewardData = rewardDatas.get(planTag);
            if (null == rewardData) {
                continue;
            }
            ViewGroup itemView = createItemView();
            PelviriaTextView itemTitle = (PelviriaTextView) itemView.findViewById(R.id.reward_item_title);
            PelviriaTextView itemTitleValue = (PelviriaTextView) itemView.findViewById(R.id.reward_item_title_value);
            itemTitle.setText(rewardData.getTitle());
            itemTitleValue.setText(rewardData.getValue());
            itemContainer.addView(itemView);
        }
        setVisibility(VISIBLE);
    }

    private ViewGroup createItemView() {
        // Inflates against itemContainer without attaching, so the row gets that container's
        // layout params; the caller adds it after filling in its texts.
        return (ViewGroup) inflater.inflate(R.layout.view_reward_item, itemContainer, false);
    }
}
