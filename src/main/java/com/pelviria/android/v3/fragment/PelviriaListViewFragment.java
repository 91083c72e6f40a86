/*
 * Base for paged list pages: createContent inflates the list with a 20dp spacer header, and
 * onActivityCreated installs the subclass's adapter, wires load-more and loads page 1.
 * Pull-to-refresh and load-more both go through loadData, which sends createRequest(pageIndex); a
 * response is turned into items by extractList, and hasMorePages decides whether another page is
 * requested. pageIndex, hasMore, loading and loadSeq carry the paging state between requests and
 * responses.
 */
package com.pelviria.android.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.PageListFragmentBinding;

import java.util.List;

public abstract class PelviriaListViewFragment<ViewData> extends PelviriaFragment implements AdapterView.OnItemClickListener {

    private PageListFragmentBinding binding;
    private BaseListAdapter adapter;
    /**
     * Next page to request, starting at 1; advanced only after a non-empty response that reports
     * more pages.
     */
    private int pageIndex = 1;
    /**
     * When false, the load-more listener makes no request.
     */
    private boolean hasMore = true;
    /**
     * Stops a second load-more while one is pending; set by the listener and cleared by every
     * handled response or error.
     */
    private boolean loading = false;
    /**
     * Incremented by each loadData call; a response whose sequence differs is dropped, so a
     * refresh started while page 3 is pending discards the page-3 result.
     */
    private int loadSeq = 0;
    private SimpleLoadMoreListView listView;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout content, Bundle savedInstanceState) {
        binding = PageListFragmentBinding.inflate(inflater);
        listView = binding.listView;
        // A blank 20dp header that spaces the first row from the top.
        View headerView = new View(CoreUtils.getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(20)));
        listView.addHeaderView(headerView);
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        // Supplies the binding's layout as the pull-to-refresh view.
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull always restarts from page 1.
        loadData(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // During a refresh no request is made and true is returned; false is returned only when no
        // further pages exist.
        listView.setOnLoadMoreListener(() -> {
            if (!isSwipeRefreshing()) {
                if (!hasMore) {
                    return false;
                }

                if (!loading) {
                    loading = true;
                    loadData(false);
                }
            }
            return true;
        });
        // The first load runs as a refresh, from page 1 with the refresh indicator shown.
        showRefreshing();
        loadData(true);
    }


    protected abstract BaseListAdapter createAdapter();

    public void loadData(boolean isRefresh) {
        // A refresh resets paging before the request, so its response replaces the items.
        if (isRefresh) {
            pageIndex = 1;
            hasMore = true;
            showRefreshing();
        }
        final int seq = ++loadSeq;
        createRequest(pageIndex).call(new RestApi() {

            @Override
            public void onAPIResponse(Object response) {
                // Stale responses are ignored entirely, including their effect on loading and the
                // refresh indicator.
                if (seq != loadSeq) {
                    return;
                }
                stopRefreshing(true);
                loading = false;
                listView.resetLoadingFooter();
                List data = extractList((ViewData) response);

                // An empty later page ends paging; an empty first page attaches the default empty
                // view instead.
                if (data == null || data.size() == 0) {
                    if (pageIndex != 1) {
                        listView.markNoMoreData();
                    } else {
                        setEmptyAdapter(adapter);
                        listView.onLoadFinished(true);
                    }
                    return;
                }
                // Page 1 replaces the adapter's items; later pages append.
                if (pageIndex == 1) {
                    adapter.setItems(data);
                } else {
                    adapter.addItems(data);
                }
                // Asked only after a non-empty page, using the raw response.
                hasMore = hasMorePages((ViewData) response);
                if (hasMore) {
                    pageIndex++;
                } else {
                    hasMore = false;
                    listView.markNoMoreData();

                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                loading = false;
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                loading = false;
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            // Reports the request's owner as active only while this fragment is added and not
            // detached.
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    protected abstract boolean hasMorePages(ViewData data);

    public void setEmptyAdapter(BaseListAdapter adapter) {
        // Attaches the shared view_empty layout bound to the adapter.
        addDefaultEmptyView(adapter, R.drawable.icon_empty, R.string.no_empty);
    }

    protected abstract List extractList(ViewData response);

    /**
     * Builds the request for the given 1-based page number.
     */
    protected abstract PelviriaV3APIRequest createRequest(int pageIndex);

}
