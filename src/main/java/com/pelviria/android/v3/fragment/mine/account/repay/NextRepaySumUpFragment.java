/*
 * Shows the user's upcoming repayments as a paged list of date and amount rows loaded from
 * ListUserRepayRequest. onActivityCreated wires up the adapter, the empty view and the load-more
 * checker, then requests page 1. Pull-to-refresh and the checker both go through loadDataFromSrv,
 * which shares the page counter and the hasMoreData flag with the response callback. The first
 * page replaces the adapter's rows and later pages are appended, with page advanced only when the
 * server reports more data.
 */
package com.pelviria.android.v3.fragment.mine.account.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.StringUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.repay.ListUserRepayRequest;
import com.pelviria.android.v2.model.Repay;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NextRepaySumUpFragment extends PelviriaFragment {
    @ViewById
    LinearLayout linearLayoutTitle;
    @ViewById
    SimpleLoadMoreListView listView;

    /**
     * Rows for the list; created in onActivityCreated before the first request is made.
     */
    private InnerAdaper adapter;
    /**
     * Next page to request, starting at 1; a refresh resets it and it advances only after a
     * response that reports more data.
     */
    private int page = 1;

    private boolean hasMoreData = true;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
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
        // The list calls this near its end; it returns true while more pages exist, and starts the
        // next page only when no swipe refresh is running.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            @Override
            public boolean hasMore() {
                boolean loadingMore = false;
                if(hasMoreData) {
                    loadingMore = true;
                    if(!isSwipeRefreshing()) {
                        loadDataFromSrv(false);
                    }
                }
                return loadingMore;
            }
        });
        loadDataFromSrv(true);
    }

    private void loadDataFromSrv(boolean refresh) {
        // A refresh goes back to page 1 and turns paging on again before the request is built, so
        // the request below asks for the first page.
        if(refresh) {
            page = 1;
            hasMoreData = true;
        }
        showRefreshing();
        ListUserRepayRequest request = new ListUserRepayRequest();
        request.setPage(page);
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object localResult) {
                stopRefreshing(false);
                showPromptObject(localResult);
            }

            @Override
            public void onAPIResponse(Object apiResult) {
                stopRefreshing(true);
                ListUserRepayRequest.ListUserRepayResponse response = (ListUserRepayRequest.ListUserRepayResponse)apiResult;
                if(response.getData() != null) {
                    // Page 1 replaces the rows and later pages append. The title row is made
                    // visible only when the first page holds more than one repay, e.g. two repays
                    // show it and one does not.
                    if(page == 1) {
                        if (response.getData().getRepays() != null && response.getData().getRepays().size()>1) {
                            linearLayoutTitle.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(response.getData().getRepays());
                    } else {
                        adapter.addData(response.getData().getRepays());
                    }
                    // The next load asks for page + 1 only when the server says more remain; a
                    // response without data stops further loads through hasMore.
                    hasMoreData = response.getData().hasMoreData();
                    if(hasMoreData) {
                        page += 1;
                    }
                } else {
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String message) {
                stopRefreshing(false);
                showPrompt(message);
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as active only while it is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Binds each Repay to a date and amount row, reusing recycled row views.
     */
    private class InnerAdaper extends SimpleObjectAdapter<Repay> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_next_repay_sumup_list, parent, false);
            }
            Repay data = getItem(position);

            TextView textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
            TextView textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
            if(data != null) {
                textViewDate.setText(TimeUtil.formatDateYYYYMMDD(data.getTime()));
                // The amount is principal plus interest, e.g. 100 and 5 give formatMoney(105); a
                // non-empty sub text is shown in its place.
                String amountString = formatMoney((data.getPrincipal() + data.getInterest()));
                if(StringUtil.isEmptyString(data.getSub())){
                    textViewAmount.setText(amountString);
                }else {
                    textViewAmount.setText(data.getSub());
                }
            } else {
                // A null item clears both fields so a recycled row shows no old values.
                textViewDate.setText("");
                textViewAmount.setText("");
            }

            return convertView;
        }
    }

}
