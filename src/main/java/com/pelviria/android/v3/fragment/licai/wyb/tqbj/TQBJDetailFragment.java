/*
 * Paged list screen of asset records: each page is requested as an AssetRecordRequest of type 1
 * with 20 rows, and a RecordItem adapter draws the rows. extractList and hasMorePages unpack each
 * response, and both treat a null or empty list as the end of data. A title header and a back
 * button frame the list, item taps do nothing, and the empty state comes from setEmptyAdapter with
 * an icon and message.
 */
package com.pelviria.android.v3.fragment.licai.wyb.tqbj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.product.AssetRecordRequest;
import com.pelviria.android.v3.fragment.PelviriaListViewFragment;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.List;

public class TQBJDetailFragment extends PelviriaListViewFragment<AssetRecordRequest.AssetRecordResponse> {
    @Override
    public void setEmptyAdapter(BaseListAdapter adapter) {
        super.addDefaultEmptyView(adapter, R.drawable.icon_empty, R.string.no_tqbj);
    }

    @Override
    protected boolean hasMorePages(AssetRecordRequest.AssetRecordResponse response) {
        // An empty page ends paging even if the server's hasMoreData flag says otherwise.
        return (response != null && response.getData() != null && response.getData().getList() != null
                && response.getData().getList().size() != 0) ? response.getData().hasMoreData() : false;
    }

    @Override
    protected List<AssetRecord> extractList(AssetRecordRequest.AssetRecordResponse response) {
        // Returns null, not an empty list, when there are no rows.
        return (response != null && response.getData() != null && response.getData().getList() != null
                && response.getData().getList().size() != 0) ? response.getData().getList() : null;
    }

    @Override
    protected PelviriaV3APIRequest createRequest(int currentPage) {
        AssetRecordRequest request = new AssetRecordRequest();
        request.setPage(currentPage);
        request.setPageSize(20);
        request.setType(1);
        return request;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new RecordItem();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return super.createTitleTextView(inflater, container, UiUtils.getString(R.string.wyb_tqbj_detail));
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // No view is built here; the empty icon and message are attached in setEmptyAdapter
        // instead.
        return null;
    }
}
