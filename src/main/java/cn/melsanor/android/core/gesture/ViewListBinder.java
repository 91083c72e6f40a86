/*
 * Fills a LinearLayout with one child per list item, each created from a BindingItem class and
 * bound to its item and position. Clicks on a child are forwarded to a listener as that position.
 * Views are built only by setItems; the constructor and setItemsSilently just store the list.
 */
package cn.melsanor.android.core.gesture;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingItem;

import java.util.List;

/**
 * 将数据列表绑定为LinearLayout容器中的子View，并分发子View的点击事件
 */
public class ViewListBinder
        <T extends BindingItem, D>
        implements View.OnClickListener {

    // 绑定的UI视图容器
    private LinearLayout container;
    // 绑定的数据
    private List<D> items;
    // 子View的类型
    private Class<T> itemClass;

    private OnItemClickListener listener;

    public ViewListBinder(@NonNull LinearLayout container, Class<T> clazz, List<D> items) {
        this.container = container;
        this.items = items;
        this.itemClass = clazz;
    }

    /**
     * 同时更新View与数据
     *
     * @param items 数据
     */
    public void setItems(List<D> items) {
        this.items = items;
        container.removeAllViews();
        // A null list leaves the container empty and stores null.
        if (items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                BindingItem itemView = BindingItem.createInstance(itemClass);
                itemView.inflate(LayoutInflater.from(container.getContext()), container);
                // 绑定数据
                itemView.onBind(container.getContext(), this.items.get(i), i);
                View view = itemView.getRootView();
                // onClick reads this position tag back, so it must match the index used for
                // binding.
                view.setTag(i);
                view.setOnClickListener(this);
                container.addView(view, i);
            }
            container.invalidate();
        }
    }

    public List<D> getItems() {
        return items;
    }

    /**
     * 只更新数据，不刷新View
     *
     * @param items 数据
     */
    public void setItemsSilently(List<D> items) {
        // Existing children keep their old bindings and position tags, so clicks still report
        // positions from the earlier build.
        this.items = items;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without an Integer tag are ignored, as are clicks while no listener is set.
        if (tag instanceof Integer) {
            int position = (int) tag;
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
