package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;

import cn.melsanor.android.app.fragment.BaseFragment;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.DCBCouponModule;

/**
 * 定存宝出借: the amount rules and the coupon alerts asked before the pay receipt is requested.
 */
public class DCBInvestHelper {

    /**
     * Returns "" when the amount may be invested, otherwise the message to show. A step above 0
     * asks for a multiple of it; couponMinAmount is the least amount the chosen coupon needs.
     */
    public static String buildAmountError(double amount, double minAmount, double maxAmount, int step, double couponMinAmount) {
        if (amount <= 0) {
            return BaseFragment.getResString(R.string.hint_invest_amount_default);
        }
        if (amount < minAmount) {
            return BaseFragment.formatResString(R.string.msg_on_project_less_than_min_amount, PelviriaBusinessAwareFragment.formatMaxDecimals(minAmount, 2));
        }
        if (amount > maxAmount) {
            return BaseFragment.getResString(R.string.huoqibao_validate_error_gt_max_apply_amount);
        }
        if (step > 0 && amount % step != 0) {
            return BaseFragment.formatResString(R.string.msg_on_project_long_amount, PelviriaBusinessAwareFragment.formatMaxDecimals(minAmount, 2), step);
        }
        if (amount < couponMinAmount) {
            return BaseFragment.getResString(R.string.hint_coupon_not_enough);
        }
        return "";
    }

    /**
     * Coupons are there but none is chosen: asks whether to go on without one. Returns true when
     * the alert is shown; "不使用" then runs onSkip, "去选择" opens the coupon list.
     */
    public static boolean showDcbCouponAlert(PelviriaFragment fragment, final DCBCouponModule couponModule, final Runnable onSkip) {
        if (couponModule == null || !couponModule.hasData || couponModule.selectedCoupon != null) {
            return false;
        }
        showAlert(fragment, BaseFragment.getResString(R.string.coupon_not_selected),
                BaseFragment.getResString(R.string.coupon_not_selected_cancel), BaseFragment.getResString(R.string.coupon_not_selected_ok),
                new Runnable() {
                    @Override
                    public void run() {
                        couponModule.showPopup();
                    }
                }, onSkip);
        return true;
    }

    /**
     * The chosen coupon needs more than the amount: asks whether to invest without its benefit.
     * Returns true when there is nothing to ask and the invest may go on.
     */
    public static boolean showCouponUsageAlert(PelviriaFragment fragment, Coupon coupon, double investAmount, Runnable onGoOn) {
        if (coupon == null || coupon.getDiscount() == null || investAmount >= coupon.getDiscount().getEffectiveAmount()) {
            return true;
        }
        showAlert(fragment, BaseFragment.getResString(R.string.hint_coupon_not_enough),
                BaseFragment.getResString(R.string.cancel), BaseFragment.getResString(R.string.confirm), null, onGoOn);
        return false;
    }

    /**
     * The coupons are still loading and none is chosen: asks whether to invest without one.
     * Returns true when there is nothing to ask and the invest may go on.
     */
    public static boolean showFetchingCouponsAlert(PelviriaFragment fragment, long selectedCouponId, boolean loading, Runnable onGoOn) {
        if (!loading || selectedCouponId > 0) {
            return true;
        }
        showAlert(fragment, BaseFragment.getResString(R.string.hint_coupon_no_load),
                BaseFragment.getResString(R.string.cancel), BaseFragment.getResString(R.string.confirm), null, onGoOn);
        return false;
    }

    private static void showAlert(PelviriaFragment fragment, String message, String leftText, String rightText,
                                  final Runnable onLeft, final Runnable onRight) {
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint), message, leftText, rightText);
        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                if (onLeft != null) {
                    onLeft.run();
                }
            }

            @Override
            public void onRightClick() {
                if (onRight != null) {
                    onRight.run();
                }
            }
        });
        alertDialog.setArguments(args);
        alertDialog.show(fragment.getFragmentManager(), PelviriaFragment.ALERT_DIALOG_TAG);
    }
}
