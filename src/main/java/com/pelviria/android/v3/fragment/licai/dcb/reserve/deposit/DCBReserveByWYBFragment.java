/*
 * Lets the user reserve a DCB product funded from a WYB balance, which is passed in through the
 * arguments, instead of from the cash balance. It subclasses DCBReserveFragment and overrides the
 * usable-amount, balance-text, fund-source, hint and recharge hooks, so the inherited coupon and
 * discount logic works with the WYB figures. submitReservation first checks whether the balance
 * left after reserving, with the coupon deduction added back, drops below 100, and asks the user
 * to confirm if so. submitWyb then sends an AddAppointmentFromCurrentProductRequest and either
 * shows the success page or passes the result to HuaxiaAccountManager.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.api.reservation.AddAppointmentFromCurrentProductRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveSuccessFragment;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.HashMap;

/**
 * DCB产品预约，用网银宝的方式
 */
public class DCBReserveByWYBFragment extends DCBReserveFragment {

    public static Bundle newWybArguments(Appointment appointment, ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount,
                                         double currentProductUsableAmount, int maxCancelTimes, int dcbType) {
        // Builds the same bundle as the base newArguments and also stores the WYB usable amount,
        // which only getUsableAmount in this class reads back.
        Bundle args = new Bundle();
        // A null appointment or bookable amount leaves its key absent, so the base loaders return
        // null for it.
        if (appointment != null)
            args.putByteArray(RESERVATION_DATA_KEY, appointment.toBytes());
        if (bookableAmount != null) {
            args.putByteArray(BOOKABLE_AMOUNT_KEY, bookableAmount.toBytes());
        }
        args.putDouble(USABLE_AMOUNT_KEY, currentProductUsableAmount);
        args.putInt(MAX_CANCEL_TIMES_KEY, maxCancelTimes);
        args.putInt("dcbType", dcbType);
        return args;
    }

    /**
     * Reads the amount from the arguments instead of the base cash balance, giving 0 when there
     * are no arguments or the key was never set.
     */
    @Override
    protected double getUsableAmount() {
        double usableAmount = 0;
        if (getArguments() != null)
            usableAmount = getArguments().getDouble(USABLE_AMOUNT_KEY);
        return usableAmount;
    }

    @Override
    protected String getBalanceText() {
        // Every amount-dependent check in this class, including the under-100 prompt, and the hint
        // text go through this value.
        return formatResString(R.string.wyb_account_amount, formatMoney(getUsableAmount()));
    }

    /**
     * Passed by the base setupCouponModule into CouponModule.createArguments, where it replaces
     * the base value of 2.
     */
    @Override
    protected int getFundSourceType() {
        return 3;
    }

    @Override
    protected int getNotEnoughHintRes() {
        return R.string.hint_wyb_ont_enought;
    }

    @Override
    protected int getRechargeTextRes() {
        return R.string.deposit_wyb;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        textView = (TextView) createTitleView(inflater, parent, R.string.reserve_dcb_by_wyb);
        return textView;
    }

    @Override
    public ViewGroup getReserveContainer() {
        return binding.reserveContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base class must run first: it loads the appointment and builds the coupon module
        // before the hint text is set here.
        super.onActivityCreated(savedInstanceState);
        //设置小灰字提示
        String textHint = getBalanceText();
        binding.textViewAmountHint.setText(textHint);
    }

    /**
     * Overrides the base submission, which uses AddReservationRequest, with a confirmation step
     * and a different request.
     */
    @Override
    public void submitReservation(final double amount, final Coupon coupon) {
        //预约后余额（加上抵扣额）不足100元时先提示
        final double dc = calcCouponAmount(amount);
        // Example: usable 1000, amount 950, coupon deduction 20 gives 1000 - 950 + 20 = 70, which
        // is below 100, so a dialog is shown. With amount 800 the result is 220 and the
        // reservation is submitted directly.
        if ((getUsableAmount() - amount + dc) < 100f) {
            // The two dialog branches differ only in their message string. The left button
            // continues with submitWyb, and the right button just closes the dialog so the amount
            // can be edited.
            if (hasPrincipalAmount()) {
                Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                        getResString(R.string.hint), getResString(R.string.hint_privilege_expired),
                        getResString(R.string.ok_continue_reserve), getResString(R.string.cancel_modify_amount));
                PelviriaAlertDialog dialog = new PelviriaAlertDialog();
                dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                        //继续预约
                        submitWyb(amount, coupon);

                    }

                    @Override
                    public void onRightClick() {
                        //修改
                    }
                });
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "alertDialog");
            } else {
                Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                        getResString(R.string.hint), getResString(R.string.hint_wyb_amount_less_100),
                        getResString(R.string.ok_continue_reserve), getResString(R.string.cancel_modify_amount));
                PelviriaAlertDialog dialog = new PelviriaAlertDialog();
                dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                        //继续预约
                        submitWyb(amount, coupon);

                    }

                    @Override
                    public void onRightClick() {
                        //修改
                    }
                });
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "alertDialog");
            }

        } else {
            submitWyb(amount, coupon);
        }
    }

    private void submitWyb(final double amount, final Coupon coupon) {
        // The protocol checkbox is checked only here, after any balance dialog, so confirming the
        // dialog still stops at this point if the box is unticked.
        if (!binding.textViewDCBProtocol.checked) {
            reload();
            //提示必须勾选
            ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
            return;
        }
        // Every callback dismisses this dialog, including onLocalResponse, onAPIResponse and
        // onError.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        AddAppointmentFromCurrentProductRequest request = new AddAppointmentFromCurrentProductRequest();
        request.setType(appointment.getType());
        request.setAmount(amount);
        // -1 is sent as the coupon id when no coupon is chosen.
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
                final AddAppointmentFromCurrentProductRequest.AddAppointmentFromCurrentProductResponse bindCardResponse
                        = (AddAppointmentFromCurrentProductRequest.AddAppointmentFromCurrentProductResponse) response;

                // A response with null data dismisses the dialog and otherwise does nothing.
                if (bindCardResponse.getData() != null) {
                    int resultType = bindCardResponse.getData().getResultType();
                    final String reserPwdUrl = bindCardResponse.getData().getResetPasswordUrl();

                    final String waitDayDescription = bindCardResponse.getData().waitDayDescription;
                    // Result type 1 is the only success path. Any other value is handed to
                    // HuaxiaAccountManager together with the reset-password URL from the response.
                    if (1 == resultType) {
                        runWhenVisible(new Runnable() {
                            @Override
                            public void run() {
                                Bundle args;
                                // The server's wait-day text takes precedence, and the
                                // appointment's getWaitDaysFromCP value is the fallback, unlike
                                // the base class, which falls back to getWaitDays.
                                if (!TextUtils.isEmpty(waitDayDescription)) {
                                    args = DCBReserveSuccessFragment.buildArgs(amount,
                                            appointment.getTermCount(), waitDayDescription);
                                } else {
                                    args = DCBReserveSuccessFragment.buildArgs(amount,
                                            appointment.getTermCount(), appointment.getWaitDaysFromCP());
                                }

                                showSuccessPage(args);
                                // Event 5 is posted only when isFinancePlan is false, while event
                                // 11 is always posted on success.
                                RxBus.getInstance().postById(11, Boolean.TRUE);
                                if (!isFinancePlan()) {
                                    RxBus.getInstance().postById(5, Boolean.TRUE);
                                }

                                // Promotions are refreshed only when a coupon was sent with the
                                // request.
                                if (null != coupon) {
                                    PromotionManager.getInstance().refreshImmediately();
                                }
                                HashMap<String, String> map = new HashMap();
                                // The statistics event carries the appointment type as a string
                                // under "dcb_type".
                                map.put("dcb_type", appointment.getType() + "");
                                StatisticsCollector.onEventMap("dcb_appointment_success", map);
                            }
                        });
                    } else {
                        HuaxiaAccountManager.getInstance().dispatchAction(
                                DCBReserveByWYBFragment.this, resultType, reserPwdUrl, null);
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
                return isAdded() && !isDetached();
            }
        });
    }
}
