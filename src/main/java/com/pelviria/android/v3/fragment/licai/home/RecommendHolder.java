/*
 * Binds one recommendation card. inflate creates the data-binding layout and hands this holder to
 * it. onBind, called with each list item, casts the item to a RecommendsBean and copies its text
 * fields into the card's views. The more and button URLs are stored as view tags on rightAction
 * and leftTitle, so any handler given one of those views can read its URL back with getTag.
 */
package com.pelviria.android.v3.fragment.licai.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.HomeItemInvestRecommendsItemBinding;
import com.pelviria.android.v3.api.product.AppHomeGetRecommendedRequest;
import com.pelviria.android.v3.fragment.licai.InvestFragment;

/**
 * 推荐卡片
 */
public class RecommendHolder extends BindingItem {

    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false inflates without attaching the root to viewGroup. setHolder then exposes
        // this holder to the layout's binding expressions.
        binding = HomeItemInvestRecommendsItemBinding.inflate(layoutInflater, viewGroup, false);
        ((HomeItemInvestRecommendsItemBinding)binding).setHolder(this);
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object o, int i) {
        // The item must be a RecommendsBean; any other type throws ClassCastException here.
        AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse.RecommendsBean recommendsBean = (AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse.RecommendsBean) o;
        HomeItemInvestRecommendsItemBinding typedBinding = ((HomeItemInvestRecommendsItemBinding)binding);
        // The fragment variable is set only for an InvestFragment host. For any other host it
        // keeps whatever value an earlier bind of this holder left.
        if (fragment instanceof InvestFragment)
            typedBinding.setFragment((InvestFragment)fragment);

        typedBinding.rightTitle.setText(recommendsBean.getTitle());
        typedBinding.leftData.setText(recommendsBean.getLeftData());
        typedBinding.leftDesc.setText(recommendsBean.getLeftDesc());
        typedBinding.rightOneDesc.setText(recommendsBean.getRightOneDesc());
        typedBinding.rightOneData.setText(recommendsBean.getRightOneData());
        typedBinding.rightTwoDesc.setText(recommendsBean.getRightTwoDesc());
        typedBinding.rightTwoData.setText(recommendsBean.getRightTwoData());
        typedBinding.rightThreeDesc.setText(recommendsBean.getRightThreeDesc());
        typedBinding.rightThreeData.setText(recommendsBean.getRightThreeData());
        // The URL is stored as a tag, not shown, so the text below and the target travel with the
        // same view.
        typedBinding.rightAction.setTag(recommendsBean.getMoreURL());
        typedBinding.rightAction.setText(recommendsBean.getMoreDesc());
        // leftTitle receives the button text and button URL, not the bean's title, which goes to
        // rightTitle.
        typedBinding.leftTitle.setText(recommendsBean.getButtonDesc());
        typedBinding.leftTitle.setTag(recommendsBean.getButtonURL());
    }
}
