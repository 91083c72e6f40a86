/*
 * Binds one LoanShare into an investment-list row. inflate stores an InvestmentListItemBinding in
 * the inherited binding field, and onBind casts that field back to set the title, status, buy date
 * and term text. Each badge image is shown only when isFixDayRepay or isTransfered is true.
 */
package com.pelviria.android.v3.fragment.asset.investment.invest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.databinding.InvestmentListItemBinding;

public class YxtInvestmentAdapter extends BindingItem {


    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup container) {
        binding = InvestmentListItemBinding.inflate(layoutInflater, container, false);
    }

    @Override
    public void onBind(Context context, Object data, int position) {
        // data must be a LoanShare or this cast throws, and binding stays null until inflate runs.
        // getTerm is used directly as the progress text.
        LoanShare share = (LoanShare) data;
        ((InvestmentListItemBinding) binding).textViewName.setText(share.getTitle());
        ((InvestmentListItemBinding) binding).textViewStatus.setText(share.getStatusDesc());
        ((InvestmentListItemBinding) binding).imageViewFixedDate.setVisibility(share.isFixDayRepay() ? View.VISIBLE : View.GONE);
        ((InvestmentListItemBinding) binding).imageViewTransfer.setVisibility(share.isTransfered() ? View.VISIBLE : View.GONE);
        ((InvestmentListItemBinding) binding).textViewTime.setText(TimeUtil.formatDateOnly(share.getBuyTime()));
        ((InvestmentListItemBinding) binding).textViewProgress.setText(share.getTerm());
    }

}
