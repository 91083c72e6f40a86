/*
 * Shows the user's daily income history as a paged list, with the accumulated income in a header
 * above it. onActivityCreated adds the header, installs a StatsAdapter that prints each day's date
 * and amount, wires the load-more checker and requests page one. loadDataFromSrv then pages
 * through ListUserMonetaryFundDailyIncomeRequest. The load-more checker and the response callback
 * share the page and hasMoreData fields: a first-page response replaces the rows and refreshes the
 * header, later pages are appended, and page advances only while the server reports more data.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.ui.view.listview.LoadMoreListView;

import com.pelviria.R;
import static com.pelviria.android.v3.fragment.internal.PelviriaCommonLogicFragment.setMoneyStats;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.balanceinterest.ListUserMonetaryFundDailyIncomeRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * 累计收益 Fragment 实现
 */
@EFragment
public class EarningsDetailFragment extends AbsStatisticsListFragment {

    /**
     * Next page to request, starting at 1; a reload sets it back to 1 and each response that
     * reports more data increments it.
     */
    private int page = 1;
    /**
     * The load-more checker reads this; it turns false when the server reports no more data or
     * sends no data object.
     */
    private boolean hasMoreData = true;

    private TextView textViewAccumulatedIncome;
    private StatsAdapter adaper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View header = getLayoutInflater().inflate(R.layout.view_item_balance_interest_earnings_detail_header, listView, false);
        textViewAccumulatedIncome = (TextView) header.findViewById(R.id.textViewAccumulatedIncome);
        listView.addHeaderView(header);

        // 设置 Adapter
        adaper = new StatsAdapter(getLayoutInflater()) {
            @Override
            public void parse(ViewHolder viewHolder, MonetaryFund.Stats stats) {
                if (stats != null) {
                    viewHolder.textViewDate.setText(PelviriaTimeUtil.formatDateYYYYMMDDWithDot(stats.getTime(), true));
                } else {
                    viewHolder.textViewDate.setText("");
                }
                setMoneyStats(stats, viewHolder.textViewAmount, 2);
            }
        };
        listView.setAdapter(adaper);

        // 加载更多
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // While more data is expected, this returns true and starts the next page. It
                // skips the request while a swipe refresh is running but still returns true.
                if (hasMoreData) {
                    if (!isSwipeRefreshing()) {
                        loadDataFromSrv(false);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // 加载数据
        loadDataFromSrv(true);
    }

    @Override
    public void loadDataFromSrv(boolean reset) {
        showRefreshing();
        // Example: after pages 1 and 2 have loaded, page is 3; a reset puts it back to 1, so the
        // response replaces the rows instead of appending.
        if (reset) {
            page = 1;
            hasMoreData = true;
        }
        ListUserMonetaryFundDailyIncomeRequest request = new ListUserMonetaryFundDailyIncomeRequest();
        request.setPage(page);
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                stopRefreshing(false);
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                ListUserMonetaryFundDailyIncomeRequest.ListUserMonetaryFundDailyIncomeResponse addResponse = (ListUserMonetaryFundDailyIncomeRequest.ListUserMonetaryFundDailyIncomeResponse)response;
                if (addResponse.getData() != null) {
                    List<MonetaryFund> monetaryFunds = addResponse.getData().getList();
                    // page still holds the number just requested, because it is only advanced
                    // below, after the rows are stored.
                    if (page == 1) {
                        adaper.setData(extract(monetaryFunds));
                        // The header takes the accumulated income from the first returned item; an
                        // empty first page leaves the header text as it was.
                        if (monetaryFunds != null && monetaryFunds.size() > 0) {
                            MonetaryFund monetaryFund = monetaryFunds.get(0);
                            updateHeaderView(monetaryFund);
                        }
                    } else {
                        adaper.addData(extract(monetaryFunds));
                    }

                    // Example: a response to page 2 with hasMoreData true moves page to 3 for the
                    // next load-more; when it is false, page stays at 2.
                    hasMoreData = addResponse.getData().hasMoreData();
                    if (hasMoreData) {
                        page++;
                    }
                } else {
                    hasMoreData = false;
                }
                listView.notifyLoadingFinish(true);
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                stopRefreshing(false);
                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private List<MonetaryFund.Stats> extract(List<MonetaryFund> monetaryFunds) {
        // Returns null rather than an empty list for a null or empty page. Otherwise null funds
        // and funds without daily income are dropped, so three funds with one missing income give
        // two rows.
        if (monetaryFunds == null || monetaryFunds.size() < 1) {
            return null;
        }
        List<MonetaryFund.Stats> ret = new LinkedList<>();
        for (MonetaryFund monetaryFund : monetaryFunds) {
            if (monetaryFund != null && monetaryFund.getDailyIncome() != null) {
                ret.add(monetaryFund.getDailyIncome());
            }
        }
        return ret;
    }

    private void updateHeaderView(MonetaryFund monetaryFund) {
        // Falls back to 0.0 when no fund is given, so the header still shows a formatted amount.
        double amount = 0.0;
        if (monetaryFund != null) {
            amount = monetaryFund.getAccumulatedIncome();
        }
        textViewAccumulatedIncome.setText(formatMoney(amount));
    }
}
