/*
 * Runs the redeem screen for a finance plan claim, shown in a scrolling fragment.
 * onActivityCreated styles the rows and fills the fee and balance-increase amounts from the Redeem
 * object. It then calls prepare(), which hides the content until the server says whether a captcha
 * is needed and whether auto-invest is on. Both flags are stored in fields. A CaptchaHelper on
 * btnSendCaptcha checks the payment password before asking for a captcha. btnOperation runs
 * performRedeem, which reads mCaptchaRequired (set by prepare's response) to decide whether to
 * demand and send the captcha. On success the form folds away and the button becomes a fixed
 * "redeemed" label.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.Util;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.redeem.RedeemFinancePlanSharePreparationRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemFinancePlanShareRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRedeemFinancePlanShareRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.help.CaptchaHelper;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 赎回理财商
 */
@EFragment
public class DCBRedeemFragment extends PelviriaScrollViewAwareFragment {

  /**
   * Container of the editable part of the form; onRedeemSuccess folds it away once the redeem has
   * gone through.
   */
  @ViewById
  View layoutModify;
  @ViewById
  TextArrowComposite itemFee;
  @ViewById
  TextArrowComposite itemIncome;
  @ViewById
  LinkTextView itemAutoInvestAlert;
  @ViewById
  LabeledEditTextComposite itemCaptcha;
  @ViewById
  Button btnSendCaptcha;
  @ViewById
  LabeledEditTextComposite itemPassword;
  @ViewById
  PelviriaTextView itemPromotionInterestAlert;
  @ViewById
  Button btnOperation;
  @ViewById
  LinkTextView textViewTerm;
  /**
   * Built at the end of onActivityCreated around btnSendCaptcha; its performRequestCaptcha
   * override holds all of the captcha-request logic.
   */
  private CaptchaHelper mCaptchaHelper;

  /**
   * Stays false until prepare's response arrives, and stays false if that request fails.
   * performRedeem reads it both to require a non-empty captcha and to attach the captcha to the
   * request.
   */
  private boolean mCaptchaRequired = false;
  /**
   * Still false when onActivityCreated first sets the alert's visibility, so the alert starts
   * hidden; prepare's response overwrites it.
   */
  private boolean autoInvest = false;

  /**
   * Assigned by setRedeemInfo; may be null, in which case the amounts shown are zero.
   */
  private Redeem mRedeem = null;

  /**
   * Packs the launch arguments. The "redeem" key is written only for a non-null Redeem, so readers
   * must cope with it being absent.
   */
  public static Bundle prepareArgs(boolean isPromotion, long dcbID, long dcbClaimId, Redeem redeem) {
    Bundle args = new Bundle();
    args.putBoolean("isPromotion", isPromotion);
    args.putLong("dcbID", dcbID);
    args.putLong("dcbClaimId", dcbClaimId);
    if (redeem != null) {
      args.putByteArray("redeem", redeem.toBytes());
    }
    return args;
  }

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
    return createTitleView(inflater, container, R.string.redeem_dcb);
  }

  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup container) {
    return createDeprecatedBackMenu(inflater, container);
  }

  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_page_redeem_dcb, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    hideArrows(itemFee, itemIncome);
    final int colorTextGreen = getColorSafe(R.color.text_green);
    final int orangeText = getColorSafe(R.color.orange_text);
    itemFee.setLabel(R.string.fee);
    itemFee.getSubTextView().setTextColor(colorTextGreen);
    itemIncome.setLabel(R.string.after_redeem_succeed_your_account_balance_will_increase_by);
    itemIncome.getSubTextView().setTextColor(orangeText);

    itemCaptcha.setLabel(R.string.verify_code);
    itemPassword.setLabel(R.string.payment_password);
    itemPassword.setHint(R.string.please_enter_pelviria_payment_password);
    itemPassword.setPasswordInputType();
    itemPassword.setDoneImeAction();

    itemFee.setBottomDivider(true);
    itemCaptcha.setBottomDivider(true);

    // 以itemPassword的label宽度为准，和itemCaptcha的label宽度对齐
    itemCaptcha.equalizeLabelWidths(itemPassword);

    // Normally hides the alert here, because autoInvest is only set once prepare() gets its
    // response.
    itemAutoInvestAlert.setVisibility(autoInvest ? View.VISIBLE : View.GONE);
    // setRange(9, 19) counts characters in the terms_redeem_financeplan string, so the range must
    // be changed whenever that text changes. The tap opens the terms page only when
    // ClickUtil.onClick() returns true.
    textViewTerm.setLinks(getStringSafe(R.string.terms_redeem_financeplan), new LinkTextView.LinkSpec().setColor(getTextBlueColor()).setRange(9, 19)
        .setAction(new Runnable() {
          @Override
          public void run() {
            if (ClickUtil.onClick()) {
              toTermsPage();
            }
          }
        }));

    // A null Redeem still fills both rows, with 0 formatted as money.
    setRedeemInfo(getRedeem());

    // Runs after the rows are set up because it hides the content and toggles the captcha row that
    // was configured above.
    prepare();

    // Only ever makes the promotion alert visible; in the non-promotion case it keeps whatever
    // visibility the layout gives it.
    if (isPromotion()) {
      itemPromotionInterestAlert.setVisibility(View.VISIBLE);
    }

    // The captcha request sends the payment password, so the override checks it first. On an
    // invalid password it shows the message, shakes the field and returns before
    // onCaptchaRequested, leaving the helper's state unchanged.
    mCaptchaHelper = new CaptchaHelper(btnSendCaptcha) {
      @Override
      protected void performRequestCaptcha() {
        String password = itemPassword.getText();
        try {
          TextVerifyUtil.validatePassword(password);
        } catch (TextVerifyUtil.ValidateException e) {
          showPrompt(e.getMessage());
          ViewUtils.shakeView(itemPassword);
          return;
        }

        // Marks the helper as requesting before the network call; the local-response and API-error
        // paths both undo it with onCaptchaRequestFailed.
        onCaptchaRequested();

        // 获取验证码
        DoCaptchaRedeemFinancePlanShareRequest req = new DoCaptchaRedeemFinancePlanShareRequest();
        req.setId(getDcbClaimId());
        req.setPayPassword(password);
        req.call(new PelviriaAPIListener() {

          @Override
          public void onLocalResponse(Object result) {
            showPromptObject(result);
            onCaptchaRequestFailed();
          }

          @Override
          public void onAPIResponse(Object result) {
            DoCaptchaRequest.DoCaptchaResponse resp = (DoCaptchaRequest.DoCaptchaResponse) result;
            if (resp.getData() != null && resp.getData().getCaptcha() != null) {
            }
          }

          @Override
          public void onAPIError(int errorCode, String errorMessage) {
            // The request carried the payment password, so the error also goes to
            // checkPayPasswordRetryCountLimit as well as resetting the captcha button.
            onCaptchaRequestFailed();
            checkPayPasswordRetryCountLimit(errorCode, errorMessage);
          }

          @Override
          public boolean isActive() {
            // Reports the fragment as able to take callbacks only while it is added and not
            // detached.
            return isAdded() && !isDetached();
          }
        });
      }
    };
  }

  /**
   * 获取赎回准备信息，是否需要验证码
   */
  private void prepare() {
    // The content stays hidden on the local-response and API-error paths (stopRefreshing(false));
    // only a successful response calls showScrollViewContent.
    showRefreshing();
    hideScrollViewContent();
    RedeemFinancePlanSharePreparationRequest req = new RedeemFinancePlanSharePreparationRequest();
    req.setId(getDcbClaimId());
    req.call(new PelviriaAPIListener() {

      @Override
      public void onLocalResponse(Object result) {
        showPromptObject(result);
        stopRefreshing(false);
      }

      @Override
      public void onAPIResponse(Object result) {
        stopRefreshing(true);
        RedeemFinancePlanSharePreparationRequest.RedeemFinancePlanSharePreparationResponse resp = (RedeemFinancePlanSharePreparationRequest.RedeemFinancePlanSharePreparationResponse) result;
        // Defaults to false, so a response with no data means no captcha and leaves autoInvest
        // unchanged.
        boolean required = false;
        if (resp.getData() != null) {
          required = resp.getData().isCaptchaRequired();
          autoInvest = resp.getData().isAutoInvest();
          // Defers the alert update until the fragment is resumed, because the response can arrive
          // while it is paused.
          postOnResumed(new Runnable() {
            @Override
            public void run() {
              itemAutoInvestAlert.setVisibility(autoInvest ? View.VISIBLE : View.GONE);
            }
          });
        }
        setCaptchaRequired(required);
        showScrollViewContent();
      }

      @Override
      public void onAPIError(int errorCode, String errorMessage) {
        showAlert(errorMessage, null);
        stopRefreshing(false);
      }

      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * 设置是否要验证码
   */
  private void setCaptchaRequired(boolean isCaptchaRequired) {
    // Moves the divider and bottom underline so that the last visible row closes the form. With a
    // captcha, the password row gets a divider and an overline-only background because the captcha
    // row sits below it. Without one, the password row itself takes the overline_underline
    // background.
    this.mCaptchaRequired = isCaptchaRequired;
    if (this.mCaptchaRequired) {
      itemCaptcha.setVisibility(View.VISIBLE);
      itemPassword.setBottomDivider(true);
      Util.setBackgroundResource(itemPassword, R.drawable.overline_white);
    } else {
      itemCaptcha.setVisibility(View.GONE);
      itemPassword.setBottomDivider(false);
      Util.setBackgroundResource(itemPassword, R.drawable.overline_underline);
    }
  }

  private void setRedeemInfo(Redeem redeemInfo) {
    mRedeem = redeemInfo;
    // Both amounts default to 0 when no Redeem is supplied.
    double fee = 0;
    double income = 0;
    if (redeemInfo != null) {
      fee = redeemInfo.getCommission();
      income = redeemInfo.getBalanceIncrease();
    }
    // 手续费
    itemFee.setSubText(getStringSafe(R.string.cny_x, formatMoney(fee)));
    // 回款到账户余额
    itemIncome.setSubText(getStringSafe(R.string.cny_x, formatMoney(income)));
  }

  @Override
  protected View getConflictViewOnPullingDown() {
    return null;
  }

  /**
   * Bound to the btnOperation view by AndroidAnnotations through its name. onRedeemSuccess later
   * clears the button's click listener so it can no longer fire.
   */
  @Click
  public void btnOperation() {
    if (ClickUtil.onClick()) {
      performRedeem();
    }
  }

  /**
   * 赎回
   */
  private void performRedeem() {
    // The captcha is read even when it is not required; it is then only checked for emptiness and
    // attached when mCaptchaRequired is true.
    String overRequestCaptcha = itemCaptcha.getText();

    // Rejects only an empty captcha; any non-empty text is sent to the server as it is.
    if (mCaptchaRequired && (overRequestCaptcha == null || overRequestCaptcha.length() < 1)) {
      showPromptRes(R.string.please_enter_verify_code);
      ViewUtils.shakeView(itemCaptcha);
      return;
    }

    String password = itemPassword.getText();
    try {
      TextVerifyUtil.validatePassword(password);
    } catch (TextVerifyUtil.ValidateException e) {
      showPrompt(e.getMessage());
      ViewUtils.shakeView(itemPassword);
      return;
    }

    // The loading dialog is dismissed on each of the three result paths below, with
    // dismissAllowingStateLoss so that a callback arriving after state is saved does not throw.
    final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
    dialogFragment.show(getFragmentManager(), "dialogFragment");

    RedeemFinancePlanShareRequest req = new RedeemFinancePlanShareRequest();
    req.setId(getDcbClaimId());
    req.setPayPassword(password);
    if (mCaptchaRequired) {
      req.setCaptcha(overRequestCaptcha);
    }
    req.call(new PelviriaAPIListener() {

      @Override
      public void onLocalResponse(Object result) {
        showPromptObject(result);
        dialogFragment.dismissAllowingStateLoss();
      }

      @Override
      public void onAPIResponse(Object result) {
        dialogFragment.dismissAllowingStateLoss();

        onRedeemSuccess();
      }

      @Override
      public void onAPIError(int errorCode, String errorMessage) {
        dialogFragment.dismissAllowingStateLoss();
        // A failed redeem shows no separate prompt here; the error code and message are handed to
        // checkPayPasswordRetryCountLimit.
        checkPayPasswordRetryCountLimit(errorCode, errorMessage);
      }

      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * 赎回成功
   */
  private void onRedeemSuccess() {
    // Folds the form away over 500 ms. The button's listener and background are then changed so
    // the button becomes a read-only success label.
    Util.smoothFoldVertically(layoutModify, 500);
    btnOperation.setText(R.string.you_have_successfully_redeemed_dcb);
    btnOperation.setOnClickListener(null);
    btnOperation.setBackgroundResource(R.drawable.btn_2);
    // Swaps in the "agreed" wording of the terms line. Its link covers characters 15 to 25, so
    // that range is tied to the terms_redeem_financeplan_agreed text.
    textViewTerm.setLinks(getStringSafe(R.string.terms_redeem_financeplan_agreed), new LinkTextView.LinkSpec().setColor(getTextBlueColor())
        .setRange(15, 25).setAction(new Runnable() {
          @Override
          public void run() {
            if (ClickUtil.onClick()) {
              toTermsPage();
            }
          }
        }));
  }

  /**
   * 条款页面
   */
  private void toTermsPage() {
    // Builds the contract URL from getDcbId() with a balance increase of 0 and opens it under the
    // finance-plan terms title.
    double balanceIncrease = 0;
    String url = ContractRequest.getInvestFinancePlanUrl(getDcbId(), balanceIncrease);
    String title = getStringSafe(R.string.terms_title_invest_financeplan);
    openWebPage(title, url);

  }

}
