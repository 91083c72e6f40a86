/*
 * Unbinds the Weixin login from the signed-in account after the user enters a password.
 * showAccountInfo fills a disabled account field and uses whether a login password already exists
 * to decide if a confirm field is needed. The submit button runs validatePassword, which stores
 * the entered password in a field, and then requestUnbind sends it with an unbind type chosen from
 * the same flag. A successful response shows a toast and closes the page.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.WeixinUnbindRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageWeixinUnbindBinding;

public class UnBindWeixinFragment extends PelviriaFragment {

    EditTextClear accountField;
    EditTextClear passwordField;
    EditTextClear confirmField;
    ViewPageWeixinUnbindBinding binding;

    /**
     * Set only by showAccountInfo; it stays false when the user is null or has no login password,
     * and then validation requires a matching confirmation.
     */
    private boolean loginPasswordSet = false;
    /**
     * Written by validatePassword and read by requestUnbind, so validation must run before each
     * request.
     */
    protected String password;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.un_bind_weixin_title);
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
        binding = ViewPageWeixinUnbindBinding.inflate(inflater);
        accountField = binding.phoneInput;
        passwordField = binding.passwordInput;
        confirmField = binding.confirmPasswordInput;
        // requestUnbind runs only after the click gate and a passing validatePassword, which is
        // also what fills password.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    if (validatePassword()) {
                        requestUnbind();
                    }
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // info描述icon
        IconSpan iconSpan = new IconSpan(getAppContext(), R.drawable.icon_info2);
        SpannableString span = new SpannableString(getResString(R.string.weixin_unbind_des));
        // The icon span covers the first character of the description. An empty description
        // string would make setSpan throw.
        span.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.descriptionText.setText(span);

        // Account details are read once from the cached user; this page has no refresh.
        showAccountInfo();
    }

    private void showAccountInfo() {
        User user = getUser();
        if (user != null) {
            // TextUtils.isEmpty treats null and empty alike, so a user with no phone number sees
            // the nickname instead.
            if (TextUtils.isEmpty(user.getPhone())) {
                accountField.setText(user.getNickName());
            } else {
                accountField.setText(user.getPhone());
            }
            accountField.setEnabled(false);
            accountField.setBottomDivider(true);

            // With a login password one field is enough and the confirm field is hidden; without
            // one the user sets a new password and must confirm it.
            if (user.isSetupLoginPassword()) {
                loginPasswordSet = user.isSetupLoginPassword();
                confirmField.setVisibility(View.GONE);
            } else {
                passwordField.setBottomDivider(true);
            }
        }
    }

    /**
     * Checks the password with InputValidator. When no login password is set, it checks the
     * confirmation the same way and requires the two to be equal. Each failure shows a prompt,
     * shakes the failing field and returns false.
     */
    private boolean validatePassword() {

        password = passwordField.getText();
        try {
            InputValidator.checkPassword(password);
        } catch (InputValidator.ValidationException ex) {
            showPrompt(ex.getMessage());
            ViewUtils.shake(passwordField);
            return false;
        }

        if (!loginPasswordSet) {
            String confirmPassword = confirmField.getText();
            try {
                InputValidator.checkPassword(confirmPassword);
            } catch (InputValidator.ValidationException ex) {
                showPrompt(ex.getMessage());
                ViewUtils.shake(confirmField);
                return false;
            }

            if (!password.equals(confirmPassword)) {
                showPromptRes(R.string.msg_on_password_not_match);
                ViewUtils.shake(confirmField);
                confirmField.getEditText().requestFocus();
                return false;
            }
        }

        return true;
    }

    private void requestUnbind() {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();
        WeixinUnbindRequest verifyRequest = new WeixinUnbindRequest();
        verifyRequest.setPassword(password);
        // The unbind type follows loginPasswordSet: 0 when a login password exists and 1 when not.
        if (loginPasswordSet) {
            verifyRequest.setUnbindType(0);
        } else {
            verifyRequest.setUnbindType(1);
        }

        verifyRequest.call(new RestApi() {
            @Override
            public void onLocalResponse(Object errorResponse) {
                dialog.dismiss();
                showPromptObject(errorResponse);
            }

            @Override
            public void onAPIResponse(Object response) {
                dialog.dismiss();

                // The response is cast to the request's own response type. Only a non-null data
                // part that reports success shows the toast and finishes the page; any other
                // response just closes the dialog.
                WeixinUnbindRequest.WeixinUnbindResponse weixinunBindResoponse = (WeixinUnbindRequest.WeixinUnbindResponse) response;
                if (weixinunBindResoponse.getData() != null && weixinunBindResoponse.getData().isSuccess()) {
                    Toast.makeText(getActivity(), R.string.unbind_success, Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dialog.dismiss();
                // Only weak-prompt errors show their message; other error codes close the dialog
                // with no feedback from this page.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(errorMessage);
                }
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

}
