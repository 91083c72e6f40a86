/*
 * Lists a user's asset groups under a summary header and opens a per-type record list when a row
 * is tapped. The list, header and adapter are set up once in onActivityCreated; onBringToFront and
 * onRefresh both call loadAsset, whose callbacks fill the adapter, refresh the header through
 * updateHeader and control the refresh spinner, the loading footer and a one-time empty view. The
 * header object is created lazily and then reused, so every response rebinds the same
 * AssetHeaderView.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.model.SubWebConfig;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.DetailCurrentProductAssetRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter.AssetListAdapter;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.WYBAssetListFragment;
import com.pelviria.databinding.FragmentWybAssetHomeBinding;

public class WybAssetHomeFragment extends PelviriaFragment implements AdapterView.OnItemClickListener {
    FragmentWybAssetHomeBinding binding;
    private SimpleLoadMoreListView listView;
    private AssetListAdapter adapter;
    private AssetHeaderView headerView;

    /**
     * Guards showEmptyView so the empty view is added at most once per fragment instance.
     */
    private boolean emptyViewShown = false;
    /**
     * Kept so onRefresh can hide the empty view before a new load.
     */
    private View emptyView;

    private int padding;

    private SubWebConfig webConfig;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.wyb_asset_home_title);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the fragment content and the list
        // view is cached for later setup.
        binding = FragmentWybAssetHomeBinding.inflate(inflater);
        listView = binding.loadMoreListView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StatisticsCollector.onEventName("wyb_total_asset");

        padding = DensityUtils.dpToPx(getContext().getResources(), 16.0F);
        listView.setLoadingFooterVisibility(false);
        listView.setOnItemClickListener(this);

        // Creates and adds the header with no data before setAdapter runs, so the header is in
        // place ahead of the list rows; on older ListView versions headers must be added before an
        // adapter is set.
        updateHeader(null);

        adapter = new AssetListAdapter();
        // hasMore always returns true, so the list never reports that it has run out of pages.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                return true;
            }
        });
        listView.setAdapter(adapter);
    }

    private void showEmptyView() {
        // Adds the empty view only after the content view and adapter exist, since addEmptyView
        // takes the adapter.
        if (!emptyViewShown && getCurrentView() != null && adapter != null) {
            emptyViewShown = true;
            emptyView = addEmptyView(adapter, R.layout.view_empty_with_header, R.drawable.no_transaction, R.string.no_invest_record);
        }
    }

    @Override
    public void onBringToFront() {
        // Scrolls back to the top, then reloads, each time the page comes to the front.
        listView.setSelection(0);
        loadAsset();
    }

    @Override
    public void onRefresh() {
        // Hides a previously added empty view so it doesn't linger over fresh results while the
        // reload runs.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        loadAsset();
    }

    /**
     * 刷新资产数据
     */
    private void loadAsset() {
        // Spinner shown here is stopped by every response path below: with false on local or error
        // responses, with true on an API response.
        showRefreshing();

        DetailCurrentProductAssetRequest request = new DetailCurrentProductAssetRequest();
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object messageObject) {
                // A local response and an error are handled alike: prompt, stop the spinner, end
                // load-more, show the loading footer and try to add the empty view.
                showPromptObject(messageObject);
                stopRefreshing(false);
                listView.onLoadFinished(false);
                listView.setLoadingFooterVisibility(true);
                showEmptyView();
            }

            @Override
            public void onAPIResponse(Object o) {
                stopRefreshing(true);
                // The empty view is requested even on success; showEmptyView still adds it only
                // once.
                showEmptyView();

                DetailCurrentProductAssetRequest.DetailCurrentProductAssetResponse response = (DetailCurrentProductAssetRequest.DetailCurrentProductAssetResponse) o;
                DetailCurrentProductAssetRequest.DetailCurrentProductAsset detailCurrentProductAsset = response.getProductAsset();
                // A response without an asset object leaves the list, footer and header as they
                // were.
                if (detailCurrentProductAsset != null) {
                    adapter.setItems(detailCurrentProductAsset.getList());
                    listView.setLoadingFooterVisibility(false);
                    updateHeader(detailCurrentProductAsset);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                showPrompt(message);
                stopRefreshing(false);
                listView.onLoadFinished(false);
                listView.setLoadingFooterVisibility(true);
                showEmptyView();
            }

            @Override
            public boolean isActive() {
                // Lets the request layer drop callbacks once the fragment is no longer added or
                // has been detached, so they don't touch a dead UI.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 更新头部资产信息
     *
     * @param record
     */
    private void updateHeader(final DetailCurrentProductAssetRequest.DetailCurrentProductAsset record) {
        // The header is built on the first call and rebound afterwards, so the list holds a single
        // header view.
        if (headerView != null) {
            headerView.bind(record);
        } else {
            headerView = new AssetHeaderView(getContext());
            headerView.bind(record);
            listView.addHeaderView(headerView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions come from the list's own adapter, which counts the header; a header added
        // without data yields a null item, so taps on it fall through the null check.
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null) {
            DetailCurrentProductAssetRequest.ProductAssetItem item = (DetailCurrentProductAssetRequest.ProductAssetItem) obj;
            int type = item.getType();
            // Types 1 to 5 each open the record list for that type with request code 0; other type
            // values do nothing. Some cases also record an event name.
            switch (type) {
                case 1:
                    StatisticsCollector.onEventName("wyb_priv_asset");
                    startActivityWithExtrasForResult(WYBAssetListFragment.class, WYBAssetListFragment.createTypeArguments(type), 0);
                    break;
                case 2:
                    StatisticsCollector.onEventName("");
                    startActivityWithExtrasForResult(WYBAssetListFragment.class, WYBAssetListFragment.createTypeArguments(type), 0);
                    break;
                case 3:
                    StatisticsCollector.onEventName("");
                    startActivityWithExtrasForResult(WYBAssetListFragment.class, WYBAssetListFragment.createTypeArguments(type), 0);
                    break;
                case 4:
                    startActivityWithExtrasForResult(WYBAssetListFragment.class, WYBAssetListFragment.createTypeArguments(type), 0);
                    StatisticsCollector.onEventName("");
                    break;
                case 5:
                    startActivityWithExtrasForResult(WYBAssetListFragment.class, WYBAssetListFragment.createTypeArguments(type), 0);
                    break;
                default:
                    break;
            }
        }
    }


}
