/*
 * Lets the user set a new payment password once an earlier step has proven identity and passed in
 * a security token and its type. onActivityCreated sets up the two password fields and copies the
 * token pair from the arguments. The confirm button runs submitNewPassword, which checks the input
 * locally, shows a loading dialog and sends the update request. A successful reply moves on to the
 * success screen, and any error leaves the user on this form. The system back key opens a
 * confirmation dialog instead of leaving at once.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.retrieve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.databinding.RetrievePaymentPwResetBinding;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.UpdateUserPayPasswordRequest;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class RetrievePaymentPWResetFragment extends PelviriaFragment {

    /**
     * The keys are declared further down; onActivityCreated reads the same keys back.
     */
    public static Bundle createArguments(String securityToken, int securityTokenType) {
        Bundle args = new Bundle();
        args.putString(KEY_SECURITY_TOKEN, securityToken);
        args.putInt(KEY_SECURITY_TOKEN_TYPE, securityTokenType);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackMenuWithConfirm(inflater, container, R.string.security_retrieve_payment_pw_back_query);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    RetrievePaymentPwResetBinding binding;

    LabeledEditTextComposite newPasswordField;

    LabeledEditTextComposite confirmPasswordField;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = RetrievePaymentPwResetBinding.inflate(inflater);

        newPasswordField = binding.passwordComposite;
        confirmPasswordField = binding.passwordConfirmComposite;
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, a double tap would send the update request twice.
                if (ClickUtil.isClickAllowed()) {
                    submitNewPassword();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Refresh is turned off; this screen loads nothing from the server.
        return false;
    }

    private static final String KEY_SECURITY_TOKEN = "securityToken";
    private static final String KEY_SECURITY_TOKEN_TYPE = "securityTokenType";

    /**
     * Filled in onActivityCreated. If there are no arguments, it stays null and the type stays 0,
     * and these values are sent as they are.
     */
    private String securityToken;
    private int securityTokenType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        newPasswordField.setLabel(R.string.security_new_password);
        newPasswordField.setHint(R.string.security_enter_new_payment_pw);
        newPasswordField.setBottomDivider(true);
        newPasswordField.setPasswordInputType();

        confirmPasswordField.setLabel(R.string.security_password_confirm);
        confirmPasswordField.setHint(R.string.security_enter_new_pw_again);
        confirmPasswordField.setPasswordInputType();

        if (getArguments() != null) {
            securityToken = getArguments().getString(KEY_SECURITY_TOKEN);
            securityTokenType = getArguments().getInt(KEY_SECURITY_TOKEN_TYPE);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the key, so leaving the screen is left to the dialog shown here.
        showConfirmDialog(R.string.security_retrieve_payment_pw_back_query);
        return true;
    }

    // REST calling
    private void submitNewPassword() {
        // Reads both texts once, so the values that are checked are exactly the values sent.
        String newPw = newPasswordField.getText();
        String confirmPw = confirmPasswordField.getText();
        // check input validation first
        try {
            // The rules live in InputValidator, and its exception message is shown to the user
            // directly.
            InputValidator.checkPassword(newPw);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(newPasswordField);
            // give user a hint
            newPasswordField.getEditText().requestFocus();
            return;
        }

        // check password match
        if (!newPw.equals(confirmPw)) {
            showPromptRes(R.string.msg_on_password_not_match);
            ViewUtils.shake(confirmPasswordField);
            confirmPasswordField.getEditText().requestFocus();
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        // Built from the token pair captured in onActivityCreated and the already validated new
        // password.
        final UpdateUserPayPasswordRequest request = new UpdateUserPayPasswordRequest();
        request.setReset(1);
        request.setSecurityToken(securityToken);
        request.setTokenType(securityTokenType);
        request.setNewPayPassword(newPw);

        // Kept in a final variable so the anonymous callback can pass it to runWhenVisible.
        final Runnable onSuccess = new Runnable() {
            @Override
            public void run() {
                replaceActivityWithExtras(RetrievePaymentPWSuccessFragment.class, null, 0);
            }
        };

        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object errorResponse) {
                // Every callback dismisses the dialog first, so the dialog never stays up after a
                // reply or error.
                dialog.dismiss();
                showPromptObject(errorResponse);
            }

            @Override
            public void onAPIResponse(Object response) {
                dialog.dismiss();
                // Navigation is passed to runWhenVisible instead of running directly inside the
                // callback.
                runWhenVisible(onSuccess);
            }

            @Override
            public void onError(int i, String s) {
                dialog.dismiss();
                showPrompt(s);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}
