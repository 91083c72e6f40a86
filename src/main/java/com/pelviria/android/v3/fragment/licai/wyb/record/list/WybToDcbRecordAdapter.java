/*
 * Shows asset records in the dedicated layout for this record type, with amount in yuan, status
 * and a date formatted from the record time. A row is inflated once and then reused through the
 * ViewHolder in its tag. Texts and the gray status color are reset on every bind, and the
 * "highlight" style turns the status orange; status 40 is not checked. The divider runs full width
 * on the last row and is inset 16dp on the others.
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

public class WybToDcbRecordAdapter extends BaseListAdapter<AssetRecord> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_list_wyb_asset_wyb_to_dcb_record, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status text is only set when non-empty, so without this reset a reused row would show
        // the previous item's status.
        holder.reset();
        // Restores gray each time, because the highlight branch only ever sets orange.
        holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.gray_dark_text));

        AssetRecord item = getItem(position);
        // A null item leaves the row blank after the reset, while its divider is still positioned
        // below.
        if (item != null) {
            holder.money.setText(parent.getContext().getString(R.string.amount_yuan, NumberFormatUtil.formatDecimal(item.getAmount())));
            if (!TextUtils.isEmpty(item.getStatusDesc())) {
                holder.status.setText(item.getStatusDesc());
            }

            // For example, a timestamp formats as "2020.01.05 14:30".
            holder.date.setText(HashUtil.formatTime(item.getTime(), "yyyy.MM.dd HH:mm"));

            // Calling equalsIgnoreCase on the literal accepts any letter case and returns false
            // for a null style.
            if ("highlight".equalsIgnoreCase(item.getStyle())) {
                holder.status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.orange));
            }
        }

        // At density 2.0, 16dp becomes 32px.
        int marginLeftRight = DensityUtils.dipToPx(parent.getContext().getResources(), 16f);
        // The cast needs the divider to sit directly inside a RelativeLayout in this row layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();

        // With 3 items, only position 2 gets zero margins.
        if (position == getCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(marginLeftRight, 0, marginLeftRight, 0);
        }
        // Re-setting the changed params requests a layout so the new margins apply.
        holder.divider.setLayoutParams(params);

        return convertView;
    }

    public static class ViewHolder {
        TextView money;
        TextView date;
        TextView status;
        View divider;

        ViewHolder(View view) {
            // These ids belong to this adapter's own row layout and differ from the ids the other
            // record adapters use.
            money = (TextView) view.findViewById(R.id.wyb_asset_to_dcb_record_money);
            date = (TextView) view.findViewById(R.id.wyb_asset_to_dcb_record_date);
            status = (TextView) view.findViewById(R.id.wyb_asset_to_dcb__record_status);
            divider = view.findViewById(R.id.wyb_asset_to_dcb_record_divider);
        }

        void reset() {
            date.setText("");
            money.setText("");
            status.setText("");
        }
    }
}
