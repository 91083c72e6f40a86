/*
 * Binds one option of the first share step into a row. inflate creates the row binding without
 * attaching it to the parent, and onBind logs the title and fills the name text and image from a
 * ShareItem. The raw BindingItem base is used, so the binding is cast on each use.
 */
package com.pelviria.android.v3.fragment.stepone;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.ShareStepOneItemBinding;
import com.pelviria.android.v3.fragment.share.ShareItem;

public class StepOneItemHolder extends BindingItem {
    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = ShareStepOneItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object object, int position) {
        // The bound object must be a ShareItem; anything else throws ClassCastException here.
        ShareItem shareItem = (ShareItem)object;
        LogUtil.logInfo("StepOneItemVm", "bindData "+shareItem.title);
        ((ShareStepOneItemBinding) binding).name.setText(shareItem.title);
        ((ShareStepOneItemBinding) binding).image.setImageResource(shareItem.iconResId);
    }
}
