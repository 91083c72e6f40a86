/*
 * Binds one transfer listing row. inflate creates the row's binding and registers this object as
 * its handler, and onBind fills the row from a ListBean.
 */
package com.pelviria.android.v3.fragment.transfer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.android.v3.api.transfer.TransferAreaRequest;
import com.pelviria.android.v3.fragment.transfer.TransferAreaFragment;
import com.pelviria.databinding.HomeItemTransferAreaItemBinding;

public class TransferItemAdapter extends BindingItem {

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = HomeItemTransferAreaItemBinding.inflate(inflater, parent, false);
        ((HomeItemTransferAreaItemBinding) binding).setHandler(this);
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object objectItem, int position) {
        // Items of any other type leave the row untouched.
        if (objectItem instanceof TransferAreaRequest.TransferAreaResponse.ListBean) {
            TransferAreaRequest.TransferAreaResponse.ListBean item = (TransferAreaRequest.TransferAreaResponse.ListBean) objectItem;
            HomeItemTransferAreaItemBinding bind = (HomeItemTransferAreaItemBinding) binding;
            // Gives the row's layout the list fragment when the row is hosted by one.
            if (fragment instanceof TransferAreaFragment) {
                bind.setFragment((TransferAreaFragment) fragment);
            }

            // Concatenating with an empty string turns each value into text, so a null object
            // shows as the word null.
            bind.tvNickName.setText(item.getNickName() + "");
            bind.tvAccountEquity.setText(item.getAccountEquity() + "");
            bind.tvDiscountAmount.setText(item.getDiscountAmount() + "");
            bind.tvDiscountRate.setText(item.getDiscountRate() + "%");
            // The buy URL is kept as the view's tag and is not displayed.
            bind.tvBuyUrl.setTag(item.getBuyUrl());


        }
    }
}
