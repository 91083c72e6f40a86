/*
 * Shows the depository account authorization state and offers authorize and cancel actions.
 * authorized is set from the isAuthorization argument in createContent and stays false when there
 * are no arguments. The cancel click checks the cached user's finance and assets and shows a
 * one-button failure dialog when total assets are not zero. The authorize click fetches global
 * config and opens the depositAuthorizeOrCancel page when present.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.model.user.Assets;
import com.pelviria.android.v3.model.user.Finance;
import com.pelviria.databinding.FragmentCgAccountAuthorizationBinding;

/**
 * 存管账户授权
 */
public class CGAccountAuthorizationFragment extends PelviriaFragment {

	FragmentCgAccountAuthorizationBinding binding;
	public static final String AUTHORIZATION_ARG = "isAuthorization";
	/**
	 * ObservableBoolean starts false and is set once from the arguments in createContent.
	 */
	public final ObservableBoolean authorized = new ObservableBoolean();

	public static Bundle newArguments(boolean isAuthorization) {
		Bundle args = new Bundle();
		args.putBoolean(AUTHORIZATION_ARG, isAuthorization);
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
		binding = FragmentCgAccountAuthorizationBinding.inflate(inflater);
		binding.setFragment(this);
		// Tapping the arrow of the open-account item shows the huaxia_lend_explain text as a
		// prompt.
		binding.openAccountAuthorization.getIvArrow().setOnClickListener(v -> showPrompt(UiUtils.getString(R.string.huaxia_lend_explain)));
		if (getArguments()!=null){
			authorized.set(getArguments().getBoolean(AUTHORIZATION_ARG));
		}
		return binding.getRoot();
	}
	
	
	
	public  void  onCancelAuthorizationClick(View view){
			if (!ClickUtil.isClickAllowed()) {
				return;
			}
			Finance finance = getUser().getFinance();
			// A missing finance or assets object each stops with its own prompt before any dialog.
			if (finance==null){
				showPrompt("财务为空");
				return;
			}
			Assets assets = finance.getAssets();
			if (assets==null){
				showPrompt("资产为空");
				return;
			}
			// A non-zero total, e.g. 100 or -5, shows the failure dialog with the left button
			// hidden; both listener methods are empty, so a click runs no code here, and a total
			// of exactly 0 leads to no action at all.
			if(assets.getTotal() != 0) {
				Bundle bundle = PelviriaAlertDialog.createArgumentsWithHideLeft(UiUtils.getString(R.string.warm_hint),
						"取消授权失败！",
						"",
						"确定",
						true);
				PelviriaAlertDialog dialog = new PelviriaAlertDialog();
				dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
					@Override
					public void onLeftClick() {
			  
			  
					}
	
					@Override
					public void onRightClick() {
	
					}
				});
				dialog.setArguments(bundle);
				dialog.show(getFragmentManager(), "alertDialog");
			}
	}
	
	public void onAuthorizeClick(View v) {
			if (!ClickUtil.isClickAllowed())
				return;
			// The page opens only when the config, its web config and depositAuthorizeOrCancel are
			// all non-null; otherwise the click has no visible effect.
			GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
				@Override
				public void onResult(GlobalConfig globalConfig) {
					if (globalConfig != null && globalConfig.getWebConfig() != null
							&& globalConfig.getWebConfig().depositAuthorizeOrCancel != null) {
						WebConfig config = globalConfig.getWebConfig();
						openWebPage(config.depositAuthorizeOrCancel);
						LogUtil.log("depositoryAuthorization:  " + config.depositAuthorizeOrCancel.getSignUrl());
					}
				}
			});
	}
	
}
