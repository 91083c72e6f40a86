/*
 * Changes the pay password through the same two-step exchange used for the login password, but
 * with pay-password requests and strings. Local checks run in order: old pay password, new pay
 * password, then whether the new value and its confirmation match. A failure prompts, focuses and
 * shakes one input, and stops there. A valid form requests a MODIFY_PAY_PASSWORD security token. A
 * non-blank token is then sent with both passwords in UpdateUserPayPasswordRequest. "success"
 * shows a toast and finishes the page. The footer back menu and the system back press both ask the
 * same cancel question.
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
import com.pelviria.android.v2.api.user.UpdateUserPayPasswordRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageModifyPayPasswordBinding;

/**
 * 修改支付密码
 */
public class ModifyPayPasswordFragment extends PelviriaFragment {

    /**
     * Only read here, through get(). This class never writes them and relies on the binding set up
     * in createContent.
     */
    public ObservableField<String> oldPayPassword = new ObservableField<>();
    public ObservableField<String> newPayPassword = new ObservableField<>();
    public ObservableField<String> confirmPayPassword = new ObservableField<>();
    /**
     * Null until onActivityCreated runs.
     */
    public SpannableString payPasswordDescription;

    /**
     * Assigned in createContent. The validation failures in submitPasswordChange use it to focus
     * and shake firstInput, secondInput or thirdInput.
     */
    ViewPageModifyPayPasswordBinding binding;

    @Override
    protected boolean isRefreshEnabled(){
        return false;
    }

    @NonNull
    @Override
    public View createHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.modify_pay_password);
    }

    @NonNull
    @Override
    public View createFooterView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The footer back menu is given the same cancel question that onBackPressedSupport shows,
        // so both ways back ask before leaving.
        return createBackMenuWithConfirm(inflater, parent, R.string.query_cancel_modify_pay_password);
    }

    @Override
    public View createEmptyView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    @NonNull
    @Override
    protected View createContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = ViewPageModifyPayPasswordBinding.inflate(inflater, parent, false);
        // onConfirmClick(View) and the three fields have no caller in this class, and this call
        // gives the binding this instance.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IconSpan icon = new IconSpan(getAppContext(), R.drawable.icon_info2);
        payPasswordDescription = new SpannableString(getResString(R.string.login_and_pay_password_desc));
        // Only the first character, the range [0, 1), carries the icon span. An empty resource
        // string would make setSpan throw IndexOutOfBoundsException.
        payPasswordDescription.setSpan(icon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void onConfirmClick(View v) {
        // Taps rejected by ClickUtil.isClickAllowed() are ignored without a prompt.
        if(ClickUtil.isClickAllowed()) {
            submitPasswordChange();
        }
    }

    /**
     * No network call happens unless all three checks pass. For example, an invalid old pay
     * password shows the validator message and shakes thirdInput, and then returns before the new
     * password is even checked.
     */
    private void submitPasswordChange() {
        try {
            InputValidator.checkPassword(oldPayPassword.get());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            binding.thirdInput.getEditText().requestFocus();
            ViewUtils.shake(binding.thirdInput);
            return;
        }

        try {
            InputValidator.checkPassword(newPayPassword.get());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            binding.secondInput.getEditText().requestFocus();
            ViewUtils.shake(binding.secondInput);
            return;
        }

        // The new value is what equals is called on, so a null confirmation is a mismatch and
        // firstInput is shaken.
        if (!newPayPassword.get().equals(confirmPayPassword.get())) {
            showPromptRes(R.string.msg_on_password_not_match);
            ViewUtils.shake(binding.firstInput);
            binding.firstInput.getEditText().requestFocus();
        } else {
            // This dialog is dismissed in every callback of the token request. updatePayPassword
            // then shows a new one.
            final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            dialog.show();

            final DoUserSecurityTokenRequest request = new DoUserSecurityTokenRequest();
            request.setTokenType(DoUserSecurityTokenRequest.MODIFY_PAY_PASSWORD);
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
                    // A null data object or a blank token ends the flow with the generic retry
                    // prompt. The update request is never sent.
                    if (doUserSecurityTokenResponse.getData() == null || HashUtil.isBlank(doUserSecurityTokenResponse.getData().getToken())) {
                        showPromptRes(R.string.msg_on_unknown_error_pls_retry);
                        return;
                    }

                    String token = doUserSecurityTokenResponse.getData().getToken();
                    // The fields are read again at this point, so values edited while the token
                    // request was in flight are the ones sent.
                    updatePayPassword(oldPayPassword.get(), newPayPassword.get(), token);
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
     * Sends the old and new pay passwords together with the security token from the first step.
     * Only a result equal to "success" shows the modify_success toast and calls finish(). Any
     * other result dismisses the dialog and leaves the form open.
     */
    private void updatePayPassword(String oldPassword, String newPassword, String securityToken) {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        final UpdateUserPayPasswordRequest request = new UpdateUserPayPasswordRequest();
        request.setOldPayPassword(oldPassword);
        request.setNewPayPassword(newPassword);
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
                UpdateUserPayPasswordRequest.UpdateUserPayPasswordResponse updateUserPasswordResponse = (UpdateUserPayPasswordRequest.UpdateUserPayPasswordResponse) response;

                // A response with no data shows the retry prompt and skips the result check.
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
        // Consumes the back press by returning true, and asks the same question as the footer's
        // confirm menu.
        this.showConfirmDialog(R.string.query_cancel_modify_pay_password);
        return true;
    }
}
