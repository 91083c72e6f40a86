/*
 * Lists the user's upcoming repayments from ListUserLoanShareRepayRequest, grouped under date
 * headers. Each loaded page goes through prepareData, which places DateItem headers between data
 * items in timestamp order. When an item arrives out of order, prepareData strips the headers,
 * sorts everything and groups it again. NextRepayAdapter renders headers and data rows as two view
 * types, and LoanShareRepayAdapter fills the data rows and opens an investment overview on click.
 * Loads share the page counter, the hasMoreData flag and a sequence number that lets only the
 * newest request's successful response change the list.
 */
package com.pelviria.android.v3.fragment.mine.account.repay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.share.usershare.ListUserLoanShareRepayRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.investment.YXTClaimInvestmentOverviewFragment_;
import com.pelviria.android.v3.fragment.mine.account.investment.YXTInvestmentOverviewFragment_;
import com.pelviria.android.v3.model.share.FinancePlanShare;
import com.pelviria.android.v3.model.share.YXTReply;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class YXTRepayListFragment extends PelviriaFragment {

    @ViewById
    SimpleLoadMoreListView listView;
    /**
     * Typed as the abstract base; onActivityCreated assigns a LoanShareRepayAdapter.
     */
    NextRepayAdapter adapter;

    /**
     * Next page to request; a refresh resets it to 1 and it advances only after a response that
     * reports more data.
     */
    private int page = 1;
    private boolean hasMoreData = true;
    /**
     * Incremented for each request; a success response whose captured number no longer matches is
     * dropped, so a slower older page cannot overwrite newer results.
     */
    private int requestSeq = 0;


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
        return inflater.inflate(R.layout.view_page_load_more_listview, container, false);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new LoanShareRepayAdapter();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_next_repay, R.string.no_repay);
        // While a swipe refresh runs, this reports more without loading; otherwise it starts the
        // next page when hasMoreData is set, and returns false once paging has ended.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            @Override
            public boolean hasMore() {
                if(isSwipeRefreshing()) {
                    return true;
                } else if(hasMoreData) {
                    loadDataFromSrv(false);
                    return true;
                }
                return false;
            }
        });
        loadDataFromSrv(true);
    }


    private void loadDataFromSrv(boolean reset) {
        showRefreshing();
        if(reset) {
            page = 1;
            hasMoreData = true;
        }

        // Captured per request for the check in onAPIResponse; the local-response and error
        // callbacks do not compare it.
        final int seq = ++requestSeq;
        ListUserLoanShareRepayRequest request = new ListUserLoanShareRepayRequest();
        request.setPage(page);
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object localResult) {
                showPromptObject(localResult);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object apiResult) {
                if (seq != requestSeq) {
                    return;
                }
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);
                ListUserLoanShareRepayRequest.ListLoanRepayResponse response =
                        (ListUserLoanShareRepayRequest.ListLoanRepayResponse)apiResult;
                if(response.getData() != null) {
                    YXTReply[] data = response.getData().getList();
                    // Page 1 builds a fresh grouped list; later pages pass the adapter's current
                    // items so new items can continue the last date group instead of repeating its
                    // header.
                    if(page == 1) {
                        adapter.setData(prepareData(null, data));
                    } else {
                        adapter.setData(prepareData(adapter.getData(), data));
                    }
                    hasMoreData = response.getData().hasMoreData();
                    if(hasMoreData) {
                        page += 1;
                    }
                } else {
                    // A response without data stops further page loads.
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String message) {
                showPrompt(message);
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
     * Returns currentData, or a new list, extended with newData, with a DateItem inserted before
     * the first item of each calendar day. When newData is null, currentData is returned as given,
     * which is null on the first page. Grouping expects newData to ascend by timestamp; an item
     * that starts a new day but is earlier than the current group's timestamp is set aside, and
     * then the whole list is rebuilt in sorted order. The rebuild passes sorted data with a null
     * list, so it finds nothing out of order and recurses only once.
     */
    private List<Object> prepareData(List<Object> currentData, Object[] newData) {
        if(newData != null) {
            if(currentData == null) {
                currentData = new LinkedList<Object>();
            }
            String currentDate = null;
            long currentDateLong = 0;
            // When an existing list is continued, the group key comes from its last item, which is
            // a data item because every header is added together with one.
            if(currentData.isEmpty() == false) {
                Object lastData = currentData.get(currentData.size() - 1);
                currentDateLong = getNextRepayData(lastData);
                currentDate = new DateItem(currentDateLong).getDateKey();
            }
            List<Object> dirtyData = new LinkedList<Object>();
            for(Object data : newData) {
                if(currentDate == null) {
                    //first item, start a new date group
                    currentDateLong = getNextRepayData(data);
                    DateItem dateItem = new DateItem(currentDateLong);
                    currentData.add(dateItem);
                    currentData.add(data);
                    currentDate = dateItem.getDateKey();
                } else {
                    // Example: 10 and 20 on one day, 90 on a later day and 50 on a day in between
                    // give header, 10, 20, header, 90. Then 50 has a new key and is earlier than
                    // 90, so it is set aside, and the rebuild yields three groups in the order 10,
                    // 20, 50, 90.
                    long nextTs = getNextRepayData(data);
                    String newDate = new DateItem(nextTs).getDateKey();
                    //keep the same date data together
                    if(newDate != null && newDate.equals(currentDate)) {
                        // currentDateLong is not updated for same-day items, so the out-of-order
                        // test compares against the timestamp that opened the group.
                        currentData.add(data);
                    } else if(currentDateLong > nextTs) {
                        //data is out of order
                        e(TAG, "prepareData: error, data not sorted");
                        dirtyData.add(data);
                    } else {
                        //a new date, add to the list
                        currentDateLong = nextTs;
                        DateItem dateItem = new DateItem(currentDateLong);
                        currentData.add(dateItem);
                        currentData.add(data);
                        //and update the cache for currentDate
                        currentDate = newDate;
                    }
                }
            }
            if(dirtyData.isEmpty() == false) {
                e(TAG, "prepareData: data not sorted, handle it...");
                //handle the dirty data
                List<Object> realData = new LinkedList<Object>();
                // Headers are dropped so the list can be grouped again from scratch; the set-aside
                // items are appended and sorted together with the rest.
                for(Object object : currentData) {
                    if(object instanceof DateItem) {
                        //ignore, will add it back after sorting
                        continue;
                    } else {
                        realData.add(object);
                    }
                }
                realData.addAll(dirtyData);
                sortData(realData);
                return prepareData(null, realData.toArray());
            }
        }
        return currentData;
    }

    /**
     * Sorts in place by next-repay timestamp, ascending; Collections.sort is stable, so items with
     * equal timestamps keep their order. Null or empty lists are left as they are.
     */
    private void sortData(List<Object> dirtyData) {
        if(dirtyData != null && dirtyData.isEmpty() == false) {
            Collections.sort(dirtyData, new Comparator<Object>() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    long lhTs = getNextRepayData(lhs);
                    long rhTs = getNextRepayData(rhs);
                    return lhTs < rhTs ? -1 : (lhTs == rhTs ? 0 : 1);
                }
            });
        }
    }

    /**
     * Items that are neither YXTReply nor FinancePlanShare, and replies without a repay, get 0.
     * Sorting therefore puts them first, and their header is built from timestamp 0.
     */
    private long getNextRepayData(Object data) {
        long nextRepay = 0;
        if(data instanceof YXTReply) {
            YXTReply loanShare = (YXTReply) data;
            nextRepay = loanShare.getRepay() != null ? loanShare.getRepay().getTime() : 0;
        }else if(data instanceof FinancePlanShare){
            FinancePlanShare planShare = (FinancePlanShare)data;
            nextRepay =planShare.getRepay().getTime();
        }
        return nextRepay;
    }

    /**
     * Header entry for one calendar day of the grouped list, holding the timestamp of the first
     * item in its group.
     */
    private class DateItem {
        private long date;

        public DateItem(long timestamp) {
            date = timestamp;
        }

        @Override
        public String toString() {
            Calendar srvTime = PelviriaTimeUtil.getSrvCalendar();
            srvTime.setTimeInMillis(date);
            // Calendar.MONTH counts from 0, so one is added; the header text is the month and day
            // filled into R.string.x_month_x_day.
            int month = srvTime.get(Calendar.MONTH) + 1;
            int day = srvTime.get(Calendar.DAY_OF_MONTH);
            return getStringSafe(R.string.x_month_x_day, month, day);
        }

        /**
         * Day-level key used only to test whether two timestamps share a day; different times on
         * one day give the same key.
         */
        public String getDateKey() {
            return TimeUtil.formatDateYYYYMMDD(date);
        }
    }

    private class LoanShareRepayAdapter extends NextRepayAdapter {

        @Override
        public void parseData(Object data, ViewHolder viewHolder, View convertView) {
            // Only YXTReply rows are filled; any other type, FinancePlanShare included, is logged.
            if(data instanceof YXTReply) {
                final YXTReply loanShare = (YXTReply)data;
                viewHolder.textViewTitle.setText(loanShare.getOrigin().getTitle());
                // The amount is the repay's sub text when present, otherwise principal plus
                // interest formatted through R.string.cny_x, e.g. 100 and 5 give formatMoney(105)
                // in that string. Without a repay the text is set to null.
                String amountString = null;
                if(loanShare.getRepay() != null) {
                    amountString = loanShare.getRepay().getSub();
                    if(amountString == null) {
                        amountString = getStringSafe(R.string.cny_x, formatMoney(loanShare.getRepay().getInterest() + loanShare.getRepay().getPrincipal()));
                    }
                }
                viewHolder.textViewAmount.setText(amountString);
                // Both icons are set to visible or gone on every bind, because recycled row views
                // may still show the state of a previous item.
                if(loanShare.getOrigin().isFixDayRepay()) {
                    viewHolder.imageViewGudingri.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageViewGudingri.setVisibility(View.GONE);
                }
                if(loanShare.isTransfered()) {
                    viewHolder.imageViewZhuanrang.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageViewZhuanrang.setVisibility(View.GONE);
                }
                // A new listener is set on each bind so the click opens the current item. The
                // click is reported to NBSEventTrace and acts only when ClickUtil.onClick()
                // returns true. The id goes under "yxtClaimID" to the claim overview for
                // transferred items and to the investment overview otherwise.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if(ClickUtil.onClick()) {
                            Bundle data = new Bundle();
                            if(loanShare.isTransfered()){
                                data.putLong("yxtClaimID", loanShare.getId());
                                startFragment(YXTClaimInvestmentOverviewFragment_.class, data, 0);
                            } else {
                                data.putLong("yxtClaimID", loanShare.getId());
                                startFragment(YXTInvestmentOverviewFragment_.class, data, 0);
                            }
                        }
                    }
                });
            } else {
                Log.e(TAG, "parseData: unknown data type " + data);
            }
        }
    }

    /**
     * Base adapter that renders DateItem entries as header rows and data entries through the
     * subclass's parseData, with the list keeping recycled views per type.
     */
    private abstract class NextRepayAdapter extends SimpleObjectAdapter<Object> {

        /**
         * These values must stay between 0 and getViewTypeCount() - 1, since the list keeps its
         * recycled views by type index.
         */
        public static final int VIEW_TYPE_PINNED = 0;
        public static final int VIEW_TYPE_DATA = 1;

        public abstract void parseData(Object data, ViewHolder viewHolder, View convertView);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int viewType = getItemViewType(position);
            // Dispatches by item type; an unrecognized type returns convertView as passed.
            switch (viewType) {
                case VIEW_TYPE_PINNED: {
                    view = getPinnedView(position, convertView, parent);
                    break;
                }
                case VIEW_TYPE_DATA: {
                    view = getDataView(position, convertView, parent);
                    break;
                }
                default:
                    Log.e(TAG, "getView: FATAL ERROR, unknown view type");
                    break;
            }
            return view;
        }

        public View getPinnedView(int position, View convertView, ViewGroup parent) {
            // Recycled views here come from the header type, so they already contain the textView.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_next_repay_list_date, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            DateItem dateItem = (DateItem) getItem(position);
            if(dateItem != null) {
                textView.setText(dateItem.toString());
            } else {
                textView.setText("");
            }
            return convertView;
        }

        public View getDataView(int position, View convertView, ViewGroup parent) {
            // The ViewHolder is attached once when the row is inflated and reused afterwards, so
            // findViewById runs only for new rows.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_next_repay_yxt_list, null);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder)convertView.getTag();
            parseData(getItem(position), viewHolder, convertView);

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // A DateItem gives the header type, a YXTReply or FinancePlanShare gives the data
            // type, and anything else is logged and gets -1.
            int type = -1;
            Object data = getItem(position);
            if(data instanceof DateItem) {
                type = VIEW_TYPE_PINNED;
            } else if(data instanceof YXTReply || data instanceof FinancePlanShare) {
                type = VIEW_TYPE_DATA;
            } else {
                Log.e(TAG, "getItemViewType: failed to determine type for " + data);
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of VIEW_TYPE constants.
            return 2;
        }

        /**
         * Caches a data row's child views; the two image views are held as plain View because only
         * their visibility is changed.
         */
        class ViewHolder {
            TextView textViewTitle;
            TextView textViewAmount;
            View imageViewGudingri;
            View imageViewZhuanrang;

            ViewHolder(View convertView) {
                textViewTitle = (TextView)convertView.findViewById(R.id.textViewTitle);
                textViewAmount = (TextView)convertView.findViewById(R.id.textViewAmount);
                imageViewZhuanrang = convertView.findViewById(R.id.imageViewZhuanrang);
                imageViewGudingri = convertView.findViewById(R.id.imageViewGudingri);
            }
        }
    }

    private static final String TAG = "NextRepayListFragment";
}
