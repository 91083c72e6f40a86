/*
 * Runs the DCB reservation screen paid from the cash balance and is the base class for other
 * funding sources. newArguments serializes the appointment, bookable amount and cancel limit into
 * a Bundle. onActivityCreated decodes them, binds them to the DepositViewModel made in
 * createContent, and attaches a CouponModule child fragment. The coupon module calls back through
 * the CouponListener methods, which update discountAmount, the coupon alert and the waiting-day
 * text. submitReservation sends an AddReservationRequest, shows DCBReserveSuccessFragment on
 * result type 1, and otherwise passes the result to HuaxiaAccountManager. The protected hooks for
 * usable amount, texts and fund source are what subclasses change.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v2.api.reservation.AddReservationRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveSuccessFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.CouponModule;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.databinding.DcbReserveBinding;

import java.io.IOException;
import java.util.HashMap;

/**
 * DCB 预约
 */
public class DCBReserveFragment extends PelviriaFragment implements CouponModule.CouponListener {

    /**
     * These keys link the newArguments builders to the loaders below, so renaming one breaks the
     * decoding of bundles built with the old name.
     */
    public static final String RESERVATION_DATA_KEY = "reservationData";
    public static final String BOOKABLE_AMOUNT_KEY = "bookableAmount";
    public static final String MAX_CANCEL_TIMES_KEY = "maxCancelTimes";
    public static final String USABLE_AMOUNT_KEY = "currentProductUsableAmount";
    private static final String TAG = "DCBReserveFragment";
    public DcbReserveBinding binding;
    private View helpView;
    private WebConfig webConfig;

    public Appointment appointment;
    private ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount;
    /**
     * The default of 3 lasts only until onActivityCreated replaces it with the argument value,
     * which is 0 when there are no arguments.
     */
    private int maxCancelTimes = 3;
    public CouponModule couponModule;
    private DepositViewModel presenter;
    public TextView textView;
    public double discountAmount = 0;

    public static Bundle newArguments(Appointment appointment, ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount,
                                      int maxCancelTimes, int dcbType) {
        // The appointment and bookable amount are stored via toBytes and read back with Jackson's
        // ObjectMapper, so those bytes must be JSON that maps onto the same classes.
        Bundle args = new Bundle();
        if (appointment != null)
            args.putByteArray(RESERVATION_DATA_KEY, appointment.toBytes());
        if (bookableAmount != null) {
            args.putByteArray(BOOKABLE_AMOUNT_KEY, bookableAmount.toBytes());
        }
        args.putInt(MAX_CANCEL_TIMES_KEY, maxCancelTimes);
        args.putInt("dcbType", dcbType);
        return args;
    }

    /**
     * Returns null when there are no arguments, when the key is absent, or when Jackson fails to
     * parse. Parse errors are only printed, not rethrown.
     */
    private Appointment loadAppointment() {
        Appointment result = null;
        if (getArguments() != null) {
            byte[] data = getArguments().getByteArray(RESERVATION_DATA_KEY);
            if (data != null) {
                try {
                    result = new ObjectMapper().readValue(data, Appointment.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Uses the same decoding rules as loadAppointment. A null result makes calculateDiscount fall
     * back to its default per and available values.
     */
    private ListAppointmentRequest.ListAppointmentResponse.BookableAmount loadBookableAmount() {
        ListAppointmentRequest.ListAppointmentResponse.BookableAmount result = null;
        if (getArguments() != null) {
            byte[] data = getArguments().getByteArray(BOOKABLE_AMOUNT_KEY);
            if (data != null) {
                try {
                    result = new ObjectMapper().readValue(data, ListAppointmentRequest.ListAppointmentResponse.BookableAmount.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private int getMaxCancelTimes() {
        return getArguments() != null ? getArguments().getInt(MAX_CANCEL_TIMES_KEY) : 0;
    }

    /**
     * The balance, hint and recharge hooks and getFundSourceType are the points where subclasses
     * switch the funding source. getBalanceText formats whatever this method returns.
     */
    protected double getUsableAmount() {
        return getCashBalance();
    }

    protected String getBalanceText() {
        return formatResString(R.string.account_balance_amount, formatMoney(getUsableAmount()));
    }

    protected int getNotEnoughHintRes() {
        return R.string.hint_cash_not_enough;
    }

    protected int getRechargeTextRes() {
        return R.string.go_to_recharge;
    }

    protected int getFundSourceType() {
        return 2;
    }


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        textView = (TextView) createTitleView(inflater, parent, R.string.reserve_dcb_by_balance);
        return textView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        // helpView must be assigned before loadHelpConfig, because the fetch callback sets its
        // visibility.
        helpView = createMenuText(inflater, parent, R.string.help);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // The click opens the help page only when a help entry with a non-empty URL
                    // has been fetched. ClickUtil may also throttle repeated taps.
                    if (webConfig != null && webConfig.getAppointmentHelp() != null
                            && !TextUtils.isEmpty(webConfig.getAppointmentHelp().getUrl())) {
                        openHtmlPage(webConfig.getAppointmentHelp());
                    }
                }
            }
        });
        loadHelpConfig();
        // Sets the visibility from the config already held, so the item is hidden until a fetch
        // delivers a config with a usable URL. The callback then repeats the same check.
        if (webConfig != null && webConfig.getAppointmentHelp() != null && !TextUtils.isEmpty(webConfig.getAppointmentHelp().getUrl())) {
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
        return helpView;
    }

    public ViewGroup getReserveContainer() {
        return binding.reserveContainer;
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // createContent creates the binding and presenter, and onActivityCreated and the listener
        // methods use both.
        binding = DcbReserveBinding.inflate(inflater, container, false);
        presenter = new DepositViewModel(this);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: presenter.bind and setupCouponModule both use the appointment loaded
        // here, and setupCouponModule also needs the container id set in setupReserveViews.
        appointment = loadAppointment();
        bookableAmount = loadBookableAmount();
        maxCancelTimes = getMaxCancelTimes();
        presenter.bind(appointment, bookableAmount, maxCancelTimes);
        setupReserveViews();
        setupCouponModule();
        AnalyticsEvents.trackAccountBalanceAppointmentExpose();
    }

    private void loadHelpConfig() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig data) {
                webConfig = data;
                if (webConfig != null && webConfig.getAppointmentHelp() != null && !TextUtils.isEmpty(webConfig.getAppointmentHelp().getUrl())) {
                    helpView.setVisibility(View.VISIBLE);
                } else {
                    helpView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupReserveViews() {
        binding.itemCoupon.setLabel(R.string.investment_coupon_choose);
        //自定义Id，为了复用一个对象实卷
        binding.itemCoupon.getExtraContainer().setId(R.id.com_pelviria_fragment_container_coupon);
        binding.itemCouponAlert.setText(UiUtils.getHtml(R.string.coupon_use_alert));
    }

    private void setupCouponModule() {
        // The coupon module is built only while the fragment is added. An existing child with the
        // tag "couponModule" is reused instead of being created again.
        if (isAdded()) {
            couponModule = (CouponModule) getChildFragmentManager().findFragmentByTag("couponModule");
            if (couponModule == null) {
                // The arguments carry the novice flag, appointment type, promotional rate, term
                // count and this class's fund-source type, which lets the WYB subclass obtain
                // coupon data for its own source. The first argument, 2, has no meaning stated in
                // this code.
                Bundle args = CouponModule.createArguments(2,
                        isNoviceOnly(), appointment.getType(), appointment.getPromotionalAnnualInterestRate().doubleValue(), appointment.getTermCount(), getFundSourceType());
                args.putInt("dcbType", appointment.getType());
                couponModule = new CouponModule();
                couponModule.setArguments(args);
                // commitAllowingStateLoss lets the transaction go through even after the state has
                // been saved, where commit would throw.
                getChildFragmentManager().beginTransaction().replace(binding.itemCoupon.getExtraContainer().getId(), couponModule).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 计算坑币抵扣
     */
    public double calculateDiscount() {
        // Without a coupon module or a selection, a null coupon is passed to the calculator.
        Coupon couponBean = couponModule != null ? couponModule.getSelectedCoupon() : null;
        // per starts at 200000 and available at 0 when bookableAmount could not be loaded.
        // Otherwise both come from the server's bookable amount.
        double per = 200000;
        double usableAmount = 0;
        if (bookableAmount != null) {
            per = bookableAmount.getPer();
            usableAmount = bookableAmount.getAvailable();
        }
        return AmountCalculator.calculate(getUsableAmount(), per, usableAmount, couponBean);
    }

    /**
     * 计算坑币
     *
     * @param amount double
     * @return double
     */
    public double calcCouponAmount(double amount) {
        // Returns 0 until setupCouponModule has created the module. The WYB subclass adds this
        // value to the remaining balance in its under-100 check.
        return couponModule != null ? couponModule.getDcAmount(amount) : 0;
    }


    public void submitReservation(final double amount, final Coupon coupon) {

        // The loading dialog is dismissed in every callback, on success, local response and error
        // alike.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        AddReservationRequest request = new AddReservationRequest();
        request.setType(appointment.getType());
        request.setInvestAmount(amount);
        // -1 is sent when no coupon is chosen.
        request.setCouponId(coupon != null ? coupon.getId() : -1);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object data) {
                showPromptObject(data);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                final AddReservationRequest.AddReservationResponse bindCardResponse
                        = (AddReservationRequest.AddReservationResponse) response;

                if (bindCardResponse.getData() != null) {
                    int resultType = bindCardResponse.getData().getResultType();
                    final String reserPwdUrl = bindCardResponse.getData().getResetPasswordUrl();

                    final String waitDayDescription = bindCardResponse.getData().waitDayDescription;

                    // Result type 1 is the only success path. Other types go to
                    // HuaxiaAccountManager with the reset-password URL.
                    if (1 == resultType) {
                        runWhenVisible(new Runnable() {
                            @Override
                            public void run() {

                                Bundle args;
                                // A non-empty wait-day text from the server is shown on the
                                // success page. Otherwise the appointment's getWaitDays value is
                                // used.
                                if (!TextUtils.isEmpty(waitDayDescription)) {
                                    args = DCBReserveSuccessFragment.buildArgs(amount, appointment.getTermCount(), waitDayDescription);
                                } else {
                                    args = DCBReserveSuccessFragment.buildArgs(amount, appointment.getTermCount(), appointment.getWaitDays());
                                }
                                showSuccessPage(args);
                                HashMap<String, String> map = new HashMap();
                                map.put("dcb_type", appointment.getType() + "");
                                StatisticsCollector.onEventMap("dcb_appointment_success", map);
                                // Event 5 is skipped for finance plans, while event 11 is always
                                // posted on success.
                                if (!isFinancePlan()) {
                                    RxBus.getInstance().postById(5, Boolean.TRUE);
                                }
                                RxBus.getInstance().postById(11, Boolean.TRUE);
                                // Promotions are refreshed only when a coupon was used in the
                                // request.
                                if (null != coupon) {
                                    PromotionManager.getInstance().refreshImmediately();
                                }
                            }
                        });
                    } else {
                        HuaxiaAccountManager.getInstance().dispatchAction(
                                DCBReserveFragment.this, resultType, reserPwdUrl, null);
                    }
                }

            }

            @Override
            public void onError(int code, String message) {
                showPrompt(message);
                loadingDialog.dismiss();
            }

            @Override
            public boolean isActive() {
                // Callbacks stop counting as active once the fragment is removed or detached.
                return isAdded() && !isDetached();
            }
        });
    }

    protected final void showSuccessPage(Bundle args) {
        // A current view with id -1 (View.NO_ID) is given a resource id, because the replace
        // transaction below needs a container id.
        if (getCurrentView().getId() == -1) {
            getCurrentView().setId(R.id.com_pelviria_fragment_content_container);
        }

        DCBReserveSuccessFragment detailFragment = new DCBReserveSuccessFragment();
        detailFragment.setArguments(args);
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, 0).replace(getCurrentView().getId(),
                detailFragment).commitAllowingStateLoss();
        // textView is the title created in createHeaderView, so this requires the header to have
        // been built.
        textView.setText(R.string.reservation_success);
    }

    /**
     * 发射投资总额观察者
     *
     * @param depositAmount double
     */
    public final void postAmountEvent(double depositAmount) {
        // Posts the amount on bus id 0 for whichever subscribers listen to that id.
        RxBus.getInstance().postById(0, depositAmount);
    }

    @Override
    public double getInvestAmount() {
        // Gives the coupon module the amount currently held by the presenter.
        return presenter.getDepositAmount();
    }

    @Override
    public void setSubmitAlert(boolean isAlert) {
        // Only ever shows the alert. Hiding it is left to setCouponHint.
        if (isAlert) {
            binding.itemCouponAlert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCouponHint(boolean isChoose) {
        binding.itemCouponAlert.setVisibility(isChoose ? View.VISIBLE : View.GONE);
    }


    boolean selected = false;

    @Override
    public void onCouponSelected(double investAmount, double kb, double couponAmount) {
        LogUtil.logDebug("tag", "calCouponDiscountAmount---->kb---" + kb);
        this.discountAmount = couponAmount;
        // The waiting-day text prefers the selected coupon's own description, falls back to the
        // appointment's balance wait-day string, and is cleared when no coupon is selected.
        if (couponModule.getSelectedCoupon() != null) {
            String waitDayDescription = couponModule.getSelectedCoupon().waitDayDescription;
            if (!TextUtils.isEmpty(waitDayDescription)) {
                presenter.setWaitingDays(waitDayDescription);
            } else {
                presenter.setWaitingDays(appointment.getbalanceWaitDayStr());
            }
        } else {
            presenter.setWaitingDays("");
        }
    }
}
