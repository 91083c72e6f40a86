/*
 * Base class for screens that sign in through WeChat. startWeixinLogin checks that the WeChat app
 * is installed, registers a broadcast receiver once, shows a loading dialog and sends an
 * authorization request through the WeChat SDK. The receiver reports back through onTokenReceived
 * or onError, which record statistics and pass the result to the subclass through onAuthSuccess or
 * onAuthError. Subclasses then call loginWithCode, which exchanges the code with the server and
 * either logs in, opens a phone-binding page or shows a prompt. The receiver is unregistered in
 * onDestroy.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.os.Bundle;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.push.PushManager;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.WeixinLoginRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.mine.account.security.BindWeixinFragment;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinBroadcastReceiver;
import com.pelviria.wxapi.WXEntryActivity;

import java.util.HashMap;

/**
 * 微信登录接口<br>
 * 调用 startWeixinLogin() 发起授权，授权结果回调 onTokenReceived(String code)<br>
 */
public abstract class WeiXinAuthFragment extends PelviriaFragment implements
		WeiXinBroadcastReceiver.ResultCallback {

	/**
	 * The receiver calls back into this fragment. It is registered with the app context on the
	 * first startWeixinLogin, and the registered flag stops later calls from registering it again.
	 */
	private WeiXinBroadcastReceiver receiver = new WeiXinBroadcastReceiver(
			this);
	private boolean registered = false;
	/**
	 * progressDialog is replaced on each startWeixinLogin and closed by onTokenReceived or
	 * onResume.
	 */
	private LoadingDialog progressDialog;

	public void startWeixinLogin() {
		if (!WXEntryActivity.isWeixinInstalled(getActivity())) {
			// 微信未安装;
			showWeixinNotInstalledDialog();
			StatisticsCollector
					.onEventName("wechat_login_not_install");
		} else {
			if (!registered) {
				registered = true;
				receiver.register(getAppContext());
			}
			progressDialog = new LoadingDialog(getActivity(),
					getResString(R.string.msg_on_processing), true);
			progressDialog.show();

			// A new IWXAPI is created for every request using the app id from WXEntryActivity. The
			// scope requests user-info authorization.
			IWXAPI api = WXAPIFactory.createWXAPI(getAppContext(),
					WXEntryActivity.APP_ID);
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "sample-app.example";
			api.sendReq(req);
			// Only instances that are not BindWeixinFragment record the invoke event.
			if (!(this instanceof BindWeixinFragment)) {
				StatisticsCollector
						.onEventName("wechat_login_invoke");
			}
		}

	}

	public void showWeixinNotInstalledDialog() {

		// No click listener is set on this dialog, so no follow-up action runs from either button.
		Bundle args = PelviriaAlertDialog
				.createArgumentsWithHideLeft(
						getResString(R.string.weixin_not_intall_title),
						getResString(R.string.weixin_not_intall_des),
						getResString(R.string.cancel),
						getResString(R.string.confirm),
						true);

		PelviriaAlertDialog dialog = new PelviriaAlertDialog();
		dialog.setArguments(args);
		dialog.show(getFragmentManager(), "alertDialog");
	}

	/**
	 * 授权成功
	 */
	@Override
	public void onTokenReceived(String authorizationCode) {

		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("手机号", getPhone());
		hashMap.put("登录方式", "微信");
		StatisticsCollector.sendEventMap(
				getResString(R.string.login_login_success), hashMap);

		// The subclass receives the code before the loading dialog is dismissed.
		onAuthSuccess(authorizationCode);
		progressDialog.dismiss();
	}

	protected abstract void onAuthSuccess(String authorizationCode);

	/**
	 * 授权失败
	 *
	 * @param errorCode
	 */
	@Override
	public void onError(int errorCode) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("手机号", getPhone());
		hashMap.put("登录方式", "微信");
		hashMap.put("失败原因", "");
		StatisticsCollector.sendEventMap(
				getResString(R.string.login_login_fail), hashMap);

		// The int from the receiver is passed on unchanged. WeiXinLoginFragment treats it as a
		// string resource id and shows it.
		onAuthError(errorCode);
		StatisticsCollector
				.onEventName("wechat_login_auth_fail");
	}

	protected abstract void onAuthError(int stringResId);

	@Override
	public void onResume() {
		super.onResume();
		// Returning from the WeChat app resumes this fragment, so any loading dialog left by
		// startWeixinLogin is closed here even if no result has arrived.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering here stops results from being delivered to this fragment once it is
		// destroyed.
		receiver.unregister(getAppContext());
		super.onDestroy();
	}

	public final void loginWithCode(
			final String code,
			final Runnable onSuccess) {
		// The call is dropped when ClickUtil refuses it, and the request waits until the fragment
		// is visible.
		if (ClickUtil.isClickAllowed()) {
			runWhenVisible(new Runnable() {
				@Override
				public void run() {

					final LoadingDialog loadingDialog = new LoadingDialog(getActivity(),
							getResString(R.string.msg_on_processing), true);
					loadingDialog.show();

					WeixinLoginRequest request = new WeixinLoginRequest();
					request.setCode(code);
					request.call(new RestApi() {

										@Override
										public void onLocalResponse(Object errorResponse) {
											loadingDialog.dismiss();
											showPromptObject(errorResponse);
										}

										@Override
										public boolean isActive() {
											// The request is treated as alive until this fragment
											// is removed or detached.
											return WeiXinAuthFragment.this.isAdded() && !WeiXinAuthFragment.this.isDetached();
										}

										@Override
										public void onAPIResponse(
												Object response) {
											loadingDialog.dismiss();
											WeixinLoginRequest.LoginWeixinResponse loginWeixinResponse = (WeixinLoginRequest.LoginWeixinResponse) response;
											// Result 1 with a user logs in. Result 2 with a
											// non-zero temporary WeChat user id stores that id and
											// opens WeiXinbindPhoneFragment. Any other answer,
											// including a null data block, shows the same
											// null-response prompt.
											if (loginWeixinResponse.getData() != null) {
												// 1,获取的data不为空, 登录成功
												if (loginWeixinResponse.getData().getResult() == 1 && loginWeixinResponse.getData().getUser() != null) {
													User loginUser = loginWeixinResponse.getData().getUser();
													// 红点接口
													RedPointController.getInstance().loadRootNode(loginUser.getId());
													SettingsManager.setStoredFlagThree(true);
													// Red points, the stored flag and push are set up
													// before the account controller's login completes.
													PushManager.getInstance().initPushInLogin(loginUser.getId());
													// 微信自动登录成功
													PelviriaAccountController.getInstance().login(loginUser.getId(), loginUser, new Runnable() {
														@Override
														public void run() {
															loadingDialog.dismiss();
															// onSuccess runs only after the account controller's
															// login callback, and only once the fragment is
															// visible.
															runWhenVisible(onSuccess);
															GlobalConfigs.logout();
														}
													});
													StatisticsCollector.onEventName("login_success_sum");
												}
												// 2,获取data不为空, 需要绑定手机号
												else if (loginWeixinResponse.getData().getResult() == 2 && loginWeixinResponse.getData().getTempWechatUserId() != 0) {
													// The id is stored through setTempUserId before the
													// page opens, so a later getTempUserId can send it
													// with a bind request.
													setTempUserId(loginWeixinResponse.getData().getTempWechatUserId());
													startFragment(WeiXinbindPhoneFragment.class, null, 0);
												} else {
													showPromptRes(R.string.msg_on_null_api_response_when_login);
												}
											} else {
												showPromptRes(R.string.msg_on_null_api_response_when_login);
											}
										}

										@Override
										public void onError(int errorCode,
												String errorMsg) {
											loadingDialog.dismiss();
											// Any other error code only closes the dialog and
											// shows no prompt.
											if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
												showPrompt(errorMsg);
											}
										}
									});
				}
			});

		}

	}
}
