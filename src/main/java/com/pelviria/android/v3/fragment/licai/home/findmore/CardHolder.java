/*
 * Binds one record card in a two-column grid. onBind sets the CardModel's key as the card text and
 * loads its value through ImageLoader into the icon view. While the image loads, a placeholder
 * chosen by the item's position is shown.
 */
package com.pelviria.android.v3.fragment.licai.home.findmore;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.R;
import com.pelviria.databinding.InvestBeianItemBinding;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;

/**
 *  备案卡片
 */

public class CardHolder extends BindingItem {

    /**
     * Eight entries, four icons repeated twice, indexed by adapter position. The position must be
     * below 8 or the lookup throws.
     */
    static final int[] iconRes = new int[]{
            R.drawable.icon_24x_homepage_a,
            R.drawable.icon_24x_homepage_b,
            R.drawable.icon_24x_homepage_c,
            R.drawable.icon_24x_homepage_d,
            R.drawable.icon_24x_homepage_a,
            R.drawable.icon_24x_homepage_b,
            R.drawable.icon_24x_homepage_c,
            R.drawable.icon_24x_homepage_d,
    };

    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = InvestBeianItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object o, int i) {
        ((InvestBeianItemBinding)binding).textValue.setText(((ListHomeProductRequest.ListHomeProductResponse.CardModel)o).key);

        // Uses the app context from CoreUtils rather than the context passed to onBind.
        ImageLoader.with(CoreUtils.getContext())
                .load(((ListHomeProductRequest.ListHomeProductResponse.CardModel)o).value)
                .placeholder(iconRes[i])
                .into(((InvestBeianItemBinding)binding).icon);
    }
}
