/*
 * Shows the confirmation page reached after a password-reset email has been requested. It has a
 * fixed title, a back-menu footer, no pull-to-refresh and no empty view, and a data-bound layout
 * whose next button only closes the page.
 */
package com.pelviria.android.v3.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.databinding.VerifyEmailBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * 邮箱找回密码-验证信息页
 * <br/>
 */

public class RetrievePasswordVerifyEmailFragment extends PelviriaFragment {

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.verify_info);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    VerifyEmailBinding binding;
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = VerifyEmailBinding.inflate(inflater);
        // The layout routes its click handlers to this fragment, which is how onNextClick gets
        // called.
        binding.setFragment(this);
        return binding.getRoot();
    }

    public void onNextClick(View v) {
        // ClickUtil throttles repeated taps. An accepted tap finishes the page without sending any
        // request.
        if (ClickUtil.isClickAllowed()) {
            finish();
        }
    }

}
