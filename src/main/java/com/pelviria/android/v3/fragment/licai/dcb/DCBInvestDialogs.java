/*
 * Builds the error text shown for investment amounts and shows the confirmation dialogs that guard
 * an investment submit. Each amount builder checks its limits in a fixed order and returns the
 * first matching message; an empty string or null means the amount passes. The coupon alerts take
 * the host fragment, the coupon state and an onConfirm callback. In most of them onConfirm runs
 * from the left button, while the right button reopens the coupon picker or does nothing; the
 * balance alert runs it from the right button instead. Return values differ: the coupon-not-chosen
 * alerts return true when a dialog was shown, while the usage and fetching alerts return true when
 * no dialog was needed and the caller may go on.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.api.product.ReinvestfinancePlanRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaV3AlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.CouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.DCBCouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.DCBReinvestCouponModule;

public class DCBInvestDialogs {

  /**
   * The first failing check wins: below effectiveAmount, then below minApplyAmount, then above
   * availableAmount. Example: amountInvest 50 with effectiveAmount 100 gives the minimum-amount
   * message, with 100 formatted to at most two decimals. A passing amount returns an empty string,
   * not null.
   */
  public static String buildAmountError(double amountInvest, double effectiveAmount, double availableAmount, double availableExtraAmount, double minApplyAmount) {
    if (amountInvest < effectiveAmount) {
      return BaseFragment.formatResString(R.string.msg_on_project_less_than_min_amount, PelviriaBusinessAwareFragment.formatMaxDecimals(effectiveAmount, 2));
    } else if (amountInvest < minApplyAmount) {
      return BaseFragment.getResString(R.string.msg_on_project_less_than_effctive);
    } else if (amountInvest > availableAmount) {
      return BaseFragment.formatResString(R.string.msg_on_project_more_than_max_amount, PelviriaBusinessAwareFragment.formatWanOrQian(availableAmount));
    }
    return "";
  }

  /**
   * 预约投资计算金额
   *
   * @param amountInvest       输入金额
   * @param availableAmount    可用金额
   * @param effectiveAmount    有效金额
   * @param reserveAmountError 预约金额限制
   */
  public static String buildAppointmentAmountError(double amountInvest, double availableAmount, double effectiveAmount, ListAppointmentRequest.ListAppointmentResponse.BookableAmount reserveAmountError) {
    // The bookable limits apply only when reserveAmountError is non-null; without them only the
    // effectiveAmount check runs. Example: with a minimum of 1000 and a per-request cap of 50000,
    // an input of 500 gets the message naming both 1000 and 50000, and an input of 60000 gets the
    // cap message. Null is returned when every check passes.
    if (null != reserveAmountError && amountInvest < reserveAmountError.getMinApplyCount()) {
      return BaseFragment.formatResString(R.string.msg_on_dcb_invest_amount_min_max, PelviriaBusinessAwareFragment.formatMoney(reserveAmountError.getMinApplyCount()), PelviriaBusinessAwareFragment.formatMoney(reserveAmountError.getPer()));
    } else if (null != reserveAmountError && amountInvest > reserveAmountError.getPer()) {
      return BaseFragment.formatResString(R.string.msg_on_reserve_amount_gt_x, PelviriaBusinessAwareFragment.formatMoney(reserveAmountError.getPer()));
    } else if (amountInvest < effectiveAmount) {
      return BaseFragment.getResString(R.string.coupon_available_invest_amount);
    }
    return null;
  }

  /**
   * 复投金额限制
   */
  @Deprecated
  public static String buildReinvestAmountError(double amountInvest, double availableAmount, double effectiveAmount, ReinvestfinancePlanRequest.ReinvestfinancePlanResponse.Data reserveAmountError) {
    // reserveAmountError must be non-null, because its minimum and maximum are read without a
    // check. The checks run in the order minimum, maximum, then effectiveAmount, and null means
    // the amount passes.
    if (amountInvest < reserveAmountError.getMinReinvestAmount()) {
      return BaseFragment.formatResString(R.string.msg_on_project_less_than_min_amount, PelviriaBusinessAwareFragment.formatMoney(reserveAmountError.getMinReinvestAmount()));
    } else if (amountInvest > reserveAmountError.getMaxReinvestAmount()) {
      return BaseFragment.formatResString(R.string.reinvest_max_alert, PelviriaBusinessAwareFragment.formatMoney(reserveAmountError.getMaxReinvestAmount()));
    } else if (amountInvest < effectiveAmount) {
      return BaseFragment.getResString(R.string.coupon_available_invest_amount);
    }
    return null;
  }


  /**
   * Shows the no-coupon-chosen alert only when the module has coupons, none is selected and
   * noCouponUsed is false. The return value says whether it was shown, so the caller can hold back
   * its submit. The left button runs onConfirm and the right opens the coupon menu; both record
   * the choice in analytics, as false and true respectively.
   */
  public static boolean showReinvestCouponAlert(Fragment fragment, final DCBReinvestCouponModule couponModule, final Runnable onConfirm) {
    boolean showing = false;
    if (couponModule != null && couponModule.getCouponCount() > 0 && couponModule.getSelectedCoupon() == null && !couponModule.noCouponUsed) {
      PelviriaAlertDialog alert = new PelviriaAlertDialog();
      alert.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
        @Override
        public void onLeftClick() {
          if (onConfirm != null) {
            onConfirm.run();
          }
          AnalyticsEvents.trackDepositBorrowCouponHintDialog(false);
        }

        @Override
        public void onRightClick() {
          if (null != couponModule) {
            couponModule.showPopupMenu();
          }
          AnalyticsEvents.trackDepositBorrowCouponHintDialog(true);
        }
      });
      alert.setArguments(createNoCouponArgs());
      alert.show(fragment.getFragmentManager(), "alertDialog");
      showing = true;
    }
    return showing;
  }

  public static boolean showDcbCouponAlert(Fragment fragment, final DCBCouponModule couponModule, final Runnable onConfirm) {
    boolean showing = false;
    // Besides having coupons, this alert also needs couponSelected to be true while
    // getSelectedCouponId() is zero or less. The dialog is built with the V3 builder, using the
    // same text resources as createNoCouponArgs.
    if (couponModule != null && couponModule.getCouponCount() > 0 && couponModule.getSelectedCouponId() <= 0 && couponModule.couponSelected) {
      PelviriaV3AlertDialog.Builder builder = new PelviriaV3AlertDialog.Builder();
      builder.setTitle(CoreUtils.getString(R.string.hint));
      builder.setDesc(CoreUtils.getString(R.string.coupon_not_selected));
      builder.setLeftText(BaseFragment.getResString(R.string.coupon_not_selected_ok));
      builder.setRightText(BaseFragment.getResString(R.string.coupon_not_selected_cancel));
      builder.setLeftTextColor("#4E82D7");
      builder.setRightTextColor("#4E82D7");
      builder.setRightTextBold(true);
      builder.setHideClose(true);
      builder.setActionListener(new PelviriaV3AlertDialog.ActionListener() {
        @Override
        public void onLeftClick() {
          if (onConfirm != null) {
            onConfirm.run();
          }
          AnalyticsEvents.trackDepositBorrowCouponHintDialog(false);
        }

        @Override
        public void onRightClick() {
          if (couponModule != null) {
            couponModule.showPopup();
          }
          AnalyticsEvents.trackDepositBorrowCouponHintDialog(true);
        }
      });

      // build() is called before show, and the dialog is shown under the
      // "onpause_hide_dialog_tag" tag.
      builder.build();
      builder.show(fragment.getFragmentManager(), "onpause_hide_dialog_tag");
      showing = true;
    }
    return showing;
  }

  public static boolean showCouponAlert(Fragment fragment, final CouponModule couponModule, final Runnable onConfirm) {
    boolean showing = false;
    // Variant for the generic CouponModule: it shows when coupons exist, getSelectedId() is zero
    // or less and isCouponConfirmed() is true. Unlike the other two coupon alerts, its buttons
    // record no analytics events.
    if (couponModule != null && couponModule.getCouponCount() > 0 && couponModule.getSelectedId() <= 0 && couponModule.isCouponConfirmed()) {
      PelviriaAlertDialog alert = new PelviriaAlertDialog();
      alert.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
        @Override
        public void onLeftClick() {
          if (onConfirm != null) {
            onConfirm.run();
          }
        }

        @Override
        public void onRightClick() {
          if (null != couponModule) {
            couponModule.showPopupMenu();
          }
        }
      });
      alert.setArguments(createNoCouponArgs());
      alert.show(fragment.getFragmentManager(), "alertDialog");
      showing = true;
    }
    return showing;
  }

  /**
   * Used by both showReinvestCouponAlert and showCouponAlert, so the two show the same title,
   * message and left and right button texts.
   */
  static Bundle createNoCouponArgs() {
    return PelviriaAlertDialog.createArgumentsWithButtons(CoreUtils.getString(R.string.hint), BaseFragment.getResString(R.string.coupon_not_selected), BaseFragment.getResString(R.string.coupon_not_selected_ok), BaseFragment.getResString(R.string.coupon_not_selected_cancel));
  }

  /**
   * Warns that a coupon on its last use will leave an unused balance. It returns true, meaning the
   * caller may go on, when there is no coupon or discount, when the discount type is neither
   * TYPE_AMOUNT nor TYPE_RATIO, or when the dialog conditions below fail. Otherwise it shows the
   * dialog, records an exposure event and returns false, leaving the submit to onConfirm.
   */
  public static boolean showCouponUsageAlert(Fragment fragment, Coupon coupon, double amountInvest, final Runnable onConfirm) {
    if (coupon == null || coupon.getDiscount() == null) {
      // 没优惠券时不弹窗
      return true;
    }
    final int couponType = coupon.getDiscount().getType();
    if (couponType != Coupon.TYPE_AMOUNT && couponType != Coupon.TYPE_RATIO) {
      // 仅 800/801 类型的优惠券需要提示
      return true;
    }
    final double couponAmount = coupon.getDcAmount(amountInvest, 0L);
    // leftQuantity is the number of uses still allowed; the dialog applies only when exactly one
    // remains.
    final int leftQuantity = coupon.getMaxUsedTimes() - coupon.getUsedTimes();
    final Coupon.Amount uiQuota = coupon.getAmount();
    // Because the comparison is negated, a NaN difference also skips the dialog. Example: a quota
    // left of 100 with couponAmount 30 leaves 70, so the dialog shows; 30.005 with couponAmount 30
    // leaves 0.005, which is below 0.01, so it does not.
    if (leftQuantity != 1 || null == uiQuota || !(uiQuota.getLeft() - couponAmount >= 0.01)) {
      // 剩余使用次数不为1或剩余金额不足时不弹窗
      return true;
    }
    // The remainder is recomputed for the message, which is formatted with the coupon amount and
    // the remainder, such as 30 and 70 in the example above.
    final double leftAmount = uiQuota.getLeft() - couponAmount;
    Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint), BaseFragment.formatResString(R.string.invest_msg_on_remaining_coupon_amount, couponAmount, leftAmount), BaseFragment.getResString(R.string.continue_to_invest), BaseFragment.getResString(R.string.cancel));
    PelviriaAlertDialog dialog = new PelviriaAlertDialog();
    dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
      @Override
      public void onLeftClick() {
        if (onConfirm != null) {
          onConfirm.run();
        }
      }

      @Override
      public void onRightClick() {
        // nop
      }
    });
    dialog.setArguments(args);
    dialog.show(fragment.getFragmentManager(), "alertDialog");
    AnalyticsEvents.trackWybBoostPopupWithCouponExpose();
    return false;
  }

  /**
   * 获取优惠券中提示
   */
  public static boolean showFetchingCouponsAlert(Fragment fragment, long selectedId, boolean isCouponFetching, final Runnable onConfirm) {
    // When this returns false, the dialog is up and onConfirm runs only if the user chooses to
    // continue; the wait button just closes the dialog.
    if (selectedId > 0 || !isCouponFetching) {
      // 已选中优惠券或没有正在获取优惠券
      return true;
    }
    Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint), BaseFragment.getResString(R.string.invest_msg_on_fetching_coupons), BaseFragment.getResString(R.string.continue_to_invest), BaseFragment.getResString(R.string.wait_a_minute));
    PelviriaAlertDialog dialog = new PelviriaAlertDialog();
    dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
      @Override
      public void onLeftClick() {
        if (onConfirm != null) {
          onConfirm.run();
        }
      }

      @Override
      public void onRightClick() {
        // nop
      }
    });
    dialog.setArguments(args);
    dialog.show(fragment.getFragmentManager(), "alertDialog");
    return false;
  }

  /**
   * Unlike the other alerts, onConfirm runs from the right button here, and nothing is returned.
   */
  public static void showWybToBalanceAlert(Fragment fragment, String wybToBalance, final Runnable onConfirm) {
    Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint), BaseFragment.formatResString(R.string.wyb_to_balance_alert_des, wybToBalance), BaseFragment.getResString(R.string.wyb_to_balance_no), BaseFragment.getResString(R.string.wyb_to_balance_yse));
    PelviriaAlertDialog dialog = new PelviriaAlertDialog();
    dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
      @Override
      public void onLeftClick() {
        AnalyticsEvents.trackLockUpReinvestBalanceDialogClick(false, 2);
      }

      @Override
      public void onRightClick() {
        if (onConfirm != null) {
          onConfirm.run();
        }
        AnalyticsEvents.trackLockUpReinvestBalanceDialogClick(false, 2);
      }
    });
    dialog.setArguments(args);
    dialog.show(fragment.getFragmentManager(), "alertDialog");
  }

  /**
   * Passes straight through to the fragment's reload(), so fragment must be non-null.
   */
  public static void reloadReinvest(DCBReinvestFragment fragment) {
    fragment.reload();
  }
}
