/*
 * Binds a striped menu row: inflate creates the binding, hands this holder to it and creates the
 * title and divider fields. onBind fills the title, loads the icon, sets the red dot and picks the
 * divider from the row position.
 */
package com.pelviria.android.v3.fragment.mine.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.databinding.MineTrendsItemBinding;

import cn.melsanor.android.ui.adapter.BindingItem;

public class StripedItemHolder extends BindingItem {
    public ObservableField<String>title;
    public ObservableInt dividerVisibility;
    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        binding = MineTrendsItemBinding.inflate(layoutInflater, parent,false);
        ((MineTrendsItemBinding)binding).setItem(this);
        title=new ObservableField<>();
        // The divider starts hidden until the first bind.
        dividerVisibility=new ObservableInt(View.GONE);
    }

    @Override
    public void onBind(Fragment fragment, Context c, Object dataItem, int p) {
        CommonItemData trendsItem = (CommonItemData) dataItem;

        title.set(trendsItem.getTitle());
        ImageLoader.with(fragment).load(trendsItem.getExtra()).into(((MineTrendsItemBinding)binding).indicatorImage);
        // Both branches set visibility, so a reused row never keeps a stale red dot.
        if (trendsItem.isSign()) {
            ((MineTrendsItemBinding)binding).redDotImage.setVisibility(View.VISIBLE);
        } else {
            ((MineTrendsItemBinding)binding).redDotImage.setVisibility(View.GONE);
        }
        // Even positions show the divider and odd ones hide it: positions 0, 2 and 4 show it, 1
        // and 3 do not.
        if(p%2==0){
            dividerVisibility.set(View.VISIBLE);
        }else{
            dividerVisibility.set(View.GONE);
        }
    }
}
