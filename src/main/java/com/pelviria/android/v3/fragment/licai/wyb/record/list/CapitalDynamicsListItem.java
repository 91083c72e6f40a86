/*
 * Item adapter whose createHolder builds an AssetAppointAdapter and hands it this object. The
 * holder can then reach the shared icon, container and position fields and the
 * CapitalDynamicsDetailFragment given at construction.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.list;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import cn.melsanor.android.ui.adapter.HolderAdapter;

import com.pelviria.android.v3.fragment.licai.wyb.record.adapter.AssetAppointAdapter;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.CapitalDynamicsDetailFragment;

public class CapitalDynamicsListItem extends HolderAdapter {

    public ImageView icon;
    public LinearLayout container;

    /**
     * Starts at -1 until it is assigned elsewhere.
     */
    public int position = -1;

    public CapitalDynamicsDetailFragment fragment;

    public CapitalDynamicsListItem(CapitalDynamicsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BindingHolder createHolder() {
        return new AssetAppointAdapter(this);
    }
}
