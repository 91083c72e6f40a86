/*
 * Lets the user set a payment password through the same two server steps as the login password
 * page. The steps are local validation and a match check, then a security token of type
 * SET_PAY_PASSWORD, then AddUserPayPasswordRequest carrying the password and that token. The bound
 * layout feeds password and confirmPassword and calls onSubmitClicked. On a "success" result
 * updateAccountInfo runs before the toast and finish, a step the login flow does not take. The
 * footer back menu asks for confirmation with its own string before leaving, and the hardware back
 * press also shows a confirmation dialog.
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
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.AddUserPayPasswordRequest;
import com.pelviria.android.v3.api.user.DoUserSecurityTokenRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageSetPayPasswordBinding;

/**
 * 设置支付密码
 */
public class SetPayPasswordFragment extends PelviriaFragment {

    private static final String TAG = "SetPayPasswordFragment";

    /**
     * Null until createContent inflates it; submitPassword uses it to shake and focus the password
     * and confirmation fields.
     */
    ViewPageSetPayPasswordBinding binding;

    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();

    /**
     * Built by initPasswordHint from the description string, with the info icon drawn over its
     * first character.
     */
    public SpannableString passwordHint;
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackMenuWithConfirm(inflater, container, R.string.query_cancel_set_pay_password);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.set_payment_password);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = ViewPageSetPayPasswordBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after the view exists because the IconSpan needs getContext.
        initPasswordHint();
    }

    private void initPasswordHint() {
        IconSpan iconSpan = new IconSpan(getContext(), R.drawable.icon_info2);
        passwordHint = new SpannableString(getStringSafe(R.string.set_password_text_des));
        // The range 0 to 1 requires a non-empty resource string, otherwise setSpan throws.
        passwordHint.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void onSubmitClicked(View v) {
        // A tap reaches submitPassword only when ClickUtil.isClickAllowed returns true.
        if (ClickUtil.isClickAllowed()) {
            submitPassword();
        }
    }
    private void submitPassword() {
        try {
            // On failure the message is shown, focus and a shake go to the password field, and
            // nothing is sent.
            InputValidator.checkPassword(password.get());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            binding.passwordField.getEditText().requestFocus();
            ViewUtils.shake(binding.passwordField);
            return;
        }
        // equals also treats a null confirmation as a mismatch; the confirmation field then shakes
        // and takes focus.
        if (!password.get().equals(confirmPassword.get())) {
            showMessage(R.string.msg_on_password_not_match);
            ViewUtils.shake(binding.confirmPasswordField);
            binding.confirmPasswordField.getEditText().requestFocus();
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getStringSafe(R.string.msg_on_processing), true);
            loadingDialog.show();
            final DoUserSecurityTokenRequest mVerifyUserPwdReq = new DoUserSecurityTokenRequest();
            mVerifyUserPwdReq.setTokenType(DoUserSecurityTokenRequest.SET_PAY_PASSWORD);
            // Every callback except isActive dismisses the loading dialog first, so it closes
            // whether the call succeeds, fails or returns a local result.
            mVerifyUserPwdReq.call(new RestApi() {
                @Override
                public boolean isActive() {
                    return SetPayPasswordFragment.this.isAdded() && !SetPayPasswordFragment.this.isDetached();
                }

                @Override
                public void onLocalResponse(Object result) {
                    loadingDialog.dismiss();
                    SetPayPasswordFragment.this.showPromptObject(result);
                }

                @Override
                public void onAPIResponse(Object result) {
                    loadingDialog.dismiss();
                    DoUserSecurityTokenRequest.DoUserSecurityTokenResponse doUserSecurityTokenResponse = (DoUserSecurityTokenRequest.DoUserSecurityTokenResponse) result;
                    // No data or an empty token asks the user to retry and stops here, so
                    // addPayPassword is never called.
                    if (doUserSecurityTokenResponse.getData() == null || StringUtil.isEmpty(doUserSecurityTokenResponse.getData().getToken())) {
                        SetPayPasswordFragment.this.showMessage(R.string.msg_on_unknown_error_pls_retry);
                        return;
                    }
                    String token = doUserSecurityTokenResponse.getData().getToken();

                    // The password is read at response time, so any edit made while waiting is
                    // what gets sent with the token.
                    addPayPassword(password.get(),token);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    loadingDialog.dismiss();
                    SetPayPasswordFragment.this.showPrompt(errorMessage);
                }
            });
        }
    }
    private void addPayPassword(String pwd, String resetPwdToken) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getStringSafe(R.string.msg_on_processing), true);
        loadingDialog.show();
        final AddUserPayPasswordRequest mAddUserPayPasswordReq = new AddUserPayPasswordRequest();
        mAddUserPayPasswordReq.setPayPassword(pwd);
        mAddUserPayPasswordReq.setResetPayPasswordToken(resetPwdToken);
        mAddUserPayPasswordReq.call(new RestApi() {
            @Override
            public boolean isActive() {
                return SetPayPasswordFragment.this.isAdded() && !SetPayPasswordFragment.this.isDetached();
            }

            @Override
            public void onLocalResponse(Object result) {
                loadingDialog.dismiss();
                SetPayPasswordFragment.this.showPromptObject(result);
            }
            @Override
            public void onAPIResponse(Object result) {
                loadingDialog.dismiss();
                AddUserPayPasswordRequest.AddUserPayPasswordResponse addUserPayPasswordResponse = (AddUserPayPasswordRequest.AddUserPayPasswordResponse) result;
                // Null data asks for a retry. Otherwise only a result of exactly "success"
                // continues; any other result closes the dialog and leaves the page as it is.
                if (addUserPayPasswordResponse.getData() == null) {
                    SetPayPasswordFragment.this.showMessage(R.string.msg_on_unknown_error_pls_retry);
                    return;
                } else {
                    String addUserPayPasswordResult = addUserPayPasswordResponse.getData().getResult();
                    if (addUserPayPasswordResult != null && addUserPayPasswordResult.equals("success")) {
                        // updateAccountInfo is called only on this success path, before the toast
                        // and before the page closes.
                        SetPayPasswordFragment.this.updateAccountInfo();
                        ToastUtil.showResource(R.string.set_success);
                        SetPayPasswordFragment.this.finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                SetPayPasswordFragment.this.showPrompt(errorMessage);
            }
        });
    }
    @Override
    public boolean onBackPressedSupport() {
        // Returns true after showing the confirmation dialog, so this press does not close the
        // page on its own.
        showConfirmDialog(R.string.query_cancel_modify_pay_password);
        return true;
    }
}
