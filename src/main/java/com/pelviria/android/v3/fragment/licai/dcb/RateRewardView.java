/*
 * Compound vertical view that inflates view_rate_reward into itself and starts hidden. setItemData
 * shows a total line and one inflated row for each non-null promotional item, replacing any
 * earlier rows. It hides itself instead when the total is null or not positive.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.TextUtil;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.List;

public class RateRewardView extends LinearLayout {
    private LayoutInflater mLayoutInflater;
    private LinearLayout mTitleContainer;
    private LinearLayout mItemContainer;
    private TextView mValue;


    public RateRewardView(Context context){
        this(context, null);
    }


    public RateRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView(){
        mLayoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Set layout.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        // Inflating with attachToRoot true makes this LinearLayout the parent, so the lookups
        // below search its own children.
        mLayoutInflater.inflate(R.layout.view_rate_reward, this, true);

        // Initialize fields.
        mTitleContainer = (LinearLayout)findViewById(R.id.reward_titleContainer);
        mItemContainer = (LinearLayout)findViewById(R.id.reward_item_container);
        mValue = (TextView)mTitleContainer.findViewById(R.id.reward_titleValue);

        // The view stays hidden until setItemData receives a positive total.
        setVisibility(View.GONE);
    }


    public void setItemData(Double sumInterestValue, List<FinancePlanShare.PromotionalInterest> list){
        // An early return keeps the rows from the previous call in place while the whole view is
        // hidden.
        if(sumInterestValue==null || sumInterestValue<=0){
            setVisibility(View.GONE);
            return;
        }

        // Set value.
        String promotionInterestVal = TextUtil.getStringWithBits(sumInterestValue, 2);
        mValue.setText(getResources().getString(R.string.rate_view_total, promotionInterestVal));

        // Set item.
        mItemContainer.removeAllViews();
        for(int i=0, len=list.size(); i<len; ++i){
            FinancePlanShare.PromotionalInterest vb = list.get(i);
            // Null entries are skipped, so the row count can be smaller than the list size.
            if(vb != null){
                ViewGroup viewGroup = createItemView();
                final PelviriaTextView title = (PelviriaTextView)viewGroup.findViewById(R.id.reward_item_title);
                title.setText(vb.getTitle());

                final PelviriaTextView value = (PelviriaTextView)viewGroup.findViewById(R.id.reward_item_title_value);
                value.setText(vb.getValue());

                mItemContainer.addView(viewGroup);
            }
        }

        setVisibility(View.VISIBLE);
    }


    private ViewGroup createItemView(){
        // Inflates with the container as parent but not attached, so the layout params match the
        // container; the caller then adds the row with addView.
        return (ViewGroup)mLayoutInflater.inflate(R.layout.view_reward_item, mItemContainer, false);
    }
}
