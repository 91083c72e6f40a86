/*
 * A list row for a reinvest card: inflate() creates the binding, and onBind() casts the row data
 * to the home reinvest card model and hands it to the layout, which displays every field itself.
 */
package com.pelviria.android.v3.fragment.licai.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.ReinvestItemBinding;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;

public class ReinvestCardItem extends BindingItem {

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        binding = ReinvestItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void onBind(Fragment f, Context context, Object o, int position) {
        // Row data of any other type makes this cast throw.
        ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel cardModel = (ListHomeProductRequest
                .ListHomeProductResponse.HomeReinvestCardModel) o;
        ((ReinvestItemBinding) binding).setCardModel(cardModel);
    }
}
