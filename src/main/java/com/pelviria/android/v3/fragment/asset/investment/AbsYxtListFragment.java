/*
 * Shows a paged list of loan shares in a load-more list inside a swipe-refresh layout, and leaves
 * the adapter, list header, empty view and request type to subclasses. onActivityCreated builds
 * the adapter and header and installs a load-more checker. onViewCreated and onRefresh start a
 * reset load, and the checker requests the later pages. loadData asks for pages of 20 at
 * pageIndex; in an API response the first page replaces the adapter's items and later pages are
 * appended, and pageIndex advances while the server reports more data. pageIndex, hasMore and
 * loadSeq are shared by loadData, its callbacks and the checker.
 */
package com.pelviria.android.v3.fragment.asset.investment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.ui.adapter.ViewClassAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.share.usershare.ListUserLoanShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.YxtInvestmentBinding;

public abstract class AbsYxtListFragment extends PelviriaFragment {

    public YxtInvestmentBinding binding;
    protected SimpleLoadMoreListView listView;
    protected ViewGroup headerView;

    protected ViewClassAdapter adapter;
    /**
     * One-based number of the next page to request. A reset sets it to 1, and only an API response
     * that reports more data advances it: for example, page 1 arriving with more data makes it 2.
     */
    protected int pageIndex = 1;
    /**
     * Cleared when a response says no more data or has no data, and set back to true by a reset.
     * The load-more checker asks for no page while it is false.
     */
    protected boolean hasMore = true;
    /**
     * Incremented by each loadData call, and each request keeps its own value as seq. An API
     * response is dropped unless its seq still equals loadSeq. So if a page-2 request (seq 3) is
     * overtaken by a refresh (seq 4), the page-2 reply never reaches the adapter.
     */
    private int loadSeq = 0;

    abstract protected ViewClassAdapter createAdapter();
    abstract protected void setupEmptyView();
    abstract protected ViewGroup createHeaderView();
    /**
     * The value is copied into request.type of every list request.
     */
    abstract protected int getRequestType();
    /**
     * Receives true when the adapter is null or has no items, after the fragment has toggled its
     * own empty layout and header.
     */
    abstract protected void setEmptyVisible(boolean visible);


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_yxt);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Returns null because the empty state comes from binding.emptyLayout, which
        // updateEmptyState toggles after each load.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        binding = YxtInvestmentBinding.inflate(inflater);
        listView = binding.listView;
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load is a reset load, so it asks for page 1 and its response replaces the
        // adapter's items.
        loadData(true);
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeLayout;
    }


    private void updateEmptyState() {
        // With items, the empty layout is hidden and the header shown. With a null or empty
        // adapter, the empty layout is shown and the header is hidden when it exists.
        if (adapter != null && !adapter.isEmpty()) {
            binding.emptyLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        }
        setEmptyVisible(adapter == null || adapter.isEmpty());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupEmptyView();
        // The adapter and header are created before they are attached. updateEmptyState later
        // toggles this same header's visibility.
        adapter = createAdapter();
        headerView = createHeaderView();
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // While a swipe refresh is running, no next page is requested and true is
                // returned. This keeps a page load from starting during the reset load.
                if (!isSwipeRefreshing()) {
                    // A page is requested only when the last response reported more data and the
                    // list is not already loading. The checker returns true after it starts that
                    // load and false otherwise.
                    if (hasMore && !listView.isLoading()) {
                        loadData(false);
                        return true;
                    } else {
                        return false;
                    }
                }
                return true;
            }
        });

        // The deposit button in the shared layout is always hidden on this screen.
        binding.btnDeposit.setVisibility(View.GONE);
    }

    @Override
    protected void onRefresh() {
        loadData(true);
    }

    public void loadData(boolean reset) {
        // A reset restarts paging from page 1, re-enables loading more and shows the refresh
        // indicator before the request goes out.
        if (reset) {
            pageIndex = 1;
            hasMore = true;
            showRefreshing();
        }
        ListUserLoanShareRequest request = new ListUserLoanShareRequest();
        request.type = getRequestType();
        request.setPage(pageIndex);
        request.setPageSize(20);
        final int seq = ++loadSeq;
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object data) {
                showPromptObject(data);
                stopRefreshing(false);
                // Local responses and errors finish the load with false, and API responses finish
                // it with true. The empty state is then updated either way.
                listView.onLoadFinished(false);
                updateEmptyState();
            }

            @Override
            public void onAPIResponse(Object data) {
                if (seq != loadSeq) {
                    return;
                }
                stopRefreshing(true);
                listView.onLoadFinished(true);

                ListUserLoanShareRequest.ListLoanShareResponse response = (ListUserLoanShareRequest.ListLoanShareResponse) data;
                if (response.getData() != null) {
                    LoanShare[] items = response.getData().getList();
                    // pageIndex changes only further down in this handler, so a value of 1 here
                    // means this response answers the first page and replaces the list.
                    if (pageIndex == 1) {
                        adapter.setItems(items);
                    } else {
                        adapter.addItems(items);
                    }
                    hasMore = response.getData().hasMoreData();
                    if (hasMore) {
                        // The counter moves to the following page only after this page has
                        // arrived. For example, page 2 arriving with more data sets pageIndex to 3
                        // and resets the loading footer.
                        pageIndex++;
                        listView.resetLoadingFooter();
                    } else if (adapter.getCount() != 0) {     // 如果没有数据，则不显示已全部加载标记
                        listView.markNoMoreData();
                    }
                } else {
                    // A response without data stops further paging. pageIndex stays where it was.
                    hasMore = false;
                }
                updateEmptyState();
            }

            @Override
            public void onError(int code, String message) {
                showPrompt(message);

                stopRefreshing(false);
                listView.onLoadFinished(false);
                updateEmptyState();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}
