/*
 * Confirmation screen shown after an email is bound, with a title, a back menu and one button that
 * closes the screen through finish(). Pull-to-refresh is turned off and there is no empty view.
 */
package com.pelviria.android.v3.fragment.mine.account.security.email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.BindEmailSuccessBinding;

public class BindEmailSuccessFragment extends PelviriaFragment {
    @Override
    protected boolean isRefreshEnabled() {
        // Nothing is loaded here, so refreshing has nothing to do.
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.bind_email);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // The binding stays local because only the click listener uses it after inflation; the
        // ClickUtil check ignores rapid repeat taps.
        BindEmailSuccessBinding binding = BindEmailSuccessBinding.inflate(inflater);
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    finish();
                }
            }
        });
        return binding.getRoot();
    }
}
