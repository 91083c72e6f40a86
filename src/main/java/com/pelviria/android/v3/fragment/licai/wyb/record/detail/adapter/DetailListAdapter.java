/*
 * Supplies list rows for asset detail records and reuses each row's view through a ViewHolder
 * stored in the view's tag. getView passes the row position and the total count to the holder. The
 * holder's view model uses them to style the first and last rows differently from the rest.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.databinding.ViewDetailItemBinding;
import com.pelviria.android.v3.model.product.AssetDetailRecord;

public class DetailListAdapter extends BaseListAdapter<AssetDetailRecord> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates its binding and stores the holder as the tag; a recycled row reads it
        // back, so that tag must always hold a ViewHolder.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()));
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AssetDetailRecord accountModel = getItem(position);
        holder.bind(parent.getContext(), accountModel,position,getCount());
        return convertView;
    }

    /**
     * 回款和存管详情资产交易明细的列表子项的holder
     */
    public static class ViewHolder {

        ViewDetailItemBinding binding;

        ViewHolder(LayoutInflater inflater) {
            binding = ViewDetailItemBinding.inflate(inflater);
        }

        public View getRoot() {
            return binding.getRoot();
        }

        /**
         * The first bind creates the view model from the record. Later binds on a recycled row
         * reuse that model and overwrite its fields, so scrolling does not make a new model per
         * row.
         */
        public void bind(Context context, AssetDetailRecord record, int index, int count) {
            LogUtil.d("DetailListAdapter", "position--->" + index + "listSize--->" + count);
            DetailListItemViewModel viewModel = binding.getViewModel();
            if (viewModel == null) {
                binding.setViewModel(new DetailListItemViewModel(context, record, index, count));
            } else {
                viewModel.bind(context, record, index, count);
            }
        }
    }
}
