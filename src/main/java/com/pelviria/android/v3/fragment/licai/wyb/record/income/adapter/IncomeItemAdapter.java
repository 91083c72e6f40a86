/*
 * Binds a list of profit items to rows built with data binding. getView inflates a binding only
 * when no recycled row is offered, and keeps its ViewHolder in the row's tag so a reused row finds
 * it again. Each call passes the item, its position and the list size to the holder. The holder
 * creates one IncomeItemViewModel per row and later rebinds that same model.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.income.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.android.v3.api.product.CurrentProductProfitRequest;
import com.pelviria.databinding.ViewItemListWybIncomeHomeRecordBinding;

public class IncomeItemAdapter extends BaseListAdapter<CurrentProductProfitRequest.ProfileItem> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to reuse. The tag set here is what the else
        // branch reads back.
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()));
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getCount() is passed so the view model can tell whether this is the last row.
        holder.bind(parent.getContext(), getItem(position), position, getCount());

        return convertView;
    }

    public static class ViewHolder {
        ViewItemListWybIncomeHomeRecordBinding binding;

        ViewHolder(LayoutInflater inflater) {
            binding = ViewItemListWybIncomeHomeRecordBinding.inflate(inflater);
        }

        public View getRootView() {
            return binding.getRoot();
        }

        /**
         * The first bind attaches a new view model to the binding. Later binds only update its
         * observable fields, which the layout observes, so the row redraws without a new model.
         */
        public void bind(Context context, CurrentProductProfitRequest.ProfileItem item, int position, int totalCount) {
            if (binding.getItem() == null) {
                binding.setItem(new IncomeItemViewModel(context, item, position, totalCount));
            } else {
                binding.getItem().bind(context, item, position, totalCount);
            }
        }
    }
}
