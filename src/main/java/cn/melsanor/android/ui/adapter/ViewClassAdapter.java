/*
 * BaseListAdapter whose rows are BindingItem instances made by reflection from itemClass, reused
 * through convert-view tags, with an optional ItemClickListener.
 */
package cn.melsanor.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewClassAdapter<T extends BindingItem, D> extends BaseListAdapter<D> {
    Class<T> itemClass;
    private ItemClickListener<D> clickListener = null;

    public ViewClassAdapter(Class<T> itemClass, List<D> list) {
        super();
        this.itemClass = itemClass;
        // Goes through setItems, so a null list becomes empty and onDataChanged runs during
        // construction.
        setItems(list);
    }

    public void setItemClass(Class<T> itemClass){
        // Affects only rows created later; reused views keep their existing item class.
        this.itemClass = itemClass;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T viewItem;
        if (convertView == null) {
            viewItem = BindingItem.createInstance(itemClass);
            viewItem.inflate(LayoutInflater.from(parent.getContext()),parent);
            convertView = viewItem.getRootView();
            convertView.setTag(viewItem);
        } else {
            viewItem = (T) convertView.getTag();
        }
        // Uses the context-only onBind, so bindings are not forced to execute as in
        // bindWithFragment.
        viewItem.onBind(parent.getContext(), getItem(position), position);
        if(clickListener != null) {
            viewItem.binding.getRoot().setOnClickListener(v -> {
                // The lambda captures this call's position, refreshed each time the view is
                // rebound.
                clickListener.onItemClick(viewItem.binding.getRoot(), getItem(position), position);
            });
        }
        return convertView;
    }

    public void setClickListener(ItemClickListener<D> clickListener) {
        this.clickListener = clickListener;
    }
}
