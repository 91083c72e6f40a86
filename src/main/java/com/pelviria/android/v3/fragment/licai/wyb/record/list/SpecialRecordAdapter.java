/*
 * Shows asset records with amount, status, a day count, a note line and a formatted date. A row is
 * inflated once and reused through its tag, and all five texts are cleared before each bind.
 * Unlike the other record adapters, the amount is shown as a bare formatted number without the
 * yuan string. Only the "highlight" style changes the status color here; status 40 is not checked.
 * The divider rule is the same: full width on the last row, 16dp insets elsewhere.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.list;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.util.NumberFormatUtil;
import com.pelviria.android.v3.model.product.AssetRecord;

public class SpecialRecordAdapter extends BaseListAdapter<AssetRecord> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_list_wyb_asset_special_record, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text is cleared because status is only written when non-empty, and a reused row
        // must not keep old values.
        holder.reset();
        // Restores the default color, since the highlight branch below only ever sets orange.
        holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.gray_dark_text));

        AssetRecord item = getItem(position);
        if (item != null) {
            // Unlike the other adapters, this shows only the formatted number, with no amount_yuan
            // wrapper.
            holder.money.setText(NumberFormatUtil.formatDecimal(item.getAmount()));

            if (!TextUtils.isEmpty(item.getStatusDesc())) {
                holder.status.setText(item.getStatusDesc());
            }

            // The effective-day count is passed as the argument of the round_day string resource.
            holder.validateTime.setText(parent.getContext().getString(R.string.round_day, item.getEffectiveDays()));
            holder.incomeStatus.setText(item.getNote());
            // For example, a timestamp formats as "2020.01.05 14:30", with day precision plus
            // hours and minutes.
            holder.date.setText(HashUtil.formatTime(item.getTime(), "yyyy.MM.dd HH:mm"));

            // A null style is handled by calling equalsIgnoreCase on the literal; no status-based
            // color applies in this adapter.
            if ("highlight".equalsIgnoreCase(item.getStyle())) {
                holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.orange));
            }
        }

        int marginLeftRight = DensityUtils.dipToPx(parent.getContext().getResources(), 16f);
        // The cast needs the divider's parent in this layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();

        if (position == getCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(marginLeftRight, 0, marginLeftRight, 0);
        }
        // Re-setting the changed params requests a layout so the new margins take effect.
        holder.divider.setLayoutParams(params);

        return convertView;
    }

    public static class ViewHolder {
        TextView money;
        TextView date;
        TextView status;
        TextView validateTime;
        TextView incomeStatus;
        View divider;

        ViewHolder(View view) {
            money = (TextView) view.findViewById(R.id.wyb_asset_record_money);
            date = (TextView) view.findViewById(R.id.wyb_asset_record_date);
            status = (TextView) view.findViewById(R.id.wyb_asset_record_status);
            validateTime = (TextView) view.findViewById(R.id.wyb_asset_validate_time);
            incomeStatus = (TextView) view.findViewById(R.id.wyb_asset_record_income_status);
            divider = view.findViewById(R.id.wyb_asset_record_divider);
        }

        /**
         * Clears the texts only; no visibility changes here, because every child view stays
         * visible.
         */
        void reset() {
            date.setText("");
            money.setText("");
            status.setText("");
            validateTime.setText("");
            incomeStatus.setText("");
        }
    }
}
