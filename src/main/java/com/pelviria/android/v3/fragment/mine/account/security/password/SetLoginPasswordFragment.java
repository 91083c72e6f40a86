/*
 * Lets a signed-in user set a login password in two server steps. The layout is bound to this
 * fragment, so the typed text lands in the two ObservableField values, the layout can read
 * passwordHint, and the submit button reaches onSubmitClicked. submitPassword validates the
 * password locally and compares it with the confirmation. It then asks DoUserSecurityTokenRequest
 * for a token of type SET_LOGIN_PASSWORD. Only a non-empty token leads on to addLoginPassword,
 * which sends the password with that token and closes the page when the server answers "success".
 * Each step shows its own loading dialog and dismisses it in every callback.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.StringUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.AddUserLoginPasswordRequest;
import com.pelviria.android.v3.api.user.DoUserSecurityTokenRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageSetLoginPasswordBinding;

/**
 * 设置登录密码
 */
public class SetLoginPasswordFragment extends PelviriaFragment {

    private static final String TAG = "SetPayPasswordFragment";

    /**
     * Assigned in createContent and used by the later handlers to reach the phone, password and
     * confirmation fields, so it is null until createContent has run.
     */
    ViewPageSetLoginPasswordBinding binding;

    /**
     * Filled through the data binding set up in createContent; submitPassword compares the two
     * with equals, so a null confirmation counts as a mismatch.
     */
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();

    /**
     * Built in initPasswordHintAndPhone, which covers its first character with an icon span.
     */
    public SpannableString passwordHint;
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.set_login_password);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = ViewPageSetLoginPasswordBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in createContent because initPasswordHintAndPhone needs getContext
        // for the icon and writes to binding.phoneField, which exists only after inflation.
        initPasswordHintAndPhone();
    }

    private void initPasswordHintAndPhone() {
        IconSpan iconSpan = new IconSpan(getContext(), R.drawable.icon_info2);
        passwordHint = new SpannableString(getStringSafe(R.string.set_password_text_asterisk));
        // The span range 0 to 1 needs the resource string to have at least one character,
        // otherwise setSpan throws.
        passwordHint.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //填充用户手机号码
        User user= PelviriaAccountController.getInstance().getAccountInfo();
        // With no account info the field shows an empty string instead of failing, and it is then
        // disabled so the number shown cannot be edited on this page.
        String phone=(user!=null)?user.getPhone():"";
        binding.phoneField.setText(phone);
        binding.phoneField.setEnabled(false);
    }

    public void onSubmitClicked(View v) {
        // submitPassword runs only when ClickUtil.isClickAllowed returns true; otherwise the tap
        // is ignored.
        if (ClickUtil.isClickAllowed()) {
            submitPassword();
        }
    }
    private void submitPassword() {
        try {
            // A validation failure stops before any request: the exception's message is shown,
            // focus moves to the password field and the field shakes.
            InputValidator.checkPassword(password.get());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            binding.passwordField.getEditText().requestFocus();
            ViewUtils.shake(binding.passwordField);
            return;
        }
        // Reached only after checkPassword accepted the password. A mismatch shakes the
        // confirmation field and focuses it, and no request is sent.
        if (!password.get().equals(confirmPassword.get())) {
            showMessage(R.string.msg_on_password_not_match);
            ViewUtils.shake(binding.confirmPasswordField);
            binding.confirmPasswordField.getEditText().requestFocus();
        } else {
            // The dialog is shared by every callback below, and each one dismisses it first, so
            // the spinner ends on any outcome.
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getStringSafe(R.string.msg_on_processing), true);
            loadingDialog.show();
            final DoUserSecurityTokenRequest mVerifyUserPwdReq = new DoUserSecurityTokenRequest();
            mVerifyUserPwdReq.setTokenType(DoUserSecurityTokenRequest.SET_LOGIN_PASSWORD);
            mVerifyUserPwdReq.call(new RestApi() {
                @Override
                public boolean isActive() {
                    // True only while the fragment is added to its activity and not detached; the
                    // same check is repeated for the second request.
                    return SetLoginPasswordFragment.this.isAdded() && !SetLoginPasswordFragment.this.isDetached();
                }

                @Override
                public void onLocalResponse(Object result) {
                    loadingDialog.dismiss();
                    SetLoginPasswordFragment.this.showPromptObject(result);
                }

                @Override
                public void onAPIResponse(Object result) {
                    loadingDialog.dismiss();
                    DoUserSecurityTokenRequest.DoUserSecurityTokenResponse doUserSecurityTokenResponse = (DoUserSecurityTokenRequest.DoUserSecurityTokenResponse) result;
                    // A missing data block or an empty token is treated as failure: the user is
                    // asked to retry and the second request is never sent.
                    if (doUserSecurityTokenResponse.getData() == null || StringUtil.isEmpty(doUserSecurityTokenResponse.getData().getToken())) {
                        SetLoginPasswordFragment.this.showMessage(R.string.msg_on_unknown_error_pls_retry);
                        return;
                    }
                    String token = doUserSecurityTokenResponse.getData().getToken();

                    // password.get() is read again when the response arrives, so whatever the
                    // field holds at that moment is what gets sent.
                    addLoginPassword(password.get(), token);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    loadingDialog.dismiss();
                    SetLoginPasswordFragment.this.showPrompt(errorMessage);
                }
            });
        }
    }
    /**
     * Sends the new password together with the token fetched in submitPassword. By this
     * point the first dialog has already been dismissed, and this one is separate.
     */
    private void addLoginPassword(String pwd, String resetPwdToken) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getStringSafe(R.string.msg_on_processing), true);
        loadingDialog.show();
        final AddUserLoginPasswordRequest mAddUserLoginPasswordReq = new AddUserLoginPasswordRequest();
        mAddUserLoginPasswordReq.setPassword(pwd);
        mAddUserLoginPasswordReq.setResetPasswordToken(resetPwdToken);
        mAddUserLoginPasswordReq.call(new RestApi() {
            @Override
            public boolean isActive() {
                return SetLoginPasswordFragment.this.isAdded() && !SetLoginPasswordFragment.this.isDetached();
            }

            @Override
            public void onLocalResponse(Object result) {
                loadingDialog.dismiss();
                SetLoginPasswordFragment.this.showPromptObject(result);
            }

            @Override
            public void onAPIResponse(Object result) {
                loadingDialog.dismiss();
                AddUserLoginPasswordRequest.AddUserLoginPasswordResponse addUserLoginPasswordResponse = (AddUserLoginPasswordRequest.AddUserLoginPasswordResponse) result;
                // Null data asks for a retry. With data, only a result equal to "success" shows
                // the toast and closes the page; any other result leaves the page open and shows
                // nothing.
                if (addUserLoginPasswordResponse.getData() == null) {
                    SetLoginPasswordFragment.this.showMessage(R.string.msg_on_unknown_error_pls_retry);
                    return;
                } else {
                    String addUserLoginPasswordResult = addUserLoginPasswordResponse.getData().getResult();
                    if (addUserLoginPasswordResult != null && addUserLoginPasswordResult.equals("success")) {
                        ToastUtil.showResource(R.string.set_success);
                        SetLoginPasswordFragment.this.finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                SetLoginPasswordFragment.this.showPrompt(errorMessage);
            }
        });
    }
    @Override
    public boolean onBackPressedSupport() {
        // Back is intercepted: a confirmation dialog is shown and true is returned so this press
        // does not leave the page directly.
        showConfirmDialog(R.string.query_cancel_set_login_password);
        return true;
    }
}
