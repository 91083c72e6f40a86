/*
 * Investment screen for a single YXT loan: it shows the loan's title, repayment icon and amount
 * range, hosts a CouponModule child fragment, and submits the investment. submitInvest runs a
 * chain of amount checks, then a coupon minimum, then an optional prompt about investing without a
 * coupon, then checkCoupon, and only after all of these calls invest. invest picks either the
 * coupon request or the plain loan request. Dialog callbacks re-enter this chain, so
 * couponConfirmed carries the user's earlier answer from one call to the next. The server result
 * either opens a returned web page and sets redirectedToHuaxia, or is passed on to
 * HuaxiaAccountManager.
 */
package com.pelviria.android.v3.fragment.other.project.invest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.product.loan.InvestLoanCouponRequest;
import com.pelviria.android.v2.api.product.loan.InvestLoanRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.CouponModule;
import com.pelviria.android.v3.model.product.Loan;

/**
 * YXT 项目投资页面.
 */
public class InvestYXTFragment extends AbsInvestFragment {
    private static final String TAG = "InvestYXTFragment";
    /**
     * Set in onActivityCreated from the project detail. While it is null, submitInvest only shows
     * an internal error and getAvailableAmount returns 0.
     */
    private Loan loan = null;
    /**
     * Starts at 50, but bindLoan replaces it with the loan's minimum apply amount. It also decides
     * whether the max-amount button is created.
     */
    double minInvestAmount = 50;
    private CouponModule couponModule;
    /**
     * Set once the user agrees to go on without a coupon, so the re-entered submitInvest skips the
     * no-coupon dialog.
     */
    boolean couponConfirmed = false;
    private long unusedTimestamp;
    /**
     * Set after the success web page is opened; onBringToFront checks it when this screen comes
     * back.
     */
    boolean redirectedToHuaxia = false;
    /**
     * Holds the last investment response received in invest.
     */
    InvestLoanRequest.InvestLoanResponse investLoanResponse;

    /**
     * Serializes the loan into the bundle under "yxtData". A null loan gives an empty bundle.
     */
    public static Bundle createArguments(Loan longTermLoan) {
        Bundle args = new Bundle();
        if (null != longTermLoan) {
            args.putByteArray("yxtData", longTermLoan.toBytes());

        }
        return args;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        couponRow.setVisibility(View.GONE);
        amountInput.configureInput(true, 14);
        // bindLoan sets minInvestAmount, and it runs before the balance check below, so that check
        // uses the loan's own minimum rather than 50.
        loan = getProjectDetail(Loan.class);
        if (loan != null) {
            bindLoan(loan);
        }
        // 余额不低于起投金额时，点击可填入可投金额
        if (getCashBalance() >= minInvestAmount) {
            createMaxAmountButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickUtil gates repeated taps. The input is filled with the whole-number
                    // result of getCouponBenefit.
                    if (ClickUtil.isClickAllowed()) {
                        amountInput.setText(PelviriaBusinessAwareFragment.formatLongAmount(getCouponBenefit()));
                    }
                }
            });
        }
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // Returning after the redirect only writes a debug log here.
        if (redirectedToHuaxia) {
            LogUtil.debug(TAG, "华夏未输入密码 返回 拉数据");
        }
    }


    /**
     * Runs only while the fragment is added. It looks up a child CouponModule by tag; if none is
     * found, it creates one with project type 0, this screen's novice flag and target id 0, and
     * places it in the extra container.
     */
    private void initCouponModule() {
        if (isAdded()) {
            couponModule = (CouponModule)
                    getChildFragmentManager().findFragmentByTag("couponModule");

            if (null == couponModule) {
                Bundle args = CouponModule.createArguments(0, isNoviceOnly(), 0);
                couponModule = new CouponModule();
                couponModule.setArguments(args);

                getChildFragmentManager().beginTransaction().replace(R.id.extraContainerTextArrow, couponModule)
                        .commit();
            }
        }
    }

    /**
     * A null loan leaves the icon hidden, the title null and the maximum 0. The upper bound is the
     * smaller of the loan's left amount and its maximum apply amount. With a minimum of 50, left
     * 3000 and maximum 10000, the hint shows the range as min~max with 50 and 3000. If the minimum
     * is not below the bound, only the bound is shown.
     */
    private void bindLoan(Loan loan) {
        boolean isDayRepay = false;
        String title = null;
        double maxAmount = 0;
        if (null != loan) {
            isDayRepay = loan.isFixDayRepay();
            title = loan.getTitle();
            minInvestAmount = loan.getMinApplyAmount();
            maxAmount = loan.getLeftAmount() < loan.getMaxApplyAmount()
                    ? loan.getLeftAmount() : loan.getMaxApplyAmount();
        }

        fixDayRepayIcon.setVisibility(isDayRepay ? View.VISIBLE : View.GONE);
        projectNameText.setText(title);

        if (minInvestAmount < maxAmount) {
          String  leftValueViewText = formatLongAmount((long) minInvestAmount) + "~" + formatLongAmount((long) maxAmount);
            amountHintText.setText(formatResString(R.string.cny_x, leftValueViewText));

        } else {
            amountHintText.setText(formatResString(R.string.cny_x, (long) maxAmount));

        }

        // 设置投资金额默认数
        amountInput.setText(formatMoney(SettingsManager.getYxtInvest()));

        initCouponModule();

        // 加载我们的服务协议
        loadAgreement();
    }

    /**
     * Returns AmountCalculator.calcMaxInvestAmount over the cash balance, the available amount and
     * the selected coupon, rounded down to a whole number. The coupon is null when the module does
     * not exist.
     */
    private long getCouponBenefit() {
        Coupon coupon = couponModule != null ? couponModule.getSelectedCoupon() : null;

        return (long) Math.floor(AmountCalculator.calcMaxInvestAmount(getCashBalance(), getAvailableAmount(), coupon));
    }

    /**
     * 解析输入框中的投资额，解析失败时返回0
     */

    @Override
    public double getInputAmount() {
        double amount = 0;

        try {
            // Commas are stripped first, so "1,200.5" parses to 1200.5. Empty or non-numeric text
            // throws, and the result stays 0.
            amount = Double.parseDouble(amountInput.getText().replace(",", ""));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        return amount;
    }

    @Override
    protected void submitInvest() {
        // Without a loan nothing is sent and no check runs.
        if (null == loan) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
        }
        else {
            // The analytics event is sent on each attempt that has a loan, before any validation.
            AnalyticsEvents.trackMonthlyPassBorrowConfirmClick(loan.getTermCount() + getTermUnitDesc(loan.getTermUnit(),loan.getTermUnitDescription()),
                    loan.getAnnualInterestRateDes());

            final double amount = getInputAmount();
            // The checks short-circuit in this order, so the first one that fails stops the
            // submission.
            if (checkMinAmount(amount, loan.getMinApplyAmount())
                    && checkBalance(amount)
                    && checkRemainingAmount(amount)
                    && checkIntegerAmount(amount, loan.getMinApplyAmount(), loan.getMaxApplyAmount())) {
                // A selected coupon's effective amount acts as a minimum: below it the user is
                // prompted and the input shakes. With no coupon or no discount the threshold is 0.
                if (amount < couponModule.getEffectiveAmount()) {
                    showPromptRes(R.string.coupon_available_invest_amount);
                    ViewUtils.shake(amountInput);
                    return;
                }
                // When the no-coupon dialog is shown, this call returns. Choosing to go on sets
                // couponConfirmed and calls submitInvest again, which reruns the earlier checks
                // and then passes this step.
                if (!couponConfirmed && confirmWithoutCoupon(new Runnable() {
                    @Override
                    public void run() {
                        couponConfirmed = true;

                        submitInvest();
                    }
                })) {
                    return;
                }

                // Captured as finals so the callbacks below invest with the values from this
                // attempt.
                final long couponId = getCouponId();
                final long loanId = loan.getId();

                // checkCoupon receives invest as its callback. Only when it returns true does this
                // method go on to invest by itself.
                if (checkCoupon(getSelectedCoupon(), amount, new Runnable() {
                    @Override
                    public void run() {
                        invest(couponId, loanId, amount);
                    }
                })) {
                    // If no coupon is chosen while the coupon list is still loading, the user may
                    // invest now with the left button or wait with the right button, which takes
                    // no action here.
                    if (couponId <= 0 && couponModule.isLoading()) {
                        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                                getResString( R.string.hint), getResString( R.string.invest_msg_on_fetching_coupons),
                                getResString( R.string.continue_to_invest), getResString( R.string.wait_a_minute));
                        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                            @Override
                            public void onLeftClick() {
                                invest(couponId, loanId, amount);
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                        alertDialog.setArguments(args);
                        alertDialog.show(getFragmentManager(), "alertDialog");
                    } else {
                        invest(couponId, loanId, amount);
                    }
                }
            }
        }
    }


    /**
     * The agreement must be checked. Otherwise the screen reloads and shows a toast, and no
     * request is sent.
     */
    private void invest(final long couponId, final long loanId, double amount) {
        if (!agreementText.checked) {
            reload();
            ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
        } else {
            // This dialog is dismissed in each of the three response callbacks below.
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
            PelviriaV3APIRequest request;
            // A positive couponId selects the coupon request; an id of 0 or less sends the plain
            // loan request.
            if (couponId > 0) {
                InvestLoanCouponRequest r = new InvestLoanCouponRequest();
                r.setCouponId(couponId);
                request = r;
                r.setId(loanId);
                r.setInvestAmount(amount);
            } else {
                InvestLoanRequest r = new InvestLoanRequest();
                r.setId(loanId);
                r.setInvestAmount(amount);
                request = r;
            }

            request.call(new RestApi() {
                @Override
                public boolean isActive() {
                    // Callbacks are delivered only while the fragment is added and not detached.
                    return isAdded() && !isDetached();
                }

                @Override
                public void onError(int statusCode, String message) {
                    loadingDialog.dismiss();
                    showPrompt(message);
                }

                @Override
                public void onAPIResponse(Object response) {
                    loadingDialog.dismiss();
                    // Both request types are read as InvestLoanResponse. With null data nothing
                    // further happens.
                    investLoanResponse = (InvestLoanRequest.InvestLoanResponse) response;
                    if (investLoanResponse.getData() != null) {
                        int resultType = investLoanResponse.getData().getResultType();
                        String restUrl = investLoanResponse.getData().getResetPasswordUrl();
                        // Result type 1 opens the returned back URL in a web page and marks the
                        // redirect; an empty URL is only logged. Any other result type goes to
                        // HuaxiaAccountManager together with the reset-password URL.
                        if (1 == resultType) {
                            if (!TextUtils.isEmpty(investLoanResponse.getData().getBackUrl())) {
                                openWebPlain("", investLoanResponse.getData().getBackUrl());
                                redirectedToHuaxia = true;
                            } else {
                                LogUtil.error("投资成功，去华夏地址为空");
                            }
                        } else {
                            HuaxiaAccountManager.getInstance().dispatchAction(InvestYXTFragment.this,
                                    resultType, restUrl, null);
                        }
                    }
                }

                @Override
                public void onLocalResponse(Object response) {
                    loadingDialog.dismiss();
                    showPromptObject(response);

                }
            });
        }
    }

    /**
     * 没有使用优惠券进行提醒.
     */
    protected boolean confirmWithoutCoupon(final Runnable callback) {
        // The dialog appears only when the module exists, lists at least one coupon and has none
        // selected (id 0 or less). Returning true tells submitInvest to stop for now.
        if (couponModule != null
                && couponModule.getCouponCount() > 0
                && couponModule.getSelectedId() <= 0) {
            Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                    getResString( R.string.hint), getResString( R.string.coupon_not_selected),
                    getResString( R.string.coupon_not_selected_ok), getResString(R.string.coupon_not_selected_cancel));
            PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
            alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    // Left button: accept going on without a coupon and rerun the caller's
                    // submission.
                    couponConfirmed = true;

                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public void onRightClick() {
                    // Right button: open the coupon chooser instead.
                    if (couponModule != null) {
                        couponModule.showPopupMenu();
                    }
                }
            });
            alertDialog.setArguments(args);
            alertDialog.show(getFragmentManager(), "alertDialog");
            return true;
        }
        return false;
    }


    @Override
    protected double getAvailableAmount() {
        // The smaller of the loan's left amount and its maximum apply amount, or 0 without a loan.
        // For example, left 3000 and maximum 10000 give 3000.
        return loan != null ? loan.getLeftAmount() < loan.getMaxApplyAmount() ? loan.getLeftAmount() : loan.getMaxApplyAmount() : 0;
    }

    @Override
    public void loadAgreement() {
        // Reads the loan's agreement list, so loan must be set, as it is when bindLoan calls this.
        setAgreementText(loan.agreements, UiUtils.getString(R.string.protocol_specification), agreementText);
    }

    @Override
    protected Coupon getSelectedCoupon() {
        return couponModule != null ? couponModule.getSelectedCoupon() : null;
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        // Pull-to-refresh is turned off for this screen.
        return false;
    }
}
