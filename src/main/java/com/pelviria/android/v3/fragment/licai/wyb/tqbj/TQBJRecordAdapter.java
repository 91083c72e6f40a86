/*
 * List adapter of asset records in which each row has a title bar and a collapsible detail area,
 * and at most one detail area is open at a time. expandedLayoutList is the shared state: it holds
 * the open row's detail layout, or nothing. getView reuses or creates a RecordViewHolder,
 * collapses its detail area, binds the record, and gives the title a click handler that toggles
 * that row and collapses any other.
 */
package com.pelviria.android.v3.fragment.licai.wyb.tqbj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.model.product.AssetDetailRecord;
import com.pelviria.android.v3.model.product.AssetRecord;
import com.pelviria.android.v3.view.timeaxis.TimeAxisVIew;

import java.util.ArrayList;
import java.util.List;

public class TQBJRecordAdapter extends BaseListAdapter<AssetRecord> {
    /**
     * Holds zero or one detail layout; membership here, not the layout's height, decides whether a
     * tap opens or closes a row.
     */
    List<LinearLayout> expandedLayoutList = new ArrayList<>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = RecordViewHolder.inflateItem();
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        //详情默认折叠
        holder.detailLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // A recycled row may have been the open one for another record, so it is collapsed and
        // dropped from the list before being rebound.
        expandedLayoutList.remove(holder.detailLayout);
        // Final copy so the click handler can reach this row's views.
        final RecordViewHolder boundHolder = holder;
        holder.bind(getItem(position));
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params;
                // The row is open while expandedLayoutList holds its detail layout.
                if (expandedLayoutList.contains(boundHolder.detailLayout)) {
                    //折叠
                    boundHolder.arrowView.setTag(false);
                    // Clearing is enough when closing, since only this row's layout can be in the
                    // list.
                    expandedLayoutList.clear();
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                } else {
                    // The arrow's tag records open state as a Boolean, true on open and false on
                    // close.
                    boundHolder.arrowView.setTag(true);
                    // The previously open row belongs to a different view, so it is shrunk to
                    // height 0 directly before this one opens.
                    if (expandedLayoutList.size() > 0) {
                        //折叠之前展开的
                        expandedLayoutList.get(0).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                    }
                    expandedLayoutList.clear();
                    // WRAP_CONTENT lets the detail area take the height of its record history.
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    expandedLayoutList.add(boundHolder.detailLayout);
                }
                boundHolder.detailLayout.setLayoutParams(params);
            }
        });
        return convertView;
    }


    public static class RecordViewHolder {
        TextView moneyView;
        TextView statusView;
        TextView dateView;
        TextView noteView;
        RelativeLayout titleLayout;
        ImageView arrowView;
        LinearLayout detailLayout;
        TimeAxisVIew timeAxisView;

        /**
         * Looks up views from view_item_list_wyb_tqbj_detail, so it expects a view inflated by
         * inflateItem.
         */
        public RecordViewHolder(View item) {
            moneyView = (TextView) item.findViewById(R.id.wyb_asset_record_money);
            statusView = (TextView) item.findViewById(R.id.wyb_asset_record_status);
            dateView = (TextView) item.findViewById(R.id.wyb_asset_record_date);
            noteView = (TextView) item.findViewById(R.id.tv_note);
            titleLayout = (RelativeLayout) item.findViewById(R.id.rv_item_title);
            arrowView = (ImageView) item.findViewById(R.id.iv_arrow);
            detailLayout = (LinearLayout) item.findViewById(R.id.ll_record_detail);
            timeAxisView = (TimeAxisVIew) item.findViewById(R.id.tav_record_detail);
        }

        public static View inflateItem() {
            return UiUtils.inflateView(R.layout.view_item_list_wyb_tqbj_detail);
        }

        /**
         * A null record leaves the views showing what they last held; highlighted records use
         * text_c for the status and others text_a, and the record history feeds the time axis.
         */
        public void bind(AssetRecord item) {
            if (item != null) {
                moneyView.setText(item.getMoneyDays());
                statusView.setText(item.getStatusDesc());
                if (item.isHighLight()) {
                    statusView.setTextColor(UiUtils.getColor(R.color.text_c));
                }else {
                    statusView.setTextColor(UiUtils.getColor(R.color.text_a));
                }
                dateView.setText(item.getActionTimeDesc());
                noteView.setText(item.getNote());
                List<AssetDetailRecord> recordList = item.getRecordHistory();
                timeAxisView.setData(recordList);
            }
        }
    }
}
