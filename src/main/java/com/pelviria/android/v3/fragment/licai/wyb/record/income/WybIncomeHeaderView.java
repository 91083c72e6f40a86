/*
 * A LinearLayout that inflates a data-binding layout into itself and holds three observable
 * strings for the total, weekly and monthly profit. The binding is given this view, and bindProfit
 * fills the strings from a profit response, formatted to two decimal places. showTotalProfitInfo
 * opens an explanatory alert through the fragment that setFragment stored, so setFragment has to
 * be called before that alert can be shown.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.income;

import android.content.Context;
import android.databinding.ObservableField;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.util.CommonUtil;
import com.pelviria.android.v3.api.product.CurrentProductProfitRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.databinding.ViewItemListWybIncomeHomeRecordHeaderBinding;

public class WybIncomeHeaderView extends LinearLayout{

    ViewItemListWybIncomeHomeRecordHeaderBinding binding;
    public ObservableField<String> total;
    public ObservableField<String> weekly;
    public ObservableField<String> monthly;
    private PelviriaFragment fragment;

    public WybIncomeHeaderView(Context context) {
        super(context);
        init();
    }

    public WybIncomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WybIncomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the layout is inflated and the three fields are created
     * however the view is built.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = ViewItemListWybIncomeHomeRecordHeaderBinding.inflate(inflater, this, true);
        binding.setView(this);

        total = new ObservableField<>();
        weekly = new ObservableField<>();
        monthly = new ObservableField<>();
    }
    /**
     * A null response or null data leaves the previous strings untouched and only writes a log
     * line.
     */
    public void bindProfit(CurrentProductProfitRequest.CurrentProductProfitResponse profit ) {
        if(profit != null &&  profit .getData() != null){
            total.set(PelviriaBusinessAwareFragment.formatDecimalsFixed(profit.getData().getTotal(), 2));
            weekly.set(PelviriaBusinessAwareFragment.formatDecimalsFixed(profit.getData().getWeekly(), 2));
            monthly.set(PelviriaBusinessAwareFragment.formatDecimalsFixed(profit.getData().getMonthly(), 2));
        }else{
            LogUtil.log("HeaderView","date null");
        }
    }
    /**
     * The View argument is not read; the alert uses the fragment stored by setFragment, with the
     * total-profit title, its explanation text and a single button label.
     */
    public void showTotalProfitInfo(View v) {
        CommonUtil.showAlertDialog(fragment, PelviriaFragment.getResString(R.string.wyb_total_profit),
                PelviriaFragment.getResString(R.string.wyb_total_profit_info),
                null, PelviriaFragment.getResString(R.string.wyb_incom_header_total_profit_str),
                true, null);
    }

    public void setFragment(PelviriaFragment fragment) {
        this.fragment = fragment;
    }

}
