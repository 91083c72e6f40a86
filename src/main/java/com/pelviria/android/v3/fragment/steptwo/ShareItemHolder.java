/*
 * Binds one option of the second share step: it inflates the row unattached, then sets the name,
 * icon and enabled state from a ShareItem. The typed base supplies the binding and item without
 * casts.
 */
package com.pelviria.android.v3.fragment.steptwo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.databinding.ShareStepTwoItemBinding;
import com.pelviria.android.v3.fragment.share.ShareItem;

public class ShareItemHolder extends BindingItem<ShareStepTwoItemBinding, ShareItem> {
    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = ShareStepTwoItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onBind(Fragment fragment, Context context, ShareItem shareItem, int position) {
        LogUtil.logInfo("StepOneItemVm", "bindData "+shareItem.title);
        binding.name.setText(shareItem.title);
        // The enabled state is set on both views, so the text and the selector icon draw a
        // disabled look for a missing app.
        binding.name.setEnabled(shareItem.enabled);
        binding.image.setImageResource(shareItem.iconResId);
        binding.image.setEnabled(shareItem.enabled);
    }
}
