/*
 * Handles the step where the user types a received verification code, and can request the code
 * again by SMS or by voice call. phone comes from the "username" argument. A CaptchaHelper bound
 * to btnGetByMsg handles SMS resends with the stored captchaType. A voice-call request goes
 * through a confirm dialog and is refused while that helper is still counting. onNextClick calls
 * the onNextClicked hook, checks the code length, and then calls submitCaptcha. The hooks are
 * empty here, so a subclass supplies the actual submission and next step.
 */
package com.pelviria.android.v3.fragment.user.base;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.PhoneNumberFormatter;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.captcha.CaptchaHelper;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.databinding.FragmentVerifyRegisterPhoneBinding;

public class BaseVerifyPhoneFragment extends PelviriaFragment {
    /**
     * Not read anywhere in this class.
     */
    public static final String TEMP_USER_ID_KEY = "tempUserid";

    public FragmentVerifyRegisterPhoneBinding binding;
    /**
     * Bound to the code input; validateCaptcha reads the code from here rather than from
     * captchaInput.
     */
    public ObservableField<String> captchaField = new ObservableField<>();
    /**
     * Formatted from phone in onActivityCreated; stays null when no arguments are given.
     */
    public String maskedPhone;
    protected EditTextClear captchaInput;
    protected String phone;
    protected String captchaCode;
    /**
     * Used by both the SMS resend and the voice-call request; never changed in this class.
     */
    protected int captchaType = DoCaptchaRequestV3.TYPE_VERIFY_REGISTER;
    private CaptchaHelper countdownHelper;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.register);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout root, Bundle savedInstanceState) {
        binding = FragmentVerifyRegisterPhoneBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        captchaInput = binding.phoneEdit;
        // Turns off the input's clear control for the code field.
        captchaInput.setClearEnabled(false);
        if (getArguments() != null) {
            phone = getArguments().getString("username");
            maskedPhone = PhoneNumberFormatter.format(phone);
        }
        // The null check keeps one helper across repeated onActivityCreated calls on the same
        // fragment instance.
        if (countdownHelper == null) {
            countdownHelper = new CaptchaHelper(binding.btnGetByMsg) {
                @Override
                protected void onResend() {
                    // The hook runs before the phone check, so it runs even when no phone was
                    // passed.
                    onResendCaptcha();
                    if (phone != null) {
                        // This is the helper's own onCodeSent, called before the request goes out.
                        // reset() is called on a local response or on an error.
                        onCodeSent();
                        DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
                        request.setPhone(phone);
                        request.setType(captchaType);
                        request.call(new RestApi() {

                            @Override
                            public void onLocalResponse(Object data) {
                                showPromptObject(data);
                                reset();
                            }

                            @Override
                            public void onAPIResponse(Object data) {
                                DoCaptchaRequestV3.DoCaptchaResponse response = (DoCaptchaRequestV3.DoCaptchaResponse) data;
                                if (response.getData() != null && response.getData().getCaptcha() != null) {
                                }
                            }

                            @Override
                            public void onError(int i, String msg) {
                                reset();
                                if (i == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                                    showPrompt(msg);
                                }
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
        // Runs on every onActivityCreated, including when the helper already existed.
        countdownHelper.onCodeSent();
    }

    @Override
    public void onDestroy() {
        // Releases the helper before the superclass tears the fragment down.
        countdownHelper.release();
        super.onDestroy();
    }

    public void onNextClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // The hook runs before validation, so it fires even for a too-short code.
            onNextClicked();
            if (!validateCaptcha()) {
                return;
            }
            submitCaptcha();
        }
    }

    protected void onNextClicked() {

    }

    /**
     * Does nothing here. A subclass must override it to act on captchaCode, which validateCaptcha
     * has just set.
     */
    protected void submitCaptcha() {

    }

    protected void onResendCaptcha() {

    }

    protected void onCallClicked() {

    }

    /**
     * No caller in this class; subclasses decide when to call it.
     */
    protected void openNextStep() {

    }

    public void onCallClick(View view) {
        if (ClickUtil.isClickAllowed()) {

            // While the SMS countdown runs, the voice call is refused with an info dialog.
            // onCallClicked runs on either branch.
            if (countdownHelper != null && countdownHelper.isCounting()) {
                showPhoneCallUnableDialog();
            } else {
                showPhoneCallConfirm();
            }
            onCallClicked();
        }
    }

    private void showPhoneCallUnableDialog() {
        // Shows a single-button info dialog: the left button is hidden and both labels use the
        // same text.
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithHideLeft(
                getResString(R.string.alert_title),
                getResString(R.string.comfrim_phone_call_unable),
                getResString(R.string.auth_duplicate_i_kown),
                getResString(R.string.auth_duplicate_i_kown),
                true);

        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    private void showPhoneCallConfirm() {
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                getResString(R.string.comfrim_phone_call),
                formatResString(R.string.comfrim_phone_call_text, phone),
                getResString(R.string.cancel), getResString(R.string.phone_ok));

        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // Only confirming places the call; cancel does nothing.
                requestPhoneCall();
            }
        });
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    private void requestPhoneCall() {
        if (countdownHelper != null) {
            // Calls the helper's onCodeSent before the request, as the SMS resend does, so both
            // send paths share one helper state.
            countdownHelper.onCodeSent();
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
        request.setPhone(phone);
        request.setType(captchaType);
        // Asks for the code by voice call instead of SMS, using the same phone and type as the
        // resend.
        request.setSendType(DoCaptchaRequestV3.SEND_TYPE_PHONE);
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object data) {
                loadingDialog.dismiss();
                showPromptObject(data);
            }

            @Override
            public void onAPIResponse(Object data) {
                loadingDialog.dismiss();
                DoCaptchaRequestV3.DoCaptchaResponse response = (DoCaptchaRequestV3.DoCaptchaResponse) data;
                if (response.getData() != null) {
                    // The waiting toast appears only when the response carries data; otherwise the
                    // dialog just closes.
                    Toast.makeText(getActivity(), getResString(R.string.wait_phone_verify_info), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int i, String msg) {
                loadingDialog.dismiss();
                if (i == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(msg);
                }
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private boolean validateCaptcha() {
        captchaCode = captchaField.get();
        // only the length is logged, never the code itself
        LogUtil.log("captcha", "captcha--->" + (captchaCode == null ? 0 : captchaCode.length()));
        // Only a minimum length is enforced: "12" is rejected and "123" passes, with no upper
        // bound and no digit check.
        if (captchaCode == null || captchaCode.length() < 3) {
            showPromptRes(R.string.please_enter_verify_code);
            ViewUtils.shake(captchaInput);
            return false;
        }
        return true;
    }
}
