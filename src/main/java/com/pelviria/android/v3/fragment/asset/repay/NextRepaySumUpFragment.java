/*
 * Shows the first page of NextRepayFragment: a paged list of upcoming repayments from
 * ListUserRepayRequest, 20 per page, with pull-to-refresh and load-more. It returns no header,
 * footer or empty view of its own. loadPage either restarts at page 1 or fetches the next page
 * when the load-more checker fires. Rows replace the adapter's contents on page 1 and are appended
 * afterwards, and the page counter advances only while the server reports more data. loadToken
 * marks the newest request, and isActive compares against it.
 */
package com.pelviria.android.v3.fragment.asset.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.repay.ListUserRepayRequest;
import com.pelviria.android.v2.model.Repay;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.RepaySumUpBinding;

public class NextRepaySumUpFragment extends PelviriaFragment {
    RepaySumUpBinding binding;
    SimpleLoadMoreListView listView;

    private SumUpAdapter adapter;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a response that reports
     * more data.
     */
    private int page = 1;
    /**
     * Checked by the load-more listener; cleared when the server reports no further data or sends
     * no data object.
     */
    private boolean hasMore = true;
    /**
     * Incremented per request; a callback whose captured token no longer matches belongs to a
     * superseded load.
     */
    private int loadToken;
    LinearLayout resultLayout;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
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
    protected void onRefresh() {
        loadPage(true);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle state) {
        binding = RepaySumUpBinding.inflate(inflater);
        listView = binding.listView;
        resultLayout = binding.titleLayout;
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the list's default load-more text with the only_30day string.
        listView.setLoadmoreText(R.string.only_30day);
        adapter = new SumUpAdapter();
        listView.setAdapter(adapter);

        addDefaultEmptyView(adapter, R.drawable.no_next_repay, R.string.no_repay);

        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // While more data exists, a page is requested unless a swipe refresh is already
                // running; returning true keeps the loading footer.
                if (NextRepaySumUpFragment.this.hasMore) {
                    if (!isSwipeRefreshing()) {
                        loadPage(false);
                    }
                    return true;
                }
                return false;
            }
        });

        loadPage(true);
    }

    private void loadPage(boolean reset) {
        if (reset) {
            page = 1;
            hasMore = true;
            // The spinner is shown only for a reset; page loads rely on the list footer instead.
            showRefreshing();
        }
        // Captured by the callback's isActive to tell this request apart from later ones.
        final int token = ++loadToken;
        ListUserRepayRequest request = new ListUserRepayRequest();
        request.setPage(page);
        request.setPageSize(20);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object e) {
                stopRefreshing(false);
                showPromptObject(e);
            }

            @Override
            public void onAPIResponse(Object response) {
                // This callback has no token check of its own; that comparison is made in
                // isActive.
                stopRefreshing(true);
                ListUserRepayRequest.ListUserRepayResponse resp = (ListUserRepayRequest.ListUserRepayResponse) response;
                if (resp.getData() != null) {
                    // On page 1 the rows replace any earlier list, for example after a
                    // pull-to-refresh.
                    if (page == 1) {
                        // The result layout is made visible only when the first page contains at
                        // least one repayment.
                        if (resp.getData().getRepays() != null && resp.getData().getRepays().size() >= 1) {
                            resultLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.setItems(resp.getData().getRepays());
                    } else {
                        adapter.addItems(resp.getData().getRepays());
                    }
                    // If more data exists, page advances (1 becomes 2) so the next load-more
                    // fetches the following page.
                    hasMore = resp.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                        listView.resetLoadingFooter();
                    } else {
                        // The no-more marker is applied only under a non-empty list.
                        if (adapter.getCount() != 0) {
                            listView.markNoMoreData();
                        }
                    }
                } else {
                    // No data object stops load-more until a refresh resets hasMore.
                    hasMore = false;
                }
            }

            @Override
            public void onError(int code, String message) {
                // page is left unchanged, so a retry asks for the same page.
                stopRefreshing(false);
                showPrompt(message);
            }

            @Override
            public boolean isActive() {
                // Responses are ignored once the fragment is removed or a newer load has started.
                return NextRepaySumUpFragment.this.isAdded() && getView() != null && token == loadToken;
            }
        });
    }

    private class SumUpAdapter extends BaseListAdapter<Repay> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when no recycled view is supplied.
                convertView = getLayoutInflater().inflate(R.layout.view_item_next_repay_sumup_list, parent, false);
            }
            Repay item = getItem(position);
            final TextView dateText = (TextView) convertView.findViewById(R.id.textViewDate);
            final TextView amountText = (TextView) convertView.findViewById(R.id.textViewAmount);

            if (item != null) {
                dateText.setText(TimeUtil.formatDateOnly(item.getTime()));
                String amount = PelviriaBusinessAwareFragment.formatMoney(item.getPrincipal() + item.getInterest());
                // A non-blank sub replaces the amount entirely; for example, principal 100 and
                // interest 5 would show the sub text instead of the formatted 105.
                if (HashUtil.isBlank(item.getSub())) {
                    amountText.setText(amount);
                } else {
                    amountText.setText(item.getSub());
                }
            } else {
                // Clears both fields so that a recycled row shows no stale values for a null item.
                dateText.setText("");
                amountText.setText("");
            }
            return convertView;
        }
    }
}
