/*
 * Holds the data-bound state of a deposit reservation form and checks it before submitting. bind()
 * fills the rate, term, waiting days, balance and starting amount from an Appointment and a
 * BookableAmount. It then watches the amount field, so each change in the number is posted back to
 * the owning DCBReserveFragment. The view calls onConfirmClick, onMaxAmountClick and
 * onInterestTipClick. Confirmation runs submit(), which steps through amount, balance, agreement
 * and coupon checks and then hands the final amount and coupon to the fragment. Usable amount,
 * discount, coupon module, binding and fragment manager are all read through that fragment.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.util.AgreementCache;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.dcb.DCBInvestDialogs;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.HashMap;

public class DepositViewModel extends BaseObservableModel {

    /**
     * Owning screen; it supplies balances, the coupon module, the binding and the fragment
     * manager, and it receives amount events and the final submission.
     */
    private DCBReserveFragment fragment;
    public Appointment appointment;
    /**
     * Limits for the reservation amount, stored by bind() for submit()'s range check; stays null
     * if bind() was given null.
     */
    ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount;

    /**
     * Last amount posted to the fragment, so setting text that parses to the same number does not
     * post again.
     */
    double lastDepositAmount = 0;

    public DepositViewModel(DCBReserveFragment fragment) {
        this.fragment = fragment;
        // eventVisibility starts VISIBLE; bind() only ever sets it to GONE.
        eventVisibility = new ObservableInt(View.VISIBLE);
        event = new ObservableField<>();
        waitingDays = new ObservableField<>();
        annualRate = new ObservableField<>();
        during = new ObservableField<>();
        balance = new ObservableField<>();
        minApplyVisibility = new ObservableInt(View.GONE);
        depositAmount = new ObservableField<>();
        protocol = new ObservableField<>();
        options = new ObservableField<>();
    }

    public ObservableInt eventVisibility;//活动tip是否显示
    public ObservableField<String> event;//活动标题
    public ObservableField<String> waitingDays;//期待天数
    public ObservableField<String> annualRate;//年化率
    public ObservableField<String> during;//预约锁定期限
    public ObservableField<String> balance;//可用余额

    public ObservableInt minApplyVisibility;//预约金额提示
    public ObservableField<String> depositAmount;//预约金额
    public ObservableField<String> protocol;
    public ObservableField<LinkTextView.LinkSpec[]> options;

    public void bind(Appointment appointment, ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount, int productType) {
        this.bookableAmount = bookableAmount;
        this.appointment = appointment;

        //活动信息
        if (appointment != null) {
            // A blank event hides the tip; otherwise the tip keeps its current visibility and
            // shows the event text.
            if (HashUtil.isBlank(appointment.getEvent())) {
                eventVisibility.set(View.GONE);
            } else {
                event.set(appointment.getEvent());
            }

            //期望天数
            waitingDays.set(appointment.getWaitingDays(fragment.getFundSourceType()));
            annualRate.set(appointment.getAnnualRate());
            during.set(appointment.getDuring());
        }

        //可用余额
        balance.set(fragment.getBalanceText());

        //起投额信息
        if (bookableAmount != null) {
            updateMinApplyVisibility(bookableAmount);
            // The amount field starts at the minimum allowed amount, formatted as money; this set
            // runs before the callback below is added, so it posts no amount event.
            depositAmount.set(PelviriaBusinessAwareFragment.formatMoney(bookableAmount.getMinApplyCount()));
        }

        //内容协议触发
        openProtocol(productType);

        //当预约金额更改的时候回调一下
        depositAmount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LogUtil.debug("InputText", "onPropertyChanged------>" + depositAmount.get());
                LogUtil.debug("InputText", "getDepositAmount------>" + getDepositAmount());

                // Parsed values are compared, not text, so "1000" becoming "1,000" (both parse to
                // 1000.0) posts nothing; text that cannot be parsed counts as 0.
                if (lastDepositAmount != getDepositAmount()) {
                    fragment.postAmountEvent(getDepositAmount());
                    lastDepositAmount = getDepositAmount();
                }
            }
        });
    }

    public void setWaitingDays(String waitingDays) {
        this.waitingDays.set(waitingDays);
    }

    public void onInterestTipClick(View view) {
        // Throttled; shows the annual interest explanation in a dialog, but only while a fragment
        // is held.
        if (ClickUtil.isClickAllowed()) {
            if (fragment != null)
                DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_tip), fragment.getFragmentManager(), "");
        }
    }

    public void onConfirmClick(View view) {
        //确认预约点击量(总的)
        if (ClickUtil.isClickAllowed()) {
            // submit() runs before the statistic is sent, so the confirm event fires whether or
            // not the checks pass.
            submit();

            if (appointment != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("dcb_type", "" + appointment.getType());
                StatisticsCollector.sendEventMap("dcb_appointment_comfirm", map);
            }

        }
        // Sent on every tap with an appointment, outside the click throttle, whenever
        // getFundSourceType() is 3.
        if (appointment != null && fragment.getFundSourceType() == 3) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("dcb_type","" +  appointment.getType());
            StatisticsCollector.sendEventMap("dcb_wyb_appointment_comfirm", map);
        }
    }

    /**
     * 预约金额提交校验
     */
    private void submit() {
        // Without an appointment nothing can be reserved, so an internal error prompt is shown
        // instead.
        if (appointment == null) {
            fragment.showPromptRes(R.string.msg_on_internal_fatal_error);
        } else {
            final double amount = getDepositAmount();
            // Range problems come back as a message built from amount, discount, the coupon's
            // effective amount and the bookable limits; an empty message means the amount passed.
            final String alertMessage = DCBInvestDialogs.buildAppointmentAmountError(amount, fragment.discountAmount, fragment.couponModule.getEffectiveAmount(), bookableAmount);
            if (!TextUtils.isEmpty(alertMessage)) {
                fragment.showPrompt(alertMessage);
                ViewUtils.shake(fragment.binding.amountInput);
                return;
            }
            // 预约金额是否小于预约可用额度检测
            if (amount > AmountCalculator.roundAmount(fragment.getUsableAmount() + fragment.discountAmount)) {
                final Bundle arguments = PelviriaAlertDialog.createArgumentsWithHideLeft(BaseFragment.getResString(R.string.hint),
                        BaseFragment.getResString(fragment.getNotEnoughHintRes()), BaseFragment.getResString(R.string.cancel),
                        BaseFragment.getResString(R.string.str_I_know), true);
                // This local name hides the fragment field, so the fragment manager below is
                // reached through this.fragment.
                final PelviriaAlertDialog fragment = new PelviriaAlertDialog() ;
                fragment.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {

                    }
                });

                fragment.setArguments(arguments);
                fragment.show(this.fragment.getFragmentManager(), "alertDialog");
                return;
            }

            // 是否已勾选协议
            if (!fragment.binding.textViewDCBProtocol.checked) {
                fragment.reload();
                ToastUtil.showSignToastWithDuration(BaseFragment.getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
                return;
            }

            // 是否已选择优惠券
            final Runnable actionWrapper = new Runnable() {
                @Override
                public void run() {
                    fragment.selected = true;
                    submit();
                }
            };
            // 选择优惠券
            if (!fragment.selected && DCBInvestDialogs.showCouponAlert(fragment, fragment.couponModule, actionWrapper)) {
                return;
            }

            //提交预约
            final Coupon coupon = fragment.couponModule.getSelectedCoupon();
            // The same submission is handed to the usage alert as a Runnable; when the call
            // returns true, it is submitted right here instead.
            final boolean onlyUseCoupon = DCBInvestDialogs.showCouponUsageAlert(fragment, coupon, amount, new Runnable() {
                @Override
                public void run() {
                    fragment.submitReservation(amount, coupon);
                }
            });

            if (onlyUseCoupon) {
                fragment.submitReservation(amount, coupon);
            }
        }
    }

    /**
     * Shows the minimum-amount hint only when the usable amount is strictly above the minimum; for
     * example, usable 1000 with minimum 1000 hides it. bind() calls this only with a non-null
     * value.
     */
    private void updateMinApplyVisibility(ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount) {
        if (bookableAmount == null) {
            minApplyVisibility.set(View.GONE);
        } else if (fragment.getUsableAmount() > bookableAmount.getMinApplyCount()) {
            minApplyVisibility.set(View.VISIBLE);
        } else {
            minApplyVisibility.set(View.GONE);
        }
    }


    private void openProtocol(int productType) {
        // Shows the agreements cached under the reserve-list key on the protocol view, with the
        // specification string as the text.
        fragment.setAgreementText(AgreementCache.getInstance().getAgreements("DCBReserveProjectListFragment"),
                UiUtils.getString(R.string.protocol_specification), fragment.binding.textViewDCBProtocol);
    }

    /**
     * 获得实际输入的预约金额
     */
    public double getDepositAmount() {
        // Strips thousands separators before parsing, so "1,234.50" gives 1234.5; null text or
        // anything that cannot be parsed yields 0.
        try {
            return Double.parseDouble(depositAmount.get().replace(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public void onMaxAmountClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // Fills the field with the fragment's computed maximum; the property callback then
            // posts the new amount if it differs from the last one.
            depositAmount.set(PelviriaBusinessAwareFragment.formatMoney(fragment.calculateDiscount()));
        }
    }
}
