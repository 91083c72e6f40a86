/*
 * Shows a paged list of upcoming repayments fetched with the share-repay list request, 20 rows per
 * page, with pull-to-refresh and load-more. Every load goes through loadPage: with reset it
 * returns to page 1 and shows the refresh spinner, and without reset it asks for the next page
 * when the list's load-more checker fires. An API response replaces the adapter's rows for page 1
 * and appends them for later pages. The page counter advances only when the server reports more
 * data. loadSeq tags each request so that only the newest API response is applied.
 */
package com.pelviria.android.v3.fragment.asset.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.RepaySumUpBinding;

/**
 * 账户 -> 下期回款 -> 点滴宝
 */
public class DCBRepayListFragment extends PelviriaFragment {
    RepaySumUpBinding binding;
    SimpleLoadMoreListView listView;
    LinearLayout resultLayout;

    private RepayListAdapter adapter;

    /**
     * Page to request next; reset to 1 on refresh and incremented only after a response that
     * reports more data, so a failed load asks for the same page again.
     */
    private int page = 1;
    /**
     * Read by the load-more checker; cleared when the server reports no further data or returns no
     * data object at all.
     */
    private boolean hasMore = true;
    /**
     * Incremented for every request; each callback captures its value so that API responses
     * belonging to superseded loads are dropped.
     */
    private int loadSeq = 0;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.next_repay);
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
    protected void onRefresh() {
        // Pull-to-refresh discards the loaded pages and starts again from page 1.
        loadPage(true);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle state) {
        binding = RepaySumUpBinding.inflate(inflater);
        listView = binding.listView;
        // Made visible only after a first page that holds at least one repayment.
        resultLayout = binding.titleLayout;
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        // Depends on createContent having run first, since binding is assigned there.
        return binding.swipeRefreshLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new RepayListAdapter();
        listView.setAdapter(adapter);

        addDefaultEmptyView(adapter, R.drawable.no_next_repay, R.string.no_repay);

        // Returning true keeps the loading footer while more pages exist; a fetch starts only when
        // no swipe refresh is running, so a refresh in progress is not joined by a page request.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (DCBRepayListFragment.this.hasMore) {
                    if (!isSwipeRefreshing()) {
                        loadPage(false);
                    }
                    return true;
                }
                return false;
            }
        });
        // Initial load; it resets to page 1 like a refresh.
        loadPage(true);
    }

    private void loadPage(boolean reset) {
        if (reset) {
            page = 1;
            hasMore = true;
            showRefreshing();
        }
        // The captured seq is compared against loadSeq in onAPIResponse, so a refresh started
        // during a page load wins.
        final int seq = ++loadSeq;
        ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest request = new ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest();
        request.setPage(page);
        request.setPageSize(20);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object e) {
                // Stops the spinner and shows the object as a prompt; page and hasMore are left as
                // they were, so the next attempt repeats the same request.
                stopRefreshing(false);
                showPromptObject(e);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != loadSeq) {
                    return;
                }
                stopRefreshing(true);
                ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest.ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse resp = (ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest.ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse) response;
                if (resp.getData() != null) {
                    // Example: the first load replaces the rows; if it reports more data, page
                    // becomes 2 and the next response is appended.
                    if (page == 1) {
                        if (resp.getData().getList() != null && resp.getData().getList().size() >= 1) {
                            resultLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.setItems(resp.getData().getList());
                    } else {
                        adapter.addItems(resp.getData().getList());
                    }
                    hasMore = resp.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                        listView.resetLoadingFooter();
                    } else {
                        // The no-more marker is set only under a non-empty list.
                        if (adapter.getCount() != 0) {
                            listView.markNoMoreData();
                        }
                    }
                } else {
                    // A missing data object stops further load-more requests until the next
                    // refresh.
                    hasMore = false;
                }
            }

            @Override
            public void onError(int code, String message) {
                stopRefreshing(false);
                showPrompt(message);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private class RepayListAdapter extends BaseListAdapter<ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest.ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse.Repay> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_next_dcb_repay_list, parent, false);
            }
            ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest.ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse.Repay item = getItem(position);
            final TextView dateText = (TextView) convertView.findViewById(R.id.textViewDate);
            final TextView amountText = (TextView) convertView.findViewById(R.id.textViewAmount);
            final TextView stateText = (TextView) convertView.findViewById(R.id.textViewStatus);

            // Empty defaults make a row with a null item clear any text left over from a recycled
            // view.
            String date = "";
            String amount = "";
            String status = "";

            if (item != null) {
                date = TimeUtil.formatDateOnly(item.getTime());
                // The amount shown is principal plus interest; for example, 100 and 5 give
                // formatMoney of 105.
                amount = PelviriaBusinessAwareFragment.formatMoney(item.getPrincipal() + item.getInterest());
                status = item.getDesc();
            }

            dateText.setText(date);
            amountText.setText(amount);
            stateText.setText(status);
            return convertView;
        }
    }
}
