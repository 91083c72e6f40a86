/*
 * Pager adapter that repeats its data 10000 times and maps pager positions back to data indexes by
 * modulo.
 */
package cn.melsanor.android.ui.adapter;

import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class InfinitePagerAdapter<T> extends PagerAdapter {
    private int dataSize = 0;
    private List<T> data = new ArrayList<>();

    /**
     * 设置数据源
     *
     * @param list 数据源
     */
    public void setData(T[] list) {
        // A null array becomes an empty list.
        List<T> data = new LinkedList<>();
        if (list != null) {
            for (T item : list) {
                data.add(item);
            }
        }
        setData(data);
    }

    public void setData(List<T> list) {
        data = list;

        if (data == null) data = new ArrayList<>();

        // Size is captured here, so later changes to the passed list are not seen until setData
        // runs again.
        dataSize = data.size();

        notifyDataSetChanged();
    }

    public final int getDataSize() {
        return dataSize;
    }

    public final int toRealPosition(int position) {
        // Empty data maps every position to 0.
        if (dataSize == 0) {
            return 0;
        }

        return position % dataSize;
    }

    public final int getMiddlePosition() {
        // Example: 5 items give 50000 pages, the middle is 25000, and 25000 % 5 = 0, so starting
        // there shows the first item.
        return getCount() / 2;
    }

    public final Object getRealItem(int position) {
        if (dataSize == 0) {
            return null;
        }

        int realPosition = position % dataSize;
        return data.get(realPosition);
    }

    @Override
    final public int getCount() {
        return dataSize * 10000;
    }

    public final int getActualPosition(int position) { return toRealPosition(position); }
    public final int getActualCount() { return getDataSize(); }
}
