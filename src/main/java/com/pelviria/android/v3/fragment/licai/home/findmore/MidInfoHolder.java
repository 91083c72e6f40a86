/*
 * Binds one MidInfo into a data panel cell. inflate creates the layout. onBind passes the MidInfo
 * to the binding and also sets key, value, text color and background directly on the cell's views.
 */
package com.pelviria.android.v3.fragment.licai.home.findmore;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.HomeItemInvestMidItemBinding;
import com.pelviria.android.util.UiUtils;

/**
 * 数据信息
 */

public class MidInfoHolder extends BindingItem {
    @Override
    public void inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false inflates without attaching; the adapter's parent view is only used for
        // layout parameters.
        binding = HomeItemInvestMidItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * o must be a MidInfo. textColor and bgRes hold resource ids: the color id is resolved through
     * getColor, and the drawable id goes to setBackgroundResource.
     */
    @Override
    public void onBind(Fragment fragment, Context context, Object o, int i) {
        ((HomeItemInvestMidItemBinding)binding).setInfo((MidInfo)o);
        ((HomeItemInvestMidItemBinding)binding).keyText.setText(((MidInfo)o).key);
        ((HomeItemInvestMidItemBinding)binding).valueText.setText(((MidInfo)o).value);
        ((HomeItemInvestMidItemBinding)binding).valueText.setTextColor(UiUtils.getColor(((MidInfo)o).textColor));
        ((HomeItemInvestMidItemBinding)binding).bgView.setBackgroundResource(((MidInfo)o).bgRes);
        // Logs the raw resource ids under the tag "MidInfoVm" on every bind.
        LogUtil.logInfo("MidInfoVm", "color"+((MidInfo)o).textColor);
        LogUtil.logInfo("MidInfoVm", "bg"+((MidInfo)o).bgRes);
    }
}
