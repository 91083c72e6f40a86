/*
 * Binds one list item of the debt swap area. When the bound item is a BannerConfig, its image is
 * loaded with rounded corners and painted as the background of the item's top image view. inflate
 * must run before onBind, because onBind writes into the binding that inflate creates. The holder
 * installs itself as the binding's view model, and a DebtSwapAreaFragment parent is handed to the
 * binding as its fragment.
 */
package com.pelviria.android.v3.fragment.debt.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment;
import com.pelviria.android.view.PelviriaImagView;
import com.pelviria.databinding.DebtSwapAreaItemBinding;

public class DebtBannerHolder extends BindingItem<DebtSwapAreaItemBinding, Object> {
    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = DebtSwapAreaItemBinding.inflate(inflater, parent, false);
        binding.setViewModel(this);
    }

    @Override
    public void onBind(Fragment parent, Context context, Object item, int position) {
        // Items of any other type return without touching the view, so whatever an earlier bind
        // set on this holder stays in place.
        if (item instanceof BannerConfig) {
            BannerConfig swapAreaConfig = (BannerConfig) item;
            if (parent instanceof DebtSwapAreaFragment) {
                binding.setFragment((DebtSwapAreaFragment) parent);
            }
            final PelviriaImagView topImage = binding.topImage;
            // The loaded drawable goes to the view's background rather than its image content, so
            // a custom target receives it instead of Glide loading straight into the view; corners
            // are rounded by 6 dp converted to pixels.
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    topImage.setBackgroundDrawable(resource);
                }
            };
            GlideUtils.withContext(CoreUtils.getContext()).load(swapAreaConfig.getImage())
                    .transform(new RoundedCorners(UiUtils.dpToPx(6)))
                    .into(simpleTarget);
        }
    }
}
