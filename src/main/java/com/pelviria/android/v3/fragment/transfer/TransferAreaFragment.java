/*
 * Shows a paged, sortable list of transfer listings with pull-to-refresh and load-more on scroll.
 * loadTransferList is the only fetch path. The first view creation, onRefresh, sort tab taps and
 * the scroll listener all call it, after setting currentPage where needed. Its callbacks fill the
 * shared items list that the lazily built adapter displays. currentPage, hasMore and loading are
 * the paging state shared by the scroll listener and those callbacks; a failed request, or one
 * with no data, rolls currentPage back so the same page is asked for again. A separate button
 * opens a web page through the parent HomeTabFragment.
 */
package com.pelviria.android.v3.fragment.transfer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.transfer.TransferAreaRequest;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.v3.fragment.transfer.adapter.TransferItemAdapter;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.databinding.TransferAreaFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class TransferAreaFragment extends HomeTabBaseFragment {

    TransferAreaFragmentBinding binding;
    /**
     * Stays null until the first successful response. It is built around the items list, so later
     * pages only need notifyDataSetChanged.
     */
    RecyclerItemAdapter<TransferItemAdapter, TransferAreaRequest.TransferAreaResponse.ListBean> adapter;

    /**
     * 1-based page number sent with each request. loadNextPage raises it before the request, and
     * rollBackPage lowers it again if that request yields nothing.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Cleared once the collected items reach the total count reported by the server; while it is
     * false the scroll listener asks for no further page.
     */
    private boolean hasMore = true;
    /**
     * True from the start of a request until its callback clears it, so the scroll listener cannot
     * start a second next-page request in between.
     */
    private boolean loading;
    /**
     * Rows of all loaded pages. The adapter holds this same list, so it must be changed in place
     * rather than replaced.
     */
    private List<TransferAreaRequest.TransferAreaResponse.ListBean> items = new ArrayList<>();
    /**
     * Sort key sent with every request; it starts as the discount-rate order, which onSortTabClick
     * also assigns to the left tab.
     */
    private String sortType = TransferAreaRequest.SortType.display_discount_rate.name();
    /**
     * Last tapped sort tab. It is null until the first tap, so even a first tap on the left tab,
     * whose order is already active, triggers a reload.
     */
    private View selectedView;

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected void attachHeaderView(HomeTitleView headerView) {
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        Logger.d((Object) "onAccountLogin");
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        Logger.d((Object) "onAccountLogout");
    }

    @Override
    public void onUpdate() {
        Logger.d((Object) "onAccountUpdate");
    }

    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        return null;
    }

    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView view, int x, int y, int oldX, int oldY) {

    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = TransferAreaFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Paging starts only once scrolling has stopped with the last row visible,
                        // and is skipped while a request is in flight or the server has reported
                        // no more rows.
                        if (isAtBottom(recyclerView)) {
                            Logger.d((Object) ("newState\t" + newState));
                            if (!loading && hasMore) {
                                loadNextPage();
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger.d((Object) ("newState\t" + newState));
                        break;
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Increments first, so loadTransferList sends the next page number.
     */
    public void loadNextPage() {
        currentPage++;
        loadTransferList();
    }

    /**
     * Undoes the increment for a request that produced no rows. The currentPage check leaves the
     * page alone when a refresh or sort change has reset it after this request started, and page 1
     * is never rolled back. Example: page 3 fails while currentPage is 3, so it becomes 2 and the
     * next scroll to the bottom asks for 3 again.
     */
    private void rollBackPage(int requestedPage) {
        if (requestedPage > 1 && currentPage == requestedPage) {
            currentPage = requestedPage - 1;
        }
    }


    /**
     * Assumes a LinearLayoutManager. Returns true only when some rows are laid out, the last
     * visible position is the last adapter position and scrolling is idle; with 20 rows the last
     * visible position must be 19.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        int lastVisibleItemPosition = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();

        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
                && scrollState == RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh restarts from the first page; the page-1 response clears items before
        // adding the new rows.
        currentPage = 1;
        loadTransferList();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load, once the view exists.
        loadTransferList();
    }

    /**
     * 获取转让列表
     */
    public void loadTransferList() {
        // Set before the request so the scroll listener cannot start another one until a callback
        // clears it.
        loading = true;
        TransferAreaRequest request = new TransferAreaRequest();
        request.setSortType(sortType);
        request.setPage(currentPage);
        // Captured so each callback rolls back the page this request asked for, even if
        // currentPage has changed since.
        final int requestedPage = currentPage;
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // onLocalResponse and onError both end the request, roll back its page and show
                // the message.
                hideRefreshing();
                loading = false;
                rollBackPage(requestedPage);
                showPromptObject(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideRefreshing();
                loading = false;
                rollBackPage(requestedPage);
                showPrompt(errorMessage);
            }

            @Override
            public void onAPIResponse(Object response) {
                hideRefreshing();
                // The spinner stops at once, but the list is updated and loading is cleared only
                // when runWhenVisible runs this block; until then the scroll listener still treats
                // the request as in flight.
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (response != null) {
                            if (response instanceof TransferAreaRequest.TransferAreaResponse) {
                                binding.contentLayout.setVisibility(View.VISIBLE);
                                binding.errorView.setVisibility(View.GONE);
                                TransferAreaRequest.TransferAreaResponse.Data data = ((TransferAreaRequest.TransferAreaResponse) response).getData();
                                if (data == null) {
                                    rollBackPage(requestedPage);
                                }
                                if (data != null) {
                                    // The page number comes from the response, not requestedPage:
                                    // page 1 replaces the list and later pages append to it.
                                    if (data.getPage() == 1) {
                                        items.clear();
                                    }
                                    if (!CollectionUtils.isEmpty(data.getList())) {
                                        items.addAll(data.getList());
                                    }
                                    int count = data.getCount();
                                    // Example: with count 25 and pages of 10, 10 and 5, the size
                                    // goes 10, 20, 25, so hasMore turns false only after the third
                                    // page.
                                    if (items.size() >= count) {
                                        hasMore = false;
                                    }else{
                                        hasMore = true;
                                    }
                                    int pageCount = data.getPageCount();

                                    // The first response builds the adapter over items and
                                    // installs a new vertical LinearLayoutManager; the scroll
                                    // listener added in createContent stays on the RecyclerView.
                                    if (adapter == null) {
                                        adapter = new RecyclerItemAdapter<TransferItemAdapter, TransferAreaRequest.TransferAreaResponse.ListBean>(TransferAreaFragment.this,
                                                getContext(), TransferItemAdapter.class, items);
                                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                        binding.recyclerView.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new PositionClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {

                                            }
                                        });
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                    // A fresh first page, after a refresh or a sort change, starts
                                    // at the top.
                                    if (data.getPage() == 1) {
                                        binding.recyclerView.scrollToPosition(0);
                                    }

                                }
                            }
                        } else {
                            // A null response hides both the list and the error view.
                            rollBackPage(requestedPage);
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.errorView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public boolean isActive() {
                // Reports the request as live only while the fragment is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 排序规则单击事件
     */
    public void onSortTabClick(View view) {
        // The tap is ignored when ClickUtil disallows it, when the fragment is not visible, or
        // when the same tab is tapped again.
        if (ClickUtil.isClickAllowed() && isSupportVisible()) {
            if (selectedView == null || view != selectedView) {
                selectedView = view;
            } else {
                return;
            }
            // The tapped tab is shown in white and sets sortType, and the others are dimmed. A
            // view that matches none of the three dims all tabs and leaves sortType unchanged.
            if (view == binding.tvLeft) {
                binding.tvLeft.setTextColor(UiUtils.getColor(R.color.white));
                sortType = TransferAreaRequest.SortType.display_discount_rate.name();
            } else {
                binding.tvLeft.setTextColor(UiUtils.getColor(R.color.white_70));
            }
            if (view == binding.tvRight) {
                binding.tvRight.setTextColor(UiUtils.getColor(R.color.white));
                sortType = TransferAreaRequest.SortType.apply_time.name();
            } else {
                binding.tvRight.setTextColor(UiUtils.getColor(R.color.white_70));
            }
            if (view == binding.tvAction) {
                binding.tvAction.setTextColor(UiUtils.getColor(R.color.white));
                sortType = TransferAreaRequest.SortType.sold_price.name();
            } else {
                binding.tvAction.setTextColor(UiUtils.getColor(R.color.white_70));
            }
            // A new sort restarts paging at page 1 with hasMore reset; the page-1 response
            // replaces the list and scrolls to the top.
            currentPage = 1;
            hasMore = true;
            loadTransferList();

        }
    }

    /**
     * 进入我要转让页面
     */
    public void onTransferClick(View view) {
        // Works only when hosted by a HomeTabFragment, which opens the page.
        if (ClickUtil.isClickAllowed() && (getParentFragment() instanceof HomeTabFragment)) {
            HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("transfer", "true");
            // Debuggable builds use one base address and other builds another; both pass the same
            // extras to assembleSignedUrl.
            if (CoreUtils.isDebuggable()) {
                parentFragment.openWebPage("我要转让", BaseAPIRequest.assembleSignedUrl("http://mobilebeta.staging.example/ns/equity",
                        extras));
            } else {
                parentFragment.openWebPage("我要转让", BaseAPIRequest.assembleSignedUrl("https://m.service.example/ns/equity",
                        extras));
            }

        }
    }

}
