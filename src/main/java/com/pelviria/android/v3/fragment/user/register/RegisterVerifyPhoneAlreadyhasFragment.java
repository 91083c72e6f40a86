/*
 * Verifies the captcha for a phone number that already has an account. submitCaptcha sends the
 * captcha and phone. A successful reply with a token stores it with setRegisterToken, and
 * openNextStep opens RegisterSetPasswordPhoneAlreadyhasFragment, which reads the token back.
 * RegisterByPhoneFragment.openVerifyPage opens this page when captchaType is 2.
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
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.RegisterMobileAlreadyHasVerifyRequest;
import com.pelviria.android.v3.api.user.RegisterMobileAlreadyHasVerifyRequest.RegisterMobileAlreadyHasVerifyResponse;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

/**
 * 注册V3：手机号已存在时验证手机
 */
public class RegisterVerifyPhoneAlreadyhasFragment extends BaseVerifyPhoneFragment
{

	@Override
	public View createHeaderView(LayoutInflater li, ViewGroup parent)
	{
		return createTitleView(li, parent, R.string.register);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Set ahead of super.onActivityCreated so the value is already in place during the base
		// setup.
		captchaType = DoCaptchaRequestV3.TYPE_RETRIEVE_PASSWORD;
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void submitCaptcha()
	{
		verifyRegisteredPhone();
	}

	private void verifyRegisteredPhone()
	{
		final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
		loadingDialog.show();

		final RegisterMobileAlreadyHasVerifyRequest request = new RegisterMobileAlreadyHasVerifyRequest();
		request.setCaptcha(captchaCode);
		request.setMobile(phone);
		request.call(new RestApi()
		{
			@Override
			public void onLocalResponse(Object data)
			{
				loadingDialog.dismiss();
				showPromptObject(data);
			}

			@Override
			public void onError(int errorCode, String errorMessage)
			{
				loadingDialog.dismiss();
				if(errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT)
				{
					showPrompt(errorMessage);
				}
			}

			@Override
			public void onAPIResponse(Object response)
			{
				loadingDialog.dismiss();
				RegisterMobileAlreadyHasVerifyResponse totalResponse = (RegisterMobileAlreadyHasVerifyResponse)response;
				// Success needs data, isSuccess true and a non-empty token. If any piece is
				// missing, the same prompt as an empty reply is shown; for example, isSuccess true
				// with an empty token still fails.
				if(null != totalResponse.getData() && totalResponse.getData().isSuccess()&& !TextUtils.isEmpty(
						totalResponse.getData().getToken())) {
					// The token is stored before navigation because the set-password page reads it
					// through getRegisterToken.
					setRegisterToken(totalResponse.getData().getToken());
					openNextStep();
				}
				else
				{
					showPromptRes(R.string.msg_on_null_api_response_when_login);
				}
			}

			@Override
			public boolean isActive()
			{
				// Here the callback counts as active only while the fragment is not detached and
				// the loading dialog is still showing. Once the dialog is gone, the reply is
				// treated as inactive.
				return !isDetached() && loadingDialog.isShowing();
			}
		});
	}

	@Override
	protected void openNextStep()
	{
		Bundle bundle = new Bundle();
		// The phone goes to the next page under "username", which that page sends as the mobile in
		// its reset request.
		bundle.putString("username", phone);
		startActivityWithExtrasForResult(RegisterSetPasswordPhoneAlreadyhasFragment.class, bundle, 0);
	}

}
