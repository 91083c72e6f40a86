/*
 * Makes RecyclerItemAdapter loop by reporting a huge count and wrapping bound positions with
 * modulo.
 */
package cn.melsanor.android.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public class LoopRecyclerAdapter<T extends BindingItem, D> extends RecyclerItemAdapter {
    public LoopRecyclerAdapter(Fragment fragment, Context context, Class itemClass, List items) {
        super(fragment, context, itemClass, items);
    }

    public int getRealCount() {
        return (items == null) ? 0 : items.size();
    }

    public int getItemCount() {
        // Lists of 0 or 1 items keep their true count and do not loop.
        return items == null ? 0 : items.size() < 2 ? items.size() : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 items, position 7 binds item 7 % 3 = 1.
        super.onBindViewHolder(holder, items.size() == 0 ? 0 : position % this.items.size());
    }
}
