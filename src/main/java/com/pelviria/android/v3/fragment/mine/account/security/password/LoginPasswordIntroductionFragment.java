/*
 * Shows the login password introduction page and sends the user to one of two follow-up screens,
 * depending on whether a login password already exists. hasLoginPassword() sets two visibilities
 * that mirror each other: the modify text view from createEmptyView is shown when it returns true,
 * and the content's set button is shown when it returns false. Each entry point opens its screen
 * for a result with request code 0, and only after ClickUtil.isClickAllowed() returns true.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPagePasswordIntroductionBinding;

/**
 * 设置密码引导页
 */
public class LoginPasswordIntroductionFragment extends PelviriaFragment {
    private static final String TAG = "LoginPasswordIntruductionFragment";

    View modifyButton;
    /**
     * Assigned in createContent and dereferenced in onActivityCreated, so createContent must have
     * run before onActivityCreated.
     */
    ViewPagePasswordIntroductionBinding binding;

    @NonNull
    @Override
    public View createFooterView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    /**
     * The view returned here is also kept in modifyButton. Its visibility is decided once, when
     * the view is created.
     */
    @NonNull
    @Override
    public View createEmptyView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        modifyButton = createMenuText(inflater, parent, R.string.modify);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtil.isClickAllowed() rejects is dropped without any feedback.
                if (ClickUtil.isClickAllowed()) {
                    startActivityWithExtrasForResult(ModifyLoginPasswordFragment.class, null, 0);
                }
            }
        });
        // This is the reverse of the set button's rule in onActivityCreated. When
        // hasLoginPassword() is true, this view is visible and the set button is gone.
        modifyButton.setVisibility(hasLoginPassword() ? View.VISIBLE : View.GONE);
        return modifyButton;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.security_login_password);
    }

    @NonNull
    @Override
    protected View createContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = ViewPagePasswordIntroductionBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    /**
     * Answers false to the base class's refresh query.
     */
    @Override
    protected  boolean isRefreshEnabled(){
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shown only when no login password exists, so this button and the modify text are given
        // opposite states.
        binding.btnSet.setVisibility(hasLoginPassword() ? View.GONE : View.VISIBLE);
        // The explanation comes from a string resource that UiUtils.getHtml turns into styled
        // text.
        binding.textViewPassword.setText(
                UiUtils.getHtml(R.string.why_set_login_password_text)
        );
        binding.btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle is checked here, so openSetLoginPassword itself does no check of
                // its own.
                if(ClickUtil.isClickAllowed()){
                    LoginPasswordIntroductionFragment.this.openSetLoginPassword();
                }
            }
        });
    }

    /**
     * Opens SetLoginPasswordFragment for a result with request code 0. The set button's click
     * handler has already passed ClickUtil's throttle.
     */
    public void openSetLoginPassword() {
        startActivityWithExtrasForResult(SetLoginPasswordFragment.class, null, 0);
    }
}
