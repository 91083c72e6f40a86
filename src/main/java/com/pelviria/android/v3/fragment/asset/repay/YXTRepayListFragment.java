/*
 * Fetches repayment items page by page, 20 per request, through ListUserLoanShareRepayRequest and
 * shows them in a load-more list. Each row shows its date only where the date changes from the row
 * above. The first load and swipe refresh both call loadRepays(true), which restarts at page 1,
 * and the list's load-more checker calls loadRepays(false) for the next page. The checker,
 * loadRepays and its callbacks share the loading, page, hasMore and requestSeq fields, and the
 * sequence number lets only the newest API response change the list. Tapping a row opens one of
 * two overview fragments, chosen by whether the item is transferred.
 */
package com.pelviria.android.v3.fragment.asset.repay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.share.usershare.ListUserLoanShareRepayRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.asset.investment.YXTClaimInvestmentOverviewFragment;
import com.pelviria.android.v3.fragment.asset.investment.YXTInvestmentOverviewFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.share.FinancePlanShare;
import com.pelviria.android.v3.model.share.YXTReply;
import com.pelviria.databinding.ViewPageLoadMoreListviewBinding;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class YXTRepayListFragment extends PelviriaFragment {
    private static final String TAG = "NextRepayListFragment";

    /**
     * Set when any load starts and cleared in its callback; while it is set, the load-more checker
     * won't start another page.
     */
    private boolean loading = false;
    /**
     * 1-based number of the next page to request; it goes back to 1 on refresh and advances only
     * after a response that reports more data.
     */
    private int page = 1;
    /**
     * Holds the server's last "more data" flag, or false after a response without data; it gates
     * further load-more requests.
     */
    private boolean hasMore = true;
    /**
     * Incremented by every loadRepays call; a response whose captured number no longer matches is
     * dropped, so a slow older page can't overwrite a newer refresh.
     */
    private int requestSeq = 0;

    SimpleLoadMoreListView listView;
    RepayListAdapter adapter;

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
    protected void onRefresh() {
        // Swipe refresh reloads from page 1, and the current items are replaced once that response
        // arrives.
        loadRepays(true);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        ViewPageLoadMoreListviewBinding binding = ViewPageLoadMoreListviewBinding.inflate(inflater);
        // onActivityCreated dereferences listView, so it has to be captured here while the view is
        // built.
        listView = binding.listView;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new YXTRepayAdapter();
        listView.setAdapter(adapter);
        // 初始化空数据视图
        addDefaultEmptyView(adapter, R.drawable.no_next_repay, R.string.no_repay);
        // The checker both answers and acts: returning true keeps the footer loading, and when a
        // load is allowed it starts the next page itself.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // During a swipe refresh it reports more data without requesting, so a next-page
                // request can't race the page-1 reload.
                if (isSwipeRefreshing()) {
                    // 正在刷新，不要加载更多
                    return true;
                } else if (hasMore && !loading) {
                    loadRepays(false);
                    return true;
                } else {
                    // Reached when the server said there is no more data or a load is already
                    // running.
                    return false;
                }
            }
        });
        // Initial load, started after the adapter and empty view exist so the response has
        // somewhere to go.
        loadRepays(true);
    }

    private void loadRepays(final boolean refresh) {
        loading = true;
        // A refresh restarts paging; the spinner is shown only for refreshes, while load-more
        // relies on the list footer.
        if (refresh) {
            page = 1;
            hasMore = true;
            showRefreshing();
        }

        // Captured per request and compared against requestSeq in onAPIResponse.
        final int seq = ++requestSeq;
        ListUserLoanShareRepayRequest request = new ListUserLoanShareRepayRequest();
        request.setPage(page);
        request.setPageSize(20);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object resultObject) {
                // Unlike onAPIResponse, this callback doesn't compare seq; it shows the result
                // object as a prompt and ends both the refresh and the footer with false.
                loading = false;
                showPromptObject(resultObject);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public void onAPIResponse(Object resultObject) {
                // A later loadRepays call has replaced this one, so this data is discarded and the
                // loading flag is left to the newer request.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                stopRefreshing(true);
                listView.onLoadFinished(true);
                ListUserLoanShareRepayRequest.ListLoanRepayResponse response = (ListUserLoanShareRepayRequest.ListLoanRepayResponse) resultObject;
                if (response.getData() != null) {
                    YXTReply[] repays = response.getData().getList();
                    // page still holds the number that was requested here, because it is only
                    // incremented below; page 1 replaces the items and later pages append.
                    if (page == 1) {
                        adapter.setItems(repays);
                    } else {
                        adapter.addItems(repays);
                    }
                    hasMore = response.getData().hasMoreData();
                    // Example: after page 1 with more data, page becomes 2 for the next load-more.
                    // When the last page arrives, page stays as it is and the footer shows "no
                    // more", unless the list is empty and the empty view stands instead.
                    if (hasMore) {
                        page++;
                        listView.resetLoadingFooter();
                    } else {
                        if (adapter.getCount() != 0) {
                            listView.markNoMoreData();
                        }
                    }
                } else {
                    // A response without data stops further load-more but leaves the current items
                    // in place.
                    hasMore = false;
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                loading = false;
                // Clears loading, shows the message and ends refresh and footer with false, but
                // leaves page and hasMore alone, so the next load-more asks for the same page
                // again.
                showPrompt(errMsg);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as active only while it is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Inserts a DateHeader before the first item of each date key, expecting repays in ascending
     * time order. It appends to the given list, or to a new LinkedList when dataSet is null, and
     * returns dataSet unchanged when repays is null. Example: items at Mar 1 09:00, Mar 1 15:00
     * and Mar 2 08:00 become [header Mar 1, item, item, header Mar 2, item].
     */
    private List<Object> mergeWithDateHeaders(List<Object> dataSet, Object[] repays) {
        if (repays == null) {
            return dataSet;
        }

        if (dataSet == null) {
            dataSet = new LinkedList<Object>();
        }

        long lastTimeMillis = 0;
        String lastHeader = null;
        if (!dataSet.isEmpty()) {
            // When continuing an existing list, the time and date key come from its last element;
            // getRepayTime gives 0 for anything that isn't YXTReply or FinancePlanShare.
            lastTimeMillis = getRepayTime(dataSet.get(dataSet.size() - 1));
            lastHeader = new DateHeader(lastTimeMillis).getDateKey();
        }

        // Collects items that fall on a new date earlier than the current date group, instead of
        // placing them.
        final List<Object> wrongRepays = new LinkedList<Object>();
        for (Object repay : repays) {
            if (null == lastHeader) {
                lastTimeMillis = getRepayTime(repay);
                DateHeader header = new DateHeader(lastTimeMillis);
                dataSet.add(header);
                dataSet.add(repay);
                lastHeader = header.getDateKey();
            } else {
                long timeMillis = getRepayTime(repay);
                DateHeader header = new DateHeader(timeMillis);
                String dateKey = header.getDateKey();
                // Items with the same date key are appended without comparing their times, so
                // order within one date isn't checked.
                if (dateKey != null && dateKey.equals(lastHeader)) {
                    // 与上一条数据属于同一天，不需要再加header
                    dataSet.add(repay);
                } else {
                    // lastTimeMillis is the time of the item that opened the current date group,
                    // not of the latest item. Example: with a group opened at Mar 2 08:00, an item
                    // at Feb 28 is set aside, while an item at Mar 3 opens a new group.
                    if (lastTimeMillis > timeMillis) {
                        // 早于上一条数据，说明数据没有按时间升序排列
                        logError(TAG, "prepareData: error, data not sorted");
                        wrongRepays.add(repay);
                    } else {
                        // 新的一天，先加header
                        dataSet.add(new DateHeader(timeMillis));
                        dataSet.add(repay);
                        lastTimeMillis = timeMillis;
                        lastHeader = dateKey;
                    }
                }
            }
        }

        // When an item was out of order, headers are stripped and the non-header entries in dataSet,
        // with the set-aside items, are sorted and rebuilt from scratch.
        if (!wrongRepays.isEmpty()) {
            logError(TAG, "prepareData: data not sorted, handle it...");
            // 剔除所有的DateHeader，然后按repay时间排序
            List<Object> sortedRepays = new LinkedList<Object>();
            Object[] entries = dataSet.toArray();
            for (Object o : entries) {
                if (!(o instanceof DateHeader)) {
                    sortedRepays.add(o);
                }
            }
            sortedRepays.addAll(wrongRepays);
            sortByRepayTime(sortedRepays);
            // Passing null builds a fresh list. Input sorted ascending by time never reaches the
            // set-aside branch, so the recursion stops after one level.
            dataSet = mergeWithDateHeaders(null, sortedRepays.toArray());
        }

        return dataSet;
    }

    private void sortByRepayTime(List<Object> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                // Compares with explicit branches instead of subtracting, so a long difference is
                // never narrowed to an int and can't overflow. Collections.sort is stable, so
                // items with equal times keep their order.
                long t1 = getRepayTime(lhs), t2 = getRepayTime(rhs);
                return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
            }
        });
    }

    /**
     * Any DateHeader or other object maps to 0, so it sorts before every dated item.
     */
    private long getRepayTime(Object repay) {
        if (repay instanceof YXTReply) {
            return ((YXTReply) repay).getRepay().getTime();
        } else if (repay instanceof FinancePlanShare) {
            return ((FinancePlanShare) repay).getRepay().getTime();
        } else {
            return 0;
        }
    }

    /**
     * Labels the date group that starts at timeMillis: grouping compares getDateKey, and the row
     * text comes from toString.
     */
    private class DateHeader {
        private long timeMillis;

        public DateHeader(long time) {
            this.timeMillis = time;
        }

        @Override
        public String toString() {
            Calendar c = DateUtils.getChinaCalendar();
            c.setTimeInMillis(timeMillis);
            // Calendar.MONTH is zero-based, hence the +1: a time on 5 March in the calendar from
            // DateUtils.getChinaCalendar gives month 3 and day 5 for x_month_x_day.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            return BaseFragment.formatResString(R.string.x_month_x_day, month, day);
        }

        public String getDateKey() {
            // Two headers count as the same date when these strings are equal.
            return TimeUtil.formatDateOnly(timeMillis);
        }
    }

    /**
     * 抽象adapter类，用来处理还款列表
     */
    private abstract class RepayListAdapter extends BaseListAdapter<Object> {
        /**
         * getViewTypeCount sizes view recycling for both values, though getView only builds rows
         * for TYPE_REPAY.
         */
        public static final int TYPE_DATE = 0, TYPE_REPAY = 1;

        class ViewHolder {
            TextView titleView;
            TextView amountView;
            View transferIcon;
            View fixDayIcon;
            TextView dateView;

            ViewHolder(View view) {
                this.titleView = (TextView) view
                        .findViewById(R.id.textViewTitle);
                this.amountView = (TextView) view
                        .findViewById(R.id.textViewAmount);
                this.transferIcon = view
                        .findViewById(R.id.imageViewZhuanrang);
                this.fixDayIcon = view
                        .findViewById(R.id.imageViewGudingri);
                dateView = (TextView) view.findViewById(R.id.textView_date);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only repay rows are built; any other type is logged and the incoming convertView is
            // returned unchanged.
            final int type = getItemViewType(position);
            View view = convertView;
            switch (type) {
                case TYPE_REPAY:
                    view = bindRepayView(position, convertView, parent);
                    break;
                default:
                    LogUtil.e(TAG, "getView: FATAL ERROR, unknown view type");
                    break;
            }
            return view;
        }

        /**
         * Inflates or reuses the date-row layout and writes the header's month/day label, or an
         * empty string when the item at that position is null.
         */
        public View bindDateHeader(int position, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.view_item_next_repay_list_date, null);
            } else {
                view = convertView;
            }
            final TextView textView = (TextView) view.findViewById(R.id.textView);
            DateHeader dateHeader = (DateHeader) getItem(position);
            if (dateHeader != null) {
                textView.setText(dateHeader.toString());
            } else {
                textView.setText("");
            }
            return view;
        }

        public abstract void bindRepayData(Object o, ViewHolder holder, View view);

        public View bindRepayView(int position, View convertView, ViewGroup parent) {
            final View view;
            ViewHolder holder = null;
            // A new row gets a ViewHolder stored as its tag; a recycled row reuses the holder from
            // its tag.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.view_item_next_repay_yxt_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            Object item = getItem(position);
            if (item instanceof YXTReply) {
                final YXTReply nextRepayShare = (YXTReply) item;

                // The date shows on the first row and wherever the date key differs from the
                // previous YXTReply. Example: rows dated Mar 1, Mar 1 and Mar 2 show, hide and
                // show the date. If either item has no repay data, the date stays visible.
                if (position == 0) {
                    holder.dateView.setVisibility(View.VISIBLE);
                } else {
                    Object obj = adapter.getItems().get(position - 1);
                    if (obj instanceof YXTReply) {
                        YXTReply prevNextRepayShare = (YXTReply) adapter.getItems().get(position - 1);
                        if (nextRepayShare.getRepay() != null && prevNextRepayShare.getRepay() != null
                                && TimeUtil.formatDateOnly(nextRepayShare.getRepay().getTime()).equals(TimeUtil.formatDateOnly(prevNextRepayShare.getRepay().getTime()))) {
                            holder.dateView.setVisibility(View.GONE);
                        } else {
                            holder.dateView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // After a row of any other type the date is hidden.
                        holder.dateView.setVisibility(View.GONE);
                    }
                }
            }
            // Runs for every position, including items that aren't YXTReply, so the subclass
            // decides how to handle them.
            bindRepayData(getItem(position), holder, view);
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            final int type;
            // Both item classes share the repay row. Anything else, including DateHeader, gets -1,
            // which AdapterView treats as a type it won't recycle.
            if (item instanceof YXTReply || item instanceof FinancePlanShare) {
                type = TYPE_REPAY;
            } else {
                LogUtil.e(TAG, "getItemViewType: failed to determine type for " + item);
                type = -1;
            }

            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Type ids must lie in 0..count-1, so the count is one more than the largest id.
            return TYPE_REPAY + 1;
        }
    }

    /**
     * Binds YXTReply items into repay rows and makes each row open the matching overview when
     * tapped.
     */
    private class YXTRepayAdapter extends RepayListAdapter {

        @Override
        public void bindRepayData(final Object data, ViewHolder holder, View convertView) {
            if (data instanceof YXTReply) {
                final YXTReply reply = (YXTReply) data;
                // 指定标的名字
                if (reply != null && reply.getOrigin() != null) {
                    holder.titleView.setText(reply.getOrigin().getTitle());
                    if (reply.getOrigin().isFixDayRepay()) {
                        holder.fixDayIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.fixDayIcon.setVisibility(View.GONE);
                    }
                }
                // 还款文案
                String repayDesc = null;
                if (reply.getRepay() != null) {
                    // The server's sub text wins. Without it, the row shows interest plus
                    // principal formatted as money inside the cny_x string, so 12.5 interest and
                    // 1000 principal show as the formatted 1012.5.
                    repayDesc = reply.getRepay().getSub();
                    if (repayDesc == null) {
                        repayDesc = BaseFragment.formatResString(R.string.cny_x, PelviriaBusinessAwareFragment.formatMoney(reply.getRepay().getInterest() + reply.getRepay().getPrincipal()));
                    }
                }
                holder.amountView.setText(repayDesc);
                long time = reply.getRepay() != null ? reply.getRepay().getTime() : 0;
                // The date text is set on every row, while bindRepayView decides whether it is
                // visible.
                holder.dateView.setText(reply.getRepay() != null ? TimeUtil.formatDateOnly(time) : "");

                if (reply.isTransfered()) {
                    holder.transferIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.transferIcon.setVisibility(View.GONE);
                }

                // A new listener is installed on each bind, so a recycled row opens the item it
                // currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // ClickUtil.isClickAllowed gates taps. Both destinations get the item id
                        // under yxtClaimID and request code 0.
                        if (ClickUtil.isClickAllowed()) {

                            Bundle b = new Bundle();

                            // A transferred item opens YXTClaimInvestmentOverviewFragment; any
                            // other item opens YXTInvestmentOverviewFragment.
                            if (reply.isTransfered()) {
                                b.putLong("yxtClaimID", reply.getId());
                                YXTRepayListFragment.this.startFragment(YXTClaimInvestmentOverviewFragment.class, b, 0);
                            } else {
                                b.putLong("yxtClaimID", reply.getId());
                                YXTRepayListFragment.this.startFragment(YXTInvestmentOverviewFragment.class, b, 0);
                            }
                        }
                    }
                });
            } else {
                // Other item types are only logged, not bound.
                Log.e(TAG, "parseData: unknown data type " + data);
            }
        }
    }

}
