/*
 * First step of password recovery: a single input field whose meaning depends on the ARG_VIA
 * argument, mobile by default or email. On next, a mobile number is validated and sent in a type 2
 * DoCaptchaRequest, and the reply opens RetrievePasswordVerifyMobileFragment with the phone and
 * any captcha returned. An email is validated and sent in an UpdateUserPasswordMailRequest, and
 * any reply opens RetrievePasswordVerifyEmailFragment. Both paths show a LoadingDialog during the
 * call and prompt with the validator or server message on failure.
 */
package com.pelviria.android.v3.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.databinding.RetrievePasswordViaBinding;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.user.UpdateUserPasswordMailRequest;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * 找回密码页面<br/>
 */

public class RetrievePasswordViaFragment extends PelviriaFragment {

    /**
     * Bundle key for the recovery channel, read by getVia. An int other than VIA_MOBILE or
     * VIA_EMAIL leaves the field unconfigured, and next then does nothing.
     */
    public static final String ARG_VIA = "RetrievePasswordVia";
    public static final int VIA_MOBILE = 0;
    public static final int VIA_EMAIL = 1;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        // No header or footer is built, so unlike the verify pages this one has no title bar or
        // back menu.
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    RetrievePasswordViaBinding binding;
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = RetrievePasswordViaBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    EditTextClear accountInput;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accountInput = binding.inputField;
        // Mobile mode sets the phone input type and turns on phone formatting; email mode only
        // changes the hint.
        final int via = getVia();
        if (via == VIA_MOBILE) {
            accountInput.getEditText().setHint(R.string.please_enter_your_bound_mobile);
            accountInput.setPhoneInputType();
            accountInput.enablePhoneFormat();
        } else if (via == VIA_EMAIL) {
            accountInput.getEditText().setHint(R.string.please_enter_your_bound_email);
        }
    }

    private int getVia() {
        // A missing bundle and a missing key both fall back to VIA_MOBILE.
        return getArguments() != null ? getArguments().getInt(ARG_VIA, VIA_MOBILE) : VIA_MOBILE;
    }

    public void onNextClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            final int via = getVia();
            if (via == VIA_MOBILE) {
                retrieveByPhone();
            } else if (via == VIA_EMAIL) {
                retrieveByEmail();
            }
        }
    }

    private void retrieveByEmail() {
        final String email = accountInput.getText();
        try {
            // checkEmail signals a bad address by throwing. Its message is shown, the field shakes
            // and takes focus, and no request is sent.
            InputValidator.checkEmail(email);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(accountInput);
            accountInput.getEditText().requestFocus();
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        UpdateUserPasswordMailRequest req = new UpdateUserPasswordMailRequest();
        req.setEmail(email);
        req.call(new RestApi() {
            @Override
            public void onLocalResponse(Object localResponse) {
                loadingDialog.dismiss();
                showPromptObject(localResponse);
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                // The reply body is not read: any API response counts as success and opens the
                // confirmation page.
                loadingDialog.dismiss();
                openVerifyEmailPage();
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                loadingDialog.dismiss();
                showPrompt(errMessage);
            }

            @Override
            public boolean isActive() {
                // Active only while the fragment is attached and the loading dialog is up. Every
                // callback dismisses the dialog.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }


    private void retrieveByPhone() {
        final String phone = accountInput.getText();
        try {
            InputValidator.checkMobile(phone);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(accountInput);
            accountInput.getEditText().requestFocus();
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        // Requests a type 2 code, the same type the mobile verify page asks for when it resends.
        DoCaptchaRequest req = new DoCaptchaRequest();
        req.setPhone(phone);
        req.setType(2);
        req.call(new RestApi() {
            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                loadingDialog.dismiss();
                DoCaptchaRequest.DoCaptchaResponse rsp = (DoCaptchaRequest.DoCaptchaResponse) apiResponse;
                String captcha = null;
                // captcha stays null unless the reply carries one, and navigation to the verify
                // page happens either way.
                if (rsp.getData() != null && rsp.getData().getCaptcha() != null) {
                    captcha = rsp.getData().getCaptcha();
                }
                navigateToMobileVerify(phone, captcha);
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                showPrompt(errMessage);
                loadingDialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }

    private void openVerifyEmailPage() {
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                // Opens the email confirmation page with no extras and request code 0.
                startActivityWithExtrasForResult(RetrievePasswordVerifyEmailFragment.class, null, 0);
            }
        });
    }

    private void navigateToMobileVerify(final String phone, final String captcha) {
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                // phone is the text checkMobile accepted. It becomes the number the verify page
                // resends to and submits with the code.
                Bundle bundle = RetrievePasswordVerifyMobileFragment.newArguments(phone, captcha);
                startActivityWithExtrasForResult(RetrievePasswordVerifyMobileFragment.class, bundle, 0);
            }
        });
    }

}
