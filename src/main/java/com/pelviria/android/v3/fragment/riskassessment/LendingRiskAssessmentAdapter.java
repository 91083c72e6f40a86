/*
 * Shows a list of ListModel rows in a RecyclerView, each as a left and right text pair.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItem, which
 * cast the holder back to ItemViewHolder.
 */
package com.pelviria.android.v3.fragment.riskassessment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.network.errorResponse.ErrorLendingRiskAssessmentResponse;
import com.pelviria.android.util.UiUtils;

import java.util.List;

/**
 * 出借风险测评
 */
public class LendingRiskAssessmentAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; getItemCount reads its size on every call, so it must be non-null.
     */
    public List<ErrorLendingRiskAssessmentResponse.ListModel> items;

    public LendingRiskAssessmentAdapter(List<ErrorLendingRiskAssessmentResponse.ListModel> items) {
        this.items = items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated through UiUtils without parent or viewType, so every row uses the same layout.
        final View view = UiUtils.inflateView(R.layout.view_item_lending_risk_assessment);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // position indexes items directly, matching getItemCount.
        ErrorLendingRiskAssessmentResponse.ListModel item = items.get(position);
        holder.leftTextView.setText(item.leftStr);
        holder.rightTextView.setText(item.rightStr);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Looks both text views up once per holder, so binding only sets their text.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView leftTextView;
        TextView rightTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            leftTextView = (TextView) itemView.findViewById(R.id.tv_item_leading_title);
            rightTextView = (TextView) itemView.findViewById(R.id.tv_item_leading_value);
        }
    }
}
