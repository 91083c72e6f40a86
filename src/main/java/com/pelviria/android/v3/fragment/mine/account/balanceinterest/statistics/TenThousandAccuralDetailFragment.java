/*
 * Presents the daily accrual per ten thousand as a paged list, with a header showing a monthly
 * average. onActivityCreated adds the header, installs a StatsAdapter that writes each entry's
 * date and amount, registers the load-more checker and loads page one. loadDataFromSrv issues
 * ListUserMonetaryFund10kAccuralRequest for the current page. The callback and the checker share
 * page and hasMoreData: the first page replaces the rows and sets the header from the first item,
 * later pages are appended, and page advances only while the server reports more data.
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
import com.pelviria.android.v2.api.account.balanceinterest.ListUserMonetaryFund10kAccuralRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * 每万元日收益 Fragment 实现
 */
@EFragment
public class TenThousandAccuralDetailFragment extends AbsStatisticsListFragment {
    /**
     * Page to request next; it is reset to 1 on a reload and incremented after any response that
     * reports further data.
     */
    private int page = 1;
    /**
     * Gates the load-more checker; it becomes false when the server reports the end of the data or
     * returns no data object.
     */
    private boolean hasMoreData = true;

    private TextView textViewAverageAccural;
    private StatsAdapter adaper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View header = getLayoutInflater().inflate(R.layout.view_item_balance_interest_10_thousand_accural_header, listView, false);
        textViewAverageAccural = (TextView) header.findViewById(R.id.textViewAverageAccural);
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
                // Passes 4 as the last argument to setMoneyStats, where the daily income list
                // passes 2.
                setMoneyStats(stats, viewHolder.textViewAmount, 4);
            }
        };
        listView.setAdapter(adaper);

        // 加载更多
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // Returns true and loads the next page while data remains, but sends no request
                // during a swipe refresh; returns false once the server has reported the end.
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
        // Example: page 3 after two loaded pages drops back to 1 here, so the reply replaces the
        // list instead of extending it.
        if (reset) {
            page = 1;
            hasMoreData = true;
        }
        ListUserMonetaryFund10kAccuralRequest request = new ListUserMonetaryFund10kAccuralRequest();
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
                ListUserMonetaryFund10kAccuralRequest.ListUserMonetaryFund10kAccuralResponse addResponse = (ListUserMonetaryFund10kAccuralRequest.ListUserMonetaryFund10kAccuralResponse)response;
                if (addResponse.getData() != null) {
                    List<MonetaryFund> monetaryFunds = addResponse.getData().getList();
                    // page is still the number that was requested, because the increment below
                    // runs after the rows are stored.
                    if (page == 1) {
                        adaper.setData(extract(monetaryFunds));
                        // The header is refreshed from the first returned item only when page one
                        // is non-empty.
                        if (monetaryFunds != null && monetaryFunds.size() > 0) {
                            MonetaryFund monetaryFund = monetaryFunds.get(0);
                            updateHeaderView(monetaryFund);
                        }
                    } else {
                        adaper.addData(extract(monetaryFunds));
                    }

                    // Example: a reply to page 1 that reports more data sets page to 2; a reply
                    // reporting none leaves page where it was.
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
        // An empty or null page gives null instead of an empty list. Null funds and funds without
        // a ten-thousand accrual are filtered out, so four funds with one missing value give three
        // rows.
        if (monetaryFunds == null || monetaryFunds.size() < 1) {
            return null;
        }
        List<MonetaryFund.Stats> ret = new LinkedList<>();
        for (MonetaryFund monetaryFund : monetaryFunds) {
            if (monetaryFund != null && monetaryFund.getTenThousandAccural() != null) {
                ret.add(monetaryFund.getTenThousandAccural());
            }
        }
        return ret;
    }

    private void updateHeaderView(MonetaryFund monetaryFund) {
        MonetaryFund.Stats stats = null;
        if (monetaryFund != null) {
            // The header uses the monthly average ten-thousand accrual, a different field from the
            // per-day value the rows show; a null fund leaves stats null for setMoneyStats.
            stats = monetaryFund.getMonthlyAverageTenThousandAccural();
        }
        setMoneyStats(stats, textViewAverageAccural, 4);
    }
}
