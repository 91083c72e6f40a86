/*
 * Shows a read-only investment form for one project and submits the investment when the invest
 * button is clicked. prepareArguments builds the bundle that onActivityCreated reads back into the
 * four fields, and only then does initView fill the views. So the fields must be set before any
 * view text is written. A click on the invest button that passes ClickUtil.onClick() runs
 * loadDataFromSrv, which sends the value held in amount. A non-null response is handed on to the
 * success page through postOnResumed. In the terms text, characters 13 to 25 form a link that
 * opens the contract page.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;

import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.licaijin.InvestEliteRequest;
import com.pelviria.android.v2.api.account.licaijin.InvestEliteRequest.InvestEliteResponse;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 理财金 - 投资页面
 */
@EFragment
public class LiCaiJinInvestFragment extends PelviriaScrollViewAwareFragment {

	/**
	 * These keys are shared by prepareArguments and onActivityCreated. If a key changes on only
	 * one side, the matching field silently keeps its default.
	 */
	public static final String ARGS_LICAIJIN_PROJECT_NAME = "project_name";
	public static final String ARGS_LICAIJIN_PROJECT_ID = "project_id";
	public static final String ARGS_LICAIJIN_PROJECT_AMOUNT = "project_amount";
	public static final String ARGS_LICAIJIN_AMOUNT = "amount";

	/**
	 * These fields are filled from the arguments bundle. Without arguments they stay null, 0, 0
	 * and 0.0.
	 */
	String name;
	int projectId;
	long projectAmount;
	/**
	 * amount is the account balance. It is shown as the balance and is also the value sent as the
	 * invest amount; the locked input field shows projectAmount instead.
	 */
	double amount;

	@ViewById
	Button btnInvest;
	@ViewById
	PelviriaTextView textViewName;
	@ViewById
	PelviriaTextView textViewAvailableInvestAmount;
	@ViewById
	PelviriaTextView textViewAccountBalance;
	@ViewById
	LabeledEditTextComposite itemInvestAmount;
	@ViewById
	PelviriaTextView textViewTerms;

	/**
	 * Callers pass the returned bundle as this fragment's arguments; onActivityCreated reads it
	 * back with the same keys.
	 */
	public static Bundle prepareArguments(int projectId, String name, long projectAmount, double amount) {
		Bundle data = new Bundle();
		data.putInt(ARGS_LICAIJIN_PROJECT_ID, projectId);
		data.putString(ARGS_LICAIJIN_PROJECT_NAME, name);
		data.putLong(ARGS_LICAIJIN_PROJECT_AMOUNT, projectAmount);
		data.putDouble(ARGS_LICAIJIN_AMOUNT, amount);
		return data;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.licaijin_project);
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
		return inflater.inflate(R.layout.view_page_licaijin_invest, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no arguments the fields keep their defaults. A later invest click then shows the
		// zero-balance prompt, because 0.0 < 0.001.
		if (getArguments() != null) {
			projectId = getArguments().getInt(ARGS_LICAIJIN_PROJECT_ID);
			name = getArguments().getString(ARGS_LICAIJIN_PROJECT_NAME);
			projectAmount = getArguments().getLong(ARGS_LICAIJIN_PROJECT_AMOUNT);
			amount = getArguments().getDouble(ARGS_LICAIJIN_AMOUNT);
		}
		// Runs after super.onActivityCreated so the @ViewById views are already injected, and
		// after the fields are read so the texts use the passed values.
		initView();
	}

	private void initView() {

		// 项目
		textViewName.setText(name);
		// 可投资额度
		textViewAvailableInvestAmount.setText(formatMoney(projectAmount));
		// 账户余额
		textViewAccountBalance.setText(formatMoney((long) amount));
		// 投资金额
		itemInvestAmount.setLabel(R.string.invest_amount);
		// 不可编辑，展示可投资额度
		itemInvestAmount.getEditText().setFocusable(false);
		// The field is disabled and not focusable, so the user cannot change it. What it shows
		// (projectAmount) is not what loadDataFromSrv submits (amount).
		itemInvestAmount.getEditText().setEnabled(false);
		itemInvestAmount.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		itemInvestAmount.setText(formatMoney(projectAmount));
		itemInvestAmount.addUnitSuffix();

		// 条款
		textViewTerms.setLinks(getStringSafe(R.string.licaijin_invest_protocal), new LinkTextView.LinkSpec().setRange(13, 25)
				.setColor(getTextBlueColor()).setAction(new Runnable() {
					@Override
					public void run() {
						// The link action runs only when ClickUtil.onClick() returns true, the
						// same gate used by the invest button.
						if (ClickUtil.onClick()) {
							String url = ContractRequest.getLiCaiJinUrl();
							String title = getStringSafe(R.string.terms_title_licaijin_protocal);
							openWebPage(title, url);
						}
					}
				}));
	}

	/**
	 * 向服务器提交投资请求
	 */
	private void loadDataFromSrv() {
		// Balances under 0.001 count as zero and send no request. For example, 0.0005 shows the
		// prompt, while 0.01 goes on to the server call.
		if (amount < 0.001) {
			showPrompt(getStringSafe(R.string.licaijin_balance_zero));
		} else {
			// Refreshing starts before the call, and every listener branch that reports back calls
			// stopRefreshing. The flag passed is true only on an API response.
			showRefreshing();
			InvestEliteRequest request = new InvestEliteRequest();
			request.setId(projectId);
			// The balance is sent as the invest amount, not the projectAmount shown in the input
			// field.
			request.setInvestAmount(amount);
			request.call(new PelviriaAPIListener() {
				@Override
				public void onLocalResponse(Object response) {
					showPromptObject(response);
					stopRefreshing(false);
				}

				@Override
				public void onAPIResponse(Object response) {
					// A null response stops the refresh indicator but does not navigate.
					stopRefreshing(true);
					InvestEliteResponse investResponse = (InvestEliteResponse) response;
					if (investResponse != null) {
						onInvestSuccess(investResponse);
					}
				}

				@Override
				public void onAPIError(int errorCode, String errorMsg) {
					showPrompt(errorMsg);
					stopRefreshing(false);
				}

				@Override
				public boolean isActive() {
					// Reports the fragment as active only while it is added and not detached.
					return isAdded() && !isDetached();
				}
			});
		}
	}

	/**
	 * 投资成功
	 */
	private void onInvestSuccess(final InvestEliteResponse response) {
		// Navigation is handed to postOnResumed rather than started directly inside the API
		// callback. The response is final so the Runnable can capture it.
		postOnResumed(new Runnable() {
			@Override
			public void run() {
				// The success page turns the response into bytes for its arguments and parses them
				// back on its side.
				Bundle b = LiCaiJinInvestSuccessFragment.prepareArguments(response);
				startFragment(LiCaiJinInvestSuccessFragment_.class, b);
			}
		});
	}

	@Override
	protected boolean isRefreshEnabled() {
		// Pull-to-refresh is turned off; this page loads nothing on its own that a refresh would
		// reload.
		return false;
	}

	@Click
	public void btnInvest() {
		// A repeat tap that ClickUtil.onClick() rejects sends no second request.
		if (ClickUtil.onClick()) {
			loadDataFromSrv();
		}
	}

}
