/*
 * Runs the screen for reserving a fixed-term product with funds from the current balance. loadData
 * fetches the reservable terms, bindAppointments fills a cover flow with them and then attaches a
 * coupon child fragment, and each cover-flow selection hands the chosen appointment to the
 * ReserveViewModel presenter and to the coupon module. A reservation goes through checkAndReserve,
 * which may first warn when the leftover balance plus the coupon discount is under 100, and then
 * through submitReserve, which asks for confirmation before sending the request. A result type of
 * 1 swaps the content for WYBReserveDCBSuccessFragment and turns the header and menu into a
 * success title and help link; any other result type is passed to HuaxiaAccountManager. The
 * appointment list, the selected appointment and the usable amount are shared fields that are
 * filled only once a response has been bound, and selection, coupon calls and submission all read
 * them.
 */
package com.pelviria.android.v3.fragment.licai.wyb.reserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.api.reservation.AddAppointmentFromCurrentProductRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.licai.common.adapter.FixedTimeItem;
import com.pelviria.android.v3.fragment.licai.common.view.CoverFlow;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.WYBPromoteRecordFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.CouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.DCBAllCouponModule;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.databinding.WybReserveBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可预约定期宝的金额(预加入阶段)
 */
public class WYBReserveDCBFragment extends PelviriaScrollViewFragment implements CoverFlow.OnItemSelectedListener, CouponModule.CouponListener {
    /**
     * Tag for the debug log written in onItemSelected.
     */
    private static final String TAG = "DCBReserveFragment";
    /**
     * 可用于买定期宝的金额
     */
    public static final String CURRENT_PRODUCT_USABLE_AMOUNT = "currentProductUsableAmount";

    /**
     * Builds the arguments for this screen, storing the fixed-term type under the "dcbType" key.
     */
    public static Bundle createArguments(int type) {
        Bundle result = new Bundle();
        result.putInt("dcbType", type);
        return result;
    }

    public TextView recordView;
    /**
     * 页面主标题<br>
     * 包含：
     * <ul>
     * <li>转存定期宝</li>
     * <li>转存定期宝－成功</li>
     * </ul>
     */
    public TextView titleView;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        // showSuccessPage later replaces this text with the success title, so the reference is
        // kept in a field.
        titleView = (TextView) createTitleView(inflater, container, R.string.reserve_dcb_by_wyb_);
        return titleView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // This menu text is reused after a successful reservation: showSuccessPage replaces
        // its text, visibility and click listener to make it a help link.
        recordView = (TextView) createMenuText(inflater, container, R.string.reserve_dcb_by_wyb_recode);
        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    startActivity(WYBPromoteRecordFragment.class);
                }
            }
        });
        return recordView;
    }

    /**
     * Set in createContent; getTopNoticeContainer, the coupon views and every response handler go
     * through it, so no view work may happen before createContent has run.
     */
    public WybReserveBinding binding;

    @Override
    public ViewGroup getTopNoticeContainer() {
        return binding.container;
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        return true;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // The binding must exist before the presenter is wired to it, and before
        // getTopNoticeContainer is called.
        binding = WybReserveBinding.inflate(inflater, parent, false);
        // The presenter gets both this fragment and the binding, and the layout is bound to it, so
        // the amount input and profit text are driven from the presenter while this class only
        // passes in data.
        presenter = new ReserveViewModel(this);
        binding.setViewModel(presenter);
        presenter.setBinding(binding);
        // Registers the scroll view with the base scroll-view fragment.
        setScrollView(binding.scrollView);
        return binding.getRoot();
    }


    private ReserveViewModel presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content stays hidden until the first successful response, when onAPIResponse shows
        // it again; a failed first load leaves it hidden.
        hideScrollContent();
        loadData();
        // initCouponViews gives the coupon container the fixed id that loadCouponModule later uses
        // as its replace target. Because loadData only answers asynchronously, this call still
        // runs before any response is bound.
        initCouponViews();
        // The success page's help link opens the reservation help of the web config.
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig webConfig) {
                // A missing config or missing help page leaves bannerConfig null, which hides the
                // help link when the success page is shown.
                bannerConfig = webConfig != null ? webConfig.getAppointmentHelp() : null;
            }
        });
    }

    @Override
    public void handleNewIntent(Bundle extras) {
        super.handleNewIntent(extras);
        // A new intent reloads the appointment list, the same as a pull-to-refresh does.
        loadData();
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    /**
     * Help page for the success state. It is filled asynchronously from the web config, so it may
     * still be null when showSuccessPage runs.
     */
    private HtmlPage bannerConfig;

    /**
     * Shows the refresh indicator. A local error or a server error shows a prompt and stops
     * refreshing with false, while a response stops it with true and reveals the content even when
     * its data is empty.
     */
    private void loadData() {
        showRefreshing();
        new ListAppointmentRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                showPromptObject(error);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object result) {
                stopRefreshing(true);
                showScrollContent();
                final ListAppointmentRequest.ListAppointmentResponse response = (ListAppointmentRequest.ListAppointmentResponse) result;
                if (response != null && response.getData() != null) {
                    // Binding waits until the fragment is visible, but the agreement text is set
                    // at once, so the protocol link can appear before the cover flow is filled.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            bindAppointments(response);
                        }
                    });
                    setAgreementText(response.getData().agreements, UiUtils.getString(R.string.protocol_specification), binding.dcbProtocolText);
                }
            }

            @Override
            public void onError(int statusCode, String error) {
                showPrompt(error);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Callbacks are treated as live only while the fragment is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Usable balance from the last bound response; checkAndReserve measures the leftover against
     * it and the presenter receives it on every selection.
     */
    public double currentProductUsableAmount;
    private ArrayList<Appointment> appointments = null;
    private ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount = null;
    private ListAppointmentRequest.ListAppointmentResponse.Data appointmentData;

    /**
     * Stores the list, bookable amount and data from the response, builds the cover-flow adapter
     * over the list, then selects an initial item. Selecting an item triggers onItemSelected, and
     * only after that is the coupon module loaded.
     */
    private void bindAppointments(ListAppointmentRequest.ListAppointmentResponse response) {
        currentProductUsableAmount = response.getData().getCurrentProductUsableAmount();
        if (response.getData() == null || response.getData().getList() == null) {
            return;
        }
        appointments = response.getData().getList();
        bookableAmount = response.getData().getBookableAmount();
        appointmentData = response.getData();

        // One FixedTimeItem row is created for each appointment in the list.
        RecyclerItemAdapter adapter = new RecyclerItemAdapter<>(this, activity, FixedTimeItem.class, appointments);
        binding.coverFlow.setOnItemSelectedListener(this);
        binding.coverFlow.setAdapter(adapter);
        binding.coverFlow.setConflictParentView(getSwipeRefreshLayout());

        // The amount input is refreshed before the selection below pushes the first appointment to
        // the presenter.
        presenter.updateAmountInput();
        // 设置选中项，如果没传入定期宝类型，那么默认显示第一个定期宝信息
        int dcbGroup = getDcbType();
        if (dcbGroup > 0) {
            binding.coverFlow.setSelectionByType(dcbGroup);
        } else {
            binding.coverFlow.setSelection(0);
        }

        // Try to refresh coupon after view initialized.
        loadCouponModule();
    }

    /**
     * Chosen in onItemSelected. submitReserve, onCouponSelected and loadCouponModule all read it,
     * so it must be set before a reservation or a coupon callback happens.
     */
    private Appointment selectedAppointment;
    private int type;

    @Override
    public void onItemSelected(int position) {
        LogUtil.debug(TAG, "onItemSelected" + position);
        // The position indexes the list stored by the latest bindAppointments, so a refresh
        // replaces what positions refer to.
        selectedAppointment = appointments.get(position);
        type = appointments.get(position).getType();
        binding.tvWaitHint.setText(selectedAppointment.getWybReserveDcbWaitStr());

        // Before the first bind the coupon module does not exist yet; loadCouponModule then passes
        // the selected appointment in through its arguments instead.
        if (couponModule != null) {
            couponModule.setAppointment(selectedAppointment);
        }

        // The coupon hint is hidden again on every selection change.
        setCouponHint(false);
        presenter.bindAppointment(selectedAppointment, appointmentData, currentProductUsableAmount);
    }

    /**
     * Stays null until loadCouponModule runs, and while it is null getCouponDiscount returns 0.
     */
    public DCBAllCouponModule couponModule;

    public void openDeposit() {
        startActivityWithExtrasForResult(WybDepositWrapFragment.class, null, 3);
    }

    public void openDcbProjectList() {
        Bundle extras = new Bundle();
        // The target page receives this label under the "from" extra.
        extras.putString("from", "转借定存宝");
        startActivityWithExtrasForResult(DCBProjectListFragment.class, extras, 0);
    }

    /**
     * Last discount amount reported by the coupon module through onCouponSelected.
     */
    public double couponDiscountAmount = 0.00;

    /**
     * The warning applies when the coupon discount plus the balance left after reserving is under
     * 100. For example, with a usable balance of 1000 and a discount of 10, an amount of 950 gives
     * 10 + 50 = 60 and shows a warning, while 800 gives 10 + 200 = 210 and goes straight to
     * confirmation. In both warning dialogs the left button continues and the right button only
     * closes the dialog.
     */
    public void checkAndReserve(final double amount, final long couponId) {
        if (getCouponDiscount(amount) + (currentProductUsableAmount - amount) < 100) {
            // hasPrincipalAmount only decides which warning text is shown and whether the dialog
            // is tracked; both dialogs then continue the same way.
            if (hasPrincipalAmount()) {
                AnalyticsEvents.trackWybDepositAppointmentTimeDialogShow();
                Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                        getResString(R.string.hint_privilege_expired),
                        getResString(R.string.ok_continue_reserve),
                        getResString(R.string.cancel_modify_amount));
                PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                        submitReserve(amount, couponId, true);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                alertDialog.setArguments(args);
                alertDialog.show(getFragmentManager(), "alertDialog");

            } else {
                Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                        getResString(R.string.hint_wyb_amount_less_100),
                        getResString(R.string.ok_continue_reserve),
                        getResString(R.string.cancel_modify_amount));
                PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                        submitReserve(amount, couponId, true);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                alertDialog.setArguments(args);
                alertDialog.show(getFragmentManager(), "alertDialog");
            }

        } else {
            // No warning is needed, but the confirmation step below still runs.
            submitReserve(amount, couponId, true);
        }
    }

    boolean flagSet = false;

    /**
     * Every reservation takes two calls. With flag true it shows a confirmation of the amount,
     * term count and waiting text; confirming calls this method again with false, which sends the
     * request.
     */
    private void submitReserve(final double amount, final long couponId, boolean flag) {
        if (flag) {
            Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                    formatResString(R.string.hint_wyb_amount_reserve, formatMoney(amount), selectedAppointment.getTermCount(), selectedAppointment.getWybWaitSuccessStr()),
                    getResString(R.string.ok),
                    getResString(R.string.cancel));
            PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
            alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    submitReserve(amount, couponId, false);
                }

                @Override
                public void onRightClick() {
                }
            });
            alertDialog.setArguments(args);
            alertDialog.setGravity(Gravity.CENTER);
            alertDialog.show(getFragmentManager(), "alertDialog");

        } else {
            // The loading dialog is dismissed in the local-error, response and server-error
            // callbacks.
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
            // The coupon id is recorded as "不使用" when it is zero or negative, meaning no coupon
            // was chosen.
            AnalyticsEvents.trackWybDepositToDcbClick(amount + "", couponId > 0 ? couponId + "" : "不使用");
            AddAppointmentFromCurrentProductRequest req = new AddAppointmentFromCurrentProductRequest();
            // The request takes its type from the appointment selected when the confirmation was
            // accepted.
            req.setType(selectedAppointment.getType());
            req.setAmount(amount);
            req.setCouponId(couponId);
            req.call(new RestApi() {
                @Override
                public void onLocalResponse(Object error) {
                    showPromptObject(error);
                    loadingDialog.dismiss();
                }

                @Override
                public void onAPIResponse(Object result) {
                    loadingDialog.dismiss();
                    // A null result or null data only closes the loading dialog and shows nothing.
                    if (result != null) {
                        AddAppointmentFromCurrentProductRequest.AddAppointmentFromCurrentProductResponse response = (AddAppointmentFromCurrentProductRequest.AddAppointmentFromCurrentProductResponse) result;

                        if (response.getData() != null) {
                            int resultType = response.getData().resultType;
                            String resetPasswordUrl = response.getData().getResetPasswordUrl();

                            // Only result type 1 counts as success. Every other type, together
                            // with the reset-password URL, goes to HuaxiaAccountManager, which
                            // decides what to show.
                            if (1 == resultType) {
                                runWhenVisible(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The success page gets the amount that was sent plus the
                                        // term count and waiting days of the selected appointment.
                                        Bundle args = WYBReserveDCBSuccessFragment.createArguments(amount, selectedAppointment.getTermCount(), selectedAppointment.getWaitDaysFromCP());
                                        showSuccessPage(args);
                                        RxBus.getInstance().postById(11, true);
                                        if (!isFinancePlan()) {
                                            RxBus.getInstance().postById(5, true);
                                        }
                                        //刷新优惠券
                                        if (couponId > 0) {
                                            PromotionManager.getInstance().refreshImmediately();
                                        }
                                        HashMap<String, String> attributes = new HashMap<>();
                                        attributes.put("dcb_type", selectedAppointment.getType() + "");
                                        StatisticsCollector.onEventMap("dcb_appointment_success", attributes);
                                    }
                                });
                            } else {
                                HuaxiaAccountManager.getInstance().dispatchAction(WYBReserveDCBFragment.this, resultType, resetPasswordUrl, null);
                            }
                        }
                    }
                }

                @Override
                public void onError(int statusCode, String msg) {
                    showPrompt(msg);
                    loadingDialog.dismiss();
                }

                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }
            });
        }
    }

    /**
     * Value passed into the coupon module's arguments. These methods are protected, so a subclass
     * can override them.
     */
    protected int getDepositExtRes() {
        return 3;
    }

    protected int getNotEnoughHintRes() {
        return R.string.hint_wyb_ont_enought;
    }

    protected int getDepositExtResId() {
        return R.string.deposit_dcb_ext;
    }

    //计算优惠券减免金额
    public double getCouponDiscount(double amount) {
        // The discount is 0 until the coupon module exists; after that the module works it out for
        // the given amount.
        double couponDiscount = 0.00;
        if (couponModule != null) {
            couponDiscount = couponModule.getDcAmount(amount);
        }
        return couponDiscount;
    }

    private void initCouponViews() {
        binding.couponItem.setLabel(R.string.investment_coupon_choose);
        // The container gets a fixed id so the coupon fragment transaction has a known target.
        binding.couponItem.getExtraContainer().setId(R.id.com_pelviria_fragment_container_coupon);
        binding.tvCouponHint.setText(UiUtils.getHtml(R.string.coupon_use_alert));
    }

    private void loadCouponModule() {
        // The child fragment manager may only be used while the fragment is added, so a response
        // that arrives later adds no module.
        if (isAdded()) {
            // An existing module is looked up by the tag "couponModule", and a new one is created
            // only when none is found.
            couponModule = (DCBAllCouponModule) getChildFragmentManager().findFragmentByTag("couponModule");
            if (couponModule == null) {
                Bundle args = DCBAllCouponModule.createArguments(selectedAppointment, appointments, getDepositExtRes());
                couponModule = new DCBAllCouponModule();
                couponModule.setArguments(args);
                // commitAllowingStateLoss lets the transaction proceed even if state was already
                // saved, which can happen when this runs from a network callback.
                getChildFragmentManager().beginTransaction()
                        .replace(binding.couponItem.getExtraContainer().getId(), couponModule)
                        .commitAllowingStateLoss();
            }
        }
    }

    /////////////////////////////////////////////////////加入成功//////////////////////////////////////////////////////////////////////
    protected final void showSuccessPage(Bundle args) {
        // The fragment transaction needs a real view id as its container, so a content view
        // without an id is given one.
        if (getCurrentView().getId() == View.NO_ID) {
            getCurrentView().setId(R.id.com_pelviria_fragment_content_container);
        }
        WYBReserveDCBSuccessFragment fragment = new WYBReserveDCBSuccessFragment();
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, 0).
                replace(getCurrentView().getId(), fragment).
                commit();

        // The help link is shown only when the web config has arrived with a non-empty URL;
        // otherwise the menu text is hidden.
        if (bannerConfig == null || TextUtils.isEmpty(bannerConfig.getUrl())) {
            recordView.setVisibility(View.GONE);
        } else {
            recordView.setVisibility(View.VISIBLE);
        }
        titleView.setText(R.string.reserve_WybToDcb_success);
        recordView.setText(R.string.help);
        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击帮助
                if (ClickUtil.isClickAllowed() && bannerConfig != null && bannerConfig.getUrl() != null) {
                    // The signing flag, title and URL all come from the help page of the web
                    // config.
                    openSignedWeb(bannerConfig.isSign(), bannerConfig.getTitle(), bannerConfig.getUrl());
                }
            }
        });
    }

    /**
     * 可用的现金
     *
     * @param amount 可用的现金
     */
    public final void publishAmount(double amount) {
        // Posts the amount on RxBus under id 0.
        RxBus.getInstance().postById(0, amount);
    }

    @Override
    public double getInvestAmount() {
        // The coupon module asks for the invest amount here, and the answer comes from the
        // presenter's deposit input.
        return presenter.getDepositAmount();
    }

    @Override
    public void setSubmitAlert(boolean visible) {
        if (visible) {
            // The red dot on the coupon row follows the visible flag.
            binding.couponItem.setRedDot(true);
        } else {
            binding.couponItem.setRedDot(false);
        }
    }

    @Override
    public void setCouponHint(boolean visible) {
        binding.tvCouponHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCouponSelected(double amount, double couponDiscount, double couponDiscountAmount) {
        // 获取到优惠券后先刷新
        LogUtil.debug("tag", "calCouponDiscountAmount---->kb---" + couponDiscount);
        // The discount amount is stored first, then the profit text is recomputed from the
        // selected appointment's increased annual interest rate, the amount and the coupon
        // discount.
        this.couponDiscountAmount = couponDiscountAmount;
        presenter.updateProfitText(selectedAppointment.increasedAnnualInterestRate, amount, couponDiscount);
    }
}
