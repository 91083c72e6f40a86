/*
 * Shows asset records as rows with amount, status and date. A row is inflated once and then reused
 * through its tag. Each call first clears the text and restores the default gray status color,
 * because a reused row still shows the previous item. The status color is then chosen in order:
 * gray, orange for the "highlight" style, then red_deep_fail when status is 40, and the later rule
 * wins. The divider runs full width on the last row and is inset 16dp on every other row.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.list;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.util.NumberFormatUtil;
import com.pelviria.android.v3.model.product.AssetRecord;

public class BankRecordAdapter extends BaseListAdapter<AssetRecord> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Passing parent with false gives the row layout params suited to the list without
            // adding it; the ListView adds the returned view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_list_wyb_asset_bank_record, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status text is only written when non-empty, so without this reset a reused row would
        // keep the previous item's status.
        holder.reset();
        holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.gray_dark_text));

        AssetRecord item = getItem(position);
        // A null item leaves the row blank after the reset, but its divider is still laid out.
        if (item != null) {
            holder.money.setText(parent.getContext().getString(R.string.amount_yuan, NumberFormatUtil.formatDecimal(item.getAmount())));

            if (!TextUtils.isEmpty(item.getStatusDesc())) {
                holder.status.setText(item.getStatusDesc());
            }

            holder.date.setText(item.getActionTimeDesc());

            // Calling equalsIgnoreCase on the literal matches "HIGHLIGHT" or "Highlight", and
            // returns false for a null style instead of throwing.
            if ("highlight".equalsIgnoreCase(item.getStyle())) {
                holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.orange));
            }

            // This check comes after the highlight check, so a highlighted record with status 40
            // ends up red_deep_fail, not orange.
            if (item.status == 40) {
                holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.red_deep_fail));
            }
        }

        // Converts 16dp to pixels for the screen density; at density 2.0 this is 32px.
        int marginLeftRight = DensityUtils.dipToPx(parent.getContext().getResources(), 16f);
        // The cast needs the divider to sit directly inside a RelativeLayout in this row layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();

        if (position == getCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(marginLeftRight, 0, marginLeftRight, 0);
        }
        // The params object was changed in place, and setting it again requests a new layout so
        // the new margins take effect.
        holder.divider.setLayoutParams(params);

        return convertView;
    }

    /**
     * Caches the four child views so a reused row needs no further findViewById lookups.
     */
    public static class ViewHolder {
        TextView money;
        TextView date;
        TextView status;
        View divider;

        ViewHolder(View view) {
            money = (TextView) view.findViewById(R.id.wyb_asset_record_money);
            date = (TextView) view.findViewById(R.id.wyb_asset_record_date);
            status = (TextView) view.findViewById(R.id.wyb_asset_record_status);
            divider = view.findViewById(R.id.wyb_asset_record_divider);
        }

        void reset() {
            date.setText("");
            money.setText("");
            status.setText("");
        }
    }
}
