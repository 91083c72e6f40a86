/*
 * Shows the purchase screen for a loan, where the user types an amount and may pick a coupon.
 * onActivityCreated loads the Loan and adds a max-amount button. setData then shows the allowed
 * range, fills in the default amount from settings, attaches a CouponModule child fragment and
 * sets up the terms link. performInvest runs the balance, remaining-amount and coupon checks in
 * turn. If no coupon is chosen while coupons are still loading, it asks before going on.
 * performInvestInner then sends either the coupon or the plain invest request and opens the
 * success page with the returned share id and computed earnings.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.business.BusinessUtil;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.product.loan.InvestLoanCouponRequest;
import com.pelviria.android.v2.api.product.loan.InvestLoanRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.model.product.Loan;

import org.androidannotations.annotations.EFragment;

@EFragment
public class InvestYXTFragment extends AbsInvestFragment {

    /**
     * Loaded once in onActivityCreated; each later step treats null as "no loan".
     */
    private Loan mData = null;

    /**
     * Child fragment that holds the coupon choice; it is set only once setData has run, so it is
     * null when no loan loaded.
     */
    private CouponModule couponModule;
    private long loanId;

    /**
     * Serializes the loan under "yxtData"; a null loan gives an empty Bundle.
     */
    public static Bundle prepareArguments(Loan data) {
        Bundle arguments = new Bundle();

        if (data != null) {
            arguments.putByteArray("yxtData", data.toBytes());
        }

        return arguments;
    }

    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutProfitDisposal.setVisibility(View.GONE);

        createMaxAmountButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.onClick()) {
                    // Fills the field with getMaxInvestAmount, which takes the balance, the
                    // project cap and the current coupon into account.
                    itemInvestAmount.setText(formatLongAmount(getMaxInvestAmount()));
                }
            }
        });

        mData = getProjectDetail(Loan.class);

        if (mData != null) {
            // setData, and with it the coupon module, only run when a loan was loaded.
            setData(mData);
        }
    }

    private void initCouponModule() {
        // Looks for a coupon module by tag first and only creates one, placed in
        // extraContainerTextArrow, when none is found.
        couponModule = (CouponModule) getChildFragmentManager().findFragmentByTag("couponModule");

        if (couponModule == null) {
            Bundle arguments = CouponModule.createArguments(0, isNoviceOnly(), 0);
            couponModule = new CouponModule();
            couponModule.setArguments(arguments);
            getChildFragmentManager().beginTransaction().replace(R.id.extraContainerTextArrow, couponModule).commit();
        }
    }

    private void setData(Loan data) {
        String name = null;
        double minAmount = 0;
        double maxAmount = 0;
        boolean isFixedDate = false;

        if (data != null) {
            isFixedDate = data.isFixDayRepay();
            name = data.getTitle();
            minAmount = data.getMinApplyAmount();

            // The cap is the smaller of the amount left and the per-user maximum, e.g. 5000 left
            // and a limit of 20000 gives 5000.
            if (data.getLeftAmount() < data.getMaxApplyAmount()) {
                maxAmount = data.getLeftAmount();
            } else {
                maxAmount = data.getMaxApplyAmount();
            }
        }

        itemGudingri.setVisibility(isFixedDate ? View.VISIBLE : View.GONE);
        textViewName.setText(name);

        // A range "min~max" is shown only when min is below the cap, e.g. 100 and 5000 give
        // "100~5000" formatted; otherwise only the cap is shown.
        if (minAmount < maxAmount) {
            textViewAvailableInvestAmount.setText(getStringSafe(R.string.cny_x, formatLongAmount((long)minAmount) + "~" + formatLongAmount((long)maxAmount)));
        } else {
            textViewAvailableInvestAmount.setText(getStringSafe(R.string.cny_x, (long)maxAmount));
        }

        // The field starts with the default amount from SettingsUtil, not with the minimum.
        itemInvestAmount.setText(String.valueOf(SettingsUtil.getDefaultYXTInvestAmount()));

        // The coupon module must exist before the max button or performInvest read the selected
        // coupon from it.
        initCouponModule();
        configTermsDisplay();
    }

    private long getMaxInvestAmount() {
        Coupon coupon = null;

        if (couponModule != null) {
            coupon = couponModule.getSelectedCoupon();
        }

        double maxAmount = BusinessUtil.calMaxAllowedInvestAmount(getCashBalance(), getProjectMaxApplyAmount(), coupon);
        // Rounds down to whole units, so the filled amount never goes above the computed limit,
        // e.g. 1234.56 gives 1234.
        return (long)Math.floor(maxAmount);
    }

    @Override
    public double getUserInvestAmount() {
        double investAmount = 0;

        try {
            // Commas are removed so that formatted input such as "1,000" parses as 1000; text that
            // will not parse counts as 0.
            investAmount = Double.parseDouble(itemInvestAmount.getText().replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
            investAmount = 0;
        }

        return investAmount;
    }

    @Override
    protected void performInvest() {
        if (mData == null) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
            return;
        }

        // The amount is cut to a whole number, e.g. 100.9 becomes 100, and that value is used for
        // every check and request.
        final long investAmount = (long)getUserInvestAmount();

        if (checkBalance(investAmount)) {
            if (checkRemainingAmount(investAmount)) {
                final int couponId = (int) getCouponId();
                final long projectId = mData.getId();

                // The same invest call is handed to checkCoupon, and this method only goes on when
                // checkCoupon returns true.
                boolean proceed = checkCoupon(getCoupon(), investAmount, new Runnable() {
                    @Override
                    public void run() {
                        performInvestInner(couponId, projectId, investAmount);
                    }
                });

                if (proceed) {
                    // With no coupon chosen while coupons are still loading, the user is asked
                    // first. The left button invests without a coupon, and the right button does
                    // nothing, so the user can wait.
                    if (couponId <= 0 && couponModule.isLoading()) {
                        Bundle arguments = PelviriaAlertDialog.createArgumentsWithButtons(getStringSafe(R.string.hint), getStringSafe(R.string.invest_msg_on_fetching_coupons), getStringSafe(R.string.continue_to_invest), getStringSafe(R.string.wait_a_minute));

                        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                            @Override
                            public void onLeftClick() {
                                performInvestInner(couponId, projectId, investAmount);
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                        alertDialog.setArguments(arguments);
                        alertDialog.show(getFragmentManager(), "alertDialog");
                    } else {
                        performInvestInner(couponId, projectId, investAmount);
                    }
                }
            }
        }
    }

    private void performInvestInner(final int couponId, final long projectId, final long investAmount) {
        final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
        dialogFragment.show(getFragmentManager(), "dialogFragment");

        PelviriaV3APIRequest req;

        // A positive coupon id selects the coupon request; zero or less sends the plain invest
        // request.
        if (couponId > 0) {
            InvestLoanCouponRequest couponReq = new InvestLoanCouponRequest();
            couponReq.setCouponId(couponId);
            couponReq.setId(projectId);
            couponReq.setInvestAmount(investAmount);
            req = couponReq;
        } else {
            InvestLoanRequest loanReq = new InvestLoanRequest();
            loanReq.setId(projectId);
            loanReq.setInvestAmount(investAmount);
            req = loanReq;
        }

        req.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object data) {
                dialogFragment.dismissAllowingStateLoss();
                showPromptObject(data);
            }

            @Override
            public void onAPIResponse(Object data) {
                dialogFragment.dismissAllowingStateLoss();

                // Both request types are read as InvestLoanResponse. If the data is missing, this
                // returns silently after the dialog is dismissed.
                InvestLoanRequest.InvestLoanResponse resp = (InvestLoanRequest.InvestLoanResponse)data;

                if (resp.getData() == null) {
                    return;
                }

                // The success page gets the id of the new share from the response, not the loan
                // id.
                final long shareId = resp.getData().getId();

                postOnResumed(new Runnable() {
                    @Override
                    public void run() {
                        if (mData != null) {
                            // Earnings are computed from the invested amount, the annual rate and
                            // the term count, so they reflect what was actually invested.
                            double earnings = BusinessUtil.calYXTEarnings(investAmount, mData.getAnnualInterestRate(), mData.getTermCount(), 1);
                            Bundle bundle = InvestSuccessFragment.prepareArguments(BusinessAware.PROJECT_TYPE_YXT, shareId, investAmount, (mData.getTermCount() + getTermUnitDesc(mData.getTermUnit(), mData.getTermUnitDescription())), earnings);
                            toInvestSuccessPage(bundle);
                        }
                    }
                });
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                // Server errors dismiss the dialog and show the server's message; no retry is
                // made.
                dialogFragment.dismissAllowingStateLoss();
                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                // The listener counts as active only while the fragment is attached.
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected double getProjectMaxApplyAmount() {
        if (mData != null) {
            // Same min(left, max apply) cap that setData shows, so the label and the max button
            // agree.
            return mData.getLeftAmount() < mData.getMaxApplyAmount() ? mData.getLeftAmount() : mData.getMaxApplyAmount();
        }

        return 0;
    }

    @Override
    public void configTermsDisplay() {
        if (mData != null) {
            // Characters 13 to 27 of the terms string become a blue link to the investment
            // management contract; ClickUtil.onClick gates repeated taps.
            textViewTerms.setLinks(getStringSafe(R.string.terms_invest_loan), new LinkTextView.LinkSpec().setRange(13, 27).setColor(getTextBlueColor()).setAction(new Runnable() {
                @Override
                public void run() {
                    if (ClickUtil.onClick()) {
                        String url = ContractRequest.getInvestmentManagementUrl();
                        String title = getStringSafe(R.string.terms_title_investment);
                        openWebPage(title, url);
                    }
                }
            }));
        }
    }

    @Override
    protected Coupon getCoupon() {
        // Returns null before the coupon module exists, which happens when no loan was loaded.
        return couponModule != null ? couponModule.getSelectedCoupon() : null;
    }

    @Override
    public void log() {
        // The inherited isNew flag decides which pair of statistics event names is reported.
        if (isNew) {
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("new_yxt_deposit", "new_yxt_deposit_inc");
        } else {
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("yxt_deposit", "yxt_deposit_inc");
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
