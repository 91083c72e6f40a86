/*
 * A data-binding list item for one reinvest card. inflate creates the binding and sets this item
 * as its variable, so the observable fields below drive the layout. onBind copies a
 * HomeReinvestCardModel into those fields, chooses between the rate display and the
 * forced-reinvest list, and then sizes the card and its margins.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.databinding.ViewDcbReinvestItemNewBinding;

import cn.melsanor.android.ui.adapter.BindingItem;

public class ReinvestCardItem extends BindingItem {
    /**
     * Shows the alert_lock_text HTML until onBind replaces it with the model's topStr.
     */
    public ObservableField<Spanned> topText = new ObservableField<>(UiUtils.getHtml(R.string.alert_lock_text, new Object[0]));
    public ObservableField<String> amountText = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    public ObservableField<String> maxText = new ObservableField<>();
    public ObservableField<String> rateText = new ObservableField<>();
    public ObservableField<Boolean> reinvestEnabled = new ObservableField<>();

    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        binding = ViewDcbReinvestItemNewBinding.inflate(layoutInflater, parent, false);
        ViewDcbReinvestItemNewBinding vb = (ViewDcbReinvestItemNewBinding) binding;
        vb.setItem(this);
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object data, int position) {
        ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel item = (ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel) data;
        topText.set(UiUtils.fromHtml(item.topStr));
        amountText.set(item.reinvestAmoutStr + item.reinvestAmout);
        buttonText.set(item.buttonStr);
        ViewDcbReinvestItemNewBinding vb = (ViewDcbReinvestItemNewBinding) binding;
        vb.cardContainer.setClickable(false);
        // Only statuses "1" and "2" show the rate view. Any other value, including null, uses
        // forceReinvestCard.reinvestList, so the model must carry forceReinvestCard in that case.
        if ("1".equals(item.reinvestStatus) || "2".equals(item.reinvestStatus)) {
            reinvestEnabled.set(true);
            maxText.set(item.maxStr);
            rateText.set(item.reinvestRateStr);
            vb.rateView.setDate(item.reinvestRate);
        } else {
            reinvestEnabled.set(false);
            vb.reinvestListView.setItems(true, item.forceReinvestCard.reinvestList);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
        // count is read from the inherited position field, while the comparisons below use the
        // position argument.
        int count = this.position;
        // When count is 1, the single card spans the full width with 15dp on each side. Otherwise
        // cards are 245dp wide. The first card gets 15/7dp margins, the card at count − 1 gets
        // 8/15dp, and the rest get 8/7dp. Adjacent cards are therefore 7 + 8 = 15dp apart, the
        // same as the outer edges. With count 3, positions 0, 1 and 2 get 15/7, 8/7 and 8/15.
        if (count == 1) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = UiUtils.dpToPx(15);
            layoutParams.rightMargin = UiUtils.dpToPx(15);
            binding.getRoot().setLayoutParams(layoutParams);
        } else {
            // This branch changes the existing params object in place without calling
            // setLayoutParams.
            layoutParams.width = UiUtils.dpToPx(245);
            if (position == 0) {
                layoutParams.leftMargin = UiUtils.dpToPx(15);
                layoutParams.rightMargin = UiUtils.dpToPx(7);
            } else if (position == count - 1) {
                layoutParams.leftMargin = UiUtils.dpToPx(8);
                layoutParams.rightMargin = UiUtils.dpToPx(15);
            } else {
                layoutParams.leftMargin = UiUtils.dpToPx(8);
                layoutParams.rightMargin = UiUtils.dpToPx(7);
            }
        }
    }
}
