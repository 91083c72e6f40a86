/*
 * A list item showing one increase-rate entry. inflate creates the binding with this item as its
 * view model and makes a new observable for the text. onBind casts the data to IncreaseRate and
 * sets its rate as HTML-rendered text.
 */
package com.pelviria.android.v3.fragment.licai.wyb.home;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.user.DetailUserCurrentProductRequest;
import com.pelviria.databinding.WybHomeItemBinding;

public class WybIncreaseRateItem extends BindingItem {

    public ObservableField<CharSequence> increaseRateText;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        binding = WybHomeItemBinding.inflate(inflater, container, false);
        ((WybHomeItemBinding)binding).setViewModel(this);
        // A new observable is created for each inflate, so each bound view gets its own text
        // field.
        increaseRateText = new ObservableField<>();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object data, int position) {
        DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.IncreaseRate
                increaseRate = ((DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.IncreaseRate) data);
        // A null rate leaves the text from any earlier bind in place.
        if(increaseRate.rate != null){
            increaseRateText.set(UiUtils.fromHtml(increaseRate.rate));
        }
    }
}
