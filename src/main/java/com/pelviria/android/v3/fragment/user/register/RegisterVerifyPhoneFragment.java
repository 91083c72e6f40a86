/*
 * Verifies the captcha for a new registration. submitCaptcha logs a confirm event and sends the
 * captcha and phone. A reply with both a temp user id and an init login token stores them, and
 * openNextStep opens RegisterSetPasswordFragment, which sends them with the password. A reply
 * missing either one logs a failure event with the phone and shows a prompt.
 * RegisterByPhoneFragment.openVerifyPage opens this page when captchaType is 1.
 */
package com.pelviria.android.v3.fragment.user.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.RegisterMobileVerifyRequest;
import com.pelviria.android.v3.api.user.RegisterMobileVerifyRequest.RegisterMobileVerifyResponse;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

import java.util.HashMap;

/**
 * 注册V3：第二步验证手机
 */
public class RegisterVerifyPhoneFragment extends BaseVerifyPhoneFragment {

	@Override
	public View createHeaderView(LayoutInflater li, ViewGroup parent) {
		return createTitleView(li, parent, R.string.register);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Set ahead of super.onActivityCreated so the value is already in place during the base
		// setup.
		captchaType = DoCaptchaRequestV3.TYPE_VERIFY_REGISTER;
		super.onActivityCreated(savedInstanceState);
		StatisticsCollector.onEventName("phone_register_captcha_load");

		//埋点：注册页面准备就绪
		AnalyticsEvents.trackRegistrationPageExpose(1);
	}

	@Override
	protected void submitCaptcha() {
		// Logged before the request is sent, so every attempt is counted, including ones that
		// fail.
		StatisticsCollector.onEventName("phone_register_captcha_comfirm");
		verifyRegisterPhone();
	}


	private void verifyRegisterPhone() {
		final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
		loadingDialog.show();

		final RegisterMobileVerifyRequest request = new RegisterMobileVerifyRequest();
		request.setCaptcha(captchaCode);
		request.setMobile(phone);
		request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object data) {
                loadingDialog.dismiss();
                showPromptObject(data);
            }

            @Override
            public void onAPIResponse(Object response) {
                RegisterMobileVerifyResponse totalResponse = (RegisterMobileVerifyResponse) response;
                // Success needs data, a non-zero temp user id and a non-empty init login token.
                // Both are saved before openNextStep navigates.
                if (null != totalResponse.getData() && totalResponse.getData().getTempUserId() != 0 && !TextUtils.isEmpty(
                        totalResponse.getData().getInitLoginToken())) {
                    setTempUserId(totalResponse.getData().getTempUserId());
                    setRegisterToken(totalResponse.getData().getInitLoginToken());
                    openNextStep();
                } else {
                    HashMap hashMap = new HashMap();
                    // TextUtils.isEmpty treats null as empty, so a null phone is recorded as ""
                    // rather than "null".
                    hashMap.put("手机号", "" + (TextUtils.isEmpty(phone) ? "" : phone));
                    hashMap.put("失败原因", "验证码错误");
                    StatisticsCollector.sendEventMap(getResString(R.string.register_register_fail), hashMap);

                    // A wrong captcha and an empty reply show the same prompt.
                    showPromptRes(R.string.msg_on_null_api_response_when_login);
                }
                // Unlike the other steps, the dialog is closed only after navigation or the
                // prompt.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(errorMessage);
                }
            }


            @Override
            public boolean isActive() {
                // Callbacks count as active only while the fragment is not detached and the
                // loading dialog is showing.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
	}

	@Override
	protected void openNextStep() {
		// The send-verification-code event is logged on each successful verification, just before
		// navigation.
		StatisticsCollector.sendEventValue(getResString(R.string.register_send_verification_code),
				"手机号","" + (TextUtils.isEmpty(phone) ? "" : phone));
		Bundle bundle = new Bundle();
		bundle.putString("username", phone);
		startActivityWithExtrasForResult(RegisterSetPasswordFragment.class, bundle, 0);
	}

	@Override
	protected void onResendCaptcha() {

	}

	@Override
	protected void onCallClicked() {

	}
}
