/*
 * Lists the seven-day yield history page by page, with the latest yield shown in a header above
 * the rows. onActivityCreated adds the header, sets a StatsAdapter that prints each entry's date
 * and yield, registers the load-more checker and asks for page one. loadDataFromSrv sends
 * ListUserMonetaryFund7DayYieldRequest for the current page. The response callback and the checker
 * share page and hasMoreData: page one replaces the rows and sets the header from the first item,
 * later pages are appended, and page moves on only while the server says more data exists.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.ui.view.listview.LoadMoreListView;

import com.pelviria.R;
import static com.pelviria.android.v3.fragment.internal.PelviriaCommonLogicFragment.setInterestStats;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.balanceinterest.ListUserMonetaryFund7DayYieldRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * 七日年化 Fragment 实现
 */
@EFragment
public class InterestDetailFragment extends AbsStatisticsListFragment {
    /**
     * Page number sent with the next request; it is 1 after a reset and grows by one after each
     * response that reports more data.
     */
    private int page = 1;
    /**
     * Cleared when the server reports no further data or the response carries no data object; the
     * load-more checker stops paging once it is false.
     */
    private boolean hasMoreData = true;

    private TextView textViewAverageInterest;
    private StatsAdapter adaper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View header = getLayoutInflater().inflate(R.layout.view_item_balance_interest_7_day_interest_header, listView, false);
        textViewAverageInterest = (TextView) header.findViewById(R.id.textViewAverageInterest);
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
                // The same setInterestStats helper fills the header, so rows and header share one
                // format.
                setInterestStats(stats, viewHolder.textViewAmount);
            }
        };
        listView.setAdapter(adaper);

        // 加载更多
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // Returns true and requests the next page while more data is expected, except that
                // no request is sent during a swipe refresh; it returns false only once paging has
                // ended.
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
        // Example: with page at 4 after three loaded pages, a reset returns it to 1 so the answer
        // is treated as a fresh first page.
        if (reset) {
            page = 1;
            hasMoreData = true;
        }
        ListUserMonetaryFund7DayYieldRequest request = new ListUserMonetaryFund7DayYieldRequest();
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
                ListUserMonetaryFund7DayYieldRequest.ListUserMonetaryFund7DayYieldResponse addResponse = (ListUserMonetaryFund7DayYieldRequest.ListUserMonetaryFund7DayYieldResponse)response;
                if (addResponse.getData() != null) {
                    List<MonetaryFund> monetaryFunds = addResponse.getData().getList();
                    // Tests the page just requested, since the increment happens only after the
                    // rows are applied.
                    if (page == 1) {
                        adaper.setData(extract(monetaryFunds));
                        // Only a non-empty first page updates the header; otherwise the header
                        // keeps its earlier text.
                        if (monetaryFunds != null && monetaryFunds.size() > 0) {
                            MonetaryFund monetaryFund = monetaryFunds.get(0);
                            updateHeaderView(monetaryFund);
                        }
                    } else {
                        adaper.addData(extract(monetaryFunds));
                    }

                    // Example: after loading page 1 with more data reported, page becomes 2 and
                    // the next load-more fetches it.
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
        // A null or empty page yields null, not an empty list. Entries that are null or lack a
        // seven-day yield are skipped, so a page of five with two missing yields adds three rows.
        if (monetaryFunds == null || monetaryFunds.size() < 1) {
            return null;
        }
        List<MonetaryFund.Stats> ret = new LinkedList<>();
        for (MonetaryFund monetaryFund : monetaryFunds) {
            if (monetaryFund != null && monetaryFund.getSevenDayYield() != null) {
                ret.add(monetaryFund.getSevenDayYield());
            }
        }
        return ret;
    }

    private void updateHeaderView(MonetaryFund monetaryFund) {
        // Stays null when no fund is given, leaving setInterestStats to deal with a null value.
        MonetaryFund.Stats stats = null;
        if (monetaryFund != null) {
            stats = monetaryFund.getSevenDayYield();
        }
        setInterestStats(stats, textViewAverageInterest);
    }
}
