/*
 * Shows a paged list of the user's transactions with two filters, a grid of transaction types and
 * a list of date ranges, both shown as drop-down menus over a shared mask. loadData builds each
 * request from the checked type ids and the selected date key, then fills the adapter page by
 * page. A refresh restarts at page one and bumps a generation counter so that responses to older
 * requests are dropped. The date options come from the first response that carries data and are
 * kept afterwards, while callbacks link the two menu flags and the mask flag so that opening one
 * menu closes the other. onLoaded sets a group style on loaded transactions from the dates of
 * their neighbours, which TransactionItem turns into grouped cards.
 */
package com.pelviria.android.v3.fragment.asset.account.history;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.CallbackAdapter;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.ListUserTransactionRequest;
import com.pelviria.android.v2.api.other.ListUserTransactionRequest.LinkData;
import com.pelviria.android.v2.api.other.ListUserTransactionRequest.ListTransactionResponse;
import com.pelviria.android.v2.api.other.ListUserTransactionRequest.ListTransactionResponse.Data;
import com.pelviria.android.v2.api.other.ListUserTransactionRequest.OptDate;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.TransactionHistoryFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends PelviriaFragment implements CallbackAdapter.DataCallback<Transaction> {

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a response that reports
     * more data.
     */
    private int pageIndex = 1;
    /**
     * Cleared when a response has no data or reports no more pages; the load-more checker then
     * stops paging.
     */
    private boolean hasMore = true;
    /**
     * Incremented by every refresh. Each request keeps the value it started with, and its
     * callbacks ignore the result if a newer refresh has begun. For example, a load started under
     * generation 3 that returns after the user picked a date (generation 4) is dropped. Load-more
     * requests reuse the current value, so they do not cancel each other.
     */
    private int loadGeneration;
    /**
     * Drop-down open flags and mask visibility; the layout binds to them through setFragment, and
     * linkFilterMenus ties them together.
     */
    public ObservableBoolean typeMenuOpen = new ObservableBoolean(false);
    public ObservableBoolean dateMenuOpen = new ObservableBoolean(false);
    public ObservableBoolean filterMaskVisible = new ObservableBoolean(false);
    /**
     * Badge text for the type filter; updateTypeCount sets it to the number of checked types, or
     * to "7" with the badge hidden when the all option is checked.
     */
    public ObservableField<String> filterCountText = new ObservableField<String>("7");
    public ObservableBoolean filterCountVisible = new ObservableBoolean(false);
    /**
     * Label of the date filter button, replaced with the chosen option's dateDes when a date is
     * picked.
     */
    public ObservableField<String> dateText = new ObservableField<>("全部日期");
    RecyclerItemAdapter<TypeFilterItem, TypeOption> typeAdapter;
    /**
     * Shared by the type grid adapter and the request builder, so taps in the grid change what the
     * next loadData sends. Index 0 must be the all option.
     */
    List<TypeOption> typeOptions = TypeOption.defaultOptions();
    /**
     * Built once, in initDateFilter, from the first response with data.
     */
    RecyclerItemAdapter<DateFilterItem, OptDate> dateAdapter;
    /**
     * Stays null until a response with data arrives. Until then getSelectedDateKey returns 0.
     */
    List<OptDate> optDates;
    /**
     * Menu text view made in createEmptyView and hidden in onActivityCreated.
     */
    TextView detailMenuView;
    TransactionHistoryFragmentBinding binding;
    SimpleLoadMoreListView listView;
    private CallbackAdapter transactionAdapter;
    private View emptyView;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        detailMenuView = (TextView) createMenuText(inflater, container, R.string.menu_trans_detail);
        return detailMenuView;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.transaction_record);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        overlayVisibility.set(View.INVISIBLE);
        binding = TransactionHistoryFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        listView = binding.listView;
        return binding.getRoot();
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh restarts from page one under a new generation.
        loadData(true);
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        detailMenuView.setVisibility(View.GONE);
        // Registers the menu and mask callbacks and builds the type grid through binding. It
        // therefore has to run after createContent has inflated the binding.
        linkFilterMenus();
        // Registers this fragment as the adapter's DataCallback, whose method here is onLoaded.
        transactionAdapter = new CallbackAdapter(TransactionItem.class, null, this);
        listView.setLoadmoreText(R.string.only_7month);
        listView.setAdapter(transactionAdapter);
        // The checker both answers and triggers paging. While a pull refresh runs, it reports more
        // without loading. With no more pages it reports false. Otherwise it starts the next page
        // and reports true.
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
        // First load; it runs after the adapter and checker are in place so its response has a
        // list to fill.
        loadData(true);
        AnalyticsEvents.trackNamedEvent("交易记录页_展现");
    }

    /**
     * With refresh true, paging and the generation are reset and the refresh indicator shows; with
     * false, pageIndex is fetched with the current filters. Pages hold 20 items.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            hasMore = true;
            loadGeneration++;
            showRefreshing();
        }
        final int generation = loadGeneration;
        ListUserTransactionRequest request = new ListUserTransactionRequest();
        // Filters are read when the request is built: a date key of 0 means all dates, and the
        // type list holds 0 while the all option is checked.
        request.timeType = getSelectedDateKey();
        request.tradeTypes = getCheckedTypeIds();

        request.setPage(pageIndex);
        request.setPageSize(20);
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                // Reports whether the fragment is still added and not detached.
                return TransactionHistoryFragment.this.isAdded() && !TransactionHistoryFragment.this.isDetached();
            }

            @Override
            public void onLocalResponse(Object response) {
                // Drop results of a request started before the latest refresh.
                if (generation != loadGeneration) {
                    return;
                }
                // A local response is shown as a prompt, and both indicators end with false.
                showPromptObject(response);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (generation != loadGeneration) {
                    return;
                }
                stopRefreshing(true);
                listView.onLoadFinished(true);

                ListTransactionResponse resp = (ListTransactionResponse) response;
                // No data: stop paging and leave the list as it is.
                if (resp.getData() == null) {
                    hasMore = false;
                    return;
                }
                // Builds the date menu only the first time data arrives; later calls return early.
                initDateFilter(resp.getData());
                List<Transaction> data = resp.getData().getList();
                // Page 1 replaces the list and later pages append; an empty first page builds the
                // empty view.
                if (pageIndex == 1) {
                    if (data == null || data.size() < 1) {
                        showEmptyView(resp);
                    } else {
                        binding.listContainer.setVisibility(View.VISIBLE);
                    }
                    transactionAdapter.setItems(data);
                } else {
                    transactionAdapter.addItems(data);
                }

                // showEmptyView builds the view only on its first call, so this call after each
                // page does nothing once the view exists. Its texts and button come from the first
                // response that reached it.
                showEmptyView(resp);
                hasMore = resp.getData().hasMoreData();
                // More pages: advance the index and restore the loading footer. Last page: mark no
                // more data unless the list is empty.
                if (hasMore) {
                    pageIndex++;
                    listView.resetLoadingFooter();
                } else if (transactionAdapter.getCount() != 0) {
                    listView.markNoMoreData();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (generation != loadGeneration) {
                    return;
                }
                // Errors show the message and end the indicators the same way a local response
                // does.
                showPrompt(message);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }
        });
    }

    private void showEmptyView(final ListTransactionResponse response) {
        // The view is inflated, filled and attached once; later calls change nothing.
        if (emptyView == null) {
            emptyView = UiUtils.inflateView(R.layout.view_empty_account_transaction_v4);

            TextView tvMessage1 = (TextView) emptyView.findViewById(R.id.tv_message1);
            TextView tvMessage2 = (TextView) emptyView.findViewById(R.id.tv_message2);
            Button btnLend = (Button) emptyView.findViewById(R.id.btn_lend);
            ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.imageView10);
            ivIcon.setImageResource(R.drawable.icon_project_empty);

            Data data = response.getData();
            // entrySwitch decides whether the lend button shows; a non-empty button text from the
            // link replaces its label.
            if (data.entrySwitch) {
                btnLend.setVisibility(View.VISIBLE);
                final LinkData status = data.link;
                if (status != null) {
                    String buttonText = status.button;
                    if (!TextUtils.isEmpty(buttonText)) {
                        btnLend.setText(buttonText);
                    }
                }
            } else {
                // 保留布局大小和位置，使用INVISIBLE
                btnLend.setVisibility(View.INVISIBLE);
            }

            tvMessage1.setText(data.getMessage1());
            tvMessage2.setText(data.message2);

            final LinkData responseLink = response.getData().link;
            // The click handler is set only when the response carries a link.
            if (responseLink != null) {
                btnLend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLink(responseLink.title, responseLink.url, responseLink.sign);
                    }
                });
            }
            // Attached to the root layout together with the transaction adapter.
            attachEmptyViewTo(binding.rootLayout, transactionAdapter, emptyView);
        }
    }

    private void openLink(String title, String url, boolean sign) {
        // Opens only when ClickUtil.isClickAllowed returns true.
        if (ClickUtil.isClickAllowed()) {
            openLinkOrExternal(title, url, sign);
        }
    }

    /**
     * Opening a menu shows the mask and closes the other menu; closing one hides the mask only if
     * the other is closed too, and hiding the mask closes both. Trace: with the type menu open,
     * tapping date sets date true, which sets the mask true and type false; the type callback sees
     * date open and returns, so the mask stays. Tapping the mask then sets it false, closing date;
     * the date callback finds type closed and sets the mask false again, which changes nothing.
     */
    private void linkFilterMenus() {
        typeMenuOpen.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {

                if (typeMenuOpen.get() == true) {
                    filterMaskVisible.set(true);
                    dateMenuOpen.set(false);
                } else if (dateMenuOpen.get() == true) {
                    return;
                } else {
                    filterMaskVisible.set(false);
                }
            }
        });
        dateMenuOpen.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {

                if (dateMenuOpen.get() == true) {
                    filterMaskVisible.set(true);
                    typeMenuOpen.set(false);
                } else if (typeMenuOpen.get() == true) {
                    return;
                } else {
                    filterMaskVisible.set(false);
                }
            }
        });

        filterMaskVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {

                if (filterMaskVisible.get() == false) {
                    dateMenuOpen.set(false);
                    typeMenuOpen.set(false);
                } else {
                    return;
                }
            }
        });

        // The type grid is built now; the date list waits for response data, so this call with
        // null returns at once.
        setupTypeFilter();
        initDateFilter((ListTransactionResponse.Data) null);
    }

    /**
     * 点击交易类型按钮
     */
    public void onTypeFilterClick(View view) {
        // Toggling fires the linked callbacks, which show or hide the mask and close the date menu
        // when this one opens.
        typeMenuOpen.set(!typeMenuOpen.get());
        AnalyticsEvents.trackTappedEvent("交易记录页_交易类型");
    }

    /**
     * 点击日期按钮
     */
    public void onDateFilterClick(View view) {
        dateMenuOpen.set(!dateMenuOpen.get());
        AnalyticsEvents.trackTappedEvent("交易记录页_全部日期");
    }

    /**
     * 点击确定按钮
     */
    public void onFilterConfirmClick(View view) {
        // Toggles the type menu, closing it when it is open, then reloads with the checked types.
        typeMenuOpen.set(!typeMenuOpen.get());
        loadData(true);
    }

    /**
     * 点击阴影的时候
     */
    public void onFilterMaskClick(View view) {
        // A visible mask becomes hidden, which closes both menus.
        filterMaskVisible.set(!filterMaskVisible.get());
    }

    /**
     * True if at least one option is checked; a null or empty list counts as none.
     */
    public boolean hasCheckedType(List<TypeOption> items) {
        if (items != null && items.size() > 0) {
            for (TypeOption item : items) {
                if (item.checked) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the all option at index 0 is checked, the badge hides with text "7". Otherwise it shows
     * the number of checked options, so 充值 and 提现 checked gives "2". A null or empty list sets "0"
     * and leaves visibility unchanged.
     */
    public void updateTypeCount(List<TypeOption> items) {
        int count = 0;
        if (items != null && items.size() > 0) {
            if (items.get(0).checked) {
                filterCountText.set("7");
                filterCountVisible.set(false);
            } else {
                for (TypeOption item : items) {
                    if (item.checked) {
                        count++;
                    }
                }
                filterCountText.set(count + "");
                filterCountVisible.set(true);
            }
        } else {
            filterCountText.set("0");
        }

    }

    /**
     * Ids of the checked options in list order; with the default options this is [0], the all
     * option.
     */
    private List<Integer> getCheckedTypeIds() {
        List<Integer> list = new ArrayList<>();
        if (typeOptions != null && typeOptions.size() > 0) {
            for (TypeOption item : typeOptions) {
                if (item.checked) {
                    list.add(item.id);
                }
            }
        }
        return list;
    }

    /**
     * Four-column grid over typeOptions; the adapter shows the same objects the click handler
     * edits, so notifyDataSetChanged shows the new checked states.
     */
    private void setupTypeFilter() {
        typeAdapter = new RecyclerItemAdapter<>(this, getContext(), TypeFilterItem.class, typeOptions);
        binding.typeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        binding.typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击的position为0时，只选中全部
                if (position == 0) {
                    // Tapping the all option while it is already checked changes nothing.
                    if (!typeOptions.get(position).checked) {
                        for (int i = 0; i < typeOptions.size(); i++) {
                            if (i == 0) {
                                typeOptions.get(i).checked = true;
                            } else {
                                typeOptions.get(i).checked = false;
                            }
                        }

                    }
                }
                //当position不为0时，切换当前项的选中状态
                else {
                    if (!typeOptions.get(position).checked) {
                        // Checking a specific type clears the all option; unchecking one does not
                        // touch it.
                        typeOptions.get(0).checked = false;
                    }
                    typeOptions.get(position).checked = !typeOptions.get(position).checked;
                }

                //当都是false时，选中全部
                if (!hasCheckedType(typeOptions)) {
                    // Example: with only 充值 checked, tapping it again leaves nothing checked, so
                    // 全部 is checked again.
                    typeOptions.get(0).checked = true;
                }

                //刷新对应的数量
                updateTypeCount(typeOptions);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initDateFilter(Data data) {
        // Returns if the date list already has items, so the options and their selected flags
        // survive refreshes.
        if (dateAdapter != null && dateAdapter.hasItems()) {
            return;
        }
        if (data == null) {
            return;
        }
        // optDates is the same list the adapter shows and getSelectedDateKey scans.
        optDates = data.getOptDateList();

        dateAdapter = new RecyclerItemAdapter<>(this, getContext(), DateFilterItem.class, optDates);
        binding.historyRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        binding.historyRecycler.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Single selection: clear every flag and mark the tapped one. Then close the menu,
                // relabel the button and refresh with the new dateKey.
                for (OptDate optDate : optDates) {
                    optDate.selected = false;
                }
                optDates.get(position).selected = true;

                dateAdapter.notifyDataSetChanged();
                dateMenuOpen.set(!dateMenuOpen.get());
                dateText.set(optDates.get(position).dateDes);
                loadData(true);
            }
        });
    }

    /**
     * 没有选中的日期时返回0，即全部账期
     */
    private int getSelectedDateKey() {
        // Returns the dateKey of the first selected option.
        if (optDates != null && optDates.size() > 0) {
            for (OptDate optDate : optDates) {
                if (optDate.selected) {
                    return optDate.dateKey;
                }
            }
        }
        return 0;
    }

    /**
     * 根据相邻记录的日期确定每条记录的分组样式
     */
    @Override
    public void onLoaded(List<Transaction> adapter) {
        // Sets itemType by comparing each date with its neighbours; entries not set here keep the
        // type they arrived with. Example dates A, A, B: index 1 equals its previous and differs
        // from its next, so it is Bot. Index 2 differs from index 1, so it is Single. Index 0
        // equals its next, so it is left unchanged.
        if (adapter != null && adapter.size() != 0) {
            for (int i = 0; i < adapter.size(); i++) {
                // Interior items only, from 1 to size - 2; an item with a null neighbour is
                // skipped.
                if (i > 0 && i <= adapter.size() - 2) {

                    if (adapter.get(i) == null) {
                        continue;
                    } else if (adapter.get(i - 1) == null) {
                        continue;
                    } else if (adapter.get(i + 1) == null) {
                        continue;
                    } else {
                        //当前跟前面的日期不一样，但后面的日期一样，说明当前是第一条（显示日期）
                        if (!adapter.get(i).date.equals(adapter.get(i - 1).date)) {
                            if (adapter.get(i).date.equals(adapter.get(i + 1).date)) {
                                adapter.get(i).itemType = Transaction.ItemType.Top;
                            }
                        }

                        //当前日期和前后都一样，说明当前是中间的数据
                        if (adapter.get(i).date.equals(adapter.get(i - 1).date)) {
                            if (adapter.get(i).date.equals(adapter.get(i + 1).date)) {
                                adapter.get(i).itemType = Transaction.ItemType.Mid;
                            }
                        }


                        //当前跟前面的一样，但后面的日期不一样，说明当前是最后一条
                        if (adapter.get(i).date.equals(adapter.get(i - 1).date)) {
                            if (!adapter.get(i).date.equals(adapter.get(i + 1).date)) {
                                adapter.get(i).itemType = Transaction.ItemType.Bot;
                            }
                        }

                        //当当前日期和前后都不一样，说明这只有一条数据
                        if (!adapter.get(i).date.equals(adapter.get(i - 1).date)) {
                            if (!adapter.get(i).date.equals(adapter.get(i + 1).date)) {
                                adapter.get(i).itemType = Transaction.ItemType.Single;
                            }
                        }
                    }
                }

                // First item: Single when it is alone or its date differs from the second; when it
                // matches the second, no type is set here.
                if (i == 0) {
                    if (adapter.size() == 1) {
                        adapter.get(i).itemType = Transaction.ItemType.Single;
                    } else if (adapter.size() > 1) {
                        if (adapter.get(i).date != null && adapter.get(i) != null && adapter.get(i + 1) != null) {
                            if (!adapter.get(i).date.equals(adapter.get(i + 1).date)) {
                                //当第一个时，如果日期跟后面的不一样，则状态为single
                                adapter.get(i).itemType = Transaction.ItemType.Single;
                            }
                        }
                    }
                } else if (i == adapter.size() - 1) {
                    // Last item of a list longer than one: Bot if it shares the previous date,
                    // otherwise Single.
                    if (i > 0) {
                        //当不为第一位时，跟前面的一样时，最后一个状态为Bot
                        if (adapter.get(i).date.equals(adapter.get(i - 1).date)) {
                            adapter.get(i).itemType = Transaction.ItemType.Bot;
                        }

                        //当不为第一位时，跟前面不一样时，最后一个状态为single并且显示日期
                        if (!adapter.get(i).date.equals(adapter.get(i - 1).date)) {
                            adapter.get(i).itemType = Transaction.ItemType.Single;
                        }
                    }
                }
            }
        }
    }
}
