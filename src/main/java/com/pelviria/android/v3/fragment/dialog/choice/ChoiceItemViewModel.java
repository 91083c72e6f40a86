/*
 * Binds one ChoiceItem row in the popup list. inflate builds the DialogPopItemBinding, hands it
 * this model and creates title; onBind then copies each item's label into title.
 */
package com.pelviria.android.v3.fragment.dialog.choice;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.DialogPopItemBinding;

public class ChoiceItemViewModel<D> extends BindingItem {
    public boolean selected = false;
    public ObservableField<String> title;

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        binding = DialogPopItemBinding.inflate(inflater, container, false);
        ((DialogPopItemBinding) binding).setItem(this);
        title = new ObservableField<>();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object item, int position) {

        // Every item given to the adapter must be a ChoiceItem, or this cast throws
        // ClassCastException.
        ChoiceItem data = (ChoiceItem) item;
        title.set(data.label);

    }

}
