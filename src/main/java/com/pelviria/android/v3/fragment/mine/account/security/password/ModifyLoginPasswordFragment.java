/*
 * Collects the old, new and confirmation login passwords and changes the login password in two
 * network steps. First the input is checked in a fixed order: old password, then new password,
 * then whether the new password and its confirmation match. The first failure stops the check with
 * a prompt, focus and a shake on the matching input. If all checks pass, a security token of type
 * MODIFY_LOGIN_PASSWORD is requested. Only a non-blank token leads to UpdateUserPasswordRequest.
 * Each step shows its own LoadingDialog and dismisses it in every callback. A "success" result
 * shows a toast and closes the page, and a back press asks for confirmation first.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.DoUserSecurityTokenRequest;
import com.pelviria.android.v3.api.user.UpdateUserPasswordRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageModifyLoginPasswordBinding;

/**
 * 修改登录密码
 */
public class ModifyLoginPasswordFragment extends PelviriaFragment {
    /**
     * Assigned in createContent. submitPasswordChange uses it to reach the three inputs for focus
     * and shake.
     */
    private ViewPageModifyLoginPasswordBinding binding;

    /**
     * These fields are read with get() but never written by this class. createContent hands this
     * fragment to the binding through setFragment.
     */
    public ObservableField<String> oldPassword = new ObservableField<>();
    public ObservableField<String> newPassword = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    /**
     * Stays null until onActivityCreated builds it.
     */
    public SpannableString passwordDescription;

    @Override
    protected boolean isRefreshEnabled(){
        return false;
    }

    @NonNull
    @Override
    public View createHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.modify_login_password);
    }
    @NonNull
    @Override
    public View createFooterView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    /**
     * Supplies no view for this slot.
     */
    @Override
    public View createEmptyView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    @NonNull
    @Override
    protected View createContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = ViewPageModifyLoginPasswordBinding.inflate(inflater, parent, false);
        // The public fields and onConfirmClick(View) have no caller inside this class, and
        // setFragment is what hands this instance to the layout binding.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IconSpan icon = new IconSpan(getAppContext(), R.drawable.icon_info2);
        passwordDescription = new SpannableString(getResString(R.string.login_and_pay_password_desc));
        // Attaches the info icon span to the first character only, the range [0, 1). setSpan
        // throws IndexOutOfBoundsException if the resource string is empty. With
        // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 0 joins the span and text inserted at
        // index 1 does not.
        passwordDescription.setSpan(icon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void onConfirmClick(View v) {
        if(ClickUtil.isClickAllowed()) {
            submitPasswordChange();
        }
    }

    /**
     * Each failed check returns before any request is made. For example, with a valid old password
     * and an invalid new one, the validator's message is shown and secondInput gets focus and
     * shakes. No token is requested.
     */
    private void submitPasswordChange() {
        try {
            // Failures of the old password are reported on thirdInput, of the new password on
            // secondInput, and a mismatch on firstInput.
            InputValidator.checkPassword(oldPassword.get());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            binding.thirdInput.getEditText().requestFocus();
            ViewUtils.shake(binding.thirdInput);
            return;
        }

        try {
            InputValidator.checkPassword(newPassword.get());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            binding.secondInput.getEditText().requestFocus();
            ViewUtils.shake(binding.secondInput);
            return;
        }


        // equals is called on the new value, so a null confirmation counts as a mismatch.
        if (!newPassword.get().equals(confirmPassword.get())) {
            showPromptRes(R.string.msg_on_password_not_match);
            ViewUtils.shake(binding.firstInput);
            binding.firstInput.getEditText().requestFocus();
        } else {
            // This dialog covers only the token request. updatePassword opens a second dialog
            // after this one has been dismissed.
            final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            dialog.show();

            final DoUserSecurityTokenRequest request = new DoUserSecurityTokenRequest();
            request.setTokenType(DoUserSecurityTokenRequest.MODIFY_LOGIN_PASSWORD);
            request.call(new RestApi() {

                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }

                @Override
                public void onLocalResponse(Object response) {
                    dialog.dismiss();
                    showPromptObject(response);
                }

                @Override
                public void onAPIResponse(Object response) {
                    dialog.dismiss();
                    DoUserSecurityTokenRequest.DoUserSecurityTokenResponse doUserSecurityTokenResponse = (DoUserSecurityTokenRequest.DoUserSecurityTokenResponse) response;
                    // Missing data or a blank token is treated as a failure, so the update request
                    // is never sent without a token.
                    if (doUserSecurityTokenResponse.getData() == null || HashUtil.isBlank(doUserSecurityTokenResponse.getData().getToken())) {
                        showPromptRes(R.string.msg_on_unknown_error_pls_retry);
                        return;
                    }

                    String token = doUserSecurityTokenResponse.getData().getToken();
                    // The passwords are read from the fields when the token response arrives, not
                    // when the button was pressed. Any edit made while the token request was
                    // pending is therefore what gets sent.
                    updatePassword(oldPassword.get(), newPassword.get(), token);
                }

                @Override
                public void onError(int code, String errorMessage) {
                    dialog.dismiss();
                    showPrompt(errorMessage);
                }
            });
        }
    }

    /**
     * The second step sends the old password, the new password and the token just issued, under
     * its own loading dialog. Only the exact string "success" shows the modify_success toast and
     * finishes the page. Any other result, including null, dismisses the dialog and leaves the
     * page open.
     */
    private void updatePassword(String oldPassword, String newPassword, String securityToken) {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        final UpdateUserPasswordRequest request = new UpdateUserPasswordRequest();
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        request.setSecurityToken(securityToken);
        request.call(new RestApi() {

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onLocalResponse(Object response) {
                dialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                dialog.dismiss();
                UpdateUserPasswordRequest.UpdateUserPasswordResponse updateUserPasswordResponse = (UpdateUserPasswordRequest.UpdateUserPasswordResponse) response;

                // A response without data gets the generic retry prompt instead of a result check.
                if(updateUserPasswordResponse.getData() == null) {
                    showPromptRes(R.string.msg_on_unknown_error_pls_retry);
                    return;
                }

                String result = updateUserPasswordResponse.getData().getResult();
                if(result != null && result.equals("success")) {
                    ToastUtil.showResource(R.string.modify_success);
                    finish();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                dialog.dismiss();
                showPrompt(errorMessage);
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so the page does not close here. The
        // cancel-confirmation dialog is shown instead.
        this.showConfirmDialog(R.string.query_cancel_modify_login_password);
        return true;
    }

}
