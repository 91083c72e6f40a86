/*
 * Item adapter whose createHolder builds an AssetReservationAdapter around this object. The holder
 * can then use the icon, container and position fields and the WYBPromoteRecordFragment passed at
 * construction.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.list;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import cn.melsanor.android.ui.adapter.HolderAdapter;

import com.pelviria.android.v3.fragment.licai.wyb.record.adapter.AssetReservationAdapter;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.WYBPromoteRecordFragment;

public class PromoteRecordListItem extends HolderAdapter {

    public ImageView icon;
    public LinearLayout container;

    /**
     * Starts at -1 until it is assigned elsewhere.
     */
    public int position = -1;

    public WYBPromoteRecordFragment fragment;

    public PromoteRecordListItem(WYBPromoteRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BindingHolder createHolder() {
        return new AssetReservationAdapter(this);
    }
}
