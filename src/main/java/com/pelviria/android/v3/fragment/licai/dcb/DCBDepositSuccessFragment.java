/*
 * Shows the result page after a deposit, using values that prepareArgs packs into the fragment
 * arguments: the project type, the invested amount, the period and the share id. Once the activity
 * is created, initData writes the formatted amount and period, starts the expected-profit request
 * and refreshes account info. The project type picks which of two server requests runs. Each
 * request moves the profit text from a loading message to either the result or a failure message.
 * A tap on the failure message retries the load.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.other.DoCalcFinancePlanVExpectedProfitRequest;
import com.pelviria.android.v3.api.other.DoCalcFinancePlanExpectedProfitRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBDepositSuccessFragment extends PelviriaFragment {
    /**
     * These keys are written by prepareArgs and read back by initData and getArgsShareId.
     */
    public static final String ARGS_INVEST_AMOUNT = "investAmount";
    public static final String ARGS_INVEST_PERIOD = "period";
    public static final String ARGS_SHARE_ID = "shareId";

    @ViewById
    ScrollView scrollView;
    @ViewById
    TextView textViewDepositAmount;
    @ViewById
    TextView textViewDepositPeriod;
    @ViewById
    TextView textViewExpectedProfit;

    @ViewById
    Button btnComplete;

    public static Bundle prepareArgs(int projectType, double investAmount,
                                     int period, long shareId) {
        Bundle args = new Bundle();
        // The project type goes under a literal key, not one of the constants above.
        args.putInt("projectType", projectType);
        args.putDouble(ARGS_INVEST_AMOUNT, investAmount);
        args.putInt(DCBDepositSuccessFragment.ARGS_INVEST_PERIOD, period);
        args.putLong(ARGS_SHARE_ID, shareId);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container,
                R.string.dcb_deposit_success);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // With attachToRoot false, the inflated layout itself is returned and is not added to
        // container here.
        return inflater.inflate(R.layout.view_page_deposit_dcb_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Override
    protected void onRefresh() {
    }

    private void initData() {
        String depositAmount = "";
        String depositPeriod = "";
        // Without arguments both texts stay empty. A key missing from the Bundle reads as 0, so
        // the amount and period format from zero.
        if (getArguments() != null) {
            depositAmount = getStringSafe(R.string.reserve_amount_yuan,
                    formatMoney(getArguments().getDouble(ARGS_INVEST_AMOUNT)));
            depositPeriod = getStringSafe(R.string.reserve_peroid,
                    getArguments().getInt(ARGS_INVEST_PERIOD));
        }
        textViewDepositAmount.setText(depositAmount);
        textViewDepositPeriod.setText(depositPeriod);
        // For a project type other than 2 or 34, loadExpectedProfit does nothing, and the profit
        // text keeps its layout value.
        loadExpectedProfit();
        refreshAccountInfoAsync();
    }

    @Click
    public void btnComplete() {
        // finish() runs only when ClickUtil.onClick() returns true.
        if (ClickUtil.onClick()) {
            finish();
        }
    }

    private void onLoadingingExpectedProfit() {
        // Also replaces the failure text when a retry starts.
        textViewExpectedProfit.setText(R.string.invest_loading_expected_profit);
    }

    private void onFailedToLoadExpectedProfit() {
        textViewExpectedProfit.setText(R.string.invest_failed_to_load_expected_profit);
        // The listener removes itself before anything else, so a second tap during a reload starts
        // nothing. If ClickUtil.onClick() returns false, no retry happens until a later failure
        // installs the listener again.
        textViewExpectedProfit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                textViewExpectedProfit.setOnClickListener(null);
                if (ClickUtil.onClick()) {
                    loadExpectedProfit();
                }
            }
        });
    }

    private void loadExpectedProfit() {
        int projectType = getProjectType();
        // Type 2 selects the finance plan request and type 34 selects the V variant; both report
        // back through the same success and failure methods.
        switch (projectType) {
            case 2:
                loadFinancePlanExpectedProfitFromSrv();
                break;
            case 34:
                loadFinancePlanVExpectedProfitFromSrv();
                break;

            default:
                break;
        }
    }

    private void onSucceededToLoadExpectedProfit(double expectedIncome, Double promotionIncome) {// 预计收益

        String textYilv = getStringSafe(R.string.expected_profit_yuan, formatMoney(expectedIncome));
        // A promotion counts only when it is non-null and positive. For example, expected 12.5 and
        // promotion 3.0 give ret 15.5, and the extra template shows all three amounts. A null,
        // zero or negative promotion falls back to the plain template.
        if (promotionIncome != null && promotionIncome.doubleValue() > 0) {
            double ret = expectedIncome + promotionIncome;
            textYilv = getStringSafe(R.string.expected_profit_yuan_extra, formatMoney(expectedIncome),
                    formatMoney(promotionIncome), formatMoney(ret));
            textViewExpectedProfit.setText(textYilv);
        } else {
            textViewExpectedProfit.setText(textYilv);
        }
    }

    /**
     * 加载项目预期收益
     */
    public void loadFinancePlanExpectedProfitFromSrv() {
        // Refreshing stops in every callback: with true on an API response, and with false on a
        // local response or an error.
        startRefreshing(true);
        onLoadingingExpectedProfit();

        final DoCalcFinancePlanExpectedProfitRequest request = new DoCalcFinancePlanExpectedProfitRequest();
        // The id is 0 when there are no arguments.
        request.setId(getArgsShareId());
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object obj) {
                // A local response counts as a failure: the prompt is shown, then the tap-to-retry
                // failure text.
                showPromptObject(obj);
                stopRefreshing(false);
                onFailedToLoadExpectedProfit();
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                stopRefreshing(true);

                final DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse response = (DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse) apiResponse;
                // Null data also counts as a failure, even though refreshing was already stopped
                // with true.
                if (response.getData() != null) {
                    onSucceededToLoadExpectedProfit(response.getData().getExpectedProfit(), response.getData().getPromotionProfit());
                } else {
                    onFailedToLoadExpectedProfit();
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
                onFailedToLoadExpectedProfit();
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as active only while it is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Follows the same flow as loadFinancePlanExpectedProfitFromSrv, using the V request and
     * response types.
     */
    public void loadFinancePlanVExpectedProfitFromSrv() {
        startRefreshing(true);
        onLoadingingExpectedProfit();

        final DoCalcFinancePlanVExpectedProfitRequest request = new DoCalcFinancePlanVExpectedProfitRequest();
        request.setId(getArgsShareId());

        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object obj) {
                showPromptObject(obj);
                stopRefreshing(false);
                onFailedToLoadExpectedProfit();
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                stopRefreshing(true);

                final DoCalcFinancePlanVExpectedProfitRequest.DoCalcFinancePlanVExpectedProfitResponse response = (DoCalcFinancePlanVExpectedProfitRequest.DoCalcFinancePlanVExpectedProfitResponse) apiResponse;
                if (response.getData() != null) {
                    onSucceededToLoadExpectedProfit(response.getData().getExpectedProfit(), response.getData().getPromotionProfit());
                } else {
                    onFailedToLoadExpectedProfit();
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
                onFailedToLoadExpectedProfit();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private long getArgsShareId() {
        // Returns 0 both when there are no arguments and when the key is absent, since getLong
        // defaults to 0.
        return getArguments() != null ? getArguments()
                .getLong(DCBDepositSuccessFragment.ARGS_SHARE_ID) : 0;
    }

}
