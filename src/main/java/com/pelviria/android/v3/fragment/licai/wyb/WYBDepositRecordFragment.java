/*
 * Shows the user's current-account transactions as a paged list that loads more rows as it
 * scrolls. onActivityCreated attaches TransactionAdapter and a load-more checker, then requests
 * page 1, and pull-to-refresh also reloads page 1. The page and hasMoreData fields are shared
 * between loadDataFromSrv and its response callbacks. A response replaces the list on page 1 or
 * appends to it on later pages, then moves page forward only when the server reports more data.
 * TransactionAdapter renders each row, choosing a sign prefix and a color from the transaction's
 * direction flag.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.huoqibao.ListUserCurrentAccountTransactionRequest;
import com.pelviria.android.v2.model.other.HuoQiBaoInvestTransaction;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class WYBDepositRecordFragment extends PelviriaFragment
{
    @ViewById
    SimpleLoadMoreListView listView;

    private TransactionAdapter adapter;

    @ViewById
    LinearLayout linearLayoutTitle;

    /**
     * 1-based number of the next page to request; it goes up only after a successful response that
     * reports more data, so a failed request is retried on the same page.
     */
    private int page = 1;

    /**
     * Becomes false once the server says there is no more data or returns no data; a first-page
     * load sets it back to true.
     */
    private boolean hasMoreData = true;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parentView)
    {
        return createDeprecatedBackMenu(inflater, parentView);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parentView)
    {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parentView)
    {
        return createTitleView(inflater, parentView, R.string.invest_record);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.view_page_huoqibao_invest_record, container, false);
    }

    protected View getConflictViewOnPullingDown()
    {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        this.adapter = new TransactionAdapter();
        this.listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_invest_record);

        // hasMore both answers the list and starts the next request, so every call that reaches
        // loadDataFromSrv sends a network request.
        this.listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            @Override
            public boolean hasMore()
            {
                // While a pull-to-refresh is running it reports more data but starts no request,
                // so a page-1 reload and a next-page load do not overlap.
                if (isSwipeRefreshing())
                {
                    return true;
                }
                if (!hasMoreData)
                {
                    return false;
                }

                loadDataFromSrv(false);

                return true;
            }
        });

        // First load; the adapter must already be set because the response callback writes into
        // it.
        loadDataFromSrv(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The adapter is null until onActivityCreated has run; otherwise the rows are rebound when
        // the screen returns.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadDataFromSrv(boolean isFirstPage)
    {
        // The refresh indicator is shown for load-more requests as well, and every callback stops
        // it again.
        showRefreshing();

        // A first-page load resets the paging state before the request is built, so the request
        // asks for page 1.
        if (isFirstPage)
        {
            this.page = 1;
            this.hasMoreData = true;
        }

        ListUserCurrentAccountTransactionRequest request = new ListUserCurrentAccountTransactionRequest();
        request.setPage(page);
        request.setPageSize(10);
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object errorMsg)
            {
                // Neither page nor hasMoreData changes on failure, so the next attempt requests
                // the same page.
                showPromptObject(errorMsg);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object _response)
            {
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);

                ListUserCurrentAccountTransactionRequest.ListUserCurrentAccountTransactionResponse response = (ListUserCurrentAccountTransactionRequest.ListUserCurrentAccountTransactionResponse) _response;
                if (response.getData() != null)
                {
                    List<HuoQiBaoInvestTransaction> investTransactions = response.getData().getList();

                    // Page 1 replaces the rows and later pages append. For example, if page 1
                    // returns 10 items with more data, page becomes 2, and the next scroll
                    // requests page 2 and adds its items below.
                    if (page == 1)
                    {
                        // The title row is only ever made visible here and never hidden, so it
                        // stays shown after a later refresh that comes back empty.
                        if (investTransactions != null && investTransactions.size() > 0)
                        {
                            linearLayoutTitle.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(investTransactions);
                    }
                    else
                    {
                        adapter.addData(investTransactions);
                    }
                    hasMoreData = response.getData().hasMoreData();
                    if (hasMoreData)
                    {
                        page++;
                    }
                }
                else
                {
                    // A response with no data body stops further paging until a refresh resets the
                    // flag.
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg)
            {
                showPrompt(errorMsg);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public boolean isActive()
            {
                // Reports the fragment as inactive once it has been removed or detached.
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh()
    {
        // Pull-to-refresh always restarts from page 1, and the response replaces the adapter's
        // rows.
        loadDataFromSrv(true);
    }

    private class TransactionAdapter extends SimpleObjectAdapter<HuoQiBaoInvestTransaction>
    {
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder vh;
            if (convertView == null)
            {
                // A new row is inflated only when nothing can be recycled, and its holder is
                // stored in the tag so that later calls skip the findViewById lookups.
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_huoqibao_transaction, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }
            else
            {
                vh = (ViewHolder) convertView.getTag();
            }

            HuoQiBaoInvestTransaction data = getItem(position);
            parseData(vh, data);

            return convertView;
        }

        /**
         * Fills one row. For null data the four texts are set to empty strings but the amount
         * color is not touched, so a recycled row keeps its earlier color.
         */
        private void parseData(ViewHolder vh, HuoQiBaoInvestTransaction data)
        {
            String type = "";
            String time = "";
            String amount = "";
            String availableAmount = "";
            if (data != null)
            {
                type = data.getType();
                time = PelviriaTimeUtil.formatDateYYYYMMDDHHMM(data.getTime(), true);
                amount = formatMoney(data.getAmount());
                availableAmount = formatMoney(data.getAccountBalance());

                // A flag of 1 means income and gives a "+" prefix in orange, and -1 gives a "-"
                // prefix in green. Any other value falls back to the raw amount: 50 gets "+" and
                // orange, while 0 or a negative amount keeps the formatted text as it is and shows
                // in green.
                int plusOrMinus = data.getPlusOrMinus();
                if (plusOrMinus == 1)
                {
                    // The sign is added only if the formatted amount does not already begin with
                    // it, which avoids a doubled sign such as "--".
                    if (!amount.startsWith("+"))
                    {
                        amount = "+" + amount;
                    }
                    vh.textViewTargetAmount.setTextColor(getResources().getColor(R.color.orange));
                }
                else if (plusOrMinus == -1)
                {
                    if (!amount.startsWith("-"))
                    {
                        amount = "-" + amount;
                    }
                    vh.textViewTargetAmount.setTextColor(getResources().getColor(R.color.txt_green));
                }
                else
                {
                    if (data.getAmount() > 0)
                    {
                        amount = "+" + amount;
                        vh.textViewTargetAmount.setTextColor(getResources().getColor(R.color.orange));
                    }
                    else
                    {
                        vh.textViewTargetAmount.setTextColor(getResources().getColor(R.color.txt_green));
                    }
                }
            }

            // All four texts are written on every bind, so recycled rows never show an earlier
            // item's values.
            vh.textViewName.setText(type);
            vh.textViewTime.setText(time);
            vh.textViewTargetAmount.setText(amount);
            vh.textViewAvailableAmount.setText(availableAmount);
        }

        class ViewHolder
        {
            TextView textViewName;

            TextView textViewTime;

            TextView textViewTargetAmount;

            TextView textViewAvailableAmount;

            ViewHolder(View view)
            {
                this.textViewName = (TextView) view.findViewById(R.id.textViewName);
                this.textViewTime = (TextView) view.findViewById(R.id.textViewTime);
                this.textViewTargetAmount = (TextView) view.findViewById(R.id.textViewTargetAmount);
                this.textViewAvailableAmount = (TextView) view.findViewById(R.id.textViewAvailableAmount);
            }
        }
    }
}
