/*
 * Shows the paged, sortable list of the second lending tab. reloadList requests page 1 with the
 * stored sort fields, and showData rebuilds the list around a new adapter with its empty view or
 * header and footer, scrolling notices, sort selector and load-more listener. loadNextPage then
 * fetches later pages into appendData, and loadSeq drops load-more answers sent before the latest
 * reload. Failed first pages go to showError, which offers a retry button. Reloads start on first
 * visibility before any successful load, on onRefresh and on each bus event with id 24, which also
 * refreshes account info.
 */
package com.pelviria.android.v3.fragment.lend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.PelviriaV3APIListener;
import com.pelviria.android.v3.api.product.LendYXTRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.lend.adapter.LendYXTProjectAdapter;
import com.pelviria.android.v3.fragment.lend.view.LendErrorView;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.FragmentLendTabYxtBinding;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 出借
 * <br>
 * 月息通项目
 */
public class LendTabYXTFragment extends PelviriaFragment {

    /**
     * Set by showError while its error view is in the list, and cleared by showData.
     */
    LendErrorView errorView;
    FragmentLendTabYxtBinding binding;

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
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = FragmentLendTabYxtBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void onRefresh() {
         reloadList();
    }

    /**
     * Replaced by every showData and showError; load-more callbacks act on the current one.
     */
    LendYXTProjectAdapter projectAdapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Project List
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.list.setLayoutManager(layoutManager);
        addSubscription(subscription);
    }

    /**
     * Each String event with id 24 reloads page 1 and calls refreshAccountInfo(true) on the main
     * thread; the payload is ignored.
     */
    private Subscription subscription = RxBus.getInstance().observeById(24, String.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s -> {
                reloadList();
                refreshAccountInfo(true);
            });

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loaded turns true only in showData, so after a failed first page, showing the tab again
        // retries.
        if (isVisibleToUser && !loaded)
            reloadList();
    }

    /**
     * hasMore says whether loadNextPage may send a request; page is the next page number to ask
     * for.
     */
    private boolean hasMore = true;
    private int page = 1;
    /**
     * Last sort choice from the selector; kept across reloads and sent with every page.
     */
    private int sortType = 0;
    private int ascOrDesc = 0;
    private boolean loaded = false;
    /**
     * Counter bumped by each reload; a load-more answer whose captured value differs from it is
     * dropped, e.g. one captured as 2 after a reload has made it 3.
     */
    private int loadSeq = 0;
    private void reloadList() {
        showRefreshing();
        page = 1;
        loadSeq++;
        LendYXTRequest request = new LendYXTRequest();
        request.setPage(page);
        request.setSortType(sortType);
        request.setAscOrDesc(ascOrDesc);
        request.call(new PelviriaV3APIListener() {
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onApiV3Response(Object response) {
                handleResponse(((LendYXTRequest.LendYXTResponse) response));
            }

            public void handleResponse(final LendYXTRequest.LendYXTResponse response) {
                showData(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showError(errorCode, errorMessage);
            }

            @Override
            public void onLocalResponse(Object response) {
                showError(0, response != null ? response.toString() : "");
            }
        });
    }

    /**
     * 出借-月息通的标的，依据页数显示加载更多
     */
    private void loadNextPage() {
        if (!hasMore) {
            // With no more pages, the adapter is marked as finished again instead of sending a
            // request.
            projectAdapter.loadMoreEnd();
        } else {
            final int seq = loadSeq;
            LendYXTRequest request = new LendYXTRequest();
            request.setPage(page);
            request.setSortType(sortType);
            request.setAscOrDesc(ascOrDesc);
            request.call(new PelviriaV3APIListener() {
                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }

                @Override
                public void onApiV3Response(Object response) {
                    if (seq != loadSeq) {
                        return;
                    }
                    handleResponse(((LendYXTRequest.LendYXTResponse) response));
                }

                public void handleResponse(final LendYXTRequest.LendYXTResponse response) {
                    appendData(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // page and hasMore stay unchanged on failure, so the next load-more asks for
                    // the same page.
                    showPrompt(errorMessage);
                    projectAdapter.loadMoreFail();
                }

                @Override
                public void onLocalResponse(Object response) {
                    showPromptObject(response);
                    projectAdapter.loadMoreFail();
                }
            });
        }
    }

    private void appendData(LendYXTRequest.LendYXTResponse response) {
        // Ends the loading state first; loadMoreEnd below may then mark the list as finished.
        projectAdapter.loadMoreComplete();
        List<LendYXTRequest.ProductModel> projectList = response.getData().list;
        // A null or empty page ends paging whatever hasMoreData says; with items and more data,
        // page advances, e.g. from 2 to 3.
        if (projectList != null && projectList.size() > 0) {
            projectAdapter.addData(projectList);
            hasMore = response.getData().hasMoreData();
            if (hasMore) {
                page++;
            } else {
                projectAdapter.loadMoreEnd();
            }
        } else {
            hasMore = false;
            projectAdapter.loadMoreEnd();
        }
    }

    private void showData(LendYXTRequest.LendYXTResponse response) {
        stopRefreshing(false);
        loaded = true;
        LendYXTRequest.Data data = response.getData();
        List<LendYXTRequest.ProductModel> projectList = data.list;
        // A new empty adapter per load makes a reload replace the list rather than append to it.
        projectAdapter = new LendYXTProjectAdapter(null, this);
        binding.scrollLabelView.setVisibility(View.VISIBLE);
        binding.selectorView.setVisibility(View.VISIBLE);
        binding.list.setAdapter(projectAdapter);
        // The list must be non-null; an empty one shows the empty view with no header or footer.
        if (projectList.size() == 0) {
            View emptyView = UiUtils.inflateView(R.layout.view_lend_empty);
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_project_empty);
            textView.setText("暂无月息通项目");
            projectAdapter.setEmptyView(emptyView);
        } else {
            projectAdapter.addData(projectList);
            // 头部
            View headView = UiUtils.inflateView(R.layout.view_lend_null_head);
            projectAdapter.addHeaderView(headView);
            //添加尾部内容
            if (!TextUtils.isEmpty(data.bottomStr)) {
                //底部提示
                View footerView = UiUtils.inflateView(R.layout.view_lend_tips);
                ((TextView) footerView.findViewById(R.id.tv_content)).setText(data.bottomStr);
                projectAdapter.addFooterView(footerView);
            }
        }
        // 滚动通知
        List<String> declareList = data.descList;
        // descList must be non-null; when it is empty, the notices are hidden again after being
        // shown above.
        if (declareList.size() > 0) {
            binding.scrollLabelView.setVisibility(View.VISIBLE);
            binding.scrollLabelView.setData(declareList);
        } else {
            binding.scrollLabelView.setVisibility(View.GONE);
        }

        errorView = null;
        // This tab uses setDefaultLabels where the transfer tab uses setAltLabels.
        binding.selectorView.setDefaultLabels();
        // Attached to the new adapter on each load, since the previous adapter is dropped.
        projectAdapter.setOnLoadMoreListener(() -> loadNextPage(), binding.list);

        // The new sort fields persist and the list restarts from page 1.
        binding.selectorView.setItemLendSelectorViewListener((sortIndex, order) -> {
            sortType = sortIndex;
            ascOrDesc = order;
            reloadList();
        });
        // 计算是否有更多内容
        if (data.hasMoreData()) {
            hasMore = true;
            // Page 1 is shown, so load-more next asks for page 2; without more data, paging ends
            // at once.
            page = 2;
        } else {
            hasMore = false;
            projectAdapter.loadMoreEnd();
        }
        // Index 1 matches this tab's position in LendFragment's adapter.
        AnalyticsEvents.trackBorrowPageExpose(1);
    }

    private void showError(int errorCode, String errorMessage) {
        stopRefreshing(false);
        ToastUtil.showShort(errorMessage);
        projectAdapter = new LendYXTProjectAdapter(null, this);
        binding.scrollLabelView.setVisibility(View.GONE);
        binding.selectorView.setVisibility(View.GONE);
        // The adapter and error view are attached only when none is showing, so a repeated failure
        // leaves the list unchanged.
        if (errorView == null) {
            binding.list.setAdapter(projectAdapter);
            errorView = new LendErrorView(CoreUtils.getApplication());
            projectAdapter.setEmptyView(errorView);
            errorView.getBtnRefresh().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadList();
                }
            });
        }
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefresh;
    }
}
