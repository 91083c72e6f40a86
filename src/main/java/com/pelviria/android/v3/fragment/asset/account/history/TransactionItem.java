/*
 * Renders one transaction row: type, time, balance line, amount, date and an icon looked up by
 * iconType in a static table. The row's itemType, set beforehand by the fragment's grouping pass,
 * decides the date header, the card background and the divider. Consecutive rows on the same date
 * therefore read as one card.
 */
package com.pelviria.android.v3.fragment.asset.account.history;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.R;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.databinding.TransactionItemBinding;

public class TransactionItem extends BindingItem {

    public ObservableBoolean dividerVisible;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = TransactionItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onBind(Context context, Object item, int position) {
        // item must be a Transaction.
        Transaction data = (Transaction) item;
        TransactionItemBinding cast = (TransactionItemBinding) binding;
        cast.tvType.setText(data.getType());
        cast.tvTime.setText(data.getTime());
        // The balance is formatted with formatMoney and placed into the left_amount string as
        // HTML.
        cast.tvBalance.setText(CoreUtils.getHtml(R.string.left_amount,
                new Object[]{PelviriaBusinessAwareFragment.formatMoney(data.getAccountBalance())}));
        cast.tvAmount.setText(data.getAmountSp());
        cast.tvDate.setText(data.date);
        // The raw SparseArray returns Object, hence the cast to Integer before setting the
        // drawable.
        cast.ivIcon.setImageResource((Integer) iconResources.get(data.iconType));
        // Top and Single show the date and start a group. Top and Mid keep the divider because
        // another row with the same date follows. Bot and Single end the group without a divider.
        switch (data.itemType) {
            case Top: {
                cast.tvDate.setVisibility(View.VISIBLE);
                cast.itemContainer.setBackgroundResource(R.drawable.shape_white_top_v4);
                cast.divider.setVisibility(View.VISIBLE);
                break;
            }
            case Mid: {
                cast.tvDate.setVisibility(View.GONE);
                cast.itemContainer.setBackgroundResource(R.color.white);
                cast.divider.setVisibility(View.VISIBLE);
                break;
            }
            case Bot: {
                cast.tvDate.setVisibility(View.GONE);
                cast.itemContainer.setBackgroundResource(R.drawable.shape_white_bot_v4);
                cast.divider.setVisibility(View.GONE);
                break;
            }
            case Single: {
                cast.tvDate.setVisibility(View.VISIBLE);
                cast.itemContainer.setBackgroundResource(R.drawable.shape_white_round_v4);
                cast.divider.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Icon table keyed by iconType; its keys 0 to 5, 8 and 9 are the same ids
     * TypeOption.defaultOptions uses.
     */
    static SparseArray iconResources = new SparseArray<>();

    static {
        iconResources.put(0, R.drawable.icon_list_all);
        iconResources.put(1, R.drawable.icon_list_recharge);
        iconResources.put(2, R.drawable.icon_list_withdrawal);
        iconResources.put(3, R.drawable.icon_list_lend);
        iconResources.put(4, R.drawable.icon_list_interest);
        iconResources.put(5, R.drawable.icon_list_principal);   // 回收本金
        iconResources.put(8, R.drawable.icon_list_activity);    // 活动奖励
        iconResources.put(9, R.drawable.icon_list_more);        // 其他
    }
}
