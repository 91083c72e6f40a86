/*
 * Feeds asset rows to a list by recycling row views and binding each item through a per-row view
 * model. getView creates a ViewHolder for a new row or reuses the one stored in the recycled
 * view's tag, then hands the item, its position and the list size to the holder.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.android.v3.api.product.DetailCurrentProductAssetRequest;
import com.pelviria.databinding.AssetListItemBinding;

public class AssetListAdapter extends BaseListAdapter<DetailCurrentProductAssetRequest.ProductAssetItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()));
            convertView = holder.getRootView();
            // Storing the holder as the tag lets a recycled convertView skip inflation and binding
            // lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so a reused row always shows the item at
        // its current position.
        holder.bind(parent.getContext(), getItem(position), position, getCount());

        return convertView;
    }

    public static class ViewHolder {
        AssetListItemBinding binding;

        ViewHolder(LayoutInflater inflater) {
            binding = AssetListItemBinding.inflate(inflater);
        }

        public View getRootView() {
            return binding.getRoot();
        }

        /**
         * The first bind of a row creates its view model; later binds update that same model in
         * place, and its observable fields push the new values to the bound views.
         */
        public void bind(Context context, DetailCurrentProductAssetRequest.ProductAssetItem item, int position, int listSize) {
            LogUtil.logInfo("DetailListAdapter", "position--->" + position + "listSize--->" + listSize);
            if (binding.getViewModel() == null) {
                binding.setViewModel(new AssetListItemViewModel(context, item, position, listSize));
            } else {
                binding.getViewModel().update(context, item, position, listSize);
            }
        }
    }
}
