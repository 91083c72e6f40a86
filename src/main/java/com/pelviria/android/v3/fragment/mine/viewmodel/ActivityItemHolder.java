/*
 * Binds a list row that shows only an image: inflate creates the binding once, and onBind loads
 * the item's extra string, trimmed, into it with a loading placeholder.
 */
package com.pelviria.android.v3.fragment.mine.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.databinding.MineActivityItemBinding;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

public class ActivityItemHolder extends BindingItem {

    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        binding = MineActivityItemBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void onBind(Fragment fragment, Context c, Object dataItem, int p) {
        // The data item must be a CommonItemData, or the cast throws.
        CommonItemData trendsItem = (CommonItemData) dataItem;
        LogUtil.e("ActivitysItemVm", trendsItem.getExtra());
        // When extra is null or empty nothing is loaded, so the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(trendsItem.getExtra())) {
            ImageLoader.with(fragment).load(trendsItem.getExtra().trim()).placeholder(R.drawable.pic_bannerloaing).into(((MineActivityItemBinding) binding).imageView);
        }
    }
}
