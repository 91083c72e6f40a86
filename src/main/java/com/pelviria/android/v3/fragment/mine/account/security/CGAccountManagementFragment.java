/*
 * Home page of the depository account: shows authorization state, account id and user name from
 * VerifyData passed in the arguments, and offers authorize and close-account actions.
 * createContent reads the arguments, draws through initAccountViews and hands over two RxBus
 * subscriptions created at construction. Event id 15 re-runs the verify request and redraws the
 * authorization text; event id 17 logs out and redirects after 500 ms. Closing the account passes
 * two dialogs, then closeDepositAccount checks the cached user's assets and, when they are empty,
 * requests a URL to open.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.control.huaxiamanage.VerifyRequest;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.user.DepositAccountRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaV3AlertDialog;
import com.pelviria.android.v3.model.user.Assets;
import com.pelviria.android.v3.model.user.Finance;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.databinding.FragmentCgAccountManagementBinding;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 存管账户管理首页
 */
public class CGAccountManagementFragment extends PelviriaFragment {
	
	/**
	 * Starts false and is set only from VerifyData in createContent; initAccountViews reads it
	 * once to pick the sub text.
	 */
	public  boolean authorized= false;
	FragmentCgAccountManagementBinding binding;
	public static final String AUTHORIZATION_ARG = "isAuthorization";
	public static final String VERIFY_DATA_ARG = "VerifyData";
	public VerifyRequest.VerifyRequestResponse.VerifyData verifyData;


	public static Bundle newArguments(boolean isAuthorization) {
		Bundle args = new Bundle();
		args.putBoolean(AUTHORIZATION_ARG,isAuthorization);
		return args;
	}
	
	/**
	 * putSerializable requires VerifyData to be Serializable; createContent reads it back under
	 * the same key.
	 */
	public static Bundle newArgumentsWithData(VerifyRequest.VerifyRequestResponse.VerifyData data) {
		Bundle args = new Bundle();
		args.putSerializable(VERIFY_DATA_ARG,data);
		return args;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.huaxia_cg_management);
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		return createDeprecatedBackMenu(inflater, container);
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		binding = FragmentCgAccountManagementBinding.inflate(inflater);
		binding.setFragment(this);
		// Without arguments or VerifyData, authorized stays false and the account id and name
		// items get no sub text.
		if (getArguments()!=null){
			verifyData = (VerifyRequest.VerifyRequestResponse.VerifyData) getArguments().getSerializable(VERIFY_DATA_ARG);
			if (verifyData!=null){
				authorized= verifyData.isDepositoryAuthorized();
			}
		}

		initAccountViews();
		// Both subscriptions already exist from field initialization; here they are handed to
		// addSubscription.
		addSubscription(verifyDataSubscription);
		addSubscription(logoutSubscription);
		return binding.getRoot();
	}
	
	/**
	 * On event id 15 a loading dialog opens and requestVerify runs tied to the fragment lifecycle
	 * through bindToLifecycle; handleResponse stores the response in the shared
	 * AccountSecurityHomeFragment.lastVerifyResponse and sets the depository sub text from
	 * isDepositoryAuthorized.
	 */
	private Subscription verifyDataSubscription = RxBus.getInstance().observeById(15,	Boolean.class)
			.observeOn(AndroidSchedulers.mainThread()).subscribe(accountId -> {
				LoadingDialog loadingDialog = new LoadingDialog(getActivity(),	getResString(R.string.msg_on_processing), true);
				loadingDialog.show();
				HuaxiaAccountManager.getInstance().requestVerify()
						.compose(this.<VerifyRequest.VerifyRequestResponse> bindToLifecycle())
						.subscribe(new Observer<VerifyRequest.VerifyRequestResponse>() {
							
							@Override
							public void onNext(VerifyRequest.VerifyRequestResponse verifyRequestResponse) {
								handleResponse(verifyRequestResponse);
							}
							
							@Override
							public void onCompleted() {
								loadingDialog.dismiss();
							}
							
							@Override
							public void onError(Throwable e) {
								loadingDialog.dismiss();
								// A failed verify request only dismisses the dialog and prompts;
								// the sub text keeps its last value.
								showPrompt("存管信息获取失败");
							}
							
							public void handleResponse(VerifyRequest.VerifyRequestResponse responseData) {
								loadingDialog.dismiss();
								stopRefreshing(false);
								AccountSecurityHomeFragment.lastVerifyResponse = responseData;
								if (responseData.getData().isDepositoryAuthorized()) {
									depositoryItem.setSubText("已授权");
								} else {
									depositoryItem.setSubText("未授权");
								}
							}
						});
			});
	TextArrowComposite depositoryItem;
	/**
	 * Handler created with the looper of the thread that constructs the fragment; it only delays
	 * the logout.
	 */
	Handler handler = new Handler();
	public void initAccountViews() {
		depositoryItem = binding.settingItem;
		if (authorized){
			depositoryItem.setSubText("已授权");
		}else {
			depositoryItem.setSubText("未授权");
		}

		// The two info items are disabled; their sub texts are filled only when verifyData exists.
		binding.accountItem.setEnabled(false);
		binding.accountNameItem.setEnabled(false);

		if (verifyData!=null){
			binding.accountItem.setSubText(verifyData.accountId);
			binding.accountNameItem.setSubText(verifyData.userName);
		}

	}
	
	public  void onAuthorizeClick(View view){
		// Tracking runs before the click-rate check, so clicks that ClickUtil rejects are still
		// tracked.
		AnalyticsEvents.trackAuthorizeOpenAccountClick();
		if (!ClickUtil.isClickAllowed())
			return;
		
		GlobalConfigs.requestGlobalConfig(config -> {
			if (config != null && config.getWebConfig() != null
					&& config.getWebConfig().depositAuthorizeOrCancel != null) {
				WebConfig webConfig = config.getWebConfig();
				openWebPage(webConfig.depositAuthorizeOrCancel);
				LogUtil.log("depositoryAuthorization:  " + webConfig.depositAuthorizeOrCancel.getSignUrl());
			}
		});

	}
	
	public void onCloseAccountClick(View view){
		// As in onAuthorizeClick, the click is tracked even when ClickUtil rejects it.
		AnalyticsEvents.trackDepositAccountRemovalClick();
		if (!ClickUtil.isClickAllowed()) {
			return;
		}

		// Closing the account takes two confirmations: the important-hints dialog, then "确定要销户吗？".
		// Only the second right button calls closeDepositAccount.
		PelviriaV3AlertDialog.Builder builder = new PelviriaV3AlertDialog.Builder();
		builder.setTitle(UiUtils.getString(R.string.important_hints));
		builder.setDesc(UiUtils.getString(R.string.important_hints_des));
		builder.setRightText(UiUtils.getString(R.string.cancel_the_account));
		builder.setDismissListener(new PelviriaV3AlertDialog.DialogListener() {
			@Override
			public void onLeftClick() {
				AnalyticsEvents.trackDepositAccountRetailerDialogClick(false);
			}

			@Override
			public void onCloseClick() {
			}

			@Override
			public void onRightClick() {
				AnalyticsEvents.trackDepositAccountRetailerDialogClick(true);
				PelviriaV3AlertDialog.Builder builder = new PelviriaV3AlertDialog.Builder();
				builder.setTitle("温馨提示");
				builder.setDesc("确定要销户吗？");
				builder.setLeftText("返回");
				builder.setRightText("确定");
				builder.setDismissListener(new PelviriaV3AlertDialog.DialogListener() {
					@Override
					public void onLeftClick() {
						AnalyticsEvents.trackDepositAccountRetailerConfirmClick(false);
					}

					@Override
					public void onCloseClick() {
					}
	
					@Override
					public void onRightClick() {
						closeDepositAccount();//跳转到销户
						AnalyticsEvents.trackDepositAccountRetailerConfirmClick(true);
					}
				});
				builder.build();
        // When added, the child fragment manager hosts the dialog, otherwise the parent one; both
        // dialogs use the same tag.
        builder.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "onpause_hide_dialog_tag");
			}
		});

		builder.build();
    builder.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "onpause_hide_dialog_tag");
	}
	
	private void closeDepositAccount() {
		
		// A null user prompts and stops, while a null finance ends the method silently.
		if(getUser()==null){
			showPrompt("用户信息为空");
			return;
		}
		
		Finance finance = getUser().getFinance();

		if (finance!=null){
			Assets assets = finance.getAssets();
			boolean canRemove = false;
			// Removal is allowed when assets are absent or total is 0, e.g. total 0 sends
			// DepositAccountRequest while total 50 shows the non_emptying_assets prompt.
			if  (assets==null || assets.getTotal()==0){
				canRemove = true;
			}
			if (canRemove){
				final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
				loadingDialog.show();

				DepositAccountRequest request = new DepositAccountRequest();
				request.call(new RestApi() {
					@Override
					public boolean isActive() {
						return isAdded() && !isDetached();
					}

					@Override
					public void onError(int errorCode, String errorMessage) {
						loadingDialog.dismiss();
						// Error code 255 shows no prompt; every other error code shows the server
						// message.
						if(errorCode != 255) {
							showPrompt(errorMessage);
						}
					}

					@Override
					public void onAPIResponse(Object response) {
						loadingDialog.dismiss();
						DepositAccountRequest.DepositAccountResponse accountResponse = (DepositAccountRequest.DepositAccountResponse) response;
						// The returned page opens only when data exists, isResult is true and the
						// URL is non-empty; otherwise nothing is shown after the dialog closes.
						if (accountResponse.getData() != null && accountResponse.getData().isResult() && !TextUtils.isEmpty(accountResponse.getData().getUrl())) {
							openWebPage("", accountResponse.getData().getUrl());
						}
					}

					@Override
					public void onLocalResponse(Object error) {
						loadingDialog.dismiss();
						showPromptObject(error);
					}
				});
			}else{
				showPrompt(UiUtils.getString(R.string.non_emptying_assets));
			}
		}
	}

	/**
	 * On event id 17, 500 ms later the account controller logs out and the user is redirected to
	 * the mine page using the activity field.
	 */
	private Subscription logoutSubscription = RxBus.getInstance().observeById(17,	Boolean.class)
			.observeOn(AndroidSchedulers.mainThread()).subscribe(accountId -> {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						PelviriaAccountController.getInstance().logout();
						PelviriaRedirectActivity.redirectToMine(activity, null);
					}
				},500);
	});
}
