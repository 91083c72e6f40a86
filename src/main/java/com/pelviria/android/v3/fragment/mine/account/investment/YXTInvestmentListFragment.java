/*
 * Lists the user's loan shares page by page and opens the matching overview screen when a row is
 * tapped. The fields page and hasMoreData hold the paging state between requests.
 * loadDataFromSrv(true) starts over from page 1, and loadDataFromSrv(false) fetches the next page.
 * The load-more checker on the list view calls loadDataFromSrv(false) as long as hasMoreData stays
 * true. Each response either replaces or extends the adapter data, then advances page only when
 * the server reports more data. Tapping a row sends the share id to one of two overview screens,
 * chosen by whether the share was transferred.
 */
package com.pelviria.android.v3.fragment.mine.account.investment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.share.usershare.ListUserLoanShareRequest;
import com.pelviria.android.v3.model.share.LoanShare;

import org.androidannotations.annotations.EFragment;

@EFragment
public class YXTInvestmentListFragment extends AbsInvestmentList {

    /**
     * The next page to request; it is reset to 1 on refresh and increased only after a response
     * that has more data.
     */
    private int page = 1;
    /**
     * Set to false when the server reports no more data or returns no data, which stops load-more
     * requests.
     */
    private boolean hasMoreData = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new YXTInvestmentAdapter();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_yxt_project);
        // 设置自动加载更多
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            @Override
            public boolean hasMore() {
                // During a swipe refresh this returns true without loading. Otherwise it returns
                // false when there is no more data, or starts the next page load and returns true.
                boolean value = true;
                if (!isSwipeRefreshing()) {
                    if (!hasMoreData) { // 没有数据了~
                        value = false;
                    } else {
                        loadDataFromSrv(false);
                    }
                }
                return value;
            }
        });

        loadDataFromSrv(true);
    }

    public void loadDataFromSrv(boolean resetPaging) {
        // 目前当调用了这个方法的时候，表示了要刷新了
        showRefreshing();

        // A reset is needed so a refresh starts from page 1 and re-enables loading more.
        if (resetPaging) {
            page = 1;
            hasMoreData = true;
        }
        ListUserLoanShareRequest request = new ListUserLoanShareRequest();
        request.setPage(page);
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);
                ListUserLoanShareRequest.ListLoanShareResponse listLoanShare = (ListUserLoanShareRequest.ListLoanShareResponse) response;

                if (listLoanShare.getData() != null) {
                    LoanShare[] loanShares = listLoanShare.getData().getList();
                    // Page 1 replaces the adapter data, and later pages append to it. The title
                    // row is made visible only when the first page has at least one item.
                    if (page == 1) {
                        if (loanShares != null && loanShares.length > 0) {
                            linearLayoutTitle.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(loanShares);
                    } else {
                        adapter.addData(loanShares);
                    }
                    // For example, after page 1 with more data, page becomes 2 and the next
                    // load-more requests page 2. When the server says there is no more, page stays
                    // put and hasMore() returns false from then on.
                    hasMoreData = listLoanShare.getData().hasMoreData();

                    if (hasMoreData) {
                        page++;
                    }
                } else {
                    // Missing data also ends paging, so the list does not keep retrying.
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
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    /**
     * Binds LoanShare items to the shared investment row layout and its ViewHolder.
     */
    protected class YXTInvestmentAdapter extends AbsInvestmentList.InvestmentAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view and ViewHolder are created only when convertView is
            // null, and reused views get their holder back through getTag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_investment, parent, false);
                convertView.setTag(new AbsInvestmentList.InvestmentAdapter.ViewHolder(convertView));
            }

            final LoanShare loanShare = (LoanShare) getItem(position);
            AbsInvestmentList.InvestmentAdapter.ViewHolder viewHolder = (AbsInvestmentList.InvestmentAdapter.ViewHolder) convertView.getTag();
            parseData(loanShare, viewHolder, convertView);
            // A new listener is set on every bind, so a recycled row always opens the share it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (ClickUtil.onClick()) {
                        if (loanShare != null) {
                            Bundle args = new Bundle();
                            // Both screens receive the id under "yxtClaimID"; transferred shares
                            // open the claim overview and all other shares open the regular
                            // overview.
                            if (loanShare.isTransfered()) {
                                args.putLong("yxtClaimID", loanShare.getId());
                                startFragment(YXTClaimInvestmentOverviewFragment_.class, args, 0);
                            } else {
                                args.putLong("yxtClaimID", loanShare.getId());
                                startFragment(YXTInvestmentOverviewFragment_.class, args, 0);
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Both badges are set to visible or gone in every case, because a recycled row may still
         * show the previous item's badges. A null item leaves the row unchanged.
         */
        public void parseData(Object data, AbsInvestmentList.InvestmentAdapter.ViewHolder viewHolder, View layout) {
            LoanShare loanShare = (LoanShare) data;

            if (loanShare != null) {
                String name = loanShare.getTitle();
                String statusDesc = loanShare.getStatusDesc();
                boolean isFixDay = loanShare.isFixDayRepay();
                boolean isTransfered = loanShare.isTransfered();
                // Progress is shown as repaid terms over total terms; lockedPeriod 12 and leftTerm
                // 3 display "9/12".
                int leftValue = loanShare.getLockedPeriod() - loanShare.getLeftTerm();
                int rightValue = loanShare.getLockedPeriod();
                viewHolder.textViewName.setText(name);
                viewHolder.textViewStatus.setText(statusDesc);
                if (isFixDay) {
                    viewHolder.imageViewGudingri.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageViewGudingri.setVisibility(View.GONE);
                }
                if (isTransfered) {
                    viewHolder.imageViewZhuanrang.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageViewZhuanrang.setVisibility(View.GONE);
                }
                viewHolder.textViewProgress.setText(leftValue + "/" + rightValue);
                viewHolder.textViewTime.setText(TimeUtil.formatDateYYYYMMDD(loanShare.getBuyTime()));
            }


        }
    }
}
