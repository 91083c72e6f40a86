/*
 * Shows a paged list of finance plans from the server, with a countdown header and a footer link
 * to the reserve list. initListView wires the header, footer, adapter and load-more checker, then
 * loadDataFromSrv asks for page one. Each response replaces or appends adapter rows, moves page
 * forward while more data remains, records whether any plan has status 10 and stores the next
 * release time. Once resumed, the countdown header is set up and checkAlert decides from persisted
 * counters whether to show a dialog pointing to the reserve list. Header, footer and adapter must
 * exist before the first request, since every callback touches listHeader, listView or adapter.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.api.product.ListFinancePlanFinancePlanVRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;
import com.pelviria.android.v3.model.product.FinancePlan;
import com.pelviria.android.view.ProjectCountDownView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBProjectListFragment extends PelviriaFragment {

    @ViewById
    SimpleLoadMoreListView listView;

    DCBProjectInfoAdapter adapter;

    /**
     * Countdown widget found inside listHeader by createHeaderView; it starts disabled and is
     * enabled only after a response carries a next release time.
     */
    ProjectCountDownView itemCountDownView;

    View listHeader;

    /**
     * Next release time from the last response that had data, compared as milliseconds in
     * checkProjectTime; while null the countdown stays paused.
     */
    Long nextRefreshTime;

    /**
     * Text handed to the countdown widget through setFixRefreshTime alongside nextRefreshTime.
     */
    String nextRefreshTimeDesc;

    /**
     * True when the latest page received had at least one plan with status 10; each response
     * overwrites it, so a later page without such a plan sets it back to false.
     */
    boolean isInvestable = false;

    /**
     * 翻页參数
     */
    private int page = 1;

    /**
     * 是否有更多数据
     */
    private boolean hasMoreData = true;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return super.createTitleView(inflater, container, R.string.deposit_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return super.createDeprecatedBackMenu(inflater, container);
    }

    /**
     * Despite its name, builds the right-hand menu text, whose click opens the reserve list and
     * sends a statistics event.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        View rightMenu = super.createMenuText(inflater, container, R.string.reserve);
        rightMenu.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                startFragment(DCBReserveProjectListFragment_.class, null, 0);
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("dcb_reserve_right_click","dcb_reserve_right_click_inc");
            }
        });
        return rightMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_dcb_project_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initListView also triggers the first page load, so header views exist before any
        // response arrives.
        initListView();
        checkAlert();
    }

    /**
     * Returns true only while isInvestable is false. The first case covers nothing stored yet,
     * with counter and last-alert time both zero. Otherwise the current time must be outside the
     * release window, past the stored last-alert time, and the counter at most 3. With the writes
     * in showAlert, counts 0 through 3 each allow one alert, four in all, after which the counter
     * is 4 and this stays false.
     */
    private boolean checkAlert(){
        boolean ret = false;
        d("date", TimeUtil.formatDateYYYYMMDDHHMMSS(SettingsUtil.getDCBNextRefreshTime()));
        if(!isInvestable) {
            if(SettingsUtil.getDCBLastAlertTime() == 0 && SettingsUtil.getDCBAlertTime() == 0 ) {
                ret = true;
            } else if(checkProjectTime(SettingsUtil.getDCBNextRefreshTime())
                    && PelviriaTimeUtil.currentTimeMillis() > SettingsUtil.getDCBLastAlertTime() && SettingsUtil.getDCBAlertTime() <= 3) {
                ret = true;
            }
        }
        return ret;
    }

    // true when the current time is outside the window from one hour before to ten minutes after the given time
    private boolean checkProjectTime(long time) {
        long curTimeMilis = PelviriaTimeUtil.currentTimeMillis();
        // 3600000 ms is one hour and 600000 ms is ten minutes; for a release at 12:00 this returns
        // false from 11:00 to 12:10 and true at any other time.
        return  curTimeMilis < time - 3600000 || curTimeMilis > time + 600000;
    }

    /**
     * Bumps the stored alert counter and sets the last-alert time to now plus 60000 * 24 =
     * 1,440,000 ms, 24 minutes, which keeps checkAlert's second branch false until then. The
     * dialog's right button opens the reserve list and the left one only dismisses it.
     */
    private void showAlert() {
        SettingsUtil.setDCBAlertTime(SettingsUtil.getDCBAlertTime() + 1);
        SettingsUtil.setDCBLastAlertTime(PelviriaTimeUtil.currentTimeMillis() + 60000 * 24);
        final Bundle arguments = PelviriaAlertDialog.createArgumentsWithButtons(
                getStringSafe(R.string.hint),
                getStringSafe(R.string.dcb_no_finance_plan),
                getStringSafe(R.string.cancel),
                getStringSafe(R.string.go_reserve));
        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                startFragment(DCBReserveProjectListFragment_.class, null, 0);
            }
        });
        alertDialog.setArguments(arguments);

        alertDialog.show(getFragmentManager(), "alertDialog");
    }

    /**
     * Reveals the header and configures the countdown from the last response. The fragment is
     * attached only when none is set, so repeated responses do not replace it. With no release
     * time the widget is paused; otherwise the time is persisted, the widget enabled and the
     * countdown started through CoreUtils.runOffUIThread.
     */
    private void initProjectCountView() {
        listHeader.setVisibility(View.VISIBLE);
        if (null == itemCountDownView.getFragment()) {
            itemCountDownView.setFragment(this);
        }

        itemCountDownView.setProjectType(BusinessAware.PROJECT_TYPE_DCB);
        itemCountDownView.setFixRefreshTime(nextRefreshTimeDesc);


        if (null == nextRefreshTime) {
            itemCountDownView.setPauseStatus();
        } else {
            // Persisted before checkAlert runs in the same deferred task, so the alert window is
            // judged against the freshest release time.
            SettingsUtil.setDCBNextRefreshTime(nextRefreshTime);
            itemCountDownView.enableViews();
            CoreUtils.runOffUIThread(new Runnable() {
                @Override
                public void run() {
                    itemCountDownView.startCountdown();
                }
            });
        }

    }

    /**
     * The header must be built first because it assigns listHeader and itemCountDownView, which
     * every response callback uses.
     */
    private void initListView() {
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFootView());


        adapter = new DCBProjectInfoAdapter();
        listView.setAdapter(adapter);

        listView.setLoadingFooterVisibility(false);
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // Loads the next page only while paging is allowed and no swipe refresh is
                // running; once the server reports no more data this returns false and loading
                // stops.
                if (hasMoreData) {
                    if (!isSwipeRefreshing()) {
                        loadDataFromSrv(false);
                    }
                    // Still returns true when the load is skipped during a swipe refresh, so the
                    // list keeps treating more data as pending.
                    return true;
                }
                return false;
            }
        });

        loadDataFromSrv(true);
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    /**
     * A refresh resets page to 1 and re-allows paging; otherwise the current page is requested.
     * page moves forward only in onAPIResponse, after a page arrives that reports more data behind
     * it.
     */
    private void loadDataFromSrv(boolean isRefresh) {
        showRefreshing();
        if (isRefresh) {
            page = 1;
            hasMoreData = true;
        }

        ListFinancePlanFinancePlanVRequest req = new ListFinancePlanFinancePlanVRequest();
        req.setPage(page);

        req.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object data) {
                // Handled the same way as onAPIError: prompt shown, spinners stopped and the
                // countdown header hidden.
                showPromptObject(data);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
                listHeader.setVisibility(View.GONE);
            }

            @Override
            public void onAPIResponse(Object data) {
                ListFinancePlanFinancePlanVRequest.ListFinancePlanFinancePlanVResponse resp =
                        (ListFinancePlanFinancePlanVRequest.ListFinancePlanFinancePlanVResponse)data;

                if(null != resp.getData()) {
                    List<FinancePlan> dataList = resp.getData().getList();

                    boolean isInvestableTemp = false;
                    // Scans every plan on this page; one with status 10 is enough to mark the list
                    // investable.
                    for(Iterator<FinancePlan> iter = dataList.iterator(); iter.hasNext();) {
                        FinancePlan item = iter.next();
                        if(item.getStatus() == 10) {
                            isInvestableTemp = true;
                        }

                    }
                    isInvestable = isInvestableTemp;
                    // page still holds the requested number here, so page 1 replaces all rows,
                    // covering both first load and refresh, while later pages append.
                    if(1 == page) {
                        adapter.setData(dataList);
                    } else {
                        adapter.addData(dataList);
                    }

                    // Example: page 1 arrives with more data, page becomes 2 and the next
                    // load-more asks for page 2; when no more data is reported, page stays and the
                    // checker stops further loads.
                    hasMoreData = resp.getData().hasMoreData();
                    if (hasMoreData) {
                        ++page;
                    }
                }else{
                    // A response without a data body ends paging; rows already shown stay in the
                    // adapter.
                    hasMoreData = false;
                }

                listView.notifyLoadingFinish(true);
                stopRefreshing(true);


                // With no data body, nextRefreshTime and its description keep their previous
                // values.
                if (null != resp.getData()) {
                    nextRefreshTime = resp.getData().getNextReleaseTime();
                    nextRefreshTimeDesc = resp.getData().getReleaseTimeDesc();
                }

                // The header is set up before checkAlert so that the release time it just
                // persisted is what the alert check reads.
                postOnResumed(new Runnable() {
                    @Override
                    public void run() {
                        initProjectCountView();

                        if (checkAlert()) {
                            showAlert();
                        }
                    }
                });

            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
                listHeader.setVisibility(View.GONE);
            }

            @Override
            public boolean isActive() {
                // Reports the listener active only while the fragment is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Besides building the view, stores it and its countdown widget in fields; the widget starts
     * disabled until a release time arrives.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.view_page_dcb_project_list_header, null);
        listHeader = view;
        itemCountDownView = (ProjectCountDownView)view.findViewById(R.id.itemCountDownView);
        itemCountDownView.disableViews();
        return view;
    }

    private View createFootView() {
        View view = getLayoutInflater().inflate(R.layout.view_dcb_list_footer, null);
        TextView tvReserve = (TextView)view.findViewById(R.id.textViewReserve);
        tvReserve.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                startFragment(DCBReserveProjectListFragment_.class, null, 0);
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("dcb_reserve_click","dcb_reserve_click_inc");
            }

        });
        return view;
    }

    /**
     * Renders each FinancePlan into a view_item_dcb_list row, reusing inflated rows through a
     * ViewHolder kept in the view tag.
     */
    protected class DCBProjectInfoAdapter extends SimpleObjectAdapter<FinancePlan> {

        public class ViewHolder {
            LinearLayout linearLayoutContent;
            TextView textViewProjectDuration;
            TextView textViewAnnualRate;
            ImageView imageViewRightArrow;
            TextView textViewLeftAmount;
            PelviriaTextView textViewDescription;

            ViewHolder(View v) {
                linearLayoutContent = (LinearLayout)v.findViewById(R.id.linearLayoutContent);
                textViewProjectDuration = (TextView)v.findViewById(R.id.textViewProjectDuration);
                textViewAnnualRate = (TextView)v.findViewById(R.id.textViewAnnualRate);
                imageViewRightArrow = (ImageView)v.findViewById(R.id.imageViewRightArrow);
                textViewLeftAmount = (TextView)v.findViewById(R.id.textViewLeftAmount);
                textViewDescription = (PelviriaTextView)v.findViewById(R.id.textViewDescription);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_dcb_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            final FinancePlan financePlan = getItem(position);

            parseData(financePlan, holder, convertView);

            if(position == getCount() - 1 && holder != null) {
                holder.linearLayoutContent.setBackgroundColor(getColorSafe(R.color.transparent));
            }

            // A new listener is set on every bind so it captures this row's plan;
            // ClickUtil.onClick gates repeated taps, and only types 1–3 also send a click
            // statistic carrying the type.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (ClickUtil.onClick()) {
                        if (financePlan != null) {
                            // Types 1–3 and 4–16 open the deposit page for their type. Types 100 and above
                            // ask for a client update. Any other type (0, negatives, 17–99) does
                            // nothing.
                            if (financePlan.getType() >= 1 && financePlan.getType() <= 3) {
                                startFragment(DCBDepositWrapFragment.class, DCBDepositFragment.createTypeArgs(financePlan.getType()), 0);
                            }else if (financePlan.getType() >= 4 && financePlan.getType() <= 16) {
                                startFragment(DCBDepositWrapFragment.class, DCBDepositFragment.createTypeArgs(financePlan.getType()), 0);
                            } else if (financePlan.getType() >= 100) {
                                showPromptRes(R.string.update_client);
                            }
                            if (financePlan.getType() >= 1 && financePlan.getType() <= 3) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("dcb_type", ""+financePlan.getType());
                                PelviriaAppStatisticsCollector.getInstance().notifyEvent("dcb_list_click","dcb_list_click_inc", map);
                            }
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Fills a row; with a null plan all texts are empty and status is 0, so it falls into the
         * last display branch. Despite its name, leftAmount holds the rate text: the base rate
         * alone, or base and promotional rate when the promotional rate is positive.
         */
        public void parseData(FinancePlan data, ViewHolder viewHolder, View convertView) {
            double annualInterestRate = 0;
            String leftAmount = "";
            String projectDurationDesc = "";

            String description = "";
            int status = 0;

            if (data != null) {
                annualInterestRate = data.getAnnualInterestRate();
                Double discountAnnualInterestRate = data.getPromotionalAnnualInterestRate();

                int duration = data.getTermCount();
                String termUnitDesc = getTermUnitDesc(data.getTermUnit(), data.getTermUnitDescription());

                double lAmount = data.getLeftAmount();
                status = data.getStatus();

                if(discountAnnualInterestRate != null && discountAnnualInterestRate > 0) {
                    leftAmount = getStringSafe(R.string.annual_rate_percent_and_promotion_rate
                            ,formatInterest(annualInterestRate),formatInterest(discountAnnualInterestRate));
                } else{
                    leftAmount = getStringSafe(R.string.annual_rate_percent, formatInterest(annualInterestRate));
                }

                // status 10: open for investment
                if (status == 10) {
                    // For status 10 the description is the formatted left amount; for every other
                    // status it is the plan's own status text.
                    description = getStringSafe(R.string.x_yuan, formatMoney(lAmount));
                } else {
                    description = data.getStatusDesc();
                }

                // Duration and unit text are joined before insertion into the template, e.g. 3 and
                // "months" give "3months".
                projectDurationDesc = getStringSafe(R.string.dcb_project_duration, duration + termUnitDesc);

            }
            viewHolder.textViewProjectDuration.setText(projectDurationDesc);
            viewHolder.textViewAnnualRate.setText(leftAmount);
            // Status 10 shows a fixed label plus the visible description line; 20 shows the status
            // text in grey with the description hidden; any other status shows the status text
            // without changing its colour.
            if (status == 10) {
                viewHolder.textViewLeftAmount.setText(R.string.dcb_left_amount);
                viewHolder.textViewDescription.setText(description);
                viewHolder.textViewDescription.setVisibility(View.VISIBLE);
            } else if (status == 20) {
                viewHolder.textViewLeftAmount.setText(description);
                viewHolder.textViewLeftAmount.setTextColor(getColorSafe(R.color.gray_light_text));
                viewHolder.textViewDescription.setVisibility(View.GONE);
            } else {
                viewHolder.textViewLeftAmount.setText(description);
                viewHolder.textViewDescription.setVisibility(View.GONE);
            }

        }

    }
}
