/*
 * ListView adapter that reuses BindingHolders found in convert views' tags and binds each row's
 * item.
 */
package cn.melsanor.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.R;

public abstract class HolderAdapter extends BaseListAdapter {

    private BindingHolder holder;

    public HolderAdapter() {
    }

    public abstract BindingHolder createHolder();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Other tags force a fresh holder rather than a failing cast.
        if (convertView == null || !(convertView.getTag() instanceof BindingHolder)) {
            holder = createHolder();
        } else {
            holder = (BindingHolder) convertView.getTag();
        }
        // Position is stored under a keyed tag, leaving the plain tag holding the holder.
        holder.getRootView().setTag(R.id.viewholder_id, position);
        holder.bind(getItems().get(position));
        return holder.getRootView();
    }
}
