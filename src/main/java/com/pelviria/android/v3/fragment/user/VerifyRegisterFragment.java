/*
 * Verifies the phone number of a self-registered account. The user enters a mobile number, asks
 * for an SMS code through the countdown button, and submits both. The user id and username come
 * from arguments built by newArguments, which also stores the payment password encrypted.
 * Submission sends an AddUserFormalRequest with the code, a user id and the phone. When the reply
 * holds a user that is not temporary, LoginFragment opens with this page's arguments plus the
 * returned payment-password reset token.
 */
package com.pelviria.android.v3.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.app.CoreApp;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.KeyUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.databinding.FragmentVerifyRegisterBinding;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.user.AddUserFormalRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.captcha.CaptchaHelper;

/**
 * 自助注册环节-开户验证手机页<br/>
 */

public class VerifyRegisterFragment extends PelviriaFragment {

    public static Bundle newArguments(final long userId, final String username,
                                      final String payPwd) {
        // The bundle is sized for its three entries, with the user id under the literal key
        // userid.
        final Bundle result = new Bundle(3);
        result.putLong("userid", userId);
        result.putString(ARG_USERNAME, username);
        // Only the output of the CryptoManager cipher's encrypt, keyed with KeyUtil.getKey, is
        // stored under ARG_PASSWORD, not payPwd as given.
        result.putString(ARG_PASSWORD, CryptoManager.getInstance(CoreApp.getContext(), KeyUtil.getKey()).getCipher().encrypt(payPwd));
        return result;
    }

    public static final String ARG_USERNAME = "username";
    public static final String ARG_PASSWORD = "password";

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.verify_account);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    FragmentVerifyRegisterBinding binding;
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = FragmentVerifyRegisterBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    EditTextComposite mobileInput, codeInput;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mobileInput = binding.itemMobile;
        codeInput = binding.itemCaptcha;

        mobileInput.getEditText().setHint(R.string.please_enter_mobile_num);
        mobileInput.setPhoneInputType();
        mobileInput.setBottomDivider(true);

        codeInput.getEditText().setHint(R.string.please_enter_verify_code);
        codeInput.setPhoneInputType();

        // The null check keeps an existing helper if onActivityCreated runs again on the same
        // instance, instead of building a second one on the same button.
        if (captchaCountdown == null) {
            captchaCountdown = new CaptchaHelper(binding.btnSendCaptcha) {
                @Override
                protected void onResend() {
                    // A resend first validates the typed number. If the number is rejected, the
                    // prompt is shown and neither the countdown nor the request starts.
                    final String phone = getValidatedPhone();
                    if (null != phone) {
                        onCodeSent();
                        DoCaptchaRequest req = new DoCaptchaRequest();
                        req.setPhone(phone);
                        // Type 1 is the registration code type; the password recovery pages
                        // request type 2.
                        req.setType(1);
                        req.call(new RestApi() {
                            @Override
                            public void onLocalResponse(Object localResponse) {
                                showPromptObject(localResponse);
                                // The local-response and error paths call reset on the helper
                                // after prompting, while a successful reply leaves the countdown
                                // running.
                                reset();
                            }

                            @Override
                            public void onAPIResponse(Object apiResponse) {
                                DoCaptchaRequest.DoCaptchaResponse rsp = (DoCaptchaRequest.DoCaptchaResponse) apiResponse;
                                if (rsp.getData() != null && rsp.getData().getCaptcha() != null) {
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errMessage) {
                                showPrompt(errMessage);
                                reset();
                            }

                            @Override
                            public boolean isActive() {
                                return isAdded() && !isDetached();
                            }
                        });
                    }
                }
            };
        }
    }

    @Override
    public void onDestroy() {
        // captchaCountdown is assigned only in onActivityCreated, so this release depends on that
        // method having run.
        captchaCountdown.release();
        super.onDestroy();
    }


    private CaptchaHelper captchaCountdown;

    private String getValidatedPhone() {
        // Reads the raw field text. If checkMobile fails, it prompts, shakes and focuses the field
        // and returns null, which both callers treat as a signal to stop.
        final String phone = mobileInput.getEditText().getText().toString();
        try {
            InputValidator.checkMobile(phone);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(mobileInput);
            mobileInput.getEditText().requestFocus();
            return null;
        }
        return phone;
    }


    public void onNextClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            submitVerification();
        }
    }

    private void submitVerification() {
        // The phone is validated again on submit, because the field can be edited after a code was
        // requested.
        final String phone = getValidatedPhone();
        if (null == phone) {
            return;
        }

        final String captcha = codeInput.getEditText().getText().toString();
        // Only an empty code is rejected locally; checking its format is left to the server.
        if (null == captcha || 1 > captcha.length()) {
            showPromptRes(R.string.please_enter_verify_code);
            ViewUtils.shake(codeInput);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        AddUserFormalRequest req = new AddUserFormalRequest();
        req.setCaptcha(captcha);
        req.setUserId(getUserId());
        req.setPhone(phone);

        req.call(new RestApi() {
            @Override
            public void onLocalResponse(Object localResponse) {
                loadingDialog.dismiss();
                showPromptObject(localResponse);
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                AddUserFormalRequest.AddUserFormalResponse response = (AddUserFormalRequest.AddUserFormalResponse) apiResponse;
                String token = null;
                if (null != response.getData()) {
                    token = response.getData().getResetPayPasswordToken();
                    User newUserIdentity = response.getData().getUser();
                    // Success needs a data block whose user is present and not temporary, and the
                    // token may still be null. Any other shape dismisses the dialog and shows the
                    // null-response login message.
                    if (null != newUserIdentity && !newUserIdentity.isTemp()) {
                        loadingDialog.dismiss();
                        openLoginWithToken(token);
                        return;
                    }
                }

                loadingDialog.dismiss();
                showPromptRes(R.string.msg_on_null_api_response_when_login);
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                loadingDialog.dismiss();
                showPrompt(errMessage);
            }

            @Override
            public boolean isActive() {
                // Active only while the fragment is attached and the loading dialog is still
                // showing. Each callback dismisses it.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }

    private void openLoginWithToken(final String token) {
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                if (getArguments() != null) {
                    // Copies every argument of this page, such as the user id, username and
                    // encrypted password from newArguments, before adding the token under
                    // setPaymentPasswordToken.
                    bundle.putAll(getArguments());
                }
                bundle.putString("setPaymentPasswordToken", token);
                // LaunchParams.MODE_SINGLE goes in the slot where the other pages pass a request
                // code of 0.
                startActivityWithExtrasForResult(LoginFragment.class, bundle, LaunchParams.MODE_SINGLE);
            }
        });
    }

}
