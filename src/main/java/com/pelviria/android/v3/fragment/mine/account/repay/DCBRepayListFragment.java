/*
 * Shows the user's upcoming repayments as a list that loads more pages as it scrolls.
 * onActivityCreated sets the adapter and empty view, registers a load-more checker and loads page
 * 1. Pull-to-refresh also reloads from page 1. The page and hasMoreData fields carry the paging
 * state between requests. A response for page 1 replaces the adapter's rows and later pages append
 * to them. The page counter moves forward only when the server reports more data.
 */
package com.pelviria.android.v3.fragment.mine.account.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest.ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest.ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse.Repay;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBRepayListFragment extends PelviriaFragment {

    @ViewById
    LinearLayout linearLayoutTitle;
    @ViewById
    SimpleLoadMoreListView listView;

    /**
     * page is the next page to request, starting at 1. hasMoreData stops load-more requests once
     * the server reports no further pages or returns no data.
     */
    private InnerAdaper adapter;
    private int page = 1;
    private boolean hasMoreData = true;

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
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_next_repay_sum_up, container, false);
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new InnerAdaper();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_next_repay, R.string.no_repay);

        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            @Override
            public boolean hasMore() {
                // While more data exists, this starts a load unless a swipe refresh is already
                // running, so two requests do not run at once. It still returns true in that case.
                if (hasMoreData) {
                    if (!isSwipeRefreshing()) {
                        loadDataFromSrv(false);
                    }

                    return true;
                }

                return false;
            }
        });

        loadDataFromSrv(true);
    }

    private void loadDataFromSrv(final boolean reset) {
        // Example: after pages 1 and 2 have loaded, page is 3. A refresh sets it back to 1 and
        // allows loading more again.
        if (reset) {
            page = 1;
            hasMoreData = true;
        }
        showRefreshing();
        ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest request = new ListUserFinancePlanShareRepayFinancePlanVShareRepayRequest();
        request.setPage(page);
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object tag) {
                stopRefreshing(false);
                showPromptObject(tag);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);

                ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse listUserRepayResponse = (ListUserFinancePlanShareRepayFinancePlanVShareRepayResponse) response;
                if (listUserRepayResponse.getData() != null) {
                    // The check reads the field when the response arrives, so only a response to a
                    // page-1 request replaces the rows.
                    if (page == 1) {
                        // The title row is shown only when the first page has at least one entry.
                        if (listUserRepayResponse.getData().getList() != null && listUserRepayResponse.getData().getList().size() > 0) {
                            linearLayoutTitle.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(listUserRepayResponse.getData().getList());
                    } else {
                        adapter.addData(listUserRepayResponse.getData().getList());
                    }

                    // Example: page 1 reports more data, so page becomes 2 and the next load-more
                    // fetches and appends page 2. If page 2 reports no more, page stays 2 and
                    // hasMore returns false from then on.
                    hasMoreData = listUserRepayResponse.getData().hasMoreData();
                    if (hasMoreData) {
                        page++;
                    }
                } else {
                    // A response without data ends paging until the next refresh resets it.
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                // page is unchanged on error, so the next load-more asks for the same page again.
                stopRefreshing(false);

                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });
    }

    /**
     * Rows reuse convertView and look up their three text views each time. A null item shows blank
     * text instead of failing.
     */
    private class InnerAdaper extends SimpleObjectAdapter<Repay> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_next_dcb_repay_list, parent, false);
            }

            Repay item = getItem(position);
            TextView textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
            TextView textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
            TextView textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);

            String strDate = "";
            String strAmount = "";
            String strStatus = "";
            if (item != null) {
                strDate = TimeUtil.formatDateYYYYMMDD(item.getTime());
                // The amount is principal plus interest. Example: 1000 principal and 15.5 interest
                // are formatted as 1015.5.
                strAmount = formatMoney(item.getPrincipal() + item.getInterest());
                strStatus = item.getDesc();
            }
            textViewDate.setText(strDate);
            textViewAmount.setText(strAmount);
            textViewStatus.setText(strStatus);

            return convertView;
        }
    }

}
