/*
 * Shows the user's income records as one list without paging. loadDataFromSrv runs when the
 * fragment is created and on pull-down refresh, sends a single ListUserIncomeRequest and replaces
 * the adapter's rows with the returned list. The adapter signs and colours each amount from the
 * entry's plusOrMinus value and gives the last two rows different backgrounds from the rest.
 */
package com.pelviria.android.v3.fragment.mine.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.ListUserIncomeRequest;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class IncomeRecordFragment extends PelviriaFragment {

    @ViewById(R.id.listView)
    ListView listView;

    private IncomeRecordAdapter adapter;

    /**
     * 返回左侧标题栏控件
     *
     * @param inflater  布局加载器
     * @param container 容器
     * @return 需要显示的左侧标题栏控件
     */
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    /**
     * 返回右侧标题栏控件
     *
     * @param inflater  布局加载器
     * @param container 容器
     * @return 需要显示的右侧标题栏控件
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * 返回中间标题栏控件
     *
     * @param inflater  布局加载器
     * @param container 容器
     * @return 需要显示的中间标题栏控件
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.income_record);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // The inflated layout provides the listView bound above, which
        // getConflictViewOnPullingDown hands to the base class.
        return inflater.inflate(R.layout.view_page_income_record, container, false);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new IncomeRecordAdapter();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_transaction, R.string.no_income_record);

        loadDataFromSrv();
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv();
    }

    /**
     * No page or size is set on the request, and each successful call replaces the whole list.
     */
    private void loadDataFromSrv() {
        showRefreshing();
        ListUserIncomeRequest request = new ListUserIncomeRequest();
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object errorBundle) {
                showPromptObject(errorBundle);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                ListUserIncomeRequest.ListTransactionResponse r = (ListUserIncomeRequest.ListTransactionResponse) response;
                // When the response has no data, the adapter keeps the rows it already had.
                if (r.getData() != null) {
                    List<Transaction> list = r.getData().getList();
                    adapter.setData(list);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                // On failure the previous rows stay in place, and only the refreshing indicator is
                // stopped.
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private class IncomeRecordAdapter extends SimpleObjectAdapter<Transaction> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_income_record, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            Transaction transaction = getItem(position);
            parseData(viewHolder, transaction);

            // Example with five rows: row 4 gets a transparent row and transparent content, row 3
            // a white row with transparent content, and rows 0 to 2 white rows. The else branch
            // resets white because recycled rows may last have been the final row.
            if (position == getCount() - 1) {
                viewHolder.linearlayoutContent.setBackgroundColor(getColorSafe(R.color.transparent));
                convertView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
            if (position == getCount() - 2) {
                if (viewHolder != null) {
                    viewHolder.linearlayoutContent.setBackgroundColor(getColorSafe(R.color.transparent));
                }
            }

            return convertView;
        }

        /**
         * plusOrMinus 1 adds a leading "+" and colours the amount orange. -1 adds a leading "-"
         * and colours it green. In both cases the sign is added only if the formatted text does
         * not already start with it.
         */
        private void parseData(ViewHolder viewHolder, Transaction transaction) {
            String type = "";
            String amount = "";

            if (transaction != null) {
                type = transaction.getType();
                amount = formatMoney(transaction.getAmount());
                int plusOrMinus = transaction.getPlusOrMinus();
                if (plusOrMinus == 1) {
                    if (!amount.startsWith("+")) {
                        amount = "+" + amount;
                    }
                    viewHolder.textViewAmount.setTextColor(getResources().getColor(R.color.orange));
                } else if (plusOrMinus == -1) {
                    if (!amount.startsWith("-")) {
                        amount = "-" + amount;
                    }
                    viewHolder.textViewAmount.setTextColor(getResources().getColor(R.color.txt_green));
                } else {
                    // For any other plusOrMinus value the sign comes from the amount itself: above
                    // zero it gets "+" and orange, otherwise it stays as formatted and turns
                    // green.
                    if (transaction.getAmount() > 0.0) {
                        amount = "+" +amount;
                        viewHolder.textViewAmount.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        viewHolder.textViewAmount.setTextColor(getResources().getColor(R.color.txt_green));
                    }
                }
            }

            viewHolder.textViewDesc.setText(type);
            viewHolder.textViewAmount.setText(amount);
        }

        /**
         * Holds the three row views found once when the row is inflated; the content layout is the
         * one whose background is cleared for the last two rows.
         */
        class ViewHolder {
            final LinearLayout linearlayoutContent;
            final TextView textViewDesc;
            final TextView textViewAmount;

            ViewHolder(View rowView) {
                linearlayoutContent = (LinearLayout) rowView.findViewById(R.id.linearlayoutContent);
                textViewDesc = (TextView) rowView.findViewById(R.id.textViewDesc);
                textViewAmount = (TextView) rowView.findViewById(R.id.textViewAmount);
            }
        }
    }
}
