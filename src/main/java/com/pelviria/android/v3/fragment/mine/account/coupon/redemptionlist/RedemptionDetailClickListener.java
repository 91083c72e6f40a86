/*
 * Handles a tap on a redemption row. It first passes a click throttling check, then opens the
 * redemption screen for that row's model with request code 0, and it ignores expired items.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist;

import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.databinding.ViewItemListRedemptionBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionFragment;

public class RedemptionDetailClickListener {
    ViewItemListRedemptionBinding binding;
    PelviriaFragment fragment;

    public RedemptionDetailClickListener(PelviriaFragment fragment, ViewItemListRedemptionBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void onDetailClick(View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The model is read from the binding at tap time, not stored here, so it matches the row's
        // current contents.
        if (!binding.getModel().isExpired()) {
            fragment.startActivityWithExtrasForResult(RedemptionFragment.class, RedemptionFragment.createArguments(binding.getModel()), 0);
        }
    }

}
