/*
 * Handles setting a password when the phone number already has an account. It reuses the parent's
 * page and quit dialog but replaces submitPassword. sendResetPassword sends the stored token as a
 * reset-password token, together with the password and the username as the mobile. A successful
 * reply opens the password-enter page with false after a 500 ms delay.
 */
package com.pelviria.android.v3.fragment.user.register;

import android.os.Handler;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.RegisterSetPasswordPhoneAlreadyhasRequest;
import com.pelviria.android.v3.api.user.RegisterSetPasswordPhoneAlreadyhasRequest.RegisterSetPasswordPhoneAlreadyhasResponse;

/**
 * 注册V3：手机号已存在时设置密码
 */
public class RegisterSetPasswordPhoneAlreadyhasFragment extends RegisterSetPasswordFragment {

	/**
	 * Sets submitted before sending and skips the parent's submitPassword. The parent's
	 * request and confirm event never run here.
	 */
	@Override
	protected void submitPassword() {
		submitted = true;
		sendResetPassword();
	}

	private void sendResetPassword()
	{
		final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
		loadingDialog.show();

		final RegisterSetPasswordPhoneAlreadyhasRequest request = new RegisterSetPasswordPhoneAlreadyhasRequest();
		// RegisterVerifyPhoneAlreadyhasFragment stores this token with setRegisterToken before it
		// opens this page.
		request.setResetPasswordToken(getRegisterToken());
		request.setPassword(password);
		request.setMobile(username);
		request.call(new RestApi()
		{
			@Override
			public void onLocalResponse(Object data)
			{
				loadingDialog.dismiss();
				submitted = false;
				showPromptObject(data);
			}

			@Override
			public void onError(int errorCode, String errorMessage)
			{
				loadingDialog.dismiss();
				submitted = false;
				if(errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
					showPrompt(errorMessage);
				}
			}

			@Override
			public void onAPIResponse(final Object response) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						RegisterSetPasswordPhoneAlreadyhasResponse totalResponse = (RegisterSetPasswordPhoneAlreadyhasResponse)response;
						// An unsuccessful reply only closes the dialog: no prompt and no failure
						// event are given on this path.
						if(totalResponse.getData() != null && totalResponse.getData().isSuccess()) {
							runWhenVisible(new Runnable() {
								@Override
								public void run() {
									openPasswordEnter(username, password, false);
								}
							});
						}
					}
				}, 500);
				// Logged on every API response, before the delayed success check runs.
				StatisticsCollector.onEventName("phone_register_success");
			}

			@Override
			public boolean isActive()
			{
				return isAdded() && !isDetached();
			}
		});
	}

}
