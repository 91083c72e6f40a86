/*
 * Shows the result page after an investment. prepareArguments packs the project type, share id,
 * amount, expected profit and duration text into a Bundle. When the activity is created, the page
 * picks a congratulation text by project type and shows the amount and duration from the
 * arguments. It then calls loadExpectedProfit, which sends one of five profit requests, chosen by
 * project type, each with the share id. Every request ends in either the success text or the
 * failure text, and the failure text can be tapped to try again.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.other.DoCalcFinancePlanVExpectedProfitRequest;
import com.pelviria.android.v2.api.other.DoCalcFinancePlanVShareExpectedProfitRequest;
import com.pelviria.android.v2.api.other.DoCalcLoanExpectedProfitRequest;
import com.pelviria.android.v2.api.other.DoCalcLoanShareExpectedProfitRequest;
import com.pelviria.android.v3.api.other.DoCalcFinancePlanExpectedProfitRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class InvestSuccessFragment extends PelviriaFragment {
	/**
	 * Argument keys that prepareArguments writes and the getArgs methods read. The project type
	 * uses the literal key "projectType", not a constant.
	 */
	public static final String ARGS_SHARE_ID = "shareId";
	public static final String ARGS_INVEST_AMOUNT = "investAmount";
	public static final String ARGS_EXPECTED_PROFIT = "expectedProfit";
	public static final String ARGS_INVEST_DURATION = "investDuration";

	@ViewById
	TextView textViewCongrats;
	@ViewById
	TextView textViewInvestAmount;
	@ViewById
	TextView textViewExpectedProfit;
	@ViewById
	TextView textViewInvestDuration;

	/**
	 * Fills the Bundle that callers pass on to the success page. The claim fragment passes its
	 * stored shareId, which may be -1.
	 */
	public static Bundle prepareArguments(int projectType, long shareid, double investAmount, String investDuration,
			double expectedProfit) {
		Bundle bundle = new Bundle();
		bundle.putInt("projectType", projectType);
		bundle.putLong(ARGS_SHARE_ID, shareid);
		bundle.putDouble(ARGS_INVEST_AMOUNT, investAmount);
		bundle.putDouble(ARGS_EXPECTED_PROFIT, expectedProfit);
		bundle.putString(ARGS_INVEST_DURATION, investDuration);
		return bundle;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.invest_success);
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
		return inflater.inflate(R.layout.view_page_invest_success, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		PelviriaAppStatisticsCollector.getInstance().notifyInvest();// 统计投资
		// Both claim types reuse the text of their base product. An unknown type gets empty text,
		// and loadExpectedProfit then sends nothing, so the profit line keeps its loading message.
		int projectType = getProjectType();
		switch (projectType) {
			case BusinessAware.PROJECT_TYPE_YXT:
				textViewCongrats.setText(R.string.congrats_on_invest_yxt);
				break;
			case BusinessAware.PROJECT_TYPE_YXT_CLAIM:
				textViewCongrats.setText(R.string.congrats_on_invest_yxt);
				break;
			case BusinessAware.PROJECT_TYPE_DCB:
				textViewCongrats.setText(R.string.congrats_on_invest_dcb);
				break;
			case BusinessAware.PROJECT_TYPE_DCBV_CLAIM:
				textViewCongrats.setText(R.string.congrats_on_invest_dcb);
				break;
			case BusinessAware.PROJECT_TYPE_DCB_V:
				textViewCongrats.setText(R.string.congrats_on_invest_dcb_v);
				break;
			default:
				textViewCongrats.setText("");
				break;
		}

		// With no arguments, the amount shows as formatMoney(0) and the duration as null.
		textViewInvestAmount.setText(getStringSafe(R.string.invest_amount_x, formatMoney(getArgsInvestAmount())));
		textViewInvestDuration.setText(getStringSafe(R.string.invest_duration_x, getArgsInvestDuration()));

		// The loading text is set before any request starts; each loader also sets it again so
		// that retries reset it.
		onLoadingingExpectedProfit();
		loadExpectedProfit();
		refreshAccountInfoAsync();
	}

	private void onLoadingingExpectedProfit() {
		textViewExpectedProfit.setText(R.string.invest_loading_expected_profit);
	}

	/**
	 * Shows the failure text and makes it tappable to retry.
	 */
	private void onFailedToLoadExpectedProfit() {
		textViewExpectedProfit.setText(R.string.invest_failed_to_load_expected_profit);
		textViewExpectedProfit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The listener removes itself before reloading, so one tap starts at most one
				// request. The next failure installs a new listener.
				textViewExpectedProfit.setOnClickListener(null);
				if (ClickUtil.onClick()) {
					loadExpectedProfit();
				}
			}
		});
	}

	/**
	 * A null promotionProfit shows only the base profit. Otherwise the promotion text is added
	 * along with the total, so 120.5 and 10 show a total of formatMoney(130.5).
	 */
	private void onSucceededToLoadExpectedProfit(double expectedProfit, Double promotionProfit) {
		String expectedProfitString = getStringSafe(R.string.expected_profit_x, formatMoney(expectedProfit));
		String promotionProfitString = "";
		if (null != promotionProfit) {
			double totalProfit = (expectedProfit + promotionProfit);
			promotionProfitString = getStringSafe(R.string.promotion_profit_x, formatMoney(promotionProfit.doubleValue()),
					formatMoney(totalProfit));
		}
		textViewExpectedProfit.setText(expectedProfitString + promotionProfitString);
	}

	/**
	 * Maps each project type to its request. Any other type sends nothing.
	 */
	private void loadExpectedProfit() {
		int projectType = getProjectType();
		switch (projectType) {
		case BusinessAware.PROJECT_TYPE_YXT:
			loadLoanExpectedProfitFromSrv();
			break;
		case BusinessAware.PROJECT_TYPE_YXT_CLAIM:
			loadLoanShareExpectedProfitFromSrv();
			break;
		case BusinessAware.PROJECT_TYPE_DCB:
			loadFinancePlanExpectedProfitFromSrv();
			break;
		case BusinessAware.PROJECT_TYPE_DCBV_CLAIM:
			loadFinancePlanvShareExpectedProfitFromSrv();
			break;
		case BusinessAware.PROJECT_TYPE_DCB_V:
			loadFinancePlanVExpectedProfitFromSrv();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the finance plan V share. Like every loader here, it shows refreshing and the
	 * loading text, then sends the share id. A local response or an API error shows a prompt,
	 * stops with false and shows the failure text. A server response stops with true and shows the
	 * success text, or the failure text if it has no data.
	 */
	public void loadFinancePlanvShareExpectedProfitFromSrv() {
		showRefreshing();
		onLoadingingExpectedProfit();

		DoCalcFinancePlanVShareExpectedProfitRequest request = new DoCalcFinancePlanVShareExpectedProfitRequest();
		request.setId(getArgsShareId());
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				DoCalcFinancePlanVShareExpectedProfitRequest.DoCalcFinancePlanVShareExpectedProfitResponse expectedProfitResponse = (DoCalcFinancePlanVShareExpectedProfitRequest.DoCalcFinancePlanVShareExpectedProfitResponse) response;
				if (expectedProfitResponse.getData() != null) {
					// This response passes no promotion profit, so only the base expected profit
					// is shown.
					onSucceededToLoadExpectedProfit(expectedProfitResponse.getData().getExpectedProfit(), null);
				} else {
					onFailedToLoadExpectedProfit();
				}
			}

			@Override
			public void onAPIError(int code, String message) {
				showPrompt(message);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	/**
	 * Handles the finance plan. This response carries a promotion profit, which is passed on so
	 * that the total can be shown.
	 */
	public void loadFinancePlanExpectedProfitFromSrv() {
		showRefreshing();
		onLoadingingExpectedProfit();

		DoCalcFinancePlanExpectedProfitRequest request = new DoCalcFinancePlanExpectedProfitRequest();
		request.setId(getArgsShareId());
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse expectedProfitResponse = (DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse) response;
				if (expectedProfitResponse.getData() != null) {
					onSucceededToLoadExpectedProfit(expectedProfitResponse.getData().getExpectedProfit(), expectedProfitResponse.getData()
							.getPromotionProfit());
				} else {
					onFailedToLoadExpectedProfit();
				}
			}

			@Override
			public void onAPIError(int code, String message) {
				showPrompt(message);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	/**
	 * Handles finance plan V. Like the finance plan loader, it passes the promotion profit from
	 * the response.
	 */
	public void loadFinancePlanVExpectedProfitFromSrv() {
		showRefreshing();
		onLoadingingExpectedProfit();

		DoCalcFinancePlanVExpectedProfitRequest request = new DoCalcFinancePlanVExpectedProfitRequest();
		request.setId(getArgsShareId());
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				DoCalcFinancePlanVExpectedProfitRequest.DoCalcFinancePlanVExpectedProfitResponse expectedProfitResponse = (DoCalcFinancePlanVExpectedProfitRequest.DoCalcFinancePlanVExpectedProfitResponse) response;
				if (expectedProfitResponse.getData() != null) {
					onSucceededToLoadExpectedProfit(expectedProfitResponse.getData().getExpectedProfit(), expectedProfitResponse.getData()
							.getPromotionProfit());
				} else {
					onFailedToLoadExpectedProfit();
				}
			}

			@Override
			public void onAPIError(int code, String message) {
				showPrompt(message);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	/**
	 * Handles the loan. It passes the promotion profit from the response.
	 */
	public void loadLoanExpectedProfitFromSrv() {
		showRefreshing();
		onLoadingingExpectedProfit();

		DoCalcLoanExpectedProfitRequest request = new DoCalcLoanExpectedProfitRequest();
		request.setId(getArgsShareId());
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				DoCalcLoanExpectedProfitRequest.DoCalcLoanExpectedProfitResponse expectedProfitResponse = (DoCalcLoanExpectedProfitRequest.DoCalcLoanExpectedProfitResponse) response;
				if (expectedProfitResponse.getData() != null) {
					onSucceededToLoadExpectedProfit(expectedProfitResponse.getData().getExpectedProfit(), expectedProfitResponse.getData()
							.getPromotionProfit());
				} else {
					onFailedToLoadExpectedProfit();
				}
			}

			@Override
			public void onAPIError(int code, String message) {
				showPrompt(message);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	/**
	 * Handles the loan share. Like the finance plan V share, it passes null for the promotion
	 * profit.
	 */
	public void loadLoanShareExpectedProfitFromSrv() {
		showRefreshing();
		onLoadingingExpectedProfit();

		DoCalcLoanShareExpectedProfitRequest request = new DoCalcLoanShareExpectedProfitRequest();
		request.setId(getArgsShareId());
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				DoCalcLoanShareExpectedProfitRequest.DoCalcLoanShareExpectedProfitResponse expectedProfitResponse = (DoCalcLoanShareExpectedProfitRequest.DoCalcLoanShareExpectedProfitResponse) response;
				if (expectedProfitResponse.getData() != null) {
					onSucceededToLoadExpectedProfit(expectedProfitResponse.getData().getExpectedProfit(), null);
				} else {
					onFailedToLoadExpectedProfit();
				}
			}

			@Override
			public void onAPIError(int code, String message) {
				showPrompt(message);
				stopRefreshing(false);
				onFailedToLoadExpectedProfit();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	/**
	 * Returns 0 when there are no arguments. Bundle.getLong also returns 0 when the key is
	 * missing.
	 */
	private long getArgsShareId() {
		return null != getArguments() ? getArguments().getLong(ARGS_SHARE_ID) : 0;
	}

	/**
	 * Returns 0 without arguments. Bundle.getDouble also returns 0.0 when the key is missing.
	 */
	private double getArgsInvestAmount() {
		return null != getArguments() ? getArguments().getDouble(ARGS_INVEST_AMOUNT) : 0;
	}

	/**
	 * Returns null without arguments or when the key is missing, and that null is passed into the
	 * duration format.
	 */
	private String getArgsInvestDuration() {
		return null != getArguments() ? getArguments().getString(ARGS_INVEST_DURATION) : null;
	}
}
