/*
 * Fragment page that lists DCB finance plans page by page. It has a header with coupon text and an
 * opening countdown, a footer link to the reservation list, and a floating notice image.
 * onLazyInitView wires up the list, asks for promotions, fetches the banner config and loads the
 * first page; swipe refresh, returning to the page and reaching the list end call loadPlans again.
 * loadPlans shares page, hasMore and loadSeq with its callbacks so that only the newest response
 * updates the list. After each accepted response, and once the page is visible, it places the
 * banner and may show a no-plan dialog whose frequency is stored in SettingsManager.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home.dcblist;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.ListFinancePlanFinancePlanVRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;
import com.pelviria.android.v3.model.product.FinancePlan;
import com.pelviria.android.view.ProjectCountDownView;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.ProjectListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DCBProjectListFragment extends PelviriaFragment implements PromotionListener {
    DCBProjectListAdapter adapter;
    /**
     * Set from each successful page response. It is true when any returned plan has status 10, and
     * it is read by shouldShowNoPlanPrompt.
     */
    boolean hasOpenPlan = false;  // 是否有可供出借的项目
    /**
     * Makes the first onBringToFront skip reloading, since onLazyInitView already loads page 1.
     */
    boolean firstResume = true;
    View headerView;
    TextView couponText;
    /**
     * Next page number to request. loadPlans(true) resets it to 1, and a response raises it only
     * when the server reports more data.
     */
    private int page = 1;
    /**
     * Becomes false once a response says there is no more data or has no list; the load-more
     * checker then stops requesting pages.
     */
    private boolean hasMore = true;
    /**
     * Counter behind the stale-response check: each loadPlans call takes the next value, and
     * onAPIResponse drops any answer whose value is no longer the latest. Example: a load-more
     * gets 2, a pull-to-refresh then gets 3, and the late answer for 2 is ignored, so it cannot
     * append to the refreshed list.
     */
    private int loadSeq = 0;
    private ProjectListBinding binding;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.deposit_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        // The returned view carries the reserve label. A tap logs the analytics events and opens
        // the reservation list.
        View view = createMenuText(inflater, parent, R.string.reserve);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.trackDepositToDcbListAppointmentClick("右上角");
                AnalyticsEvents.trackDcbAppointmentLoaded();
                startActivityWithExtrasForResult(DCBReserveProjectListFragment.class, null, 0);
                StatisticsCollector.onEventName("dcb_appointment_navi");
            }
        });
        return view;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = ProjectListBinding.inflate(inflater, container, false);
        // This must run here so that headerView exists before setupListView adds it as the list
        // header in onLazyInitView.
        inflateListHeader();
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeLayout;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setupListView();
        shouldShowNoPlanPrompt();

        PromotionManager.getInstance().refreshImmediately();

        loadBanner();
        loadPlans(true);

        // from stays empty when the arguments are missing or hold an empty value, and it is passed
        // unchanged to the exposure event.
        String from = "";
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("from"))) {
            from = getArguments().getString("from");
        }
        AnalyticsEvents.trackBorrowToDepositExpose(from);
    }

    @Override
    public ViewGroup getTopNoticeContainer() {
        // Returns null until inflateListHeader has run. The cast requires message_container to be
        // a RelativeLayout.
        return headerView != null ? (RelativeLayout) headerView.findViewById(R.id.message_container) : null;
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        if (firstResume) {
            firstResume = false;
        } else {
            loadPlans(true);
        }
    }

    /**
     * 判断是否显示不可出借的弹窗：有可买的不显示，无可买的按已显示次数和时间判断.
     */
    private boolean shouldShowNoPlanPrompt() {
        // hasOpenPlan reflects only the latest page answered. showNoPlanDialog adds one to the
        // count per display, and this check blocks counts above 3, so at most four displays pass
        // when nothing else resets the count.
        boolean prompt;
        logInfo("date", TimeUtil.formatFullDateTime(SettingsManager.getPromptWindowStart()));
        if (hasOpenPlan) {
            prompt = false;
        } else if (SettingsManager.getNextPromptTime() == 0 && SettingsManager.getPromptCount() == 0) {
            // 从未显示过
            prompt = true;
        } else if (!isOutsideWindow(SettingsManager.getPromptWindowStart())
                || DateUtils.getServerTimeMillis() <= SettingsManager.getNextPromptTime()
                || SettingsManager.getPromptCount() > 3) {
            // 在时间窗口内，或者还没有到下次显示时间，或者已显示超过 3 次。
            prompt = false;
        } else {
            prompt = true;
        }
        return prompt;
    }

    /**
     * True when now is more than one hour before timestamp or more than ten minutes after it, so
     * the blocked window is timestamp − 3,600,000 ms to timestamp + 600,000 ms. With timestamp T
     * and now = T + 11 minutes, the result is true.
     */
    private boolean isOutsideWindow(long timestamp) {
        long now = DateUtils.getServerTimeMillis();
        return now < timestamp - 1000 * 60 * 60 || now > timestamp + 1000 * 60 * 10;
    }

    private void showNoPlanDialog() {
        // The count is stored before the dialog is shown and feeds the over-three check in
        // shouldShowNoPlanPrompt.
        SettingsManager.setPromptCount(SettingsManager.getPromptCount() + 1);
        // 1000 * 60 * 24 is 1,440,000 ms, so the window start lies 24 minutes ahead. Through
        // isOutsideWindow, the prompt is then blocked from 36 minutes before to 34 minutes after
        // this display.
        SettingsManager.setPromptWindowStart(DateUtils.getServerTimeMillis() + 1000 * 60 * 24);
        Bundle arguments = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                getResString(R.string.dcb_no_finance_plan),
                getResString(R.string.cancel),
                getResString(R.string.go_reserve));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                // do nothing.
            }

            @Override
            public void onRightClick() {
                // go reserve page
                startActivityWithExtrasForResult(DCBReserveProjectListFragment.class, null, 0);
            }
        });
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    private void setupListView() {
        // Header and footer sit in the list as extra rows, so list positions run one ahead of
        // adapter indexes, which the click handler accounts for.
        binding.listView.addHeaderView(headerView);
        binding.listView.addFooterView(inflateListFooter());
        adapter = new DCBProjectListAdapter();
        binding.listView.setAdapter(adapter);
        binding.listView.setLoadingFooterVisibility(false);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isClickAllowed()) {
                    FinancePlan subItem = null;
                    // 判断防止边界值溢出
                    if (adapter != null && adapter.getCount() > 0 && position - 1 < adapter.getCount() && position > 0) {
                        subItem = adapter.getItem(position - 1);
                    }
                    if (subItem != null) {
                        if (!subItem.isViewable()) {
                        }
                        // The deposit page opens for every tapped plan; the analytics below run
                        // only for a type of 1 or more.
                        startActivityWithExtrasForResult(DCBDepositWrapFragment.class, DCBDepositFragment.createTermArgs(subItem.getType(), subItem.getTermCount()), 0);
                        if (subItem.getType() >= 1) {
                            HashMap<String, String> clickMap = new HashMap<>();
                            clickMap.put("dcb_type", subItem.getType() + "");
                            StatisticsCollector.onEventMap("dcb_invest_list", clickMap);

                            AnalyticsEvents.trackDepositToDcbListItemClick(subItem.getTermCount()+"", subItem.getAnnualInterestRate()+"");

                            // The term label is built the same way as the row's durationText: the
                            // count followed by the unit description.
                            String termUnitDesc = PelviriaBusinessAwareFragment.getTermUnitDesc(subItem.getTermUnit(), subItem.getTermUnitDescription());
                            String term = subItem.getTermCount() + termUnitDesc;
                            HashMap<String, String> loadedMap = new HashMap<>();
                            loadedMap.put("页面来源", "出借至定存宝");
                            loadedMap.put("期待年回报率", subItem.getAnnualInterestRate() + "%");
                            loadedMap.put("可用余额", "" + getCashBalance());
                            loadedMap.put("产品期限", term);
                            StatisticsCollector.onEventMap(BaseFragment.getResString(R.string.dcb_loaded), loadedMap);
                        }
                    }
                }
            }
        });
        binding.listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // While more pages remain, each check also starts the next page load. During a
                // swipe refresh it only answers true.
                if (hasMore) {
                    if (!isSwipeRefreshing()) {
                        loadPlans(false);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadPlans(true);
    }

    private void loadPlans(boolean refresh) {
        // A refresh restarts paging; a load-more keeps the page number left by the last response.
        if (refresh) {
            // 加载第一页
            page = 1;
            hasMore = true;
            showRefreshing();
        }

        final int seq = ++loadSeq;
        ListFinancePlanFinancePlanVRequest request = new ListFinancePlanFinancePlanVRequest();
        request.setPage(page);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                stopRefreshing(false);
                binding.listView.onLoadFinished(false);
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != loadSeq) {
                    return;
                }
                ListFinancePlanFinancePlanVRequest.ListFinancePlanFinancePlanVResponse apiResponse = (ListFinancePlanFinancePlanVRequest.ListFinancePlanFinancePlanVResponse) response;
                if (apiResponse.getData() != null && apiResponse.getData().getList() != null) {
                    List<FinancePlan> list = apiResponse.getData().getList();
                    // 判断是否有可买的产品
                    boolean hasOpenPlan = false;
                    for (FinancePlan item : list) {
                        if (item.getStatus() == 10) {
                            hasOpenPlan = true;
                        }
                    }
                    DCBProjectListFragment.this.hasOpenPlan = hasOpenPlan;
                    if (headerView != null) {
                        headerView.setVisibility(View.VISIBLE);
                        // Coupon text is refreshed on each answer as well as when promotions load.
                        updateCouponText();
                        // Each answer (re)starts the header's countdown to the next DCB opening.
                        ((ProjectCountDownView) headerView.findViewById(R.id.itemCountDownView)).startCountdown();
                    }
                    List<FinancePlan> filteredList = new ArrayList<>();
                    // 过滤掉期限为 1 的项目
                    for (FinancePlan item : list) {
                        if (item.getTermCount() != 1) {
                            filteredList.add(item);
                        }
                    }
                    // page still holds the number of the page just requested, since it is raised
                    // only below. Page 1 replaces the items, and later pages append.
                    if (page == 1) {
                        adapter.setItems(filteredList);
                    } else {
                        adapter.addItems(filteredList);
                    }
                    // Example: page 1 answered with more data sets page to 2 for the next
                    // load-more. Without more data, page stays as it is and hasMore stops paging.
                    hasMore = apiResponse.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                    }
                } else {
                    // A response without data or list ends paging but keeps the items already
                    // shown.
                    hasMore = false;
                }
                binding.listView.onLoadFinished(true);
                stopRefreshing(true);

                // Banner placement and the no-plan check are handed to runWhenVisible, so they run
                // with the page shown rather than inside the network callback.
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        positionBanner();

                        if (shouldShowNoPlanPrompt()) {
                            showNoPlanDialog();
                        }
                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                // Errors show the message, end refresh and loading as unsuccessful, and hide the
                // header, leaving items and paging as they were.
                showPrompt(message);
                stopRefreshing(false);
                binding.listView.onLoadFinished(false);
                headerView.setVisibility(View.GONE);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void inflateListHeader() {
        // Inflated without a parent, because setupListView adds it to the list as a header later.
        headerView = getLayoutInflater().inflate(R.layout.view_page_dcb_project_list_header, null);
        couponText = headerView.findViewById(R.id.textView_coupon_text);
        // The header's reminder (DCB, type 2) shows its cancel confirmation through this page.
        ProjectCountDownView countDownView = headerView.findViewById(R.id.itemCountDownView);
        countDownView.setFragment(this);
        countDownView.setProjectType(BusinessAware.PROJECT_TYPE_DCB);
    }

    private View inflateListFooter() {
        View accountView = getLayoutInflater().inflate(R.layout.view_dcb_list_footer, null);
        TextView reserve = accountView.findViewById(R.id.textViewReserve);
        reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.trackDepositToDcbListAppointmentClick("底部");
                AnalyticsEvents.trackDcbAppointmentLoaded();
                startActivityWithExtrasForResult(DCBReserveProjectListFragment.class, null, 0);
                StatisticsCollector.onEventName("dcb_appointment_bottom");
            }
        });
        return accountView;
    }

    private void loadBanner() {
        GlobalConfigs.fetchNoticeConfig(new ResultListener<BannerConfig>() {
            @Override
            public void onResult(final BannerConfig config) {
                // Only a fitting config with an image shows the banner. The image is set
                // INVISIBLE, not VISIBLE, because positionBanner acts only on that state.
                // Whichever of this callback and the first page answer arrives second does the
                // positioning.
                if (config != null && config.isFit() && config.getImage() != null) {
                    binding.imageNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isClickAllowed()) {
                                DCBProjectListFragment.this.openLinkOrExternal(config.getTitle(), config.getUrl(), config.isSign());
                                StatisticsCollector.onEventName("dcb_list_notice_click");
                            }
                        }
                    });
                    ImageLoader.with(DCBProjectListFragment.this)
                            .load(config.getImage())
                            .into(binding.imageNotice);
                    binding.imageNotice.setVisibility(View.INVISIBLE);
                    positionBanner();
                }
            }
        });
    }

    private void positionBanner() {
        // Acts only while the banner awaits placement and the list has items, so a call after
        // placement or with an empty list does nothing.
        if (binding.imageNotice.getVisibility() == View.INVISIBLE && adapter.getCount() > 0) {
            // Posted to the list so the work runs after the pending layout pass, when the rows
            // have measured heights.
            binding.listView.post(new Runnable() {
                @Override
                public void run() {
                    Resources resources = getAppContext().getResources();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.toPx(resources,
                            60.0F), DensityUtils.toPx(resources, 50.0F));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.swipeLy);
                    // header 与列表项的高度
                    View noticeItem = binding.listView.getChildAt(0);
                    View planListItem = binding.listView.getChildAt(1);
                    // The top margin is 10 dp, plus the first visible child's height, plus three
                    // times the second child's height; child 0 is the header while the list is at
                    // its top. Example at density 2 with a 200 px header and 100 px rows: 20 + 200
                    // + 300 = 520 px below the top of swipeLy, and 40 px from the right.
                    layoutParams.topMargin = DensityUtils.toPx(resources, 10.0F)
                            + noticeItem.getMeasuredHeight()
                            + planListItem.getMeasuredHeight() * 3;
                    layoutParams.rightMargin = DensityUtils.toPx(resources, 20.0F);
                    binding.imageNotice.setLayoutParams(layoutParams);
                    binding.imageNotice.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse promotion) {
        // A promotion without data is ignored. Otherwise every row is rebound, so each view
        // model's setPlan reads the promotion product again, and the header coupon text is
        // updated.
        if (adapter != null && promotion != null && promotion.getData() != null) {
            adapter.notifyDataSetChanged();
            updateCouponText();
        }
    }

    private void updateCouponText() {
        // TextUtils.isEmpty treats null and empty alike, so a missing description hides the coupon
        // text. couponText comes from the header, so inflateListHeader must have run first.
        String couponDesc = getCouponMaxRateDesc();
        if (!TextUtils.isEmpty(couponDesc)) {
            couponText.setText(couponDesc);
            couponText.setVisibility(View.VISIBLE);
        } else {
            couponText.setVisibility(View.GONE);
        }
    }
}
