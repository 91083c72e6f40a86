package cn.melsanor.android.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list adapter over a list of items: setData replaces them, addData appends, and each notifies
 * the list. getItem gives null for a position outside the list.
 */
public abstract class SimpleObjectAdapter<T> extends BaseAdapter {

    private final List<T> data = new ArrayList<T>();

    public void setData(List<? extends T> items) {
        data.clear();
        addData(items);
    }

    public void addData(List<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setData(T[] items) {
        setData(items != null ? Arrays.asList(items) : null);
    }

    public void addData(T[] items) {
        addData(items != null ? Arrays.asList(items) : null);
    }

    /**
     * A copy of the items, so a caller may extend it and pass it back to setData.
     */
    public List<T> getData() {
        return new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
