/*
 * Second step of phone password recovery: the user types the SMS code sent by the previous page,
 * for the phone number passed in the arguments built by newArguments. onActivityCreated wires the
 * code field and a CaptchaHelper countdown on the send button, and starts the countdown at once. A
 * resend asks for a new type 2 code for the same phone. Next sends the code and phone in an
 * UpdateUserPasswordPhoneRequest, and a reply that carries a user opens ResetPasswordFragment with
 * the user id, phone and reset token.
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
import com.pelviria.databinding.RetrievePasswordVerifyMobileBinding;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.user.UpdateUserPasswordPhoneRequest;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.captcha.CaptchaHelper;

/**
 * 手机找回-通过短信验证码安全验证<br/>
 */

public class RetrievePasswordVerifyMobileFragment extends PelviriaFragment {

    /**
     * Stores the phone number and the captcha from the send step under ARG_MOBILE_PHONE and
     * ARG_CAPTCHA. Either value can be null; for example, captcha is null when the send reply held
     * no code.
     */
    public static Bundle newArguments(String phoneNum, String captcha) {
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE_PHONE, phoneNum);
        args.putString(ARG_CAPTCHA, captcha);
        return args;
    }

    public static final String ARG_MOBILE_PHONE = "mobilePhone";
    public static final String ARG_CAPTCHA = "captcha";

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.verify_info);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    RetrievePasswordVerifyMobileBinding binding;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // binding is set here and read in onActivityCreated, which relies on this method having
        // run first.
        binding = RetrievePasswordVerifyMobileBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    EditTextComposite verifyCodeInput;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        verifyCodeInput = binding.captchaInput;
        verifyCodeInput.getEditText().setHint(R.string.please_enter_verify_code);
        verifyCodeInput.setPhoneInputType();


        captchaCountdown = new CaptchaHelper(binding.sendCaptchaButton) {
            @Override
            protected void onResend() {
                // onCodeSent restarts the countdown before the request goes out. The
                // local-response and error paths only show a prompt and do not touch the
                // countdown.
                onCodeSent();
                DoCaptchaRequest req = new DoCaptchaRequest();
                req.setPhone(getMobilePhone());
                // Type 2 matches the code type the previous page requests for password recovery.
                // VerifyRegisterFragment uses type 1 for registration.
                req.setType(2);
                req.call(new RestApi() {
                    @Override
                    public void onLocalResponse(Object localResponse) {
                        showPromptObject(localResponse);
                    }

                    @Override
                    public void onAPIResponse(Object apiResponse) {
                        DoCaptchaRequest.DoCaptchaResponse rsp = (DoCaptchaRequest.DoCaptchaResponse) apiResponse;
                        // When the reply echoes the code, it is written into the field so the user
                        // can press next straight away. Otherwise the field is left as it is.
                        if (rsp.getData() != null && rsp.getData().getCaptcha() != null) {
                            String token = rsp.getData().getCaptcha();
                            verifyCodeInput.getEditText().setText(token);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errMessage) {
                        showPrompt(errMessage);
                    }

                    @Override
                    public boolean isActive() {
                        return isAdded() && !isDetached();
                    }
                });
            }
        };
        // The previous page has just sent a code, so the countdown starts here without waiting for
        // a tap.
        captchaCountdown.onCodeSent();
    }

    private CaptchaHelper captchaCountdown;

    @Override
    public void onDestroy() {
        // captchaCountdown is assigned only in onActivityCreated, so this release depends on that
        // method having run.
        captchaCountdown.release();
        super.onDestroy();
    }

    public void onNextClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            verifyCaptcha();
        }
    }

    private String getMobilePhone() {
        // Returns null when the fragment was created without arguments.
        return getArguments() != null ? getArguments().getString(ARG_MOBILE_PHONE) : null;
    }

    private String getCaptchaArgument() {
        return getArguments() != null ? getArguments().getString(ARG_CAPTCHA) : null;
    }

    private void verifyCaptcha() {
        final String phone = getMobilePhone();

        String captcha = verifyCodeInput.getEditText().getText().toString();
        // Only an empty code is rejected locally; checking its format is left to the server.
        if (null == captcha || 1 > captcha.length()) {
            showPromptRes(R.string.please_enter_verify_code);
            ViewUtils.shake(verifyCodeInput);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        UpdateUserPasswordPhoneRequest req = new UpdateUserPasswordPhoneRequest();
        req.setCaptcha(captcha);
        req.setPhone(phone);
        req.call(new RestApi() {
            @Override
            public void onLocalResponse(Object localResponse) {
                loadingDialog.dismiss();
                showPromptObject(localResponse);
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                loadingDialog.dismiss();
                UpdateUserPasswordPhoneRequest.UpdateUserPasswordPhoneResponse response = (UpdateUserPasswordPhoneRequest.UpdateUserPasswordPhoneResponse) apiResponse;
                String token;
                long userId;
                // Navigation needs both the data block and its user, while the token is passed on
                // even if it is null. Any other shape, such as data without a user or no data at
                // all, falls through to the generic retry prompt.
                if (response.getData() != null) {
                    token = response.getData().getResetPasswordToken();
                    if (null != response.getData().getUser()) {
                        userId = response.getData().getUser().getId();
                        navigateToReset(userId, token);
                        return;
                    }
                }
                showPromptRes(R.string.msg_on_unknown_error_pls_retry);
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                loadingDialog.dismiss();
                showPrompt(errMessage);
            }

            @Override
            public boolean isActive() {
                // The request counts as active only while the fragment is attached and the loading
                // dialog is still showing. Each callback above dismisses that dialog first.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }

    private void navigateToReset(final long userId, final String token) {
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                // Combines the user id and token from the reply with the phone from this page's
                // arguments, then opens ResetPasswordFragment for a result with request code 0.
                Bundle bundle = ResetPasswordFragment.createArguments(userId, getMobilePhone(), token);
                startActivityWithExtrasForResult(ResetPasswordFragment.class, bundle, 0);
            }
        });
    }

}
