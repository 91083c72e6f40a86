/*
 * Backs a data-bound reservation screen. It holds observable texts for the layout, clamps and
 * formats the amount to reserve, and validates and submits the reservation through the owning
 * WYBReserveDCBFragment. bindAppointment stores the server data, appointment and amount and fills
 * the profit texts. updateAmountInput then seeds the input field and starts forwarding each
 * changed deposit value to the fragment. onConfirmClick runs submitReserve, which walks a fixed
 * chain of checks before handing the amount and coupon id to the fragment; the view binding is
 * shared state from setBinding and must be set before either method reads it.
 */
package com.pelviria.android.v3.fragment.licai.wyb.reserve;

import android.content.res.Resources;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.DensityUtils;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.dcb.DCBInvestDialogs;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.FrozenTipDialogExt;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.databinding.WybReserveBinding;

import java.util.HashMap;

public class ReserveViewModel extends BaseObservableModel {
    private WYBReserveDCBFragment fragment;
    public ObservableField<CharSequence> profitIncreaseText;
    public ObservableField<CharSequence> profitIncreaseRate;
    public ObservableField<String> amountInput;
    public ObservableField<String> amountHint;
    public ObservableField<LinkTextView.LinkSpec[]> dcbRates;
    public Appointment appointment;
    /**
     * Server limits for one reservation: getMinApplyCount is the floor and getPer the ceiling used
     * to clamp the input.
     */
    ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount;
    double amount;
    private Resources resources;
    private WybReserveBinding binding;
    private ListAppointmentRequest.ListAppointmentResponse.Data data;
    /**
     * Last deposit value pushed to the fragment, so the input callback only publishes when the
     * parsed amount changes; it starts at 0.
     */
    double depositAmount = 0;
    private String deviceName = "OnePlus ONEPLUS A3000";
    private String osVersion = "8.0.0 ubuntu-156";
    private String buildInfo = "Build.BOARD-msm8996 | Build.BRAND-OnePlus | Build.CPU_ABI-armeabi-v7a | Build.DEVICE-OnePlus3 | Build.DISPLAY-ONEPLUS A3000_16_171212 | Build.FINGERPRINT-OnePlus/OnePlus3/OnePlus3:8.0.0/OPR6.170623.013/12051700:user/release-keys | Build.HOST-ubuntu-156 | Build.ID-OPR6.170623.013 | Build.MANUFACTURER-OnePlus | Build.MODEL-ONEPLUS A3000 | Build.PRODUCT-OnePlus3 | Build.TAGS-release-keys | Build.USER-OnePlus | Build.VERSION.CODENAME-REL | Build.VERSION.INCREMENTAL-3 | Build.VERSION.RELEASE-8.0.0 | Build.VERSION.SDK_INT-26 | ";

    /**
     * Resources are read from the fragment once here, so bindAppointment does nothing if they were
     * null at construction time.
     */
    public ReserveViewModel(WYBReserveDCBFragment fragment) {
        this.fragment = fragment;
        profitIncreaseText = new ObservableField<>();
        profitIncreaseRate = new ObservableField<>();
        amountInput = new ObservableField<>();
        amountHint = new ObservableField<>();
        dcbRates = new ObservableField<>();
        resources = fragment.getResources();
    }

    /**
     * Does nothing when data or resources are null; otherwise it caches the limits, appointment
     * and amount, then computes the profit texts with no extra rates.
     */
    public void bindAppointment(Appointment appointment, ListAppointmentRequest.ListAppointmentResponse.Data data,double amount) {
        this.data = data;
        if (this.data != null && resources != null) {
            bookableAmount = this.data.getBookableAmount();
            this.appointment = appointment;
            this.amount = amount;
            // Runs only after bookableAmount and amount are set, because updateProfitText reads
            // both.
            updateProfitText(this.appointment.increasedAnnualInterestRate, 0, 0);
            DeviceInfo.getDeviceName();
            DeviceInfo.getOsVersion();
            DeviceInfo.getBuildInfo();

            // The help icon on the agreement link appears only when there is frozen-capital text,
            // the same condition onFrozenTipClick checks before opening its dialog.
            if (TextUtils.isEmpty(this.data.getFrozenCapitalDesc())) {
                binding.agreementLink.setCompoundDrawables(null, null, null, null);
                binding.agreementLink.setCompoundDrawablePadding(0);
            } else {
                Drawable drawable = resources.getDrawable(R.drawable.icon_circle_help_blue);
                // A drawable passed to setCompoundDrawables needs explicit bounds or it is drawn
                // at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.agreementLink.setCompoundDrawables(null, null, drawable, null);
                binding.agreementLink.setCompoundDrawablePadding(DensityUtils.dp2px(resources, 8));
            }
        }
    }

    /**
     * Clamps amount into the bookable range before showing it: with min 100, per 5000 and amount
     * 50 the field shows 100, with amount 8000 it shows 5000, and without limits the amount is
     * shown as is.
     */
    public void updateAmountInput() {
        if (bookableAmount != null && amount < bookableAmount.getMinApplyCount()) {
            amountInput.set(PelviriaBusinessAwareFragment.formatMoney(bookableAmount.getMinApplyCount()));
        } else if (bookableAmount != null && amount > bookableAmount.getPer()) {
            amountInput.set(PelviriaBusinessAwareFragment.formatMoney(bookableAmount.getPer()));
        } else {
            amountInput.set(PelviriaBusinessAwareFragment.formatMoney(amount));
        }
        if (bookableAmount != null) {
            fragment.binding.amountInput.refreshHint(bookableAmount.getMinApplyCount(), bookableAmount.getPer());
        } else {

            fragment.binding.amountInput.setHint(BaseFragment.getResString(R.string.hint_invest_amount_default));
        }

        // Added after the seeding set above, so that set does not fire this callback; later edits
        // are parsed and forwarded to the fragment only when they differ from depositAmount.
        amountInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LogUtil.debug("InputText", "onPropertyChanged------>" + amountInput.get());
                LogUtil.debug("InputText", "getDepositAmount------>" + getDepositAmount());

                if (depositAmount != getDepositAmount()) {
                    fragment.publishAmount(getDepositAmount());
                    depositAmount = getDepositAmount();
                }
            }
        });
        AnalyticsEvents.trackWybToDcbLoaded(amountInput.get());
    }

    /**
     * The first text uses the bound amount; the second shows interestRate plus currentRate as a
     * percentage followed by a promotional description, and increaseRate only feeds that
     * description.
     */
    public void updateProfitText(double interestRate, double currentRate, double increaseRate) {
        profitIncreaseText.set(CoreUtils.getString(R.string.wyb_profit_increase_text, PelviriaBusinessAwareFragment.formatMoney(amount)));
        String promotionalDesc = "";
        // Any exception here, such as appointment or bookableAmount still being null, leaves the
        // promotional description empty instead of stopping the text update.
        try {
            promotionalDesc = appointment.expectDCB(getDepositAmount() , bookableAmount.getMinApplyCount() , bookableAmount.getPer()) +
                    appointment.expectPromotionalProfit_Orange(increaseRate);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        profitIncreaseRate.set(CoreUtils.getString(R.string.wyb_profit_increase_rate_text,
                PelviriaBusinessAwareFragment.formatMoneyDefault(interestRate + currentRate) + "%",
                promotionalDesc));
    }

    /**
     * ClickUtil throttles repeated taps; the analytics event is sent after submitReserve returns,
     * whatever its outcome, as long as an appointment is bound.
     */
    public void onConfirmClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            submitReserve();
            if (appointment != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("dcb_type", appointment.getType() + "");
                StatisticsCollector.onEventMap("dcb_wyb_appointment_comfirm", params);
            }
        }
    }

    /**
     * Checks run in this order and stop at the first that fails: missing appointment, an amount
     * error from DCBInvestDialogs, an amount above the usable funds, an unchecked protocol box;
     * only then do the coupon prompts and the reservation call run.
     */
    private void submitReserve() {
        if (appointment == null) {
            fragment.showPromptRes(R.string.msg_on_internal_fatal_error);
            return;
        }
        // Read once and kept final so the reservation runnables below use the amount checked here,
        // even if the field changes while a dialog is open.
        final double depositValue = getDepositAmount();
        String errorMessage = DCBInvestDialogs.buildAppointmentAmountError(depositValue,
                fragment.couponDiscountAmount,
                fragment.couponModule.getEffectiveAmount(),
                bookableAmount);
        if (!TextUtils.isEmpty(errorMessage)) {
            fragment.showPrompt(errorMessage);
            ViewUtils.shake(fragment.binding.amountInput);
        } else if (depositValue > AmountCalculator.roundAmount(fragment.currentProductUsableAmount + fragment
                .couponDiscountAmount)) {
            // Reached when the deposit exceeds the rounded sum of usable funds and coupon
            // discount: with 1000 usable and 20 discount, 1050 lands here while 1000 moves on; the
            // right button opens the project list and the left button's handler does nothing.
            Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment
                            .getResString(R.string.hint),
                    BaseFragment.getResString(fragment
                            .getNotEnoughHintRes()),
                    BaseFragment.getResString(R.string.cancel),
                    BaseFragment.getResString(fragment
                            .getDepositExtRes()));

            PelviriaAlertDialog dialog = new PelviriaAlertDialog();
            dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    fragment.openDcbProjectList();
                }
            });

            dialog.setArguments(args);
            dialog.show(fragment.getFragmentManager(), "alertDialog");
        } else if (!binding.dcbProtocolText.checked) {
            fragment.reload();
            ToastUtil.showSignToastWithDuration(BaseFragment.getResString(R.string.terms_toast), Toast
                    .LENGTH_SHORT);
        } else {

            // Re-entry after the coupon alert: flagSet marks it as shown, so the second
            // submitReserve pass skips it and goes on to the reservation.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    fragment.flagSet = true;
                    submitReserve();
                }
            };
            // The coupon alert is tried only while flagSet is false; when showCouponAlert returns
            // true this pass stops here, otherwise the flow falls through.
            if (!fragment.flagSet && DCBInvestDialogs.showCouponAlert(fragment, fragment.couponModule, runnable)) {
                // nothing
            } else {
                final Coupon coupon = fragment.couponModule.getSelectedCoupon();
                Runnable reserveRunnable = new Runnable() {
                    @Override
                    public void run() {
                        fragment.checkAndReserve(depositValue, coupon
                                .getId());
                    }
                };
                // When showCouponUsageAlert returns true the reservation is made at once, with -1
                // standing for no selected coupon; otherwise reserveRunnable, which uses the
                // coupon's id, has been handed to it.
                if (DCBInvestDialogs.showCouponUsageAlert(fragment, coupon, depositValue, reserveRunnable)) {

                    fragment.checkAndReserve(depositValue, null == coupon ? -1 : coupon
                            .getId());
                }
            }
        }
    }

    // 按控件可用宽度逐字符手动换行
    private String wrapTextToWidth(TextView text) {
        String sa = text.getText().toString();
        Paint pt = text.getPaint();
        float width;
        width = text.getWidth() - text.getPaddingLeft() - text.getPaddingRight();

        String[] lines = sa.replaceAll("\r", "").split("\n");
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            if (pt.measureText(line) <= width) {
                builder.append(line);
            } else {
                float textSize = 0;
                for (int i = 0; i != line.length(); i++) {
                    char charPrev = line.charAt(i);
                    // Widths add up per character: with width 100 and characters 30 wide, three
                    // fit (90), the fourth makes 120, so a newline is added, the sum resets and
                    // i-- retries that character on the new line.
                    textSize += pt.measureText(String.valueOf(charPrev));
                    if (textSize <= width) {
                        //开始拼接单个字符
                        builder.append(charPrev);
                    } else {
                        //换行拼接
                        builder.append("\n");
                        textSize = 0;
                        //在新行重新处理当前字符
                        i--;
                    }
                }
            }
            // Every source line ends with a newline here, so the one after the last line is
            // removed below unless the original text ended with one.
            builder.append("\n");
        }

        // Remove the last linebreak
        if (!sa.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public void setBinding(WybReserveBinding binding) {
        this.binding = binding;
    }

    /**
     * Commas are stripped before parsing, so 1,234.50 gives 1234.5; a null, empty or non-numeric
     * field gives 0.
     */
    public double getDepositAmount() {
        double deposit = 0.0d;
        try {
            deposit = Double.parseDouble(amountInput.get().replace(",", ""));
        } catch (Exception e) {
        }
        return deposit;
    }

    /**
     * The description is passed to the dialog under the desc key.
     */
    public void onFrozenTipClick(View view) {
        if (ClickUtil.isClickAllowed() && data != null && !TextUtils.isEmpty(data.getFrozenCapitalDesc()) && fragment != null) {
            Bundle args = new Bundle();
            args.putString("desc", data.getFrozenCapitalDesc());
            FrozenTipDialogExt dialogExt = new FrozenTipDialogExt();
            dialogExt.setArguments(args);
            dialogExt.show(fragment.getFragmentManager(), "alertDialog");
        }
    }

    /**
     * Restores the bound amount without the min and max clamping that updateAmountInput applies;
     * the change callback then publishes it if it differs.
     */
    public void onResetClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            amountInput.set(PelviriaBusinessAwareFragment.formatMoney(amount));
        }
    }

}
