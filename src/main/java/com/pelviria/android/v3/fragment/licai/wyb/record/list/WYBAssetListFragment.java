/*
 * Shows a paged list of asset records for one record type taken from the fragment arguments. The
 * type selects both the header title and the row adapter. onActivityCreated loads page 1, and a
 * pull refresh reloads it. The list's load-more check then requests the following pages of 10
 * while hasMore is true. Each request gets a sequence number, and a successful response is used
 * only if it belongs to the newest request. Tapping a row opens the detail screen for a result.
 * onResult swaps in the record it returns by matching id and redraws the list.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.AssetRecordRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.StackFragmentImpl;
import com.pelviria.android.v3.fragment.licai.wyb.record.detail.WYBAssetDetailFragment;
import com.pelviria.android.v3.model.product.AssetRecord;
import com.pelviria.databinding.FragmentWybAssetRecordBinding;

import java.util.List;

public class WYBAssetListFragment extends PelviriaFragment implements
        AdapterView.OnItemClickListener , StackFragmentImpl.BundleCallback {

    String TAG = "WYBAssetRecordFragment";

    private static final String ARG_RECORD = "record";
    private static final String ARG_TYPE = "type";

    /**
     * Creates the arguments that createHeaderView and onActivityCreated read. Without them,
     * getArguments() is null and those methods throw.
     */
    public static Bundle createTypeArguments(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        return bundle;
    }

    /**
     * Stores a record under the key that onResult reads back.
     */
    public static Bundle createRecordArguments(AssetRecord record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RECORD, record);
        return bundle;
    }

    SimpleLoadMoreListView listView;

    /**
     * Read from the arguments; a missing value stays -1, which gives the unknown title and the
     * in/out adapter.
     */
    private int type = -1;
    /**
     * The next page to request, counting from 1. It is advanced only after a non-empty response
     * that reports more data.
     */
    private int page = 1;
    /**
     * Once false, the load-more check returns false without starting a request, until a reset load
     * sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Incremented for every request. Responses carrying an older number are dropped.
     */
    private int loadSeq = 0;

    private BaseListAdapter adapter;
    private List<AssetRecord> records;

    private AssetRecord currentRecord;
    FragmentWybAssetRecordBinding binding;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        type = getArguments().getInt(ARG_TYPE, -1);

        int title;
        // For example, type 5 gives the bank-card title, and any value other than 1 to 5 gives the
        // unknown title.
        switch (type) {
            case 2:
                title = R.string.wyb_asset_record_in_title;
                break;

            case 3:
                title = R.string.wyb_asset_record_out_title;
                break;

            case 1:
                title = R.string.wyb_asset_record_special_title;
                break;

            case 5:
                title = R.string.wyb_asset_record_wyb_to_bank_card_title;
                break;

            case 4:
                title = R.string.reserve_dcb_by_wyb_recode;
                break;

            default:
                title = R.string.wyb_asset_record_unkown_title;
        }

        return createTitleView(inflater, container, title);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Returns no view here; the empty state is attached later by addDefaultEmptyView.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout frame, Bundle savedInstanceState) {
        binding = FragmentWybAssetRecordBinding.inflate(inflater);
        // Kept in a field because onActivityCreated and the request callbacks use it after the
        // content is created.
        listView = binding.loadMoreListView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        type = getArguments().getInt(ARG_TYPE, -1);
        // Types 2, 3 and every unlisted value fall to the same InOutRecordAdapter. Placing default
        // among those cases does not change how the other cases match.
        switch (type) {
            case 2:
            case 3:
            default:
                adapter = new InOutRecordAdapter();
                break;

            case 1:
                adapter = new SpecialRecordAdapter();
                break;

            case 5:
                adapter = new BankRecordAdapter();
                break;

            case 4:
                adapter = new WybToDcbRecordAdapter();
                break;
        }

        listView.setAdapter(adapter);

        addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_invest_record);

        listView.setOnItemClickListener(this);
        // While a swipe refresh runs, this reports more data without starting a request, so no
        // page load starts during the refresh. Otherwise it starts loading the next page as a side
        // effect.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (isSwipeRefreshing()) {
                    return true;
                }

                if (!hasMore) {
                    return false;
                } else {
                    loadRecords(false);
                    return true;
                }

            }
        });

        showRefreshing();
        loadRecords(true);
    }

    @Override
    public void onResult(Bundle result) {
        // When the result has no record, currentRecord is null and the list is left unchanged.
        currentRecord = (AssetRecord) result.getSerializable(WYBAssetListFragment.ARG_RECORD);
        if (currentRecord != null) {
            LogUtil.debug(TAG, currentRecord.toString());
        }
        // Replace the matching record in the list with the returned one
        List<AssetRecord> tmp = adapter.getItems();
        if (currentRecord != null && tmp != null && tmp.size() > 0) {
            // Every item whose id equals the returned one is replaced, not only the first match.
            // The list is then set back and the adapter is notified to redraw.
            for (int i = 0; i < tmp.size(); i++) {
                AssetRecord mRecord = tmp.get(i);
                if (currentRecord.getId() == mRecord.getId()) {
                    tmp.set(i, currentRecord);
                    LogUtil.debug(TAG, currentRecord.getId() + "mRecord.getId() == tmp.getId()");
                }
            }
            adapter.setItems(tmp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh always starts over from page 1.
        loadRecords(true);
    }

    /**
     * With reset true, it goes back to page 1, re-enables loading and shows the refresh indicator.
     * With false, it requests the current page as-is.
     */
    private void loadRecords(boolean reset) {
        if (reset) {
            page = 1;
            hasMore = true;
            showRefreshing();
        }

        AssetRecordRequest api = new AssetRecordRequest();
        api.setPage(page);
        api.setPageSize(10);
        api.setType(type);
        // For example, if a load-more gets seq 3 and a refresh then gets seq 4, the late page-3
        // response is dropped because 3 != 4.
        final int seq = ++loadSeq;
        api.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // Unlike onAPIResponse, this path checks no sequence number and ends both
                // indicators with false.
                showPromptObject(response);
                WYBAssetListFragment.this.stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != loadSeq) {
                    return;
                }
                // The indicators are stopped before the data checks, so they clear even when the
                // response has no list.
                WYBAssetListFragment.this.stopRefreshing(true);
                listView.onLoadFinished(true);

                AssetRecordRequest.AssetRecordResponse assetRecordResponse = (AssetRecordRequest.AssetRecordResponse) response;
                // A null response, data or list changes nothing; page and hasMore stay as they
                // were.
                if (assetRecordResponse != null && assetRecordResponse.getData() != null &&
                        assetRecordResponse.getData().getList() != null) {
                    // An empty list clears the items on page 1 and marks the list finished, so
                    // later load-more checks return false.
                    if (assetRecordResponse.getData().getList().size() == 0) {
                        // On page 1 the empty list replaces old items, so the empty view can show.
                        // On later pages the loaded items are kept.
                        if (page == 1) {
                            adapter.setItems(assetRecordResponse.getData().getList());
                        }
                        hasMore = false;
                        listView.markNoMoreData();
                        return;
                    }

                    records = assetRecordResponse.getData().getList();
                    // Page 1 replaces the adapter's items, and later pages append to them.
                    if (page == 1) {
                        adapter.setItems(records);
                    } else {
                        adapter.addItems(records);
                    }

                    // For example, if page 1 arrives with more data, page becomes 2 for the next
                    // load-more. Otherwise the list is marked as having no more data.
                    hasMore = assetRecordResponse.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                    } else {
                        hasMore = false;
                        listView.markNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // page is not advanced, so the next load retries the same page.
                showPrompt(error);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // A position with no item, such as one outside the data, is ignored.
        if (item == null) {
            return;
        }

        AssetRecord info = (AssetRecord) item;
        // The detail screen gets the record as bytes plus the current type, and its result comes
        // back through onResult.
        startActivityWithExtrasForResult(WYBAssetDetailFragment.class,
                WYBAssetDetailFragment.newArguments(info.toBytes(), type), 0);
    }
}
