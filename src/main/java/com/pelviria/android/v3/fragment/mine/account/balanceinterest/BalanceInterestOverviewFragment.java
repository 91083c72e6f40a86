/*
 * Shows a balance-interest overview screen: rule hints with tappable link spans, money totals,
 * daily and per-ten-thousand income, and a seven-day yield trend chart. On activity creation the
 * content is hidden and a fund-detail request starts; pull-to-refresh repeats it. A successful
 * response stores converted trend points, sets monetaryFundDataValid and hands the fund to
 * updateMonetaryFund. Account updates reach updateDisplay, which ignores them until that flag is
 * set, then either fills the views or covers the content with an introduction child fragment.
 * Tapping a section opens the statistics screen at the matching tab.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.textview.NumberSwitcher;
import cn.melsanor.android.view.textview.widget.LinkTextView;

import com.pelviria.R;
import static com.pelviria.android.v3.fragment.internal.PelviriaCommonLogicFragment.setMoneyStats;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.balanceinterest.DetailMonetaryFundRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;
import com.pelviria.android.view.widget.InterestTrendChart;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BalanceInterestOverviewFragment extends PelviriaScrollViewAwareFragment {
    /**
     * Log tag, used by updateDisplay's waiting message.
     */
    private static final String TAG = "BalanceInterestOverviewFragment";

    @ViewById
    View layoutTop;
    @ViewById
    TextView textViewTotalMoneyAmount;
    @ViewById
    TextView textViewAccumulatedIncome;
    @ViewById
    Button btnRecharge;
    @ViewById
    TextView textViewDailyIncome;
    @ViewById
    TextView textViewDailyIncomeCNY;
    @ViewById
    View layoutEvery10ThousandAccural;
    @ViewById
    View layoutAccumulatedIncome;
    @ViewById
    TextView textViewTenThousandAccural;
    @ViewById
    TextView textViewTenThousandAccuralCNY;
    @ViewById
    LinkTextView textViewRulesHint;
    @ViewById
    LinkTextView textViewRulesHint0;
    @ViewById
    InterestTrendChart interestTrendChart;

    /**
     * Trend points from the latest detail response, oldest-last order reversed by
     * convertToInterestDatas; null when the response list was absent or empty, and bound to the
     * chart as-is.
     */
    private List<InterestTrendChart.TrendPoint> interestDatas = null;
    /**
     * Becomes true only after a detail response with data arrives, and nothing here resets it;
     * until then updateDisplay drops fund updates coming from the account.
     */
    private boolean monetaryFundDataValid = false;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.balance_interest);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // The empty-view slot holds a "help" menu text; a tap fetches the web config
        // asynchronously and opens the cash-interest help page only when both the config and that
        // entry exist.
        View view = createMenuText(inflater, container, R.string.help);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap handler in this class acts only when ClickUtil.onClick returns true.
                if(ClickUtil.onClick()){
                    GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                        @Override
                        public void onDataAvailable(WebConfig data) {
                            if (data != null && data.getCashInterestHelp() != null) {
                                openWebPage(data.getCashInterestHelp().getTitle(), data.getCashInterestHelp().getSignUrl());
                            }
                        }
                    });
                }

            }
        });
        return view;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_balance_interest_overview, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Characters 5 to 22 of the hint string become a blue link to the FAQ page; the offsets
        // match the resource text, so editing that string means revisiting them.
        textViewRulesHint0.setText(getStringSafe(R.string.balance_interet_hint_0),
                new LinkTextView.LinkEntry().textColor(getTextBlueColor())
                        .position(5, 22)
                        .onClick(new Runnable() {
                            @Override
                            public void run() {
                                if(ClickUtil.onClick()){
                                    GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                                        @Override
                                        public void onDataAvailable(WebConfig data) {
                                            if (data != null && data.getCashInterestFaq() != null) {
                                                openWebPage(data.getCashInterestFaq().getTitle(), data.getCashInterestFaq().getSignUrl());
                                            }
                                        }
                                    });
                                }
                            }
                        }));

        // Same link scheme for characters 17 to 26, opening the settlement terms at the URL
        // ContractRequest supplies.
        textViewRulesHint.setText(getStringSafe(R.string.balance_interet_hint_2),
                new LinkTextView.LinkEntry().textColor(getTextBlueColor())
                        .position(17, 26)
                        .onClick(new Runnable() {
                            @Override
                            public void run() {
                                if (ClickUtil.onClick()) {
                                    String url = ContractRequest.getBalanceInterestSettlement();
                                    String title = getStringSafe(R.string.terms_title_balance_interest_settlement);
                                    openWebPage(title, url);
                                }
                            }
                        }));

        // 隐藏全部显示内容
        hideScrollViewContent();

        // Content stays hidden until updateDisplay sees an authorized fund.
        loadDataFromSrv();
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reruns the same detail request.
        loadDataFromSrv();
    }

    @Click
    public void layoutTop(){
        if (ClickUtil.onClick()) {
            startFragment(BalanceInterestStatisticsFragment_.class,
                    BalanceInterestStatisticsFragment.prepareArgs(0),
                    0);
        }
    }

    @Click
    public void btnRecharge() {
        if (ClickUtil.onClick()) {
            recharge();
        }
    }

    @Click
    public void interestTrendChart(){
        if (ClickUtil.onClick()) {
            startFragment(BalanceInterestStatisticsFragment_.class,
                    BalanceInterestStatisticsFragment.prepareArgs(2),
                    0);
        }
    }

    @Click
    public void layoutEvery10ThousandAccural() {
        if (ClickUtil.onClick()) {
            startFragment(BalanceInterestStatisticsFragment_.class,
                    BalanceInterestStatisticsFragment.prepareArgs(1),
                    0);
        }
    }

    @Click
    public void layoutAccumulatedIncome() {
        if (ClickUtil.onClick()) {
            startFragment(BalanceInterestStatisticsFragment_.class,
                    BalanceInterestStatisticsFragment.prepareArgs(0),
                    0);
        }
    }

    private void loadDataFromSrv() {
        // Every callback below ends the refresh indicator, so a request never leaves it spinning.
        showRefreshing();

        DetailMonetaryFundRequest request = new DetailMonetaryFundRequest();
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object data) {
                // Local responses only show a prompt built from the data and stop refreshing with
                // false; the fund state is left untouched.
                showPromptObject(data);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object data) {
                // Refreshing stops before the null check, so a response without data still ends
                // the indicator.
                stopRefreshing(true);

                DetailMonetaryFundRequest.DetailMonetaryFundResponse response = (DetailMonetaryFundRequest.DetailMonetaryFundResponse) data;

                // 更新基金信息
                if (response.getData() != null) {
                    MonetaryFund monetaryFund = response.getData().getMonetaryFund();
                    // The trend points are replaced before updateMonetaryFund runs, so the chart
                    // binds this response's points.
                    interestDatas = convertToInterestDatas(response.getData().getList());

                    // monetaryFund 来源于本接口，也来源于 user 接口，由下面的方法中最终调用做区分处理
                    monetaryFundDataValid = true;
                    updateMonetaryFund(monetaryFund);
                }
            }

            @Override
            public void onAPIError(int errno, String error) {
                showPrompt(error);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Callbacks are treated as active only while the fragment is attached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Builds chart points by walking the array from its end, so [A, B, C] yields C, B, A; entries
     * that are null or lack a seven-day yield are skipped. A null or empty array gives null, but
     * an array whose entries are all skipped gives an empty list. Each label is the stats time
     * formatted as a dashed month-day date, and the value is narrowed from double to float.
     */
    private List<InterestTrendChart.TrendPoint> convertToInterestDatas(MonetaryFund[] monetaryFunds){
        List<InterestTrendChart.TrendPoint> interestDatas = null;
        if (monetaryFunds != null && monetaryFunds.length >= 1) {
            interestDatas = new LinkedList<InterestTrendChart.TrendPoint>();
            for (int i = monetaryFunds.length - 1; i >= 0; --i) {
                MonetaryFund monetaryFund = monetaryFunds[i];
                if (monetaryFund == null || monetaryFund.getSevenDayYield() == null) {
                    continue;
                }
                MonetaryFund.Stats stats = monetaryFund.getSevenDayYield();
                InterestTrendChart.TrendPoint interestData = new InterestTrendChart.TrendPoint(PelviriaTimeUtil.formatDateMMDDWithDash(stats.getTime(), true), (float)
                        stats.getValue());
                interestDatas.add(interestData);
            }
        }
        return interestDatas;
    }

    @Override
    protected void onAccountUpdate(User user) {
        super.onAccountUpdate(user);
        // Only a non-null user carrying a fund reaches updateDisplay.
        if (user != null && user.getMonetaryFund() != null) {
            updateDisplay(user.getMonetaryFund());
        }
    }

    /**
     * 刷新基金状态。该方法为多入口，注意无效判断
     */
    private void updateDisplay(MonetaryFund monetaryFund) {
        // Account updates can arrive before the detail response; they are logged and dropped here
        // rather than shown with stale chart data.
        if (!monetaryFundDataValid) {
            i(TAG, "monetaryFundDataValid: waiting for detail/monetaryFund response...");
        } else if (monetaryFund != null) {
            // An authorized fund reveals the content, removes any introduction page and binds the
            // values; otherwise the introduction page covers the content.
            if (monetaryFund.isAuthorized()) {
                showScrollViewContent();
                removeAuthorizePage();

                updateDisplayAuthorized(monetaryFund);
            } else {
                showAuthorizePage();
            }
        }
    }

    private void updateDisplayAuthorized(MonetaryFund monetaryFund) {
        if (monetaryFund != null) {
            MonetaryFund.Stats dailyIncome = monetaryFund.getDailyIncome();
            MonetaryFund.Stats tenThousandAccural = monetaryFund.getTenThousandAccural();
            double accumulatedIncome = monetaryFund.getAccumulatedIncome();
            double accountBalance = monetaryFund.getAccountBalance();

            //总金额
            textViewTotalMoneyAmount.setText(formatMoney(accountBalance));

            //累计收益
            textViewAccumulatedIncome.setText(formatMoney(accumulatedIncome));

            //今日收益
            if (dailyIncome != null) {
                // A substitution text replaces the number and hides the currency label.
                if (dailyIncome.getSubstitution() != null) {
                    textViewDailyIncomeCNY.setVisibility(View.GONE);
                    textViewDailyIncome.setText(dailyIncome.getSubstitution());
                } else {
                    textViewDailyIncomeCNY.setVisibility(View.VISIBLE);

                    // The animation starts from the number already shown, with grouping commas
                    // removed: "1,234.56" parses to 1234.56. Text that fails to parse starts it
                    // from 0; it then counts up to the new value over 3000 ms.
                    double startValue = 0;
                    try {
                        startValue = Double.parseDouble(textViewDailyIncome.getText().toString().replace(",", ""));
                    } catch (Exception e) {
                    }
                    NumberSwitcher.accumulate(textViewDailyIncome, startValue, dailyIncome.getValue(), 3000L);
                }
            }

            //万份收益
            if (setMoneyStats(tenThousandAccural, textViewTenThousandAccural, 4)) {
                textViewTenThousandAccuralCNY.setVisibility(View.VISIBLE);
            } else {
                textViewTenThousandAccuralCNY.setVisibility(View.GONE);
            }

            // interestDatas may be null here when the response had no trend list.
            interestTrendChart.setData(interestDatas);
        }
    }

    private void showAuthorizePage() {
        // Looking up the "authorizePage" tag first means repeated calls add at most one
        // introduction page, replacing the content container's children.
        postOnResumed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getChildFragmentManager().findFragmentByTag("authorizePage");
                if (fragment == null) {
                    fragment = new BalanceInterestIntruductionFragment_();
                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.page_slide_in_from_right, 0)
                            .replace(getContentContainer().getId(), fragment, "authorizePage")
                            .commit();
                }
            }
        });
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the fragment manager has
     * saved its state, where commit would throw.
     */
    private void removeAuthorizePage() {
        postOnResumed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getChildFragmentManager().findFragmentByTag("authorizePage");
                if (fragment != null) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        });
    }

}
