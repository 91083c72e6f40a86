/*
 * List adapter for FinancePlan rows that recycles views. getView inflates a data-bound row only
 * when no convert view is given, stores that row's ViewHolder in the view tag, and binds the plan
 * at the requested position on every call. The holder creates a DCBProjectInfoViewModel once per
 * row and afterwards only calls setPlan on it.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home.dcblist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.databinding.DcbListItemBinding;
import com.pelviria.android.v3.model.product.FinancePlan;

public class DCBProjectListAdapter extends BaseListAdapter<FinancePlan> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()));
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(parent.getContext(), getItem(position));
        return convertView;
    }

    public static class ViewHolder{
        DcbListItemBinding binding;

        ViewHolder(LayoutInflater inflater) {
            binding = DcbListItemBinding.inflate(inflater);
        }

        public View getRootView() {
            return binding.getRoot();
        }

        public void bind(Context context, FinancePlan item) {
            LogUtil.debug("DetailListAdapter", "item--->" + item);
            // A recycled row already has a view model, so it is rebound instead of a new one being
            // built on every scroll.
            if (binding.getItem() == null) {
                binding.setItem(new DCBProjectInfoViewModel(context, item));
            } else {
                binding.getItem().setPlan(item);
            }
        }
    }
}
