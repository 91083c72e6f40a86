/*
 * Shows the purchase screen for an existing loan share, where the price is fixed and the buyer
 * cannot change the amount or use a coupon. onActivityCreated hides the profit options, makes the
 * amount field non-focusable and loads the LoanShare through getProjectDetail. setData fills the
 * labels and keeps the share in mData, and configTermsDisplay then reads mData, so that order must
 * hold. performInvest checks the balance and sends the share id to the server behind a loading
 * dialog. On success it opens the success page with the share's remaining term and net profit.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.share.loanshare.InvestLoanShareRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.model.share.BaseShare;
import com.pelviria.android.v3.model.share.LoanShare;

import org.androidannotations.annotations.EFragment;

@EFragment
public class InvestYXTClaimFragment extends AbsInvestFragment {

    /**
     * Set by setData and read by every later step, which all treat null as "no share loaded".
     */
    private LoanShare mData = null;

    /**
     * Serializes the share into the arguments under "yxtClaimData"; a null share gives an empty
     * Bundle.
     */
    public static Bundle prepareArguments(BaseShare data) {
        Bundle arguments = new Bundle();

        if (data != null) {
            arguments.putByteArray("yxtClaimData", data.toBytes());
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
        // The amount always equals the share's buy price, so the field only displays it and cannot
        // be edited.
        itemInvestAmount.getEditText().setFocusable(false);

        // Must come before configTermsDisplay, which does nothing while mData is still null.
        setData(getProjectDetail(LoanShare.class));

        configTermsDisplay();
    }

    /**
     * With null data the labels fall back to a null name, hidden flag rows and an amount of 0, and
     * the invest button keeps its default state.
     */
    private void setData(LoanShare data) {
        mData = data;

        boolean transferable = false;
        String name = null;
        boolean isFixedDate = false;
        double amount = 0;

        if (data != null) {
            transferable = data.isTransfered();
            name = data.getTitle();
            isFixedDate = data.isFixDayRepay();
            amount = data.getBuyPrice();

            // For any status other than 10 the button shows the "transfered" text in grey and
            // loses its click listener, so performInvest cannot be reached from it.
            if (data.getStatus() != 10) {
                btnInvest.setText(R.string.transfered);
                btnInvest.setTextColor(getColorSafe(R.color.gray_light_text));
                btnInvest.setOnClickListener(null);
            }
        }

        textViewName.setText(name);
        itemZhuanrang.setVisibility(transferable ? View.VISIBLE : View.GONE);
        itemGudingri.setVisibility(isFixedDate ? View.VISIBLE : View.GONE);

        // The buy price fills both the available-amount label and the amount field, e.g. 1000
        // shows in both.
        textViewAvailableInvestAmount.setText(getStringSafe(R.string.cny_x, formatMoney(amount)));
        itemInvestAmount.setText(getStringSafe(R.string.x_yuan_with_padding, formatMoney(amount)));
        itemInvestAmount.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        itemInvestAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public double getUserInvestAmount() {
        // The whole share is bought at once, so the invested amount is its buy price and not user
        // input.
        return mData != null ? mData.getBuyPrice() : 0;
    }

    @Override
    protected void performInvest() {
        if (mData == null) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
            return;
        }

        final double investAmount = getUserInvestAmount();

        // Nothing is sent and no dialog opens unless checkBalance accepts the full price.
        if (checkBalance(investAmount)) {
            final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
            dialogFragment.show(getFragmentManager(), "dialogFragment");

            InvestLoanShareRequest req = new InvestLoanShareRequest();
            // Only the share id is sent; the price is not part of the request.
            req.setId(mData.getId());
            req.call(new PelviriaAPIListener() {
                @Override
                public void onLocalResponse(Object data) {
                    // Every callback path dismisses the loading dialog before it shows a prompt or
                    // navigates.
                    dialogFragment.dismissAllowingStateLoss();
                    showPromptObject(data);
                }

                @Override
                public void onAPIResponse(Object data) {
                    dialogFragment.dismissAllowingStateLoss();

                    // Navigation is deferred through postOnResumed, and mData is checked again
                    // when the Runnable runs.
                    postOnResumed(new Runnable() {
                        @Override
                        public void run() {
                            if (mData != null) {
                                int termCount = mData.getLeftTerm();
                                int termUnit = mData.getTermUnit();
                                String termUnitDesc = getTermUnitDesc(termUnit, mData.getTermUnitDesc());
                                double expectedEarnings = mData.getNetProfit();
                                long projectId = mData.getId();

                                // The term text joins the remaining term count and its unit
                                // description, e.g. 6 and a unit text give "6" followed by that
                                // text; the success page gets the share id and net profit.
                                Bundle bundle = InvestSuccessFragment.prepareArguments(BusinessAware.PROJECT_TYPE_YXT_CLAIM, projectId, investAmount, (termCount + termUnitDesc), expectedEarnings);
                                toInvestSuccessPage(bundle);
                            }
                        }
                    });
                }

                @Override
                public void onAPIError(int errorCode, String errorMsg) {
                    dialogFragment.dismissAllowingStateLoss();
                    showPrompt(errorMsg);
                }

                @Override
                public boolean isActive() {
                    // The listener counts as active as long as the fragment is added and not
                    // detached.
                    return isAdded() && !isDetached();
                }
            });
        }
    }

    @Override
    protected double getProjectMaxApplyAmount() {
        // A fixed-price share has no apply cap, so this returns 0.
        return 0;
    }

    @Override
    protected boolean enableCoupon() {
        return false;
    }

    @Override
    public void configTermsDisplay() {
         if (mData != null) {
             // The id is copied into a final local so the link action can use it later.
             final long id = mData.getId();

             // Characters 11 to 20 of the terms string become a blue link that opens the loan
             // assignment contract for this share; ClickUtil.onClick gates repeated taps.
             textViewTerms.setLinks(getStringSafe(R.string.terms_invest_loan_claim), new LinkTextView.LinkSpec().setRange(11, 20).setColor(getTextBlueColor()).setAction(new Runnable() {
                 @Override
                 public void run() {
                     if (ClickUtil.onClick()) {
                         String url = ContractRequest.getLoanAssignmentUrl(id);
                         String title = getStringSafe(R.string.terms_title_loan_claim_transfer);
                         openWebPage(title, url);
                     }
                 }
             }));
         }
    }

    @Override
    protected Coupon getCoupon() {
        // Coupons are switched off for this screen, so there is never a selected coupon.
        return null;
    }

    @Override
    public void log() {
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("zrq_deposit", "zrq_deposit_inc");
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is switched off for this screen.
        return false;
    }
}
