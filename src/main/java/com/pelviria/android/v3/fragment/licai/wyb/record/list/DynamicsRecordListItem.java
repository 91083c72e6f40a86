/*
 * Item adapter whose createHolder builds a ProfitItemAdapter around this object, which exposes the
 * icon, container and position fields to it; position starts at -1.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.list;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import cn.melsanor.android.ui.adapter.HolderAdapter;

import com.pelviria.android.v3.fragment.licai.wyb.record.adapter.ProfitItemAdapter;

public class DynamicsRecordListItem extends HolderAdapter {

    public ImageView icon;
    public LinearLayout container;

    public int position = -1;

    @Override
    public BindingHolder createHolder() {
        return new ProfitItemAdapter(this);
    }
}
