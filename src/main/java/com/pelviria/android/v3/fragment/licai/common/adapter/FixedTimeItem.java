/*
 * Renders an Appointment as a row with a term text and a rate text, and switches both the term
 * wording and two text colors on selectFlag. inflate creates the binding and both fields and must
 * run before onBind. bind casts the object to Appointment and returns early on any null input or
 * field.
 */
package com.pelviria.android.v3.fragment.licai.common.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.databinding.ViewItemInvestWybBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Appointment;

import cn.melsanor.android.ui.adapter.BindingItem;

public class FixedTimeItem extends BindingItem {

    public ObservableField<String> termText;
    public ObservableField<String> rateText;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = ViewItemInvestWybBinding.inflate(inflater, parent, false);
        ((ViewItemInvestWybBinding) binding).setModel(this);
        termText = new ObservableField<>();
        rateText = new ObservableField<>();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object object, int pos) {
        bind(fragment, context, (Appointment) object);
    }

    protected void bind(Fragment fragment, Context context, Appointment data) {
        if ((PelviriaFragment) fragment == null || context == null || data == null || termText == null ||
                rateText == null) {
            return;
        }
        String termCount = String.valueOf(data.getTermCount());
        String unitDesc = PelviriaFragment.getTermUnitDesc(data.getTermUnit(), data.getTermUnitDesc());
        // Built on every bind but shown only for a selected item; unselected rows show the bare
        // count and unit instead.
        String term = PelviriaFragment.formatResString(R.string.dcb_fixed_time, new Object[]{termCount + unitDesc});
        String rate = PelviriaFragment.formatResString(
                R.string.rate_percent, new Object[]{PelviriaFragment.formatMoneyDefault(data.getAnnualInterestRate())});

        // The rate text is the same in both states.
        rateText.set(rate);

        ViewItemInvestWybBinding binding = (ViewItemInvestWybBinding) this.binding;
        //如果是选中状态则设置颜色，未选中为默认状态
        if(data.selectFlag){
            termText.set(term);
            binding.valueText.setTextColor(Color.parseColor("#e8effa"));
            binding.nameText.setTextColor(Color.parseColor("#E5FFFFFF"));
        }else {
            String s = termCount + unitDesc;
            termText.set(s);
            binding.valueText.setTextColor(Color.parseColor("#99FFFFFF"));
            binding.nameText.setTextColor(Color.parseColor("#caddf4"));
        }
    }
}
