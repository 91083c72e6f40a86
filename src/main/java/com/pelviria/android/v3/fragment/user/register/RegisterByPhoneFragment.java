/*
 * Runs the first registration step. The user enters a phone number, and checkPhoneNumber asks the
 * server for that number's status. The reply either opens PasswordEnterFragment or calls
 * showConfirmPhoneDialog with a code. openVerifyPage later picks one of two verify pages from
 * captchaType, which onActivityCreated first sets to the register type. A WeChat path runs
 * alongside: onAuthSuccess logs in with the token and enters the app. Several hooks only log
 * statistics events.
 */
package com.pelviria.android.v3.fragment.user.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.CheckMobileStatusRequest;
import com.pelviria.android.v3.api.user.CheckMobileStatusRequest.CheckMobileStatusResponse;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;

/**
 * 注册V3：第一步（输入手机号）
 */
public class RegisterByPhoneFragment extends BaseByPhoneFragment
{
	@Override
	public View createHeaderView(LayoutInflater li, ViewGroup parent)
	{
		return createTitleView(li, parent, R.string.register_coupon);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		binding.weixinAuthLayout.setVisibility(View.VISIBLE);
		// openVerifyPage routes on this value: 1 opens RegisterVerifyPhoneFragment and 2 opens
		// RegisterVerifyPhoneAlreadyhasFragment.
		captchaType = DoCaptchaRequestV3.TYPE_VERIFY_REGISTER;
		nextVisibility.set(View.VISIBLE);
		binding.itemPhoneInput.setHint(R.string.please_enter_mobile_num);

		StatisticsCollector.onEventName("register_page_load");
	}

	@Override
	protected void openVerifyPage()
	{
		Bundle bundle = new Bundle();
		bundle.putString("username", phoneNumber);
		if(captchaType == 1) {
			startActivityWithExtrasForResult(RegisterVerifyPhoneFragment.class, bundle, 0);
		} else if(captchaType == 2) {
			startActivityWithExtrasForResult(RegisterVerifyPhoneAlreadyhasFragment.class, bundle, 0);
		}
	}

	@Override
	protected void checkPhoneNumber() {
		// Sets the stored flag that RegisterSetPasswordFragment.showQuitDialog reads. While it is
		// true, quitting registration returns to this page or WeiXinLoginFragment instead of
		// opening HomeTabFragment. It is set before the request starts, so it holds even if the
		// check fails.
		SettingsManager.setStoredFlagTwo(true);

		final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
		loadingDialog.show();

		final CheckMobileStatusRequest request = new CheckMobileStatusRequest();
		request.setMobile(phoneNumber);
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
				// Only weak-prompt errors show their message; any other code just closes the
				// loading dialog with no feedback.
				if(errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT)
				{
					showPrompt(errorMessage);
				}
			}

			@Override
			public void onAPIResponse(Object response)
			{
				loadingDialog.dismiss();
				CheckMobileStatusResponse checkMobileStatusResponse = (CheckMobileStatusResponse)response;
				// A null response or null data shows the busy-network prompt. Result 1 opens
				// PasswordEnterFragment with the number as "username". Result 2 passes 2 to
				// showConfirmPhoneDialog and result 3 passes 1. Any other result closes the dialog
				// and shows nothing.
				if(checkMobileStatusResponse != null && checkMobileStatusResponse.getData() != null) {
					if(checkMobileStatusResponse.getData().getResult() == 1) {
						Bundle bundle = new Bundle();
						bundle.putString("username", phoneNumber);
						startActivityWithExtrasForResult(PasswordEnterFragment.class, bundle, 0);
					} else if(checkMobileStatusResponse.getData().getResult() == 2) {
						showConfirmPhoneDialog(2);
					} else if(checkMobileStatusResponse.getData().getResult() == 3) {
						showConfirmPhoneDialog(1);
					}
				} else {
					showPromptRes(R.string.net_busy);
				}
			}


			@Override
			public boolean isActive()
			{
				// Reports the callback as active only while this fragment is added and not
				// detached.
				return isAdded() && !isDetached();
			}
		});
	}

	@Override
	protected void onAlternateAction()
	{

	}

	@Override
	protected void onAuthSuccess(String wxToken)
	{
		// The auth event is logged at once. The autologin event fires only when loginWithCode runs
		// the callback, after enterAppAfterLogin(true).
		StatisticsCollector.onEventName("wechat_login_auth_success");
		loginWithCode(wxToken, new Runnable() {
			@Override
			public void run() {
				enterAppAfterLogin(true);
				StatisticsCollector.onEventName("wechat_login_autologin_success");
			}
		});
	}

	@Override
	protected void onNextClicked()
	{
		StatisticsCollector.onEventName("register_page_phone_login");
	}

	@Override
	protected void onWeixinLoginStarted()
	{
		// A single start of a WeChat login records two events, invoke and login, back to back.
		StatisticsCollector.onEventName("register_page_wechat_invoke");
		StatisticsCollector.onEventName("register_page_wechat_login");
	}
}
