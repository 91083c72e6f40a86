/*
 * Binds one row of the mine page: title text, an indicator image loaded from the item's extra
 * value, a red dot driven by the sign flag and, for a logged-in user, a count of usable coupons.
 * inflate must run before onBind, because it creates both the binding and the text holder that
 * onBind writes to.
 */
package com.pelviria.android.v3.fragment.my.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.android.v3.fragment.mine.MinesFragment;
import com.pelviria.databinding.MineItemBinding;

// 用于我的页面的item,有消息红点提示 和 优惠券数量显示
public class MineItemAdapter extends BindingItem {

    public ObservableField<String> text;


    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        binding = MineItemBinding.inflate(inflater,container,false);
        this.text = new ObservableField<>();
    }


    @Override
    public void onBind(Fragment fragment, Context context, Object data, int position) {
        // The caller must pass a CommonItemData here and a MinesFragment as the fragment; either
        // cast throws otherwise.
        CommonItemData commonItemData = (CommonItemData) data;
        this.text.set(commonItemData.getTitle());
        ImageLoader.with(fragment).load(commonItemData.getExtra()).into( ((MineItemBinding) binding).indicatorImage);
        if (commonItemData.isSign()) {
            ((MineItemBinding) binding).redDotImage.setVisibility(View.VISIBLE);
        } else {
            ((MineItemBinding) binding).redDotImage.setVisibility(View.GONE);
        }
        ((MineItemBinding) binding).couponCountText.setVisibility(View.GONE);
        if (((MinesFragment)fragment).isLoggedIn()){
            //优惠券的数量
          int count =  executeBindings();
          // Zero, including the fallback for a failed lookup, keeps the label hidden; a count of 3
          // shows as 3张可用.
          if (count > 0){
              ((MineItemBinding) binding).couponCountText.setVisibility(View.VISIBLE);
              ((MineItemBinding) binding).couponCountText.setText(count+"张可用");
          }

        }
    }

    public int executeBindings() {
        // Any exception along the getInstance, getProduct, getData chain, such as a null link,
        // yields 0, so no count is shown.
        try {
            return PromotionManager.getInstance().getProduct().getData().availableCouponCount;//可用优惠券数量
        }catch (Exception e){
            return 0;
        }

    }


}
