/*
 * Shows the user's transaction history as a paged list that requests ten entries at a time.
 * loadDataFromSrv(true) runs when the fragment is created and on pull-down refresh, and it resets
 * paging to page 1. The list's load-more checker calls loadDataFromSrv(false) to fetch the next
 * page. The response listener replaces the adapter's rows for page 1 and appends rows for later
 * pages. It then stores the server's more-data flag and moves page forward. page and hasMoreData
 * are the state shared by the checker and the listener.
 */
package com.pelviria.android.v3.fragment.mine.account;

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
import com.pelviria.android.v2.api.other.ListUserTransactionRequest;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class AccountTransactionFragment extends PelviriaFragment {
    @ViewById(R.id.listView)
    SimpleLoadMoreListView listView;

    /**
     * Created in onActivityCreated, so it is null before then; onResume checks for that.
     */
    private TransactionAdapter adapter;

    @ViewById(R.id.linearLayoutTitle)
    LinearLayout linearLayoutTitle;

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
        return createTitleView(inflater, container, R.string.transaction_record);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_account_transaction, container, false);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TransactionAdapter();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_transaction, R.string.no_invest_record);
        // The checker only starts a request when no swipe refresh is running and hasMoreData is
        // set. While a refresh runs it still returns true without loading, so the list keeps
        // expecting more rows. It returns false only when not refreshing and the last response
        // said there was nothing more.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (!isSwipeRefreshing()) {
                    if (!hasMoreData) {
                        return false;
                    }
                    loadDataFromSrv(false);
                    return true;
                }
                return true;
            }
        });

        loadDataFromSrv(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws the rows that are already held without fetching anything.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * page is the next page to request, starting at 1. hasMoreData becomes false when the server
     * reports no more data or sends no data at all.
     */
    private boolean hasMoreData = true;
    private int page = 1;

    private void loadDataFromSrv(boolean refreshFlag) {
        // The refreshing indicator is shown for every load, including load-more requests.
        showRefreshing();
        // The reset has to happen before the request is built, so that a refresh always asks for
        // page 1.
        if (refreshFlag) {
            page = 1;
            hasMoreData = true;
        }

        ListUserTransactionRequest request = new ListUserTransactionRequest();
        request.setPage(page);
        request.setPageSize(10);
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object errorBundle) {
                // page is left unchanged on a local failure, so the next load-more asks for the
                // same page again.
                showPromptObject(errorBundle);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);
                // The response is cast without a check, so it is assumed to be a
                // ListTransactionResponse.
                ListUserTransactionRequest.ListTransactionResponse r = (ListUserTransactionRequest.ListTransactionResponse) response;
                if (r.getData() != null) {
                    List<Transaction> list = r.getData().getList();
                    // page is read when the response arrives, not when the request was sent. Page
                    // 1 replaces the adapter's rows, and any later page is appended.
                    if (page == 1) {
                        // The column title row appears only when the first page holds at least one
                        // entry. Nothing here hides it again.
                        if (list != null && list.size() > 0) {
                            linearLayoutTitle.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(list);
                    } else {
                        adapter.addData(list);
                    }

                    // Example: page 1 comes back with more data, so page becomes 2 and the next
                    // checker call fetches page 2. If there is no more data, page stays where it
                    // is and the checker returns false from then on.
                    hasMoreData = r.getData().hasMoreData();
                    if (hasMoreData) {
                        ++page;
                    }
                } else {
                    // A response with no data stops paging until a refresh resets hasMoreData.
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                // As with a local failure, page is not advanced, so a retry asks for the same
                // page.
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    /**
     * Each row is inflated once, and its ViewHolder is kept in the view tag so recycled rows skip
     * the findViewById lookups.
     */
    private class TransactionAdapter extends SimpleObjectAdapter<Transaction> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_account_transaction, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            Transaction transaction = getItem(position);
            parseData(viewHolder, transaction);

            return convertView;
        }

        /**
         * A null transaction leaves every text empty. Otherwise the available column shows the
         * balance after the transaction, and the amount is signed and coloured by its value.
         */
        private void parseData(ViewHolder viewHolder, Transaction transaction) {
            String type = "";
            String time = "";
            String targetAmount = "";
            String availableAmount = "";

            if (transaction != null) {
                type = transaction.getType();
                time = transaction.getTime();
                double amount = transaction.getAmount();
                availableAmount = formatMoney(transaction.getAccountBalance());
                // Both branches set a colour because recycled rows keep the colour from their
                // previous bind.
                if (amount > 0.00) {
                    viewHolder.textViewTargetAmount.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    viewHolder.textViewTargetAmount.setTextColor(getResources().getColor(R.color.txt_green));
                }
                targetAmount = formatMoney(amount);
                // Example: 50 becomes "+" followed by formatMoney(50) in orange. Zero or -20 get
                // no added sign and are shown in green.
                if (amount > 0.0) {
                    targetAmount = "+" + targetAmount;
                }
            }

            viewHolder.textViewName.setText(type);
            viewHolder.textViewTime.setText(time);
            viewHolder.textViewTargetAmount.setText(targetAmount);
            viewHolder.textViewAvailableAmount.setText(availableAmount);
        }

        class ViewHolder {
            LinearLayout layoutUnderlineContainer;
            TextView textViewName;
            TextView textViewTime;
            TextView textViewTargetAmount;
            TextView textViewAvailableAmount;

            ViewHolder(View convertView) {
                layoutUnderlineContainer = (LinearLayout) convertView.findViewById(R.id.layoutUnderlineContainer);
                textViewName = (TextView) convertView.findViewById(R.id.textViewName);
                textViewTime = (TextView) convertView.findViewById(R.id.textViewTime);
                textViewTargetAmount = (TextView) convertView.findViewById(R.id.textViewTargetAmount);
                textViewAvailableAmount = (TextView) convertView.findViewById(R.id.textViewAvailableAmount);
            }
        }
    }
}
