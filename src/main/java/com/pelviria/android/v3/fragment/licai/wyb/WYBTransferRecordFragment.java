/*
 * Lists the user's current-account withdraw transactions ten per page in a load-more list view,
 * with a title row above the list. Every fetch goes through loadDataFromSrv. onActivityCreated and
 * onRefresh call it with true to restart at page 1, and the list's HasMoreChecker calls it with
 * false to fetch the next page. The shared page and hasMoreData fields carry the paging position
 * between calls: a successful response replaces or appends adapter data and may advance page,
 * while a failure leaves both fields as they were. TransactionAdapter binds each
 * HuoQiBaoTransaction to a row through a cached ViewHolder.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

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
import com.pelviria.android.v2.api.huoqibao.ListUserCurrentAccountTransactionWithdrawRequest;
import com.pelviria.android.v2.model.other.HuoQiBaoTransaction;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我要宝转出记录
 */
@EFragment
public class WYBTransferRecordFragment extends PelviriaFragment {

    /**
     * Title row above the list; this class only ever makes it visible, in onAPIResponse, when page
     * 1 returns at least one item.
     */
    @ViewById
    LinearLayout linearLayoutTitle;

    @ViewById
    SimpleLoadMoreListView listView;

    private TransactionAdapter adapter;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.transfer_record);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_wyb_transfer_record, container, false);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new TransactionAdapter();
        listView.setAdapter(adapter);

        addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_transfer_record);

        // While a swipe refresh runs, the checker starts nothing and reports true. Otherwise it
        // reports the field hasMoreData and, when that is true, also starts loading the next page.
        // The local variable shadows the field, which is why the field is read through
        // WYBTransferRecordFragment.this.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            @Override
            public boolean hasMore() {
                boolean hasMoreData = true;

                if (!isSwipeRefreshing()) {
                    if (!WYBTransferRecordFragment.this.hasMoreData) {
                        hasMoreData = false;
                    } else {
                        loadDataFromSrv(false);
                    }
                }

                return hasMoreData;
            }
        });

        // The first load must come after the adapter is created and set, because onAPIResponse
        // writes results into adapter.
        loadDataFromSrv(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until onActivityCreated has run, so an early onResume must skip the
        // refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Next page number to request, starting at 1; it is advanced only after a response that says
     * more data exists.
     */
    private int page = 1;

    private boolean hasMoreData = true;

    /**
     * A true setFirstPage resets page and hasMoreData so a refresh starts over; false continues
     * from the current page.
     */
    private void loadDataFromSrv(boolean setFirstPage) {
        showRefreshing();
        if (setFirstPage) {
            page = 1;
            hasMoreData = true;
        }

        ListUserCurrentAccountTransactionWithdrawRequest request = new ListUserCurrentAccountTransactionWithdrawRequest();
        request.setPage(page);
        request.setPageSize(10);
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object errorMsg) {
                // On a local or API error, page and hasMoreData are left unchanged, so the next
                // load asks for the same page again.
                showPromptObject(errorMsg);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object result) {
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);

                ListUserCurrentAccountTransactionWithdrawRequest.ListUserCurrentAccountTransactionWithdrawResponse response = (ListUserCurrentAccountTransactionWithdrawRequest.ListUserCurrentAccountTransactionWithdrawResponse) result;

                if (response.getData() != null) {
                    List<HuoQiBaoTransaction> data = response.getData().getList();
                    // Example: page 1 returns items with hasMoreData true, so the adapter data is
                    // replaced and page becomes 2. The next checker call then requests page 2, and
                    // onAPIResponse appends those items with addData.
                    if (page == 1) {

                        if (data != null && data.size() > 0) {
                            linearLayoutTitle.setVisibility(View.VISIBLE);
                        }

                        adapter.setData(data);
                    } else {
                        adapter.addData(data);
                    }
                    hasMoreData = response.getData().hasMoreData();
                    if (hasMoreData) {
                        page++;
                    }
                } else {
                    // A response without a data block ends paging, leaving page and the adapter
                    // contents as they are.
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public boolean isActive() {
                // The listener treats the fragment as active only while it is added and not
                // detached.
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    private class TransactionAdapter extends SimpleObjectAdapter<HuoQiBaoTransaction> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in. The ViewHolder is kept in
            // the view's tag, so findViewById runs once per inflated row.
            if (convertView == null) {
                convertView = WYBTransferRecordFragment.this.getLayoutInflater().inflate(R.layout.view_item_list_wyb_transfer_record, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            HuoQiBaoTransaction data = getItem(position);

            parseData(viewHolder, data);

            return convertView;
        }

        private void parseData(ViewHolder viewHolder, HuoQiBaoTransaction data) {
            // Because these default to empty strings, a null item clears every text view instead
            // of leaving text from a recycled row.
            String name = "", time = "", amount = "", note = "", status = "";

            if (data != null) {
                name = data.getType(); // 转出类型
                time = TimeUtil.formatDateYYYYMMDDDividedByDot(data.getApplyTime()); //申请时间
                amount = formatMoney(data.getAmount()); // 转出金额
                note = data.getNote(); // 到账时间
                status = data.getStatus(); // 是否提现手续费
            }
            viewHolder.textViewName.setText(name);
            viewHolder.textViewHuoQibaoTransferTime.setText(time);
            viewHolder.textViewTransferAmount.setText(amount);
            viewHolder.textViewToAccountTime.setText(note);
            viewHolder.textViewRemark.setText(status);
        }

        class ViewHolder {
            // 转出类型
            TextView textViewName;
            // 申请时间
            TextView textViewHuoQibaoTransferTime;
            // 转出金额
            TextView textViewTransferAmount;
            // 到账时间
            TextView textViewToAccountTime;
            // 是否提现手续费
            TextView textViewRemark;

            ViewHolder(View itemView) {
                textViewName = (TextView) itemView.findViewById(R.id.textViewName);
                textViewHuoQibaoTransferTime = (TextView) itemView.findViewById(R.id.textViewHuoQibaoTransferTime);
                textViewTransferAmount = (TextView) itemView.findViewById(R.id.textViewTransferAmount);
                // This view is looked up by id textViewHuoQiBaoToAccountTime, which differs from
                // the field name.
                textViewToAccountTime = (TextView) itemView.findViewById(R.id.textViewHuoQiBaoToAccountTime);
                textViewRemark = (TextView) itemView.findViewById(R.id.textViewRemark);
            }
        }
    }
}
