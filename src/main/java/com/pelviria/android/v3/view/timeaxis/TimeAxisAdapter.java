/*
 * Feeds a RecyclerView with AssetDetailRecord rows, each showing a description and a time text.
 * For each row it also stores the record's highlight flag as a Boolean tag on the item layout,
 * next to the text colors. The decorations in this package look for a Boolean tag on each row view
 * and pick the axis color from it.
 */
package com.pelviria.android.v3.view.timeaxis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.model.product.AssetDetailRecord;

import java.util.List;

public class TimeAxisAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, and must not be null because getItemCount calls size() on it.
     */
    List<AssetDetailRecord> items;

    public TimeAxisAdapter(List<AssetDetailRecord> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are not used, so every row is built from the same layout.
        View view = UiUtils.inflateView(R.layout.view_item_list_time_axis);
        return new TimeAxisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeAxisViewHolder timeAxisViewHolder = (TimeAxisViewHolder) holder;
        // Highlighted rows get text_a for both texts and a true tag, and the others get text_b and
        // a false tag. Both branches set all three values, so a recycled holder never keeps the
        // colors or the tag of the row it showed before.
        boolean highLight = items.get(position).isHighLight();
        if (highLight) {
            timeAxisViewHolder.itemLayout.setTag(true);
            timeAxisViewHolder.getTitleView().setTextColor(UiUtils.getColor(R.color.text_a));
            timeAxisViewHolder.getTimeView().setTextColor(UiUtils.getColor(R.color.text_a));
        } else {
            timeAxisViewHolder.itemLayout.setTag(false);
            timeAxisViewHolder.getTitleView().setTextColor(UiUtils.getColor(R.color.text_b));
            timeAxisViewHolder.getTimeView().setTextColor(UiUtils.getColor(R.color.text_b));
        }

        timeAxisViewHolder.getTitleView().setText(items.get(position).getDesc());
        timeAxisViewHolder.getTimeView().setText(items.get(position).getTimeDesc());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the title, time and container views once per holder, so binding does not search the
     * view tree again. An id that is absent from the layout leaves its field null.
     */
    class TimeAxisViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        RelativeLayout itemLayout;

        public TimeAxisViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_tilte);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getTimeView() {
            return timeView;
        }
    }
}
