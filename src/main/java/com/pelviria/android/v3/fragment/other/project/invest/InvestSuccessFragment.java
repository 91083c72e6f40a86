/*
 * Shows the investment success page. The amount, duration, share id and project type come from the
 * Bundle built by createArguments. onActivityCreated picks the congratulation text by project
 * type, fills the static rows and starts loadProfit. loadProfit sends one of three profit requests
 * for the project type. Each request sets the profit row to a loading text, then to the result, or
 * to a tappable retry text on any failure or empty data.
 */
package com.pelviria.android.v3.fragment.other.project.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.DoCalcLoanExpectedProfitRequest;
import com.pelviria.android.v2.api.other.DoCalcLoanShareExpectedProfitRequest;
import com.pelviria.android.v3.api.other.DoCalcFinancePlanExpectedProfitRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageInvestSuccessBinding;

/**
 * 投资成功页.
 */
public class InvestSuccessFragment extends PelviriaFragment {

    /**
     * Returns the Bundle expected by this fragment; the project type goes under the literal key
     * "projectType", and the other values go under the ARG_ constants.
     */
    public static Bundle createArguments(int investProjectType, long shareId, double investAmount, String investDuration, double expectedProfit) {
        Bundle args = new Bundle();
        args.putInt("projectType", investProjectType);
        args.putLong(ARG_SHARE_ID, shareId);
        args.putDouble(ARG_INVEST_AMOUNT, investAmount);
        args.putDouble(ARG_EXPECTED_PROFIT, expectedProfit);
        args.putString(ARG_INVEST_DURATION, investDuration);
        return args;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean shouldLoadPageNotice() {
        return true;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.invest_success);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    TextView titleText, amountText, durationText, profitText;
    ViewPageInvestSuccessBinding binding;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewPageInvestSuccessBinding.inflate(inflater);
        titleText = binding.textViewCongrats;
        amountText = binding.textViewInvestAmount;
        durationText = binding.textViewInvestDuration;
        profitText = binding.textViewExpectedProfit;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ends any refresh indicator left from the parent before the profit request starts its
        // own.
        setRefreshingWithOffset(false, 0);
        StatisticsCollector.onEventName("invest");

        // Two project types share the same congratulation text; any other type clears the title.
        switch (getProjectType()) {
            case BusinessAware.PROJECT_TYPE_YXT:
                titleText.setText(R.string.congrats_on_invest_yxt);
                break;
            case BusinessAware.PROJECT_TYPE_YXT_CLAIM:
                titleText.setText(R.string.congrats_on_invest_yxt);
                break;
            case BusinessAware.PROJECT_TYPE_DCB:
                titleText.setText(R.string.congrats_on_invest_dcb);
                break;
            default:
                titleText.setText("");
        }

        // set static view data
        amountText.setText(formatResString(R.string.invest_amount_x, formatMoney(getInvestAmount())));
        durationText.setText(formatResString(R.string.invest_duration_x, getInvestDuration()));

        // The loading text is set before the request so the row never shows stale content; a type
        // with no request keeps this text.
        showProfitLoading();
        loadProfit();

        // Refreshes account data in the background because the investment changed the balance.
        refreshAccountInfoAsync();
    }

    private void showProfitLoading() {
        profitText.setText(R.string.invest_loading_expected_profit);
    }

    private void showProfitRetry() {
        profitText.setText(R.string.invest_failed_to_load_expected_profit);
        // The listener is removed before reloading so a single tap starts at most one request. A
        // failed reload calls this method again and puts the listener back.
        profitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profitText.setOnClickListener(null);

                if (ClickUtil.isClickAllowed()) {
                    loadProfit();
                }
            }
        });
    }

    /**
     * A null promotion profit shows the expected profit alone. Otherwise the promotion line is
     * appended with the sum. With expected 100 and promotion 20, the sum shown is 120.
     */
    private void showProfit(double expectedProfit, Double allProfit) {
        String expectedTotalString = formatResString(R.string.expected_profit_x, formatMoney(expectedProfit));
        String allTotalString = "";
        if(allProfit != null){
            double realAllProfit = allProfit + expectedProfit;
            allTotalString = formatResString(R.string.promotion_profit_x, formatMoney(allProfit), formatMoney(realAllProfit));
        }
        profitText.setText(expectedTotalString+allTotalString);
    }

    /**
     * Type 0 uses loadLoanProfit, type 1 loadLoanShareProfit and type 2
     * loadFinancePlanProfit. Other types leave the loading text in place.
     */
    private void loadProfit(){
        switch (getProjectType()) {
            case BusinessAware.PROJECT_TYPE_YXT:
                loadLoanProfit();
                break;
            case BusinessAware.PROJECT_TYPE_YXT_CLAIM:
                loadLoanShareProfit();
                break;
            case BusinessAware.PROJECT_TYPE_DCB:
                loadFinancePlanProfit();
                break;
            default:
                break;
        }
    }

    public void loadFinancePlanProfit() {
        // Each loader starts the refresh indicator and the loading text. All failure paths (local
        // response, error, empty data) stop the indicator and switch to retry.
        startRefreshing(true);
        showProfitLoading();

        final DoCalcFinancePlanExpectedProfitRequest request = new DoCalcFinancePlanExpectedProfitRequest();
        // Uses the share id from the arguments, which is 0 when there are none.
        request.setId(getShareId());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
                showProfitRetry();
            }

            @Override
            public void onAPIResponse(Object clientResponse) {
                stopRefreshing(true);
                DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse response = (DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse) clientResponse;
                if(response.getData() != null){
                    // getPromotionProfit may be null, and showProfit then leaves out the promotion
                    // line.
                    showProfit(response.getData().getExpectedProfit(), response.getData().getPromotionProfit());
                }else{
                    showProfitRetry();
                }
            }

            @Override
            public void onError(int statusCode, String statusText) {
                showPrompt(statusText);
                stopRefreshing(false);
                showProfitRetry();
            }

            @Override
            public boolean isActive() {
                // Tells RestApi whether the fragment is still attached when the response arrives.
                return isAdded() && !isDetached();
            }

        });
    }

    public void loadLoanProfit() {
        startRefreshing(true);
        showProfitLoading();

        final DoCalcLoanExpectedProfitRequest request = new DoCalcLoanExpectedProfitRequest();
        request.setId(getShareId());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
                showProfitRetry();
            }

            @Override
            public void onAPIResponse(Object clientResponse) {
                // Stops refreshing before reading the data, so the indicator ends even on the
                // empty-data path that follows.
                stopRefreshing(true);

                DoCalcLoanExpectedProfitRequest.DoCalcLoanExpectedProfitResponse response = (DoCalcLoanExpectedProfitRequest.DoCalcLoanExpectedProfitResponse) clientResponse;
                if(response.getData() != null){
                    showProfit(response.getData().getExpectedProfit(), response.getData().getPromotionProfit());
                }else{
                    showProfitRetry();
                }
            }

            @Override
            public void onError(int statusCode, String statusText) {
                showPrompt(statusText);
                stopRefreshing(false);
                showProfitRetry();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    public void loadLoanShareProfit() {
        startRefreshing(true);
        showProfitLoading();

        final DoCalcLoanShareExpectedProfitRequest request = new DoCalcLoanShareExpectedProfitRequest();
        request.setId(getShareId());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
                showProfitRetry();
            }

            @Override
            public void onAPIResponse(Object clientResponse) {
                stopRefreshing(true);
                DoCalcLoanShareExpectedProfitRequest.DoCalcLoanShareExpectedProfitResponse response = (DoCalcLoanShareExpectedProfitRequest.DoCalcLoanShareExpectedProfitResponse) clientResponse;
                if(response.getData() != null){
                    // Loan share responses pass null, so no promotion line is shown for this type.
                    showProfit(response.getData().getExpectedProfit(), null);
                }else{
                    showProfitRetry();
                }
            }

            @Override
            public void onError(int statusCode, String statusText) {
                showPrompt(statusText);
                stopRefreshing(false);
                showProfitRetry();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });
    }

    /**
     * Each argument getter falls back to 0 or null when the fragment has no arguments.
     */
    private long getShareId() {
        return getArguments() != null ? getArguments().getLong(ARG_SHARE_ID) : 0;
    }

    private double getInvestAmount() {
        return getArguments() != null ? getArguments().getDouble(ARG_INVEST_AMOUNT) : 0;
    }

    private String getInvestDuration() {
        return getArguments() != null ? getArguments().getString(ARG_INVEST_DURATION) : null;
    }

    public static final String ARG_SHARE_ID = "shareId";
    public static final String ARG_INVEST_AMOUNT = "investAmount";
    public static final String ARG_EXPECTED_PROFIT = "expectedProfit";
    public static final String ARG_INVEST_DURATION = "investDuration";
}
