/*
 * Binds one LoanShare into a finished-item row. inflate stores a YxtFinishedItemBinding in the
 * inherited binding field, and onBind casts that field back to fill in the name, status and buy
 * date and to toggle two badge images. onBind therefore depends on inflate having run first.
 */
package com.pelviria.android.v3.fragment.asset.investment.finish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.databinding.YxtFinishedItemBinding;

public class YxtTransferAdapter extends BindingItem {


    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup container) {
        binding = YxtFinishedItemBinding.inflate(layoutInflater, container,false);
    }

    @Override
    public void onBind(Context context, Object data, int position) {

        // data must be a LoanShare or this cast throws ClassCastException; binding is null until
        // inflate has run.
        LoanShare share = (LoanShare)data;
        ((YxtFinishedItemBinding)binding).nameText.setText(share.getTitle());
        ((YxtFinishedItemBinding)binding).statusText.setText(share.getStatusDesc());
        ((YxtFinishedItemBinding)binding).timeText.setText(TimeUtil.formatDateOnly(share.getBuyTime()));
        ((YxtFinishedItemBinding)binding).gudingriImage.setVisibility(share.isFixDayRepay()?View.VISIBLE:View.GONE);
        ((YxtFinishedItemBinding)binding).zhuanrangImage.setVisibility(share.isTransfered()?View.VISIBLE:View.GONE);
    }

}
