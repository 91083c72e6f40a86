/*
 * A HolderAdapter whose row holders are AssetTqbjAdapter instances built with this adapter;
 * position starts at -1, and container and arrowIcon start unset.
 */
package com.pelviria.android.v3.fragment.licai.wyb.tqbj;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import cn.melsanor.android.ui.adapter.HolderAdapter;

import com.pelviria.android.v3.fragment.licai.wyb.record.adapter.AssetTqbjAdapter;

public class RecordItem extends HolderAdapter {

    public int position = -1;
    public LinearLayout container;
    public ImageView arrowIcon;

    @Override
    public BindingHolder createHolder() {
        return new AssetTqbjAdapter(this);
    }

}
