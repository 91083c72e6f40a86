/*
 * Shows a transferred share of a finance plan and lets the user buy the whole share at its buy
 * price. When the activity is created, the project detail is passed to setData, which fills the
 * views and may disable the invest button. Next, configTermsDisplay links the terms text to the
 * contract page for that share. performInvest checks the balance, sends the share id and shows a
 * loading dialog. On success it stores the returned share id and opens InvestSuccessFragment with
 * the amount, remaining term and net profit. The amount field cannot be edited, and coupons are
 * not used.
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
import com.pelviria.android.v3.api.product.DetailFinancePlanVShareRequest;
import com.pelviria.android.v2.api.share.financeplanshare.InvestFinancePlanVShareRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import org.androidannotations.annotations.EFragment;

/**
 * 定存宝VIP 转让债转
 */
@EFragment
public class InvestDCBVClaimFragment extends AbsInvestFragment {
    /**
     * Holds whatever setData last received, which can be null. getUserInvestAmount, performInvest
     * and configTermsDisplay each check it for null before use.
     */
    private FinancePlanShare mData = null;
    /**
     * Stays -1 until an invest response carries a share id. It is then passed to the success page,
     * which sends it as the id of its profit request.
     */
    long shareId = -1L;

    /**
     * Chooses in setData between showing the interest disposal item with fixed text and showing
     * the profit disposal layout.
     */
    private boolean isTransition = false;

    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user cannot type an amount because the amount is always the share's buy price (see
        // getUserInvestAmount).
        itemInvestAmount.getEditText().setFocusable(false);
        // 设置数据
        setData(getProjectDetail(FinancePlanShare.class));
        // Must run after setData because it reads mData. If mData is null, no terms link is set.
        configTermsDisplay();
    }

    /**
     * With null data, the title is null, the price is 0 and both optional items are hidden. The
     * invest button is changed only for non-null data, and nothing here restores it, so a disabled
     * button stays disabled on later calls.
     */
    private void setData(FinancePlanShare data) {
        mData = data;
        String title = null;
        double price = 0;
        boolean isTransfer = false;
        boolean isFixed =false;
        if (data != null) {
            isTransfer = data.isTransfered();
            title = data.getTitle();
            isFixed = isFixed =data.isFixDayRepay();
            price = data.getBuyPrice();
            // Any status other than 10 shows the transferred label in grey and removes the click
            // listener.
            if(data.getStatus()!=10) {
                btnInvest.setText(R.string.transfered);
                btnInvest.setTextColor(getColorSafe(R.color.gray_text));
                btnInvest.setOnClickListener(null);
            }
        }
        itemZhuanrang.setVisibility(isTransfer ? View.VISIBLE : View.GONE);
        itemGudingri.setVisibility(isFixed ? View.VISIBLE : View.GONE);
        textViewName.setText(title);
        // The available amount and the invest amount show the same price. For example, a price of
        // 1000 puts formatMoney(1000) into both texts.
        textViewAvailableInvestAmount.setText(
                getStringSafe(R.string.cny_x,formatMoney(price)));
        itemInvestAmount.setText(getStringSafe(R.string.x_yuan_with_padding,
                formatMoney(price)));
        itemInvestAmount.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        itemInvestAlert.setVisibility(View.VISIBLE);



        if(isTransition){
            itemInterestDisposal.setVisibility(View.VISIBLE);
            itemInterestDisposal.setText(getString(R.string.disposal_return_earnings));
            layoutProfitDisposal.setVisibility(View.GONE);
        }else{
            layoutProfitDisposal.setVisibility(View.VISIBLE);
            itemInterestDisposal.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the share by the id of the current mData. No id is set if mData is null. A response
     * that carries a share goes through setData again, and a response without one leaves the
     * display unchanged.
     */
    private void loadDCBVClaimDetailFromSrv() {
        showRefreshing();
        DetailFinancePlanVShareRequest request = new DetailFinancePlanVShareRequest();
        if (mData != null) {
            request.setId(mData.getId());
        }
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                // Local responses and API errors stop refreshing with false, and a server response
                // stops it with true.
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                DetailFinancePlanVShareRequest.DetailFinancePlanVShareResponse detailResponse = (DetailFinancePlanVShareRequest.DetailFinancePlanVShareResponse) response;
                if (null != detailResponse.getFinancePlanShare()) {
                    FinancePlanShare data = detailResponse.getFinancePlanShare();
                    setData(data);
                }
            }

            @Override
            public void onAPIError(int code, String message) {
                showPrompt(message);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Returns 0.00 before any data has arrived, so the balance check in performInvest works on
     * zero.
     */
    @Override
    public double getUserInvestAmount() {
        return mData != null ? mData.getBuyPrice() : 0.00;
    }

    @Override
    protected void performInvest() {
        // Without share data there is no id to send, so the user sees an internal error instead.
        if (mData == null) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
            return;
        }
        final double investAmount = getUserInvestAmount();
        // Only when checkBalance accepts the amount does the code show the dialog and send the
        // request; otherwise nothing happens here.
        if (checkBalance(investAmount)){
            final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
            dialogFragment.show(getFragmentManager(), "dialogFragment");
            InvestFinancePlanVShareRequest request = new InvestFinancePlanVShareRequest();
            request.setId(mData.getId());
            request.call(new PelviriaAPIListener() {
                @Override
                public void onLocalResponse(Object response) {
                    // Each of the three callbacks dismisses the dialog with
                    // dismissAllowingStateLoss, which does not throw if the fragment state has
                    // already been saved.
                    dialogFragment.dismissAllowingStateLoss();
                    showPromptObject(response);
                }

                @Override
                public void onAPIResponse(Object response) {
                    dialogFragment.dismissAllowingStateLoss();
                    final InvestFinancePlanVShareRequest.InvestFinancePlanVShareResponse data = (InvestFinancePlanVShareRequest.InvestFinancePlanVShareResponse) response;
                    // Each level is checked for null. If any level is missing, shareId keeps its
                    // earlier value, which is -1 on the first purchase.
                    if(data!=null&&data.getData()!=null&&data.getData().getFinancePlanVShare()!=null){
                        shareId = data.getData().getFinancePlanVShare().getId();
                    }
                    postOnResumed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mData) {
                                // mData is read when the Runnable runs, not when the response
                                // arrives. If mData is null at that point, the success page is not
                                // opened.
                                int investDuration = mData.getLeftTerm();
                                int termUnit = mData.getTermUnit();
                                String termUnitDesc = getTermUnitDesc(termUnit,mData.getTermUnitDescription());
                                double expectedProfit = mData.getNetProfit();
                                // The duration text is leftTerm followed directly by the unit
                                // text, so 3 and a unit text of "M" give "3M".
                                Bundle bundle = InvestSuccessFragment.prepareArguments(BusinessAware.PROJECT_TYPE_DCBV_CLAIM, shareId, investAmount,
                                        investDuration + termUnitDesc, expectedProfit);
                                toInvestSuccessPage(bundle);
                            }
                        }
                    });
                }

                @Override
                public void onAPIError(int code, String message) {
                    dialogFragment.dismissAllowingStateLoss();
                    showPrompt(message);
                }

                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }
            });
        }
    }

    @Override
    protected double getProjectMaxApplyAmount() {
        // Returns 0, while enableCoupon returns false and getCoupon returns null, so the purchase
        // never carries a coupon.
        return 0;
    }

    @Override
    protected boolean enableCoupon() {
        return false;
    }

    @Override
    public void configTermsDisplay() {
        if (mData != null) {
            // The id is captured when the link is configured, so a later setData does not change
            // the contract the link opens.
            final long id = mData.getId();
            // The link span is given as fixed character offsets into the terms string, so it must
            // be changed whenever that string's wording changes.
            textViewTerms.setLinks(
                    getStringSafe(R.string.terms_invest_financeplanv_claim)
                    , new LinkTextView.LinkSpec()
                            .setRange(11, 9+15)
                            .setColor(getTextBlueColor())
                            .setAction(new Runnable() {
                                @Override
                                public void run() {
                                    // The contract page opens only when ClickUtil.onClick()
                                    // returns true.
                                    if (ClickUtil.onClick()) {
                                        String url = ContractRequest.getFinancePlanVAssignmentUrl(id);
                                        String title = getStringSafe(R.string.terms_title_financeplanv_claim_transfer);
                                        openWebPage(title, url);
                                    }
                                }
                            })
            );
        }
    }


    @Override
    public void log() {
        // The deposit event is recorded only when isNew is set.
        if (isNew) {
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("new_dcbv_deposit", "new_dcbv_deposit_inc");
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected Coupon getCoupon() {
        return null;   //不支持积分券
    }
}
