/*
 * Renders an Appointment as a list row with three observable texts: a term label, the annual rate
 * and a fixed expected-rate caption. inflate creates the binding and the fields and must run
 * before onBind. onBind's bind step casts the object to Appointment and returns early on any null
 * input or field. Unlike the other row types, no colors change with selection.
 */
package com.pelviria.android.v3.fragment.licai.common.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.databinding.InvestItemBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Appointment;

import cn.melsanor.android.ui.adapter.BindingItem;

public class FixedTermItem extends BindingItem {

    public ObservableField<String> termText;
    public ObservableField<String> rateText;
    public ObservableField<String> expectedRateText;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        // setItem hands this item to the layout, which displays the three fields.
        binding = InvestItemBinding.inflate(inflater, parent, false);
        ((InvestItemBinding) binding).setItem(this);
        termText = new ObservableField<>();
        rateText = new ObservableField<>();
        expectedRateText = new ObservableField<>();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object object, int pos) {
        bind(fragment, context, (Appointment) object);
    }

    protected void bind(Fragment fragment, Context context, Appointment data) {
        if ((PelviriaFragment) fragment == null || context == null || data == null || termText == null ||
                rateText == null || expectedRateText == null) return;
        String termCount = String.valueOf(data.getTermCount());
        String unitDesc = PelviriaFragment.getTermUnitDesc(data.getTermUnit(), data.getTermUnitDesc());
        // The parts are joined without separators: the dcb_fixed string, then the count, then the
        // unit text.
        String term = PelviriaFragment.getResString(R.string.dcb_fixed) + termCount + unitDesc;
        // formatMoneyDefault formats the rate first, and its result fills the placeholder in
        // rate_percent.
        String rate = PelviriaFragment.formatResString(
                R.string.rate_percent, new Object[]{PelviriaFragment.formatMoneyDefault(data.getAnnualInterestRate())});
        termText.set(term);
        rateText.set(rate);
        expectedRateText.set(PelviriaFragment.getResString(R.string.expected_annual_rate));
        InvestItemBinding binding = (InvestItemBinding) this.binding;
    }
}
