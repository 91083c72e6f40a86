/*
 * Shows an income screen: a header with total, weekly and monthly profit above a paged list of
 * profit items, both filled from the same paged profit request. onActivityCreated builds the
 * header and the list and then loads page one. A swipe refresh reloads from page one, and the
 * list's load-more check pulls the next page. The fields page, hasMore and loadSeq are shared
 * between loadData and its callbacks. page advances only after a response reports more data, and
 * loadSeq lets a stale response be ignored.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.CurrentProductProfitRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.income.adapter.IncomeItemAdapter;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.WybIncomeRecordHomeBinding;

import java.util.List;

public class WybIncomeHomeFragment extends PelviriaFragment {

    private static  final String TAG  = "WYBIncomeRecordHomeFragment";

    WybIncomeRecordHomeBinding binding;
    private SimpleLoadMoreListView listView;
    private View emptyView;
    private WybIncomeHeaderView headerView;
    private IncomeItemAdapter adapter;
    /**
     * The next page to request. It starts at 1, is reset to 1 on every reload and is advanced only
     * in onAPIResponse.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Incremented by each loadData call so that onAPIResponse can tell whether its request is
     * still the latest one.
     */
    private int loadSeq = 0;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.wyb_income_record_home_title);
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
        binding = WybIncomeRecordHomeBinding.inflate(inflater);
        listView = binding.listView;
        emptyView = binding.emptyView;
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout(){
        return binding.swipeLayout;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Records the screen visit before the first load starts.
        StatisticsCollector.onEventName("wyb_prev_income");
        initListView();


        loadData(true);
    }

    private void initListView() {
        // A null response creates the header view and adds it to the list with empty values;
        // bindProfit only logs the null.
        updateHeader(null);

        adapter = new IncomeItemAdapter();
        listView.setAdapter(adapter);

        // This checker both answers and acts. During a swipe refresh it reports true without
        // loading; it returns false once hasMore is cleared; otherwise it starts the next page and
        // returns true.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (isSwipeRefreshing()) {
                    return true;
                }

                if (!hasMore) {
                    return false;
                }

                loadData(false);
                return true;
            }
        });
    }

    private void updateHeader(CurrentProductProfitRequest.CurrentProductProfitResponse response) {
        // Only the first call creates the header and adds it to the list; later calls rebind the
        // same view, and the fragment is set again either way.
        if (headerView != null) {
            headerView.bindProfit(response);

        } else {
            headerView = new WybIncomeHeaderView(getContext());
            headerView.bindProfit(response);
            listView.addHeaderView(headerView);
        }
        headerView.setFragment(this);
    }

    private void loadData(final boolean isReload) {
        // A reload resets paging and shows the refresh spinner; a load-more call keeps the current
        // page.
        if (isReload) {
            page = 1;
            hasMore = true;
            showRefreshing();
        }

        CurrentProductProfitRequest request = new CurrentProductProfitRequest();
        request.setPage(page);
        request.setPageSize(10);
        // For example, if page 2 is pending as seq 3 when a swipe reload starts as seq 4, the late
        // page-2 response sees 3 != 4 and is dropped.
        final int seq = ++loadSeq;

        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // Unlike onAPIResponse, this path does not compare seq before stopping the
                // spinner.
                showPromptObject(response);

                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != loadSeq) {
                    return;
                }
                stopRefreshing(true);
                listView.onLoadFinished(true);
                CurrentProductProfitRequest.CurrentProductProfitResponse resp =
                        (CurrentProductProfitRequest.CurrentProductProfitResponse) response;
                // A null response or null data stops the spinner but leaves the header, the list,
                // page and hasMore unchanged.
                if (resp != null && resp.getData() != null) {
                    updateHeader(resp);

                    List<CurrentProductProfitRequest.ProfileItem> list = resp.getData().getList();


                    // The empty view is hidden first and shown again only when page 1 comes back
                    // empty.
                    emptyView.setVisibility(View.GONE);

                    // Page 1 replaces the adapter's items, which clears stale rows on a reload;
                    // any later page is appended.
                    if (page == 1) {
                        adapter.setItems(list);
                        if (list.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter.addItems(list);
                    }

                    // For example, page 1 with more data sets page to 2 for the next load-more;
                    // without more data, page stays and the checker returns false from then on.
                    hasMore = resp.getData().hasMoreData();
                    if (hasMore) {
                        page ++;
                    } else {
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onError(int errno, String errmsg) {
                showPrompt(errmsg);

                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }


    @Override
    public void onRefresh() {
        // A swipe starts a full reload from page 1.
        loadData(true);

    }

}
