/*
 * Binds a plain string title into a list row through a data-bound layout.
 */
package com.pelviria.android.v3.fragment.licai;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.FrozentipItemBinding;

public class TitleItemModel extends BindingItem {
    public ObservableField<String> title;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = FrozentipItemBinding.inflate(inflater,parent,false);
        ((FrozentipItemBinding)binding).setItem(this);
        // The field is created after the binding is handed this item, and onBind casts its data to
        // String, so inflate must run first.
        title = new ObservableField<>();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object data, int position) {
        title.set((String)data);
    }
}
