/*
 * RecyclerView adapter whose rows are BindingItem instances created by reflection from itemClass;
 * each holder keeps its item, and binding goes through bindWithFragment with the adapter's
 * fragment and context. An optional PositionClickListener receives clicks. items is shared by
 * reference with callers and the LoopRecyclerAdapter subclass.
 */
package cn.melsanor.android.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerItemAdapter<T extends BindingItem, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Protected so LoopRecyclerAdapter can read it; may be null, which counts as empty.
     */
    protected List<D> items;
    private Class<T> itemClass;
    private PositionClickListener clickListener = null;
    private Context context;
    private Fragment fragment;


    public void notifyItemChangedAt(int position) {
        notifyItemChanged(position);
    }

    public List<D> getItems() {
        return items;
    }

    public void setItems(List<D> items) {
        // Keeps the caller's list rather than copying it, and redraws everything.
        this.items = items;
        notifyDataSetChanged();
    }

    public RecyclerItemAdapter(Fragment fragment, Context context, Class<T> itemClass, List<D> items) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.itemClass = itemClass;
    }

    /**
     * 点击监听器
     *
     * @param clickListener 点击事件
     */
    public void setOnItemClickListener(PositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemClass needs a no-arg constructor; the item inflates with the parent's context, and
        // its root becomes the holder's itemView.
        T viewItem = BindingItem.createInstance(itemClass);
        viewItem.inflate(LayoutInflater.from(parent.getContext()), parent);
        ItemViewHolder holder = new ItemViewHolder(viewItem.getRootView());
        holder.setItem(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Rows bind nothing without a context or with no items, leaving any old content in place.
        if (context == null || items == null || items.size() <= 0) return;

        ((ItemViewHolder) holder).getItem().position = getItemCount();
        ((ItemViewHolder) holder).getItem().bindWithFragment(fragment, context, items.get(position), position);

        if (clickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read at click time, so it reflects moves since binding.
                    int pos = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.itemView, pos);
                }
            });
    }

    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public boolean hasItems() {
        return getItemCount() > 0;
    }

    /**
     * 删除指定位置的项目
     *
     * @param position 项目的位置
     */
    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a bad position; a full refresh follows instead of
        // an item-removed notification.
        getItems().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it is tied to the adapter's T for its item.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        T item;

        public void setItem(T item) {
            this.item = item;
        }

        public T getItem() {
            return item;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
