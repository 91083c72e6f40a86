/*
 * Shows a paged list of finance plans fetched from the appointment-list API, with pull-to-refresh
 * and load-more. loadPlans sends one page request. On the first page its callback replaces the
 * adapter data with a divider row plus that page; later pages are appended. It then advances page
 * and sets the adapter's load-more state. The fields page, hasMore and requestSeq carry paging
 * across calls, and a successful reply whose sequence number is no longer current is dropped. Plan
 * updates arrive through FinancePlanListener: onPlanLoaded patches one row in place and clears
 * ready, so the next onPlanChanged skips its reload.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.listener.FinancePlanListener;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShare;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.DcbAppointmentBinding;
import com.pelviria.databinding.ViewItemInvestedDcbListBinding;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class DCBProjectAppointmentFragment extends PelviriaFragment implements FinancePlanListener {

    /**
     * Set in createContent; getCustomSwipeLayout and setupRecycler both read it, so they can only
     * run after createContent.
     */
    public DcbAppointmentBinding binding;
    /**
     * Whether the server reported more pages after the last successful reply; reset to true on
     * each first-page load and read by onPlanChanged.
     */
    private boolean hasMore = true;

     private DCBProjectHomeQuickAdapter adapter;


    /**
     * 1-based number of the next page to request; it is bumped only after a successful reply that
     * reports more data, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Incremented by every loadPlans call, first page or load-more alike, so only the newest
     * request's API reply is applied.
     */
    private int requestSeq = 0;


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleTextView(inflater, container, "预约定存宝");
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = DcbAppointmentBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticsCollector.onEventName("dcb_load");
        // setupRecycler must come before loadPlans, which calls adapter.setEmptyView and would
        // throw a NullPointerException on a null adapter.
        setupRecycler();
        loadPlans(true, true);
    }


    @Override
    protected void onRefresh() {
        loadPlans(true, true);
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
    }


    private void setupRecycler() {
        adapter = new DCBProjectHomeQuickAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The adapter calls this near the end of the list; loadFirst false keeps the current page
        // and loading false leaves the swipe spinner off, since the adapter shows its own
        // load-more footer.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPlans(false, false);
            }
        }, binding.recyclerView);
        // Only logs the first visible position; it changes no state.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    Logger.d("第一个可见的Item：" + firstVisibleItemPosition);
                }
            }
        });
        // Lets the empty view show together with any header view.
        adapter.setHeaderAndEmpty(true);
    }


    public void loadPlans(final boolean loadFirst, boolean loading) {

        // A first-page load resets paging and sets a loading placeholder, which the adapter shows
        // only while it holds no rows.
        if (loadFirst) {
            page = 1;
            hasMore = true;
            adapter.setEmptyView(R.layout.view_empty_loading);
        }
        if (loading) {
            showRefreshing();
        }

        // Captured per request. Example: a load-more gets seq 3, then a refresh makes requestSeq
        // 4, so the load-more reply carrying 3 is ignored.
        final int seq = ++requestSeq;
        ListUserFinancePlanShare share = new ListUserFinancePlanShare();
        share.setPage(page);
        share.setAPIName("financePlan/appointment/list/page");
        share.call(new RestApi() {
            @Override
            public void onLocalResponse(Object resp) {
                // Local replies and errors skip the sequence check and end both the spinner and
                // the load-more footer in a failed state.
                showPromptObject(resp);
                stopRefreshing(false);
                adapter.loadMoreFail();
                updateEmptyView();
            }

            @Override
            public void onAPIResponse(Object resp) {
                if (seq != requestSeq) {
                    return;
                }
                stopRefreshing(true);
                adapter.loadMoreComplete();
                ListUserFinancePlanShare.ListUserFinancePlanShareResponse response = (ListUserFinancePlanShare.ListUserFinancePlanShareResponse) resp;
                if (response.getData() != null) {
                    List<FinancePlanListDto> vos = response.getData().financePlanList;
                    if (vos != null) {
                        // On page 1 a DIVISION entry is inserted at index 0 of the server's own
                        // list, and setNewData replaces every row, so the divider always leads;
                        // later pages are appended without one.
                        if (page == 1) {
                            FinancePlanListDto dto = new FinancePlanListDto();
                            dto.itemType = FinancePlanListDto.DIVISION;
                            vos.add(0, dto);
                            adapter.setNewData(vos);

                        } else {
                            adapter.addData(vos);
                        }
                    }
                    // Example: page 1 succeeds with more data, so page becomes 2 for the next
                    // load-more; once the server reports no more, loadMoreEnd ends further
                    // load-more requests.
                    hasMore = response.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A reply without data is treated as the last page.
                    hasMore = false;
                    adapter.loadMoreEnd();
                }

                updateEmptyView();

            }

            @Override
            public void onError(int errorCode, String alertMessage) {
                showPrompt(alertMessage);
                stopRefreshing(false);
                adapter.loadMoreFail();
                updateEmptyView();
            }

            @Override
            public boolean isActive() {
                // Tells the request whether the fragment is still added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }


    /**
     * Swaps the loading placeholder for the empty-holdings layout when no rows remain; while rows
     * exist the empty view is not shown.
     */
    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(adapter.getData())) {
            adapter.setEmptyView(R.layout.view_empty_dcb_hold);
        }
    }

    /**
     * 单项已就地更新后，跳过下一次整表刷新
     **/
    private volatile boolean ready = true;

    /**
     * Runs its work through runWhenVisible. If onPlanLoaded just patched a row, ready is false,
     * and this call only resets it and returns. Otherwise it always reloads page 1. Here reload
     * only picks the spinner and the scroll to top, and only while just the first page is loaded.
     * Cases: hasMore true with page 2, or hasMore false with page 1, use reload; page 3, or page 2
     * with no more data, force true.
     */
    @Override
    public synchronized void onPlanChanged(boolean reload) {
        logInfo("dcbList", "dcbListitemUpdate--》" + reload);
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    ready = true;
                    return;
                }
                Boolean loadDataFromSrv = true;
                if ((hasMore && page <= 2) || (!hasMore && page < 2)) {
                    loadDataFromSrv = reload;

                }
                logInfo("dcbList", "loadDataFromSrv--》" + loadDataFromSrv);
                if (loadDataFromSrv) {
                    binding.recyclerView.scrollToPosition(0);
                }
                loadPlans(true, loadDataFromSrv);
            }
        });
    }

    /**
     * Clears ready before patching, so the next onPlanChanged skips its full reload and the
     * patched row is kept.
     */
    @Override
    public synchronized void onPlanLoaded(FinancePlanListDto plans) {
        ready = false;
        List<FinancePlanListDto> data = adapter.getData();

        updatePlanInList(data, plans);


    }

    /**
     * Finds the first row whose id equals the plan's id, copies only terminalDescription onto it
     * and passes it to setData so the adapter redraws that row. A null plan, an empty or null
     * list, or no matching id changes nothing.
     */
    private synchronized void updatePlanInList(List<FinancePlanListDto> data, FinancePlanListDto plan) {
        if (plan == null) {
            return;
        }
        if (data == null || data.size() == 0) {
            return;
        }
        for (FinancePlanListDto temp : data) {
            if (temp != null && temp.id == plan.id) {
                int index = data.indexOf(temp);
                temp.terminalDescription = plan.terminalDescription;
                adapter.setData(index, temp);
                return;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }




    /**
     * Maps each FinancePlanListDto itemType to a layout: DCBITEM rows are full plan items,
     * DIVISION rows a divider.
     */
    public class DCBProjectHomeQuickAdapter extends BaseMultiItemQuickAdapter {


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            FinancePlanListDto planListDot = (FinancePlanListDto) item;
            bindItem(helper, planListDot);
        }

        public DCBProjectHomeQuickAdapter() {
            this(new ArrayList<FinancePlanListDto>());
        }

        public DCBProjectHomeQuickAdapter(List<FinancePlanListDto> data) {
            super(data);
            addItemType(FinancePlanListDto.DCBITEM, R.layout.view_item_invested_dcb_list);
            addItemType(FinancePlanListDto.DIVISION, R.layout.view_item_invested_dcb_division);
        }

        /**
         * Only DCBITEM rows get data binding, since the divider layout needs no data; each bind
         * builds a new DCBProjectItemViewModel with this fragment passed in.
         */
        protected void bindItem(BaseViewHolder helper, FinancePlanListDto item) {
            if (helper.getItemViewType() == FinancePlanListDto.DCBITEM) {
                ViewItemInvestedDcbListBinding itemBinding = DataBindingUtil.bind(helper.itemView);
                itemBinding.setItem(new DCBProjectItemViewModel(DCBProjectAppointmentFragment.this, item, false));
            }
        }
    }
}
