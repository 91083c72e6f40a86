/*
 * Handles the last step of password recovery: the user types a new password twice, and it is sent
 * with the reset token and user ID in an UpdateUserDotPasswordRequest. Callers build the
 * fragment's arguments with createArguments, and getResetPasswordToken reads the token back from
 * them. A loading dialog covers the request. On success a prompt is shown and, after a short
 * delay, returnToLogin runs once the fragment is visible.
 */
package com.pelviria.android.v3.fragment.user;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.UpdateUserDotPasswordRequest;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.PasswordResetBinding;

public class ResetPasswordFragment extends PelviriaFragment {

    PasswordResetBinding binding;

    /**
     * Argument key shared by createArguments and getResetPasswordToken.
     */
    private static final String KEY_RESET_PASSWORD_TOKEN = "resetPasswordToken";
    EditTextComposite newPasswordInput;
    EditTextComposite confirmPasswordInput;

    /**
     * 创建ResetPasswordFragment所需的参数
     */
    public static Bundle createArguments(long userid, String username, String resetPasswordToken) {
        Bundle arguments = new Bundle();
        arguments.putLong("userid", userid);
        arguments.putString("username", username);
        arguments.putString(KEY_RESET_PASSWORD_TOKEN, resetPasswordToken);
        return arguments;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.reset_password);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = PasswordResetBinding.inflate(inflater);
        binding.setFragment(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        newPasswordInput = binding.passwordInput;
        confirmPasswordInput = binding.confirmPasswordInput;

        newPasswordInput.getEditText().setHint(R.string.please_enter_password);
        // Only the first field draws a bottom divider; the confirm field ends input with the done
        // action.
        newPasswordInput.setBottomDivider(true);
        newPasswordInput.setPasswordInputType();

        confirmPasswordInput.getEditText().setHint(R.string.please_confirm_password);
        confirmPasswordInput.setPasswordInputType();
        confirmPasswordInput.setDoneImeAction();
    }


    public void onSubmitClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            submitNewPassword();
        }
    }

    private void submitNewPassword() {
        // Validation comes first; the confirm match is checked only for a password that passes it.
        String newPassword = newPasswordInput.getEditText().getText().toString();
        try {
            InputValidator.checkPassword(newPassword);
        } catch (InputValidator.ValidationException ex) {
            showPrompt(ex.getMessage());
            ViewUtils.shake(newPasswordInput);
            newPasswordInput.getEditText().requestFocus();
            return;
        }

        // The comparison is exact and case-sensitive with no trimming, so a trailing space in
        // either field counts as a mismatch.
        if (!newPassword.equals(confirmPasswordInput.getEditText().getText().toString())) {
            showPromptRes(R.string.msg_on_password_not_match);
            ViewUtils.shake(confirmPasswordInput);
            confirmPasswordInput.getEditText().requestFocus();
            return;
        }
        final long userid = getUserId();
        // Null when the fragment has no arguments.
        String resetPasswordToken = getResetPasswordToken();

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        UpdateUserDotPasswordRequest apiRequest = new UpdateUserDotPasswordRequest();
        apiRequest.setNewPassword(newPassword);
        apiRequest.setResetToken(resetPasswordToken);
        apiRequest.setUserId(userid);
        apiRequest.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                showPromptRes(R.string.msg_on_reset_password_success);
                // The Handler uses the looper of the thread delivering this callback. After 500
                // ms, returnToLogin is deferred further until runWhenVisible runs it, so the
                // success prompt stays up briefly first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runWhenVisible(new Runnable() {
                            @Override
                            public void run() {
                                returnToLogin();
                            }
                        });
                    }
                }, 500);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                showPrompt(errorMessage);
            }

            @Override
            public boolean isActive() {
                // Same liveness rule as in the other requests: not detached and the dialog still
                // showing.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }

    private String getResetPasswordToken() {
        return getArguments() != null ? getArguments().getString(KEY_RESET_PASSWORD_TOKEN) : null;
    }

    /**
     * The two-argument Bundle.getString needs API level 12, hence the annotation. It returns an
     * empty string when the key is missing and null when there are no arguments.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private String getUsernameArgument() {
        return getArguments() != null ? getArguments().getString("username", "") : null;
    }
}
