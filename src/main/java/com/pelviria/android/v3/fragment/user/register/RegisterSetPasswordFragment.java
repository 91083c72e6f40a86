/*
 * Runs the set-password step of phone registration. submitPassword runs the base version, then
 * sendRegisterPassword posts the password with the init login token and temp user id that the
 * verify step stored. On a successful reply it waits 500 ms and opens the password-enter page with
 * true; otherwise it logs a failure event. Back press always goes through a quit dialog, and its
 * OK target depends on a flag that RegisterByPhoneFragment sets.
 * RegisterSetPasswordPhoneAlreadyhasFragment extends this class and replaces the submit path.
 */
package com.pelviria.android.v3.fragment.user.register;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.RegisterSetPasswordRequest;
import com.pelviria.android.v3.api.user.RegisterSetPasswordRequest.RegisterSetPasswordResponse;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.user.base.BaseSetPasswordFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import java.util.HashMap;

/**
 * 注册V3：设置密码
 */
public class RegisterSetPasswordFragment extends BaseSetPasswordFragment {

	@Override
	public View createHeaderView(LayoutInflater li, ViewGroup parent) {
		return createTitleView(li, parent, R.string.register);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		IconSpan accountIconSpan = new IconSpan(this.getAppContext(), R.drawable.icon_info2);
		SpannableString accountLabelText = new SpannableString(this.getResString(R.string.set_password_text_asterisk));
		// The span covers only index 0 to 1, so the icon applies to the label's first character.
		// INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span, while text inserted
		// at its end does not.
		accountLabelText.setSpan(accountIconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.set(accountLabelText);
		okText.set(getResString(R.string.register_complete));
		// Here trackPageLoad only logs the page-load event.
		trackPageLoad();

		//埋点：注册页面准备就绪
		AnalyticsEvents.trackRegistrationPageExpose(2);
	}

	@Override
	public void onBackClicked() {
		// Back never closes the page directly; only the dialog's OK button navigates away.
		showQuitDialog();
	}

	/**
	 * Protected so a subclass can log a different page-load event.
	 */
	protected void trackPageLoad()
	{
		StatisticsCollector.onEventName("phone_register_loginpwd_load");
	}

	@Override
	protected void submitPassword() {
		super.submitPassword();
		sendRegisterPassword();

		// Logged right after the request starts, whatever its outcome.
		StatisticsCollector.onEventName("phone_register_loginpwd_comfirm");
	}

	/**
	 * This is private, so the subclass's sendResetPassword is a separate method. Only this
	 * class's submitPassword calls this one.
	 */
	private void sendRegisterPassword()
	{
		final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
		loadingDialog.show();

		final RegisterSetPasswordRequest request = new RegisterSetPasswordRequest();
		// The init login token goes in from getRegisterToken, and the temp user id from
		// getTempUserId.
		request.setInitLoginToken(getRegisterToken());
		request.setPassword(password);
		request.setTempUserid(getTempUserId());
		request.call(new RestApi()
		{
			@Override
			public void onLocalResponse(Object data)
			{
				loadingDialog.dismiss();
				// submitted is cleared on local and error replies so another submit can go
				// through.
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
				// A Handler built with no argument posts to the looper of the thread running this
				// callback. The loading dialog stays up through the 500 ms delay, and
				// runWhenVisible then holds navigation until the page is visible.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						RegisterSetPasswordResponse totalResponse = (RegisterSetPasswordResponse)response;
						// Success needs non-null data with isSuccess true. Otherwise a failure map
						// with the phone and a fixed reason is sent, and no prompt is shown.
						if(totalResponse.getData() != null && totalResponse.getData().isSuccess()) {
							runWhenVisible(new Runnable() {
								@Override
								public void run() {
									StatisticsCollector.sendEventValue(getResString(R.string.register_register_success),
											"手机号","" + (TextUtils.isEmpty(username) ? "" : username));
									// Passes true here, while the already-has subclass passes
									// false for the same call.
									openPasswordEnter(username, password, true);

									//埋点：注册页面完成
									AnalyticsEvents.trackRegistrationPageExpose(3);
								}
							});
						} else {
							HashMap hashMap = new HashMap();
							hashMap.put("手机号", "" + (TextUtils.isEmpty(username) ? "" : username));
							hashMap.put("失败原因", "密码错误");
							StatisticsCollector.sendEventMap(getResString(R.string.register_register_fail), hashMap);
						}

					}
				}, 500);
				// Both events fire as soon as any API response arrives, before the delayed success
				// check, so failed replies are counted too.
				StatisticsCollector.onEventName("phone_register_success");
				StatisticsCollector.onEventFlagged("register_success_sum", true);
			}

			@Override
			public boolean isActive()
			{
				return isAdded() && !isDetached();
			}
		});
	}

	private void showQuitDialog() {
		Bundle alertArgs = PelviriaAlertDialog.createArgumentsWithButtons(
				getResString(R.string.alert_title),
				getResString(R.string.register_quit),
				getResString(R.string.ok),
				getResString(R.string.cancel));
		PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
		alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
			@Override
			public void onLeftClick() {
				// The flag is set in RegisterByPhoneFragment.checkPhoneNumber. When it is true, OK
				// pops back to an existing RegisterByPhoneFragment, else to WeiXinLoginFragment,
				// else starts a new RegisterByPhoneFragment. When it is false, OK opens
				// HomeTabFragment.
				if(SettingsManager.getStoredFlagTwo()) {
					if(hasFragment(RegisterByPhoneFragment.class)) {
						popTo(RegisterByPhoneFragment.class, false);
					} else if(hasFragment(WeiXinLoginFragment.class)) {
						popTo(WeiXinLoginFragment.class, false);
					} else {
						startActivityWithExtrasForResult(RegisterByPhoneFragment.class, null, LaunchParams.STATE_ONE | LaunchParams.MODE_SINGLE);
					}
				} else {
					startActivityWithExtrasForResult(HomeTabFragment.class, null, LaunchParams.STATE_ONE | LaunchParams.MODE_SINGLE);
				}
			}

			@Override
			public void onRightClick() {

			}
		});
		alertDialog.setArguments(alertArgs);
		// The dialog goes through the child fragment manager, so it is shown only while the
		// fragment is added.
		if(isAdded()) {
			alertDialog.show(getChildFragmentManager(), "alertDialog");
		}
	}
}
