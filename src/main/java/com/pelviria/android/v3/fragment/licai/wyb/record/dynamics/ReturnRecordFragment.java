/*
 * Shows the paged list of return records, loading 20 per page with CurrentProductProfitRequest and
 * drawing rows with DynamicsRecordListItem. The base list fragment calls createRequest for each
 * page, then hasMorePages and extractList on each response. An empty result shows a fixed message
 * whose tap only sends an analytics event. Each resume sends another event.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.dynamics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.product.CurrentProductProfitRequest;
import com.pelviria.android.v3.fragment.PelviriaListViewFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.DynamicsRecordListItem;
import com.pelviria.android.v3.view.PageEmptyView;

import java.util.List;

/**
 * 回款记录
 */
public class ReturnRecordFragment extends PelviriaListViewFragment  {

    @Override
    protected boolean hasMorePages(Object response) {
        return hasMore((CurrentProductProfitRequest.CurrentProductProfitResponse) response);
    }

    @Override
    protected List extractList(Object response) {
        return parseList((CurrentProductProfitRequest.CurrentProductProfitResponse) response);
    }

    protected boolean hasMore(CurrentProductProfitRequest.CurrentProductProfitResponse response) {
        // A missing or empty list ends paging no matter what hasMoreData says.
        return (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) ? false : response.getData().hasMoreData();
    }

    protected List parseList(CurrentProductProfitRequest.CurrentProductProfitResponse response) {
        // Unlike hasMore, an empty list is returned as it is; null comes back only when the
        // response or its data is missing.
        return (response != null && response.getData() != null) ? response.getData().getList() : null;
    }

    @Override
    protected PelviriaV3APIRequest createRequest(int page) {
        CurrentProductProfitRequest request = new CurrentProductProfitRequest();
        request.setPage(page);
        request.setPageSize(20);
        return request;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new DynamicsRecordListItem();
    }

    @Override
    public void setEmptyAdapter(BaseListAdapter baseListAdapter) {
        PageEmptyView view = new PageEmptyView(CoreUtils.getContext());
        view.setTvEmptyText("暂无回报");
        // The tap only tracks the event; it does not navigate anywhere.
        view.setOnClickListener(v-> AnalyticsEvents.trackMyWybImmediateDepositClick());
        attachEmptyView(baseListAdapter, view);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the page being shown again on every resume.
        AnalyticsEvents.trackWybCapitalRepayRecordClick();
    }
}
