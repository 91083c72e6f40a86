/*
 * Shows the user's finance plan holdings: a header with totals and the next repayment, and a paged
 * list of holdings below it. Becoming visible or a pull-to-refresh fires two requests, one for the
 * header figures and one for list page 1, and the list's load-more checker fetches later pages.
 * The fields page, hasMoreData and loadGeneration are shared by those paths, and the generation
 * counter lets a callback tell that a newer reset load has replaced it. The header view must be
 * inflated in onActivityCreated before initListView, which adds it to the list. Tapping a row
 * opens a detail screen chosen by the row's record type.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanRequest;
import com.pelviria.android.v3.api.user.ListUserFinancePlanShareFinancePlanVShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.repay.NextRepayFragment_;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBProjectHomeFragment extends PelviriaFragment {

    /**
     * Injected by the generated subclass from the view whose id matches the field name, so it is
     * null until the content view has been bound.
     */
    @ViewById
    SimpleLoadMoreListView listView;

    @ViewById
    Button btnDeposit;

    DCBProjectInvestedAdapter adapter;

    /**
     * This and the four TextViews below live in the separately inflated list header, not in the
     * content layout, so createHeaderView assigns them by hand instead of by injection.
     */
    LinearLayout dcbHeaderLinearLayout;

    TextView textViewTotalAccount;

    TextView textViewNextRepayInfo;

    TextView textViewRemainingProfit;

    TextView textViewAccumulativeProfit;

    View headerView;
    /**
     * Stays true until a response reports no further pages or carries no data. A reset load sets
     * it back to true.
     */
    private boolean hasMoreData = true;

    /**
     * The next page number to request. It starts at 1 and only advances after a successful
     * response that reports more data.
     */
    private int page = 1;

    /**
     * Increased by each reset load. Each request captures its value, and a response whose captured
     * value no longer matches is ignored.
     */
    private int loadGeneration = 0;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // The empty-view slot holds the help menu item. A click fetches the web config
        // asynchronously and opens the help page only when both the config and its help entry are
        // non-null, but the statistics event is sent straight away whether or not the page opens.
        View view = createMenuText(inflater, container, R.string.help);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                    @Override
                    public void onDataAvailable(WebConfig data) {
                        if (data != null && data.getFinancePlanHelp() != null) {
                            openWebPage(data.getFinancePlanHelp().getTitle(), data.getFinancePlanHelp().getSignUrl());
                        }
                    }
                });

                PelviriaAppStatisticsCollector.getInstance().notifyEvent("dcb_help_click", "dcb_help_click_inc");
            }
        });
        return view;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_dcb_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the listener below and before initListView, because createHeaderView is
        // what assigns dcbHeaderLinearLayout and headerView. Both would be null without it.
        headerView = createHeaderView();
        dcbHeaderLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Bundle b = new Bundle();
                // The repayment screen is started with an empty argument bundle.
                startFragment(NextRepayFragment_.class, b, 0);
            }
        });

        initListView();
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    protected void onRefresh() {
        // A manual refresh reloads the header figures and restarts the list from page 1.
        loadDCBHeaderInfo();
        loadDataFromSrv(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible it repeats the full reload done by onRefresh.
        if (isVisibleToUser) {
            loadDCBHeaderInfo();
            loadDataFromSrv(true);
        }
    }

    public void loadDCBHeaderInfo() {

        DetailUserFinancePlanRequest request = new DetailUserFinancePlanRequest();

        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                DetailUserFinancePlanRequest.DetailUserFinancePlanResponse detailFinancePlan = (DetailUserFinancePlanRequest.DetailUserFinancePlanResponse) response;
                if (detailFinancePlan != null && detailFinancePlan.getData() != null) {
                    // initData is only reached with a non-null response and data, so its own
                    // empty-string defaults apply only if it is called from elsewhere.
                    initData(detailFinancePlan);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                // Reports the listener inactive once the fragment is removed or detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Formats the header figures into the four text views. The next-repayment line is chosen by a
     * rule: with nextRepayTime 0 or nextRepayAmount 0 the "no next repay" string is shown, and
     * only when both are positive does it show the formatted date and amount.
     */
    private void initData(DetailUserFinancePlanRequest.DetailUserFinancePlanResponse response) {
        String totalAmount = "";
        String nextRepayTime = "";
        String accumulativeProfit = "";
        String remainingProfit = "";

        if (response != null && response.getData() != null) {
            totalAmount = formatMoney(response.getData().totalAmount);

            accumulativeProfit = formatMoney(response.getData().settledProfit);

            remainingProfit = formatMoney(response.getData().leftProfit);

            if (response.getData().nextRepayTime > 0 && response.getData().nextRepayAmount > 0) {
                nextRepayTime = getStringSafe(R.string.next_repay_time, PelviriaTimeUtil.formatDateYYYYMMDDWithCharacter(response.getData().nextRepayTime, true), formatMoney(response.getData().nextRepayAmount));
            } else {
                nextRepayTime = getStringSafe(R.string.no_next_repay_time);
            }
        }

        textViewTotalAccount.setText(totalAmount);
        textViewNextRepayInfo.setText(nextRepayTime);
        textViewRemainingProfit.setText(remainingProfit);
        textViewAccumulativeProfit.setText(accumulativeProfit);
    }

    /**
     * Adds the header before setting the adapter, since ListView on older platform versions
     * rejects addHeaderView once an adapter is set.
     */
    private void initListView() {
        adapter = new DCBProjectInvestedAdapter();

        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);

        // Called by the list when it reaches the end. During a swipe refresh it reports "more"
        // without requesting, so no page load overlaps the reset load. Otherwise it starts the
        // next page when one exists and reports true, and false ends further loading.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (isSwipeRefreshing())
                    return true;
                if (hasMoreData) {
                    loadDataFromSrv(false);
                    return true;
                }
                return false;
            }
        });
        listView.setLoadingFooterVisibility(true);
    }

    /**
     * With reset true it restarts paging and starts a new generation. For example, a refresh sets
     * page 1 and generation 2, and a response reporting more data moves page to 2. If the user
     * refreshes while page 2 is loading, generation becomes 3, so the late page-2 response is
     * dropped instead of being appended to the fresh list.
     */
    public void loadDataFromSrv(boolean reset) {
        showRefreshing();

        if (reset) {
            page = 1;
            hasMoreData = true;
            loadGeneration++;
        }

        // Captured so the response is applied as the page it actually asked for, even though page
        // may change before the response arrives.
        final int requestedPage = page;
        final int generation = loadGeneration;

        ListUserFinancePlanShareFinancePlanVShareRequest request = new ListUserFinancePlanShareFinancePlanVShareRequest();

        request.setPage(requestedPage);

        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);

                // A local response counts as a failed load, so both the refresh indicator and the
                // footer are stopped with false.
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                // The indicators are stopped before the generation check, so a stale response
                // still clears them.
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);

                if (generation != loadGeneration) {
                    return;
                }

                ListUserFinancePlanShareFinancePlanVShareRequest.ListUserFinancePlanShareFinancePlanVShareResponse listFinancePlanShare = (ListUserFinancePlanShareFinancePlanVShareRequest.ListUserFinancePlanShareFinancePlanVShareResponse) response;
                // A response without data ends paging, and the list keeps what it already shows.
                if (listFinancePlanShare.getData() != null) {
                    List<FinancePlanShare> data = listFinancePlanShare.getData().getList();
                    // Page 1 replaces the adapter contents and any later page is appended.
                    if (requestedPage == 1) {
                        adapter.setData(data);
                    } else {
                        adapter.addData(data);
                    }
                    hasMoreData = listFinancePlanShare.getData().hasMoreData();
                    // The page only advances when more data exists. After an error, page and
                    // hasMoreData are left unchanged, so the next load-more asks for the same page
                    // again.
                    if (hasMoreData) {
                        page++;
                    }
                } else {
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

    /**
     * Inflated without a parent because the list attaches it as a header view. It assigns the
     * header fields used by initData and by the click listener set in onActivityCreated.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.view_modue_dcb_home_header, null);
        dcbHeaderLinearLayout = (LinearLayout) view.findViewById(R.id.dcbHeaderLinearLayout);
        textViewTotalAccount = (TextView) view.findViewById(R.id.textViewTotalAccount);
        textViewNextRepayInfo = (TextView) view.findViewById(R.id.textViewNextRepayInfo);
        textViewAccumulativeProfit = (TextView) view.findViewById(R.id.textViewAccumulativeProfit);
        textViewRemainingProfit = (TextView) view.findViewById(R.id.textViewRemainingProfit);
        return view;
    }

    /**
     * Bound by name to the btnDeposit view. It acts only when ClickUtil.onClick() returns true,
     * and the statistics event sent depends on the result of hasCurrentProduct().
     */
    @Click
    public void btnDeposit() {
        if (ClickUtil.onClick()) {
            startFragment(DCBProjectListFragment_.class, null, 0);

            // 数据统计
            if (hasCurrentProduct()) {
                PelviriaAppStatisticsCollector.getInstance().notifyEvent(
                        "dcb_invest_deposit_click", "dcb_invest_deposit_click_inc");
            } else {
                PelviriaAppStatisticsCollector.getInstance().notifyEvent(
                        "dcb_no_invest_deposit_click", "dcb_no_invest_deposit_click_inc");
            }
        }
    }

    /**
     * Builds one row per FinancePlanShare, reusing recycled rows through the ViewHolder kept in
     * each row's tag.
     */
    protected class DCBProjectInvestedAdapter extends SimpleObjectAdapter<FinancePlanShare> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflation and view lookup happen only for new rows. A recycled convertView already
            // carries its holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_invested_dcb_list, parent, false);

                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            final FinancePlanShare financePlanShare = getItem(position);

            parseData(financePlanShare, holder, convertView);

            if (holder != null) {
                // The divider is hidden only on the last row, for example position 4 when
                // getCount() is 5. Both branches set visibility because a recycled row may come
                // from either case.
                if (position == getCount() - 1) {
                    holder.imageViewDivider.setVisibility(View.GONE);
                } else {
                    holder.imageViewDivider.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is set on every bind so it captures the item now shown in this row,
            // not the one the recycled view held before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (ClickUtil.onClick()) {
                        Bundle args = new Bundle();

                        if (financePlanShare != null) {
                            // Record type 1 opens the reserve detail with arguments from
                            // prepareArgs. Type 2 opens the share detail with the id under
                            // "dcbClaimId", and type 3 opens the V-share detail under
                            // "dcbVClaimId". Any other type does nothing.
                            int recordType = financePlanShare.getRecordType();
                            if (recordType == 1) {
                                args.putLong("dcbClaimId", financePlanShare.getId());
                                startFragment(DCBReserveDetailFragment_.class, DCBReserveDetailFragment.prepareArgs(financePlanShare.getId(), financePlanShare), 0);
                            } else if (recordType == 2) {
                                args.putLong("dcbClaimId", financePlanShare.getId());
                                startFragment(DCBProjectShareDetailFragment_.class, args, 0);

                            } else if (recordType == 3) {
                                args.putLong("dcbVClaimId", financePlanShare.getId());
                                startFragment(DCBVShareProjectDetailFragment_.class, args, 0);
                            }
                        }

                    }
                }
            });

            return convertView;
        }

        /**
         * Fills the row's texts and colours from the item. It does nothing for a null item.
         */
        public void parseData(FinancePlanShare financePlanShare, ViewHolder viewHolder, View convertView) {

            if (financePlanShare != null) {
                String amount = getStringSafe(R.string.amount_yuan, formatMoney(financePlanShare.getInvestAmount()));

                String remark = financePlanShare.getStatusDesc();
                int status = financePlanShare.getStatus();

                String period = getStringSafe(R.string.num_of_months, financePlanShare.getLockedPeriod());

                // The formatted date is joined directly to the action text with no separator.
                String time = PelviriaTimeUtil.formatDateYYYYMMDDWithDot(financePlanShare.getKeyDate(), true) + financePlanShare.getAction();

                boolean isTransfer = financePlanShare.isTransfered();
                String annualInterestRate = "";
                double originAnnualRate = financePlanShare.getAnnualInterestRate();
                Double promotionAnnualRate = financePlanShare.getPromotionalAnnualInterestRate();
                // A positive promotional rate is shown next to the base rate, while a null or zero
                // promotional rate shows the base rate alone.
                if (promotionAnnualRate != null && promotionAnnualRate > 0) {
                    annualInterestRate = getStringSafe(R.string.rate_percent_and_promotion_rate, formatInterest(originAnnualRate), formatInterest(promotionAnnualRate));
                } else {
                    annualInterestRate = getStringSafe(R.string.rate_percent, formatInterest(originAnnualRate));
                }
                // For transferred shares this replaces whatever was chosen above with the single
                // actual annual rate, ignoring any promotion.
                if (isTransfer) {
                    annualInterestRate = getStringSafe(R.string.rate_percent, formatInterest(financePlanShare.getActualAnnualInterestRate()));
                }

                String strDescription = financePlanShare.getDesc();

                // Status 50 dims every text to light gray. Other statuses use dark text for
                // amount, period and status, and medium gray for the rest.
                if (status == 50) {
                    // 浅灰色
                    viewHolder.textViewAmount.setTextColor(getColorSafe(R.color.gray_light_text));
                    viewHolder.textViewPeriod.setTextColor(getColorSafe(R.color.gray_light_text));
                    viewHolder.textViewStatus.setTextColor(getColorSafe(R.color.gray_light_text));
                    viewHolder.textViewTime.setTextColor(getColorSafe(R.color.gray_light_text));
                    viewHolder.textViewAnnualRate.setTextColor(getColorSafe(R.color.gray_light_text));
                    viewHolder.textViewDescription.setTextColor(getColorSafe(R.color.gray_light_text));
                } else {
                    // 其余为深色
                    viewHolder.textViewAmount.setTextColor(getColorSafe(R.color.gray_dark_text));
                    viewHolder.textViewPeriod.setTextColor(getColorSafe(R.color.gray_dark_text));
                    viewHolder.textViewStatus.setTextColor(getColorSafe(R.color.gray_dark_text));
                    viewHolder.textViewTime.setTextColor(getColorSafe(R.color.gray_medium_text));
                    viewHolder.textViewAnnualRate.setTextColor(getColorSafe(R.color.gray_medium_text));
                    viewHolder.textViewDescription.setTextColor(getColorSafe(R.color.gray_medium_text));
                }

                // This always overrides the status colour set just above: 60 and 30 are orange,
                // and every other status, including 50, is light gray.
                if (status == 60 || status == 30) {
                    // 橙色
                    viewHolder.textViewStatus.setTextColor(getColorSafe(R.color.orange_text));
                } else {
                    // 其他为浅灰色
                    viewHolder.textViewStatus.setTextColor(getColorSafe(R.color.gray_light_text));
                }

                viewHolder.textViewAmount.setText(amount);
                viewHolder.textViewPeriod.setText(period);
                viewHolder.textViewStatus.setText(remark);
                viewHolder.textViewTime.setText(time);
                viewHolder.textViewAnnualRate.setText(annualInterestRate);
                viewHolder.textViewDescription.setText(strDescription);
            }
        }

        /**
         * Holds the row's views, looked up once when the row is inflated. R.id.imageViewDivide is
         * the id the layout uses for the divider.
         */
        public class ViewHolder {

            ImageView imageViewDivider;
            TextView textViewAmount;
            TextView textViewPeriod;
            TextView textViewStatus;
            TextView textViewTime;
            TextView textViewAnnualRate;
            TextView textViewDescription;

            ViewHolder(View convertView) {

                imageViewDivider = (ImageView) convertView.findViewById(R.id.imageViewDivide);
                textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
                textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
                textViewPeriod = (TextView) convertView.findViewById(R.id.textViewPeriod);
                textViewTime = (TextView) convertView.findViewById(R.id.textViewTime);
                textViewAnnualRate = (TextView) convertView.findViewById(R.id.textViewAnnualRate);
                textViewDescription = (TextView) convertView.findViewById(R.id.textViewDescription);
            }
        }
    }

}
