/*
 * Backs a ListView-style adapter with a List, accepting arrays or lists, and calls onDataChanged
 * then notifyDataSetChanged after each replacement or bulk add.
 */
package cn.melsanor.android.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Kept non-null: setItems swaps null for an empty list.
     */
    private List<T> items = new ArrayList<>();

    /**
     * 准备T[]数组
     *
     * @param array 数组
     */
    private List<T> toList(T[] array) {
        // A null array maps to null, which setItems turns into an empty list and addItems ignores.
        if (array == null) return null;
        List<T> list = new ArrayList<>();
        for (T item : array) {
            list.add(item);
        }
        return list;
    }


    public void remove(T obj) {
        // Notifies only when something was removed, and does not call onDataChanged.
        if (items != null && items.remove(obj)) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     *
     * @param array 数据内容
     */
    public void setItems(T[] array) {
        setItems(toList(array));
    }

    /**
     * 设置数据
     *
     * @param list 数据内容
     */
    public void setItems(List<T> list) {
        // Stores the caller's list itself, so addItems and remove later change that list.
        items = list;
        if (items == null) {
            items = new ArrayList<>();
        }
        onDataChanged();
        notifyDataSetChanged();
    }

    /**
     * 批量加入数据项
     *
     * @param list 数据项的集合
     */
    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
            onDataChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * 批量加入数据项
     *
     * @param array 数据项的数组
     */
    public void addItems(T[] array) {
        addItems(toList(array));
    }

    /**
     * 获取数据
     *
     * @return 返回数据列表
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 数据已经改变的回调
     */
    protected void onDataChanged() {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are removed.
        return position;
    }
}
