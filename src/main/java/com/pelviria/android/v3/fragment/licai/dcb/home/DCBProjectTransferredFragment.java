/*
 * Shows a paged list of transferred-out fixed-deposit records under a header line that sums up the
 * total repaid. loadData(true) resets to page 1 for the first load and for pull-to-refresh, and
 * the adapter's load-more callback calls loadData(false) for the following pages. A generation
 * counter makes callbacks of requests overtaken by a later refresh return early, so a slow old
 * page cannot overwrite a newer list. After each response, updateEmptyView swaps in the empty
 * layout and resets the header when the list holds no data.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShare;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShare.ListUserFinancePlanShareResponse;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.ViewItemInvestedDcbListBinding;
import com.pelviria.databinding.ViewPageDcbHomeTransferredBinding;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * 定存宝-已转出
 */
public class DCBProjectTransferredFragment extends PelviriaFragment {

    public ViewPageDcbHomeTransferredBinding binding;
    public boolean firstLoad = true;
    /**
     * Plain text header added to the adapter; updateHeader restyles it.
     */
    private PelviriaTextView headerView;
    private DCBProjectTransferQuickAdapter adapter;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.my_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        //从保存状态恢复时，不再视为首次加载
        if (savedInstanceState != null) {
            firstLoad = false;
        }
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        // No base empty view is supplied; the adapter's own empty layouts are used instead, and
        // loadData and updateEmptyView switch between them.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewPageDcbHomeTransferredBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }


    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticsCollector.onEventName("dcb_load");

        initListView();

        loadData(true);
    }

    private void initListView() {
        // The header is 50dp tall, has 15dp of left padding, and centres its text vertically.
        headerView = new PelviriaTextView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(50));
        headerView.setLayoutParams(params);
        headerView.setPadding(UiUtils.dpToPx(15), 0, 0, 0);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        adapter = new DCBProjectTransferQuickAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, binding.recyclerView);
        // Keeps the header visible while the adapter shows an empty view.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void onRefresh() {
        loadData(true);
    }

    private boolean hasMore = true;
    private int page = 1;
    private volatile boolean ready = true;
    /**
     * Incremented on each refresh. Callbacks compare their captured value with it and return early
     * once a newer refresh has started.
     */
    private int requestGeneration = 0;

    /**
     * refresh is true for the first load and for pull-to-refresh, and false for load-more.
     * Example: a refresh requests page 1; if the response says more data exists, page becomes 2
     * and the next load-more requests page 2, and so on.
     */
    public void loadData(final boolean refresh) {
        if (refresh) {
            requestGeneration++;
            page = 1;
            hasMore = true;
            showRefreshing();
            // Shows a loading placeholder in case the list is empty.
            adapter.setEmptyView(R.layout.view_empty_loading);
        }

        //获取定存宝已转出
        ListUserFinancePlanShare share = new ListUserFinancePlanShare();
        // The page and generation are captured when the request is sent, so the callbacks use this
        // request's values and not ones changed by later calls.
        final int requestPage = page;
        final int generation = requestGeneration;
        share.setPage(requestPage);
        share.setHolderFlag(false);
        share.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                if (generation != requestGeneration) return;
                showPromptObject(response);
                stopRefreshing(false);
                // Marks the pending load-more as failed.
                adapter.loadMoreFail();
                updateEmptyView();
            }

            @Override
            public void onAPIResponse(Object response) {
                if (generation != requestGeneration) return;
                stopRefreshing(true);
                adapter.loadMoreComplete();

                ListUserFinancePlanShareResponse r = (ListUserFinancePlanShareResponse) response;
                if (r.getData() != null) {
                    double totalAmount = r.getData().totalRepay;
                    List<FinancePlanListDto> financePlanList = r.getData().financePlanList;
                    if (financePlanList != null) {
                        //更新 header
                        updateHeader(requestPage == 1 ? financePlanList.size()
                                : adapter.getData().size() + financePlanList.size(), totalAmount);

                        // requestPage holds the requested page number here. Page 1 replaces the
                        // list and later pages append to it.
                        if (requestPage == 1) {
                            adapter.setNewData(financePlanList);
                        } else {
                            adapter.addData(financePlanList);
                        }
                    }
                    // When data is present but the list is null, the rows stay as they are, while
                    // hasMore still comes from the response.
                    hasMore = r.getData().hasMoreData();
                    if (hasMore) {
                        page = requestPage + 1;
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A response without data ends paging.
                    hasMore = false;
                    adapter.loadMoreEnd();
                }

                updateEmptyView();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (generation != requestGeneration) return;
                showPrompt(errorMessage);
                stopRefreshing(false);
                adapter.loadMoreFail();
                updateEmptyView();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Only acts when the list is empty; a non-empty list keeps whatever header the last response
     * set.
     */
    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(adapter.getData())) {
            adapter.setEmptyView(R.layout.view_empty_dcb_transfer);
            updateHeader(0, 0);
        }
    }

    /**
     * A positive size shows the formatted total on a gray background; zero or a negative size
     * shows the no-profit text on white.
     */
    public void updateHeader(int size, double totalAmount) {
        if (size > 0) {
            Spanned spanned = UiUtils.getHtml(R.string.dcb_transferred_s_profit, UiUtils.formatAmount(totalAmount));
            headerView.setBackgroundColor(UiUtils.getColor(R.color.gray_bg));
            headerView.setTextColor(UiUtils.getColor(R.color.black_30));
            headerView.setText(spanned);
        } else {
            headerView.setBackgroundColor(UiUtils.getColor(R.color.white));
            headerView.setTextColor(UiUtils.getColor(R.color.black_60));
            headerView.setText(UiUtils.getString(R.string.dcb_transferred_null_profit));
        }

    }

    /**
     * 已转出列表 adapter
     */
    public class DCBProjectTransferQuickAdapter extends
            BaseQuickAdapter<FinancePlanListDto, BaseViewHolder> {

        public DCBProjectTransferQuickAdapter() {
            super(R.layout.view_item_invested_dcb_list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FinancePlanListDto item) {
            bindItem(baseViewHolder, item);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, final FinancePlanListDto item) {
            ViewItemInvestedDcbListBinding binding = DataBindingUtil.bind(baseViewHolder.itemView);
            // A new view model is made for every bound row, with fromHome set to true, so the row
            // is not locked and a click sends the transferred-project analytics event.
            DCBProjectItemViewModel viewModel = new DCBProjectItemViewModel(DCBProjectTransferredFragment.this, item, true);
            binding.setItem(viewModel);
        }
    }

}
