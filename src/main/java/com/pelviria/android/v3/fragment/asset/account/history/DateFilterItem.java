/*
 * Binds one date option of the transaction history date filter: the option's description becomes
 * the label, and its selected flag is mirrored into dateSelected for the layout. The divider is
 * hidden only when position minus one equals dataCount, and shown in every other case.
 */
package com.pelviria.android.v3.fragment.asset.account.history;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.android.v2.api.other.ListUserTransactionRequest;
import com.pelviria.databinding.TransactionHistoryOptDataItemBinding;

public class DateFilterItem extends BindingItem {
    
    /**
     * Created in inflate, so it is null until inflate has run; onBind writes to it and depends on
     * that order.
     */
    public ObservableBoolean dateSelected;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = TransactionHistoryOptDataItemBinding.inflate(inflater, parent, false);
        ((TransactionHistoryOptDataItemBinding) binding).setData(this);
        dateSelected = new ObservableBoolean(false);
    }

    @Override
    public void onBind(Fragment f, Context context, Object data, int dataCount) {
        // data must be a ListUserTransactionRequest.OptDate, or the cast fails.
        ListUserTransactionRequest.OptDate optDate = (ListUserTransactionRequest.OptDate) data;
        ((TransactionHistoryOptDataItemBinding) binding).label.setText(optDate.dateDes);
        dateSelected.set(optDate.selected);
        LogUtil.log("dataCount",position+"    "+dataCount+optDate.dateDes);
        if(position-1==dataCount){
            ((TransactionHistoryOptDataItemBinding) binding).divider.setVisibility(View.GONE);
        }else{
            ((TransactionHistoryOptDataItemBinding) binding).divider.setVisibility(View.VISIBLE);
        }
    }
}
