/*
 * A banner row that loads the image from a BannerConfig into its bound image view, showing a
 * placeholder until the load finishes. inflate() must run before onBind(), because onBind() draws
 * into the binding that inflate() creates.
 */
package com.pelviria.android.v3.fragment.licai.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.databinding.HomeItemInvestSubBannerItemBinding;

public class InvestSubBannerItem extends BindingItem {

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        binding = HomeItemInvestSubBannerItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object data, int position) {
        // Row data must be a BannerConfig, or this cast throws.
        BannerConfig config = (BannerConfig) data;
        ImageLoader.with(fragment)
                .load(config.getImage())
                .placeholder(R.drawable.pic_bannerloaing)
                .into(((HomeItemInvestSubBannerItemBinding) binding).subBanner);
    }
}
