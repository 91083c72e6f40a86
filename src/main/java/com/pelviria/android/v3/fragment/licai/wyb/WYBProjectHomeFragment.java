/*
 * Shows a user's holdings in the current product and sends them on to deposit, transfer-out or
 * record pages. loadDataFromSrv sends a DetailUserCurrentProductRequest when the activity is
 * created, each time the fragment becomes visible, and on pull-to-refresh. Each successful
 * response is saved in `data` and drawn by updateView into the text views and the 7-day trend
 * chart. btnDeposit later reads the saved `data` to choose between the sale-out share page and the
 * deposit flow. The help menu loads web config on its own and opens the help page when that config
 * arrives.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.TextUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v3.api.user.DetailUserCurrentProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.view.widget.WYBInterestTrendContrastView;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class WYBProjectHomeFragment extends PelviriaFragment {
    @ViewById
    Button btnDeposit;
    @ViewById
    Button btnTransferOut;
    @ViewById
    TextView textViewInterestAccural;//应计收益（元）
    @ViewById
    TextView textViewNotInterestAccural;//待计收益（元）
    @ViewById
    TextView textViewAccumulativeProfit;//累计收益（元）
    @ViewById
    TextView textView10kProfit;//每万元收益（元）
    @ViewById(R.id.textViewYesterdayEarnings)
    TextView textViewYesterdayEarnings; //查看昨日收益
    @ViewById
    TextView textViewLastWeekProfit;//最近一周收益（元）
    @ViewById
    TextView textViewLastMonthProfit;//最近一月收益（元）
    @ViewById
    TextView textViewRate;
    @ViewById
    TextView textViewTotalAccount;
    @ViewById
    ImageView imageViewEarnings;
    @ViewById
    WYBInterestTrendContrastView interestTrendChart;
    @ViewById
    LinearLayout totalAccountLinearLayout;
    @ViewById
    LinearLayout earningLinearLayout;
    @ViewById
    ScrollView scrollView;

    boolean isFull;
    /**
     * Holds the Data from the latest successful response and is replaced on every response, even
     * with null. btnDeposit relies on it, so a deposit tap before any response has arrived does
     * nothing.
     */
    private DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data data;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_wyb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    //右边的菜单，提供帮助文字
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        View naviBarsMenu = createMenuText(inflater, container, R.string.help);
        // The web config arrives asynchronously. The help page opens only if both the config and
        // its currentProductHelp entry are non-null.
        naviBarsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                    @Override
                    public void onDataAvailable(WebConfig data) {
                        if (data != null && data.getCurrentProductHelp() != null) {
                            openWebPage(data.getCurrentProductHelp().getTitle(), data.getCurrentProductHelp().getSignUrl());
                        }
                    }
                });
                // Recorded right after the config request starts, whether or not the help page
                // ever opens.
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_help_click", "wyb_help_click_inc");
            }
        });
        return naviBarsMenu;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_wyb_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, run once the content view exists so that updateView can write to the bound
        // views.
        loadDataFromSrv();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment is shown to the user, in addition to the load in
        // onActivityCreated.
        if (isVisibleToUser) {
            loadDataFromSrv();
        }
    }

    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reuses the same request path as the first load.
        loadDataFromSrv();
    }

    /**
     * 总金额跳转页面
     */
    @Click
    public void totalAccountLinearLayout() {
        if (ClickUtil.onClick()) {
            // Opens the same record fragment, with no arguments, as earningLinearLayout does.
            startFragment(WYBDepositRecordFragment_.class, null, 0);
        }
    }

    /**
     * 查看明细跳转页面
     */
    @Click
    public void earningLinearLayout() {
        if (ClickUtil.onClick()) {
            startFragment(WYBDepositRecordFragment_.class, null, 0);
        }
    }

    /**
     * 设置页面显示内容
     */
    private void updateView(DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data data) {

        // Every value starts empty. When data or its profit is null, the matching views are reset
        // to empty text instead of keeping earlier values.
        String yesterdayEarnings = ""; //昨日收益
        String totalAccount = "";//总金额
        String interestAccural = ""; //应计收益（元）
        String notInterestAccural = ""; //待计收益（元）
        String accumulatvieProfit = ""; //累计收益（元）
        String lastWeekProfit = ""; //最近一周收益（元）
        String lastMonthProfit = ""; //最近一月收益（元）
        String rateInfo = "";//提示信息
        String profit10k = "";//万元收益
        CharSequence dailySub = "";

        if (data != null) {


            DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Profit profit = data.getProfit();
            if (profit != null) {
                yesterdayEarnings = formatMoney(profit.getDaily());
                dailySub = profit.getDailySub();
                lastWeekProfit = formatMoney(profit.getWeekly());
                lastMonthProfit = formatMoney(profit.getMonthly());
                accumulatvieProfit = formatMoney(profit.getTotal());
                // The daily profit per 10,000 gets 4 decimal places, while the other figures go
                // through formatMoney.
                profit10k = formatDecimals(profit.getDaily10k(), 4);
            }

            // Only these two amounts are placed into string resources; the total and profit
            // figures are shown as bare formatted numbers.
            interestAccural = getStringSafe(R.string.wyb_interest_accural_yuan, formatMoney(data.getTotalReleasedAmount()));
            notInterestAccural = getStringSafe(R.string.wyb_not_interest_accural_yuan, formatMoney(data.getUnreleasedAmount()));
            totalAccount = formatMoney(data.getTotalAmount());
            rateInfo = data.getNote();
        }

        //收益提示文字块,如果服务器有返回提示文字，就用它，否则显示昨日收益
        if (TextUtils.isEmpty(dailySub)) {
            textViewYesterdayEarnings.setText(yesterdayEarnings);
        } else {
            textViewYesterdayEarnings.setText(dailySub);
        }
        //总金额
        textViewTotalAccount.setText(totalAccount);
        //应计收益（元）
        textViewInterestAccural.setText(interestAccural);
        //待计收益（元）
        textViewNotInterestAccural.setText(notInterestAccural);
        //累计收益（元）
        textViewAccumulativeProfit.setText(accumulatvieProfit);

        textView10kProfit.setText(profit10k);

        //最近一周收益
        textViewLastWeekProfit.setText(lastWeekProfit);
        //最近一月收益
        textViewLastMonthProfit.setText(lastMonthProfit);
        textViewRate.setText(rateInfo);

        // The chart changes only when a yield list is present; otherwise it keeps whatever it drew
        // last. Collections.reverse flips the response's own list in place, so server order
        // [d1..d7] reaches the chart as [d7..d1].
        if (data != null && data.getCurrentProduct7DayYield() != null) {
            List<WYBInterestTrendContrastView.InterestData> intesDatas = data.getCurrentProduct7DayYield();
            Collections.reverse(intesDatas);
            interestTrendChart.setData(intesDatas);
        }

    }

    /**
     * 从服务器加载数据
     */
    private void loadDataFromSrv() {
        // Starts the refresh indicator. Each callback below stops it, with true on success and
        // false on local or API errors.
        showRefreshing();
        DetailUserCurrentProductRequest request = new DetailUserCurrentProductRequest();
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(final Object errorMsg) {
                showPromptObject(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                DetailUserCurrentProductRequest.DetailUserCurrentProductResponse detailResponse = (DetailUserCurrentProductRequest.DetailUserCurrentProductResponse) response;
                // Stored before the null check, so a response with null data clears the saved
                // value but leaves the views unchanged.
                data = detailResponse.getData();
                if (detailResponse.getData() != null) {
                    updateView(detailResponse.getData());
                }
            }

            @Override
            public void onAPIError(final int errorCode, final String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Callbacks are still wanted until the fragment is removed or detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 点击 转出按钮
     */
    @Click
    public void btnTransferOut() {
        if (ClickUtil.onClick()) {
            // openWybTransfer runs before the statistics event is sent.
            openWybTransfer();
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_transfer_out_click", "wyb_transfer_out_click_inc");
        }
    }

    /**
     * 点击 存入按钮
     */
    @Click
    public void btnDeposit() {
        if (ClickUtil.onClick()) {
            // Recorded before the data check, so taps are counted even when no data has loaded.
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_deposit_click", "wyb_deposit_click_inc");
            if (data != null) {
                // A full-amount holding goes to the share page with a summary; otherwise the user
                // goes to the deposit flow with no arguments.
                if (data.isFullAmount()) {
                    // Daily profit per 10,000 yuan comes from the profit, which may be missing; the
                    // two profit figures then stay blank, as updateView shows them.
                    DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Profit profit = data.getProfit();
                    Class<WYBSaleOutShareFragment_> wybSaleOutShareFragment = WYBSaleOutShareFragment_.class;
                    String totalAccount = TextUtil.getStringWithBits(data.getTotalAmount(), 2);

                    // Scales the daily per-10,000 profit to the total held, e.g. 25000 / 10000.0 *
                    // 1.2345 = 3.08625, which is then passed to TextUtil.getStringWithBits with 2
                    // digits.
                    String profile = profit == null ? "" : TextUtil.getStringWithBits(data.getTotalAmount() / 10000.0 * profit.getDaily10k(), 2);
                    String fund = profit == null ? "" : TextUtil.getStringWithBits(profit.getCurrencyFund(), 2);
                    // prepareArgs stores the three strings under the keys that
                    // WYBSaleOutShareFragment.onActivityCreated reads back.
                    Bundle args = WYBSaleOutShareFragment_.prepareArgs(totalAccount, profile, fund);

                    startFragment(wybSaleOutShareFragment, args, 0);
                } else {
                    startFragment(WybDepositWrapFragment.class, null, 0);
                }
            }
        }
    }
}
