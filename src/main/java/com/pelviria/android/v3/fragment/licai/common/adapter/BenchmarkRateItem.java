/*
 * Renders an Appointment as a list row. inflate creates the data binding and the three observable
 * texts it shows. onBind casts the bound object to Appointment, fills the term, rate and
 * "+benchmark" texts, then picks one of two color sets for the amount, subtitle and title views
 * from the appointment's selectFlag. inflate must run before onBind, because bind returns without
 * changes while the fields are still null.
 */
package com.pelviria.android.v3.fragment.licai.common.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.databinding.ViewItemInvestNewBinding;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Appointment;

import cn.melsanor.android.ui.adapter.BindingItem;

/**
 * Row showing term, annual rate and a "+benchmark" rate, with colors that follow the
 * appointment's selectFlag.
 */
public class BenchmarkRateItem extends BindingItem {

    public ObservableField<String> termText;
    public ObservableField<String> rateText;
    public ObservableField<String> benchmarkRateText;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        // Kept in the inherited binding field, which bind casts back to ViewItemInvestNewBinding
        // to reach the text views.
        binding = ViewItemInvestNewBinding.inflate(inflater, parent, false);
        ((ViewItemInvestNewBinding) binding).setModel(this);
        termText = new ObservableField<>();
        rateText = new ObservableField<>();
        benchmarkRateText = new ObservableField<>();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object object, int pos) {
        // Any object that is not an Appointment throws ClassCastException here.
        bind(fragment, context, (Appointment) object);
    }

    protected void bind(Fragment fragment, Context context, Appointment data) {
        // The fragment is cast before the null test, so a non-null fragment of another type throws
        // instead of returning.
        if ((PelviriaFragment) fragment == null || context == null || data == null || termText == null ||
                rateText == null || benchmarkRateText == null) {
            return;
        }

        // Values are concatenated as raw numbers: rate 8.5 gives "8.5%", benchmark 1.0 gives
        // "+1.0%", because Java prints a double with at least one decimal. The term gets the text
        // of its term unit.
        String term = String.valueOf(data.getTermCount());
        double rate = data.getAnnualInterestRate();
        double benchmarkRate = data.benchmarkRate;

        // E.g. termCount 12 becomes "12" followed directly by whatever getTermUnitDesc returns,
        // with no space.
        termText.set(term + PelviriaFragment.getTermUnitDesc(data.getTermUnit(), data.getTermUnitDesc()));
        rateText.set(rate + "%");
        benchmarkRateText.set("+" + benchmarkRate + "%");

        ViewItemInvestNewBinding binding = (ViewItemInvestNewBinding) this.binding;
        //如果是选中状态则设置颜色，未选中为默认状态
        if(data.selectFlag){
            binding.amountText.setTextColor(UiUtils.getColor(R.color.black_30));
            binding.subtitleText.setTextColor(UiUtils.getColor(R.color.black_90));
            binding.titleText.setTextColor(UiUtils.getColor(R.color.orange));
        }else {
            binding.amountText.setTextColor(UiUtils.getColor(R.color.black_15));
            binding.subtitleText.setTextColor(UiUtils.getColor(R.color.black_45));
            binding.titleText.setTextColor(UiUtils.getColor(R.color.orange_50));
        }
    }
}
