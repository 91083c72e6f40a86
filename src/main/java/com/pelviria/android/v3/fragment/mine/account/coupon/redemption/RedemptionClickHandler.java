/*
 * Click callbacks bound into the redemption layout, which read the current model from the shared
 * binding when a tap happens. The detail click either asks to dial the hotline or opens the
 * model's url as a plain web page. The two copy clicks put the code or the password on the system
 * clipboard and show a confirmation toast. Each action runs only when ClickUtil.isClickAllowed()
 * returns true.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemption;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.RedemptionFragmentBinding;

public class RedemptionClickHandler {
    PelviriaFragment fragment;
    RedemptionFragmentBinding binding;

    public RedemptionClickHandler(PelviriaFragment fragment, RedemptionFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void onDetailClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // A blank url, or one containing the fixed contact phrase, falls back to the hotline
            // dialog instead of a web page.
            if (binding.getModel().isUrlNull()) {
                fragment.confirmDialHotline();
            } else {
                fragment.openWebPlain("", binding.getModel().url);
            }
        }
    }

    public void onCopyCodeClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            ClipboardManager clipboard = (ClipboardManager) CoreUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(binding.getModel().code);
            ToastUtil.showResource(R.string.click_on_copy_code_success);
        }
    }

    public void onCopyPasswordClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            ClipboardManager clipboard = (ClipboardManager) CoreUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(binding.getModel().password);
            ToastUtil.showResource(R.string.click_on_copy_password_success);
        }
    }
}
