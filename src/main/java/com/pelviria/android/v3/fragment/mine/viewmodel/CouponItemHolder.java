/*
 * Binds a menu row through data binding. inflate creates the binding, gives it this holder as its
 * item and creates the title field. onBind then fills the title, loads the icon from the item's
 * extra and sets the red dot.
 */
package com.pelviria.android.v3.fragment.mine.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.databinding.MineItemBinding;

import cn.melsanor.android.ui.adapter.BindingItem;

public class CouponItemHolder extends BindingItem {
    public ObservableField<String>title;
    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        binding = MineItemBinding.inflate(layoutInflater, parent,false);
        ((MineItemBinding)binding).setItem(this);
        // title is created in inflate, so onBind may only run after inflate.
        title=new ObservableField<>();

    }

    @Override
    public void onBind(Fragment f, Context c, Object dataItem, int p) {
        CommonItemData couponItem = (CommonItemData) dataItem;

        title.set(couponItem.getTitle());
        ImageLoader.with(f).load(couponItem.getExtra()).into(((MineItemBinding)binding).indicatorImage);
        // Both branches set visibility, so a reused row never keeps a stale red dot.
        if (couponItem.isSign()) {
            ((MineItemBinding)binding).redDotImage.setVisibility(View.VISIBLE);
        } else {
            ((MineItemBinding)binding).redDotImage.setVisibility(View.GONE);
        }
        ((MineItemBinding)binding).couponCountText.setVisibility(View.GONE);
    }

    public int getCouponCount() {
        int couponCount = 0;
        try {
            // Any failure along this chain, such as a missing product or missing data, leaves the
            // count at 0.
            couponCount = PromotionManager.getInstance().getProduct().getData().availableCouponCount;
        } catch (Exception e) {
        }
        return couponCount;
    }

}
