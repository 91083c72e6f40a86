/*
 * Binds one transaction type option in the filter grid. The name and icon go into observable
 * fields the layout reads, and the icon and text views are enabled only while the option is
 * checked, so their look follows the selection.
 */
package com.pelviria.android.v3.fragment.asset.account.history;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.TransactionHistoryOptItemBinding;

public class TypeFilterItem extends BindingItem {
    public ObservableField<String> text;
    public ObservableInt icon;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = TransactionHistoryOptItemBinding.inflate(inflater, parent, false);
        ((TransactionHistoryOptItemBinding) binding).setData(this);
        // The fields are created after setData, and onBind relies on inflate having run first.
        text = new ObservableField<>();
        icon = new ObservableInt();
    }

    @Override
    public void onBind(Fragment f, Context context, Object data, int outerPos) {
        // data must be a TypeOption.
        TypeOption text = (TypeOption) data;
        this.text.set(text.name);
        icon.set(text.iconRes);
        ((TransactionHistoryOptItemBinding) binding).optionIcon.setEnabled(text.checked);
        ((TransactionHistoryOptItemBinding) binding).optionText.setEnabled(text.checked);
    }
}
