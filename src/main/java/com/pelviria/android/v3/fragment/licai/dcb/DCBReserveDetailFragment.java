/*
 * Shows a finance plan reservation from the FinancePlanShare passed in the arguments and lets the
 * user cancel it from the right menu. onActivityCreated reads the share and initData fills the
 * text views. If the share is already handled, initData greys the menu and replaces its listener
 * with a "can't cancel" prompt. Cancelling takes two requests: a coupon-status check, then the
 * delete. If a coupon would expire, a confirmation dialog comes between them; otherwise the same
 * loading dialog is kept across both calls. A successful delete closes the fragment once it is
 * resumed.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.reservation.DeleteReservationRequest;
import com.pelviria.android.v2.api.reservation.DetailReservationCouponStatusRequest;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.BalanceInterestOverviewFragment_;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The reservation-detail page, whose right-menu slot is filled through createEmptyView.
 */
@EFragment
public class DCBReserveDetailFragment extends PelviriaFragment {

  @ViewById
  TextView textViewStatusDesc;
  @ViewById
  TextView textViewReserveTime;
  @ViewById
  TextView textViewProjectAmount;
  @ViewById
  TextView textViewAnnualRate;
  @ViewById
  TextView textViewDepositDuration;
  @ViewById
  TextView textViewReserveProjectInfo;
  @ViewById
  PelviriaTextView textViewBalanceInterestProtocol;
  @ViewById
  ImageView imageViewReserveStatus;

  /**
   * Returned from getConflictViewOnPullingDown as the view that competes with pull-down gestures.
   */
  @ViewById
  ScrollView scrollView;

  /**
   * Created in createEmptyView; ConfigRightMenu may later replace its click listener.
   */
  TextView rightMenu;

  /**
   * Set in onActivityCreated; when null, initData fills every field with an empty string and
   * leaves cancelling enabled.
   */
  FinancePlanShare share;

  /**
   * The "financePlanShare" key is written only for a non-null share, so readers must cope with it
   * being absent.
   */
  public static Bundle prepareArgs(long dcbClaimId, FinancePlanShare financePlanShare) {
    Bundle args = new Bundle();
    args.putLong("dcbClaimId", dcbClaimId);

    if (financePlanShare != null) {
      args.putByteArray("financePlanShare", financePlanShare.toBytes());
    }

    return args;
  }

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
    return createTitleView(inflater, container, R.string.my_dcb);
  }

  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup container) {
    return createDeprecatedBackMenu(inflater, container);
  }

  /**
   * The menu text is created and kept in rightMenu so ConfigRightMenu can later recolour it and
   * swap its listener; ConfigRightMenu dereferences it, so it must exist before initData runs.
   */
  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
    rightMenu = (TextView) createMenuText(inflater, container, R.string.cancel_reservation);
    rightMenu.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // Reports the click to the event trace agent before starting the cancel flow.
        NBSEventTrace.onClickEvent(view);
        cancelReserve();
      }
    });
    return rightMenu;
  }

  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_page_dcb_reserve_detail, container, false);
  }

  private void cancelReserve() {
    performDeleteReservation();
  }

  /**
   * Step one of cancelling: asks whether a coupon tied to the reservation would expire, and only
   * then decides whether to confirm or delete straight away.
   */
  private void performDeleteReservation() {
    // 撤销预约
    final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
    dialogFragment.show(getFragmentManager(), "dialogFragment");
    DetailReservationCouponStatusRequest req = new DetailReservationCouponStatusRequest();
    req.setId(getDcbClaimId());
    req.call(new PelviriaAPIListener() {

      @Override
      public void onLocalResponse(Object result) {
        dialogFragment.dismissAllowingStateLoss();
        showPromptObject(result);
      }

      @Override
      public void onAPIResponse(Object result) {
        DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse resp = (DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse) result;
        // When a coupon would expire, the loading dialog is dismissed and a confirmation dialog is
        // shown. onLeftClick restarts the delete with a new loading dialog by passing null;
        // onRightClick does nothing, so the reservation is kept.
        if (resp.getData() != null && resp.getData().isHasCouponAndExpire()) {
          dialogFragment.dismissAllowingStateLoss();
          // Shows the confirmation only once the fragment is resumed, so the fragment transaction
          // is not run while it is paused.
          postOnResumed(new Runnable() {
            @Override
            public void run() {
              Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getStringSafe(R.string.hint),
                  getStringSafe(R.string.msg_on_cancale_reservation_with_coupon_expired), getStringSafe(R.string.yes),
                  getStringSafe(R.string.no));
              PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
              alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                  performDeleteReservationInner(null);
                }

                @Override
                public void onRightClick() {
                }
              });
              alertDialog.setArguments(args);
              alertDialog.show(getFragmentManager(), "alertDialog");
            }
          });

        } else {
          // No coupon warning: hands over the still-visible loading dialog, so one spinner covers
          // both requests.
          performDeleteReservationInner(dialogFragment);
        }
      }

      @Override
      public void onAPIError(int errorCode, String errorMessage) {
        dialogFragment.dismissAllowingStateLoss();
        showPrompt(errorMessage);
      }

      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * A null dialog means the caller has none showing, so a new loading dialog is created; otherwise
   * the caller's dialog is reused and dismissed here on every result path.
   */
  private void performDeleteReservationInner(DialogFragment dialog) {
    // 撤销预约
    final DialogFragment dialogFragment;
    if (dialog == null) {
      dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
      dialogFragment.show(getFragmentManager(), "dialogFragment");
    } else {
      dialogFragment = dialog;
    }
    DeleteReservationRequest req = new DeleteReservationRequest();
    req.setId(getDcbClaimId());
    req.call(new PelviriaAPIListener() {

      @Override
      public void onLocalResponse(Object result) {
        showPromptObject(result);
        dialogFragment.dismissAllowingStateLoss();
      }

      @Override
      public void onAPIResponse(Object result) {
        dialogFragment.dismissAllowingStateLoss();
        // Leaves the page after a successful delete, deferred until the fragment is resumed.
        postOnResumed(new Runnable() {
          @Override
          public void run() {
            finish();
          }
        });
      }

      @Override
      public void onAPIError(int errorCode, String errorMessage) {
        showPrompt(errorMessage);
        dialogFragment.dismissAllowingStateLoss();
      }

      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The share must be read before initData, which builds every field from it.
    share = getFinancePlanShare();
    initData();
  }

  /**
   * Acts only when handler is true: the menu is greyed and its tap shows cant_cancel_reserve. When
   * false, the cancel listener set in createEmptyView stays in place.
   */
  private void ConfigRightMenu(boolean handler) {
    if (handler) {
      rightMenu.setTextColor(getColorSafe(R.color.gray_not_avaible));
      rightMenu.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          NBSEventTrace.onClickEvent(view);
          showPromptRes(R.string.cant_cancel_reserve);
        }
      });
    }
  }

  private void initData() {
    boolean openBalanceInterest = isOpenBalanceInterest();
    // Empty defaults are what the text views show when no share was supplied.
    String status = "";
    String reserveTime = "";
    String amount = "";
    String annualRate = "";
    String duration = "";
    String reserveInfo = "";
    boolean isHandler = false;
    if (share != null) {
      status = share.getStatusDesc();
      // The waiting-time text is the formatted key date inserted into dcb_appoint_waiting_time,
      // with share.getDesc() appended directly after it.
      reserveTime = getStringSafe(R.string.dcb_appoint_waiting_time,
          PelviriaTimeUtil.formatDateYYYYMMDDWithDash(share.getKeyDate(), true));
      reserveTime += share.getDesc();
      amount = formatMoney(share.getInvestAmount());
      annualRate = formatInterest(share.getAnnualInterestRate());
      // The same locked period fills both the duration and the profit-to-account text.
      duration = getStringSafe(R.string.num_of_months, share.getLockedPeriod());
      reserveInfo = getStringSafe(R.string.profit_to_account_time, share.getLockedPeriod());
      isHandler = share.isHandled();
    }
    ConfigRightMenu(isHandler);

    textViewStatusDesc.setText(status);
    textViewReserveTime.setText(reserveTime);
    textViewProjectAmount.setText(amount);
    textViewAnnualRate.setText(annualRate);
    textViewDepositDuration.setText(duration);
    textViewReserveProjectInfo.setText(reserveInfo);

    // The balance-interest line has two looks. When open, it shows a blue check icon and plain
    // blue text. When not open, it shows a grey icon, grey text and a link to the balance-interest
    // overview.
    if (openBalanceInterest) {
      ImageSpan imageSpan = new ImageSpan(getApplicationContext(), R.drawable.icon_cheekbule, ImageSpan.ALIGN_BASELINE);
      SpannableString spannable = new SpannableString(getStringSafe(R.string.reserve_balance_interest));
      // The ImageSpan covers characters 0 to 1, so the icon is drawn in place of the first
      // character of the string, which must therefore be a placeholder.
      spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      textViewBalanceInterestProtocol.setTextColor(getColorSafe(R.color.blue_text));
      textViewBalanceInterestProtocol.setText(spannable);
    } else {
      ImageSpan imageSpan = new ImageSpan(getApplicationContext(), R.drawable.icon_cheekgary, ImageSpan.ALIGN_BASELINE);
      SpannableString spannable = new SpannableString(getStringSafe(R.string.balance_not_open));
      spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      textViewBalanceInterestProtocol.setTextColor(getColorSafe(R.color.gray_medium_text));
      // The link covers characters 37 to 40 of balance_not_open, so that range must follow any
      // change to the string. The tap opens the overview fragment only when ClickUtil.onClick()
      // returns true.
      textViewBalanceInterestProtocol.setLinks(spannable, new LinkTextView.LinkSpec().setRange(37, 40).setColor(getTextBlueColor())
          .setAction(new Runnable() {
            @Override
            public void run() {
              if (ClickUtil.onClick()) {
                startFragment(BalanceInterestOverviewFragment_.class, null, 0);
              }
            }
          }));
    }

  }

  /**
   * Unlike the redeem screen, which returns null here, this page hands its ScrollView to the base
   * class as the view that conflicts with pull-down.
   */
  protected View getConflictViewOnPullingDown() {
    return scrollView;
  }
}
