/*
 * Shows the user's held finance plans as a filtered, sorted and paged list below a header driven
 * by a presenter, plus a menu entry to transferred plans. loadPlans sends a query built from
 * filterHelper. The first page is cached and shown only once both it and the appointment count
 * from the presenter have arrived. setDataWithHeaders then adds a filter row, a divider and, when
 * there is one, an appointment row ahead of the plans. Later pages are appended directly, and
 * page, hasMore and requestSeq carry paging across calls. FinancePlanListener callbacks either
 * patch one row in place or reload page 1, and ready skips one reload right after a patch.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.listener.FinancePlanListener;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShare;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.DcbHomeBinding;
import com.pelviria.databinding.DcbHomeHeaderBinding;
import com.pelviria.databinding.InvestedDcbScreenBinding;
import com.pelviria.databinding.ViewItemInvestedDcbListBinding;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class DCBProjectHomeFragment extends PelviriaFragment implements FinancePlanListener {

    public DcbHomeHeaderBinding headerBinding ;
    public DcbHomeBinding binding;


    private DCBProjectHomePresenter presenter;
    /**
     * Holds the filter index, sort field and sort order. It is bound both to the page layout and
     * to the SCREEN row, and its change listener reloads page 1.
     */
    DCBProjectFilterHelper     filterHelper = new DCBProjectFilterHelper();

    private boolean pending = false;


    public boolean firstLoad = true;


    private DCBProjectHomeQuickAdapter adapter;

    private boolean hasMore = true;


    /**
     * 1-based number of the next page to request; it advances only after a successful reply that
     * reports more data.
     */
    private int page = 1;

    /**
     * Bumped only by first-page loads, so load-more requests share the current sequence and any
     * new first-page load voids every reply still in flight.
     */
    private int requestSeq = 0;

    /**
     * Last appointment count and HTML text from the presenter; the appointment row is added only
     * when the count is above 0 and the text is non-empty.
     */
    private int appointmentCount ;
    /**
     * The server popup may show on the first load of the page only; the presenter clears it.
     */
    boolean showPopupOnLoad = true;
    private String appointmentCountStr ;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_dcb);

    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so firstLoad becomes false.
        if (savedInstanceState != null) {

            firstLoad = false;
        }
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Supplies a clickable menu text rather than an empty view; a tap logs the transferred-in
        // event and opens DCBProjectTransferredFragment.
        View view = createMenuText(inflater, container, R.string.dcb_transferred);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.trackTransferredInEntry();
                startActivity(DCBProjectTransferredFragment.class);
            }
        });
        return view;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = DcbHomeBinding.inflate(inflater, parent, false);

        binding.setViewModel(filterHelper);
        // headerBinding and presenter are created here because setupAdapter, run later in
        // onViewCreated, needs both to build the list header.
        headerBinding = DcbHomeHeaderBinding.inflate(getLayoutInflater());
        presenter = new DCBProjectHomePresenter(this);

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
        // setupAdapter comes before both loadPlans calls, which use the adapter.
        setupAdapter();
        filterHelper.setListener(new DCBProjectFilterHelper.OnFilterChangedListener() {
            @Override
            public void onChanged() {
                // A filter change scrolls to the top and reloads page 1 with the spinner, so
                // paging restarts under the new query.
                if (adapter != null) {
                    binding.recyclerView.smoothScrollToPosition(0);
                }
                loadPlans(true, true);

            }
        });
        loadPlans(true, true);
    }


    @Override
    public ViewGroup getTopNoticeContainer() {
        // Notices go into the list header's root layout, so they scroll with the list.
        return headerBinding.rootLayout;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads both the presenter's header data and the first page of plans.
        presenter.loadData();
        loadPlans(true, true);
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // Runs only when no prompt views are showing. The count listener is registered here, and
        // countLoaded becomes true only through it.
        if (presenter != null && !hasPromptViews()) {
            presenter.loadData();
            presenter.setListener(new DCBProjectHomePresenter.AppointmentCountListener() {
                @Override
                public void onAppointmentCountLoaded(int makeAppointmentCount, String makeAppointmentCountStrArray) {
                    // Set before the comparison, so a page-1 reply arriving later renders at once
                    // even when the count did not change.
                    countLoaded = true;
                    // Rebuilds rows only when the count changed, the text is null or the text
                    // differs. Example: count 2 with the same text as before leaves the list as it
                    // is. If page 1 has arrived, cachedPlans is rendered again with the new
                    // appointment row.
                    if(makeAppointmentCount != appointmentCount || makeAppointmentCountStrArray == null || (!makeAppointmentCountStrArray.equals(appointmentCountStr))) {
                        appointmentCount = makeAppointmentCount;
                        appointmentCountStr = makeAppointmentCountStrArray;

                        if(listLoaded) {
                            setDataWithHeaders(cachedPlans);
                        }
                    }
                }
            });
        }

    }

    private View createHeader() {
        // Binds the presenter to the header, so the presenter must already exist from
        // createContent.
        headerBinding.setModel(presenter);
        return headerBinding.getRoot();

    }

    private void setupAdapter() {
        adapter = new DCBProjectHomeQuickAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header takes adapter position 0, so the first data row, the SCREEN row, sits at
        // position 1.
        adapter.addHeaderView(createHeader());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPlans(false, false);
            }
        }, binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    Logger.d("第一个可见的Item：" + firstVisibleItemPosition);
                    // Example: once position 1 or later is the first visible item, the header has
                    // scrolled away and iconScreen is shown; at position 0 it is hidden but keeps
                    // its space.
                    if (firstVisibleItemPosition >= 1) {
                        binding.iconScreen.setVisibility(View.VISIBLE);
                    } else {
                        binding.iconScreen.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        adapter.setHeaderAndEmpty(true);
    }

    public void onInvestClick(View v) {
        // Returns early when ClickUtil disallows the click. Otherwise it opens
        // DCBProjectListFragment for a result with request code 0, passing a source label in the
        // from extra. The event is logged only when isFinancePlan() is true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("from", "我的定存宝_我要出借");
        startActivityWithExtrasForResult(DCBProjectListFragment.class, args, 0);
        if (isFinancePlan()) {
            StatisticsCollector.onEventName("dcb_invest_invest");
        }
    }


    public void loadPlans(final boolean loadFirst, boolean loading) {

        // Only first-page loads bump requestSeq and reset paging; the loading placeholder appears
        // only while the adapter holds no rows.
        if (loadFirst) {
            requestSeq++;
            page = 1;
            hasMore = true;
            adapter.setEmptyView(R.layout.view_empty_loading);
        }
        if (loading) {
            showRefreshing();
        }

        ListUserFinancePlanShare share = new ListUserFinancePlanShare();
        share.setPage(page);
        // Query range, sort field and sort order are read from filterHelper at call time, so a
        // load-more uses whatever filter is current.
        share.setQueryRange(filterHelper.getFilterIndex());
        share.setOrderFiled(filterHelper.getSortType());
        share.setOrderType(filterHelper.getSelectedSort());
        share.setHolderFlag(true);
        // Captured after the optional bump. A load-more started after a filter change carries the
        // new sequence; one started before it carries the old one, so its reply is dropped.
        final int seq = requestSeq;
        share.call(new RestApi() {
            @Override
            public void onLocalResponse(Object resp) {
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
                response = (ListUserFinancePlanShare.ListUserFinancePlanShareResponse) resp;
                if (response.getData() != null) {
                    List<FinancePlanListDto> vos = response.getData().financePlanList;
                    if (vos != null) {
                        // Page 1 is cached and marked loaded but rendered only when countLoaded is
                        // true; otherwise onAppointmentCountLoaded renders it from cachedPlans
                        // later. Pages after 1 are appended as they arrive.
                        if (page == 1) {
                            cachedPlans = response.getData().financePlanList;
                            listLoaded = true;
                            if(countLoaded) {
                                setDataWithHeaders(vos);
                            }
                        } else {
                            adapter.addData(vos);
                        }
                    }
                    // Example: after page 1 succeeds with more data, page becomes 2 and the next
                    // load-more asks for it; with no more data, loadMoreEnd ends load-more.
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

    List<FinancePlanListDto> cachedPlans;
    ListUserFinancePlanShare.ListUserFinancePlanShareResponse response;

    private boolean countLoaded = false;
    private boolean listLoaded = false;

    /**
     * Copies vos into a new list before inserting rows, so cachedPlans never gains the extra rows
     * and can be rendered again without stacking them. Example: 3 plans with count 2 and non-empty
     * text give 6 rows, SCREEN, DIVISION and APPOINTMENT, then the plans; with count 0 there are
     * 5.
     */
    private void setDataWithHeaders(List<FinancePlanListDto> vos) {
        List<FinancePlanListDto> rendered_vos = new ArrayList<>();
        rendered_vos.addAll(vos);
        FinancePlanListDto dto = new FinancePlanListDto();
        dto.itemType = FinancePlanListDto.SCREEN;
        rendered_vos.add(0, dto);
        FinancePlanListDto dividerDto = new FinancePlanListDto();
        dividerDto.itemType = FinancePlanListDto.DIVISION;
        rendered_vos.add(1, dividerDto);
        if (appointmentCount > 0 && !TextUtils.isEmpty(appointmentCountStr) ) {
            FinancePlanListDto appointmentDto = new FinancePlanListDto();
            appointmentDto.itemType = FinancePlanListDto.APPOINTMENT;
            appointmentDto.makeAppointmentCountStr = appointmentCountStr;
            rendered_vos.add(2, appointmentDto);
        }

        adapter.setNewData(rendered_vos);
    }

    /**
     * Shows the empty-holdings layout when the adapter has no rows; while rows exist the empty
     * view is not shown.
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
     * Skips once after an in-place patch and resets ready. Otherwise it always reloads page 1, and
     * reload picks the spinner and the scroll to top only while just the first page is loaded:
     * page 2 with more data, or page 1 without. Deeper paging forces both.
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
     * Clears ready before patching, so the next onPlanChanged skips its full reload.
     */
    @Override
    public synchronized void onPlanLoaded(FinancePlanListDto plans) {
        ready = false;
        List<FinancePlanListDto> data = adapter.getData();

        updatePlanInList(data, plans);


    }

    /**
     * Copies terminalDescription onto the first row with a matching id and passes it to setData so
     * that row is redrawn. A null plan, an empty or null list, or no match changes nothing.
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
     * Maps the four item types to layouts: plan rows, the filter row, the divider and the
     * appointment row.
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
            addItemType(FinancePlanListDto.SCREEN, R.layout.view_item_invested_dcb_screen);
            addItemType(FinancePlanListDto.DIVISION, R.layout.view_item_invested_dcb_division);
            addItemType(FinancePlanListDto.APPOINTMENT, R.layout.view_item_invested_dcb_appointment);

        }

        /**
         * DIVISION rows get no binding. DCBITEM rows get a new item view model, and the SCREEN row
         * is bound to the shared filterHelper, so its controls change the same filter as the page
         * layout.
         */
        protected void bindItem(BaseViewHolder helper, FinancePlanListDto item) {
            if (helper.getItemViewType() == FinancePlanListDto.DCBITEM) {
                ViewItemInvestedDcbListBinding itemBinding = DataBindingUtil.bind(helper.itemView);
                itemBinding.setItem(new DCBProjectItemViewModel(DCBProjectHomeFragment.this, item, false));
            }

           else  if (helper.getItemViewType() == FinancePlanListDto.SCREEN) {
                InvestedDcbScreenBinding screenBinding =   DataBindingUtil.bind(helper.itemView);
                screenBinding.setViewModel(filterHelper);
            }   else  if (helper.getItemViewType() == FinancePlanListDto.APPOINTMENT) {
                // The appointment text is shown as HTML; tapping the row opens
                // DCBProjectAppointmentFragment and sends an analytics event.
                TextView tvContent = (TextView) helper.itemView.findViewById(R.id.tv_content);
                tvContent.setText(Html.fromHtml(item.makeAppointmentCountStr));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(DCBProjectAppointmentFragment.class);
                        AnalyticsEvents.EventBuilder builder = new AnalyticsEvents.EventBuilder("我的定存宝页_交易预约中_点击");
                        builder.send();
                    }
                });
            }
        }
    }
}
