/*
 * Lists the user's income transactions. onActivityCreated creates the adapter, attaches it to the
 * list, registers an empty state and starts the first load, and pull-to-refresh repeats the load.
 * loadIncomeList shows the refresh indicator and sends a ListUserIncomeRequest. Its callbacks
 * either replace the adapter's items with the returned list or show a prompt, and every callback
 * stops the indicator. TransactionAdapter draws each Transaction as its type text plus a signed,
 * coloured amount.
 */
package com.pelviria.android.v3.fragment.asset.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.R;
import com.pelviria.databinding.ViewPageIncomeRecordBinding;
import com.pelviria.android.v2.api.account.ListUserIncomeRequest;
import com.pelviria.android.v2.api.account.ListUserIncomeRequest.ListTransactionResponse;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.List;

/**
 * 收入记录
 */
public class IncomeRecordFragment extends PelviriaFragment {

    ViewPageIncomeRecordBinding binding;
    private TransactionAdapter adapter;
    View footerView;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * 界面顶部
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.income_record);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewPageIncomeRecordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadIncomeList, because onAPIResponse writes straight into
        // it.
        adapter = new TransactionAdapter();
        binding.listView.setAdapter(adapter);
        // Registers the no_transaction image and no_income_record text as this adapter's empty
        // state.
        addDefaultEmptyView(adapter, R.drawable.no_transaction, R.string.no_income_record);
        loadIncomeList();
    }

    @Override
    protected void onRefresh() {
        loadIncomeList();
    }


    /**
     * 创建底部提示视图
     */
    private View inflateFooterHint() {
        return getLayoutInflater().inflate(R.layout.view_footer_textview, null);
    }

    /**
     * 加载数据http请求返回情况
     */
    private void loadIncomeList() {
        // Each of the three result callbacks calls stopRefreshing. It passes true only on a
        // successful API response and false on a local response or an error.
        showRefreshing();

        new ListUserIncomeRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object object) {
                showPromptObject(object);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object object) {
                stopRefreshing(true);
                // The cast assumes this request always answers onAPIResponse with a
                // ListTransactionResponse.
                ListTransactionResponse rsp = (ListTransactionResponse) object;
                // When data is null, the items from the previous load stay on screen and only the
                // indicator stops.
                if (rsp.getData() != null) {
                    List<Transaction> list = rsp.getData().getList();
                    adapter.setItems(list);

                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                showPrompt(message);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Reports false once the fragment is no longer added or has been detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * adapter
     */
    private class TransactionAdapter extends BaseListAdapter<Transaction> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when none is being recycled. Its ViewHolder is stored in
            // the tag, so reused rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_income_record, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            bindTransaction(holder, getItem(position));

            // The last row gets a transparent background on both the row and its content layout.
            // Every other row gets a white row background.
            if (position == getCount() - 1) {
                holder.contentLayout.setBackgroundColor(BaseFragment.getResColor(R.color.transparent));
                convertView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
            // The second-to-last row's content layout is also made transparent, while its row
            // background stays white from the branch above.
            if (position == getCount() - 2 && holder != null) {
                holder.contentLayout.setBackgroundColor(BaseFragment.getResColor(R.color.transparent));
            }

            return convertView;
        }

        /**
         * A null item leaves both texts empty and the colour unchanged. Otherwise the type becomes
         * the description and the formatted amount is given a sign according to plusOrMinus.
         */
        private void bindTransaction(ViewHolder holder, Transaction item) {
            String desc = "";
            String amount = "";
            if (item != null) {
                desc = item.getType();
                amount = PelviriaBusinessAwareFragment.formatMoney(item.getAmount());

                // 正负标记
                int plusOrMinus = item.getPlusOrMinus();
                // 收入
                if (plusOrMinus == 1) {
                    // The prefix is added only if formatMoney has not already produced one, so a
                    // sign is never doubled.
                    if (!amount.startsWith("+")) {
                        amount = "+" + amount;
                    }
                    holder.amountView.setTextColor(BaseFragment.getResColor(R.color.orange));
                } else if (plusOrMinus == -1) {
                    // 支出
                    if (!amount.startsWith("-")) {
                        amount = "-" + amount;
                    }
                    holder.amountView.setTextColor(BaseFragment.getResColor(R.color.txt_green));
                } else {
                    // 如果未指定，大于0则自动标记为收入
                    if (item.getAmount() > 0) {
                        // With plusOrMinus 0, a positive amount gets "+" and orange. A zero or
                        // negative amount, for example -3, keeps formatMoney's text unchanged and
                        // is coloured green.
                        amount = "+" + amount;
                        holder.amountView.setTextColor(BaseFragment.getResColor(R.color.orange));
                    } else {
                        holder.amountView.setTextColor(BaseFragment.getResColor(R.color.txt_green));
                    }
                }

            }
            holder.descView.setText(desc);
            holder.amountView.setText(amount);
        }

        /**
         * Caches the row's content layout and its two text views, each looked up once per inflated
         * row.
         */
        class ViewHolder {
            final LinearLayout contentLayout;
            final TextView descView, amountView;

            ViewHolder(View view) {
                contentLayout = (LinearLayout) view.findViewById(R.id.linearlayoutContent);
                descView = (TextView) view.findViewById(R.id.textViewDesc);
                amountView = (TextView) view.findViewById(R.id.textViewAmount);
            }
        }

    }
}
