/*
 * Shows the details of one held plan share. loadDataFromSrv asks the server for the share whose id
 * comes from getDcbClaimId. Its listener hands a non-null FinancePlanShare to parseData, which
 * stores the share and the Redeem it carries and writes every label. The redeem menu built in
 * createEmptyView stays hidden until a reply carries a Redeem; tapping it opens the redeem page
 * with the stored ids, the promotion flag and that Redeem. Pull-to-refresh reruns the same
 * request.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanShareRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBProjectShareDetailFragment extends PelviriaScrollViewAwareFragment
{

    @ViewById
    TextView textViewProjectName;

    @ViewById
    TextView textViewProjectStatus;

    @ViewById
    ImageView imageViewProjectStatus;

    @ViewById
    TextView textViewProjectStatusInfo;

    @ViewById
    TextView textViewProjectAmount;

    @ViewById
    TextView textViewAnnualRate;

    @ViewById
    TextView textViewDepositDuration;

    @ViewById
    TextView textViewExpectedProfit;

    @ViewById
    TextView textViewRepayedProfitAmount;

    @ViewById
    TextView textViewLeftProfit;

    @ViewById
    LinearLayout redeemInfoLinearLayout;
    @ViewById
    TextView textViewRedeemFundAmount;

    @ViewById
    TextView textViewRedeemFeeAmount;

    @ViewById
    TextView textViewProjectInfo;

    @ViewById
    TextView textViewRepayPhase;

    @ViewById
    ImageView imageViewZhuanrang;

    @ViewById(R.id.rateReward)
    RateRewardView mRateReward;

    /**
     * Set by parseData when a share that is not transferred has a positive promotional rate, and
     * passed to the redeem page by toRedeemDcbPage.
     */
    boolean isPromotion = false;

    /**
     * Last share given to parseData; toRedeemDcbPage does nothing while it is null, so the redeem
     * page can only open after a reply has been parsed.
     */
    FinancePlanShare financePlanShare;

    /**
     * Redeem record of the last parsed share; a non-null value is what makes the redeem menu
     * visible.
     */
    Redeem redeem;

    /**
     * Menu view built in createEmptyView; parseData toggles its visibility, so it must exist
     * before the first reply is parsed.
     */
    View rightMenu;

    public DCBProjectShareDetailFragment()
    {
        super();

        financePlanShare = null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container)
    {
        return createTitleView(inflater, container, R.string.my_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container)
    {
        return createDeprecatedBackMenu(inflater, container);
    }

    /**
     * Returns the redeem menu text. It starts GONE because no share, and so no Redeem, is known
     * yet.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container)
    {
        rightMenu = createMenuText(inflater, container, R.string.redeem);
        rightMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTrace.onClickEvent(v);
                toRedeemDcbPage();
            }
        });
        rightMenu.setVisibility(View.GONE);
        return rightMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.view_page_dcb_project_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The content is hidden, the request is issued, then the content is shown again. The
        // labels are written later from the request's listener, so they may still hold layout
        // defaults when the content appears.
        hideScrollViewContent();
        loadDataFromSrv();
        showScrollViewContent();
    }

    private void toRedeemDcbPage()
    {
        if (null != financePlanShare)
        {
            // Passes the promotion flag, the original and current share ids and the stored Redeem
            // to the redeem page's argument builder.
            startFragment(DCBRedeemFragment_.class, DCBRedeemFragment.prepareArgs(isPromotion, financePlanShare.getOrigId(), financePlanShare.getId(), redeem), 0);
        }
    }

    /**
     * Writes every label from one share. All text starts empty, and the do-while(false) block lets
     * a null share break out early, so the view-writing code after the block runs once in either
     * case.
     */
    private void parseData(FinancePlanShare data)
    {
        financePlanShare = data;

        final String INVALID_STRING = "";

        String projectName = INVALID_STRING;
        String status = INVALID_STRING;
        String statusInfo = INVALID_STRING;
        String projectAmount = INVALID_STRING;
        String annualRate = INVALID_STRING;
        String depositDuration = INVALID_STRING;
        String expectedProfit = INVALID_STRING;
        String repayedProfitAmount = INVALID_STRING;
        String leftProfit = INVALID_STRING;
        String redeemFundAmount = INVALID_STRING;
        String redeemFeeAmount = INVALID_STRING;
        String projectInfo = INVALID_STRING;
        String repayPhase = INVALID_STRING;
        boolean isZhuanrang = false;
        boolean isRedeem = false;
        do
        {
            if (null == data)
            {
                break;
            }

            int duration = data.getLockedPeriod();
            projectName = getStringSafe(R.string.project_name, data.getTitle());
            int transDate = data.getBuyPhase();
            int statusInt = data.getStatus();
            status = data.getStatusDesc();

            // status 20 and 40: redeemed, 50: settled
            statusInfo = getStringSafe(R.string.dcb_join_time, PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getJoinTime(), true));
            // The join date is always shown. A redeem date or a settle date is appended for the
            // matching statuses, and any other status shows the join date alone.
            if (statusInt == 20 || statusInt == 40)
            {
                statusInfo += getStringSafe(R.string.dcb_redeemed_time, PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getRedeemedTime(), true));
            }
            else if (statusInt == 50)
            {
                statusInfo += getStringSafe(R.string.dcb_settled_time, PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getLastSettleDate(), true));
            }

            projectAmount = formatMoney(data.getBuyPrice());
            // Remaining term is the locked period minus the buy phase, followed by the unit text.
            // For example, a locked period of 12 and a buy phase of 3 give "9" plus the unit
            // description.
            depositDuration = String.valueOf(duration - transDate) + getTermUnitDesc(data.getTermUnit(), data.getTermUnitDescription());
            expectedProfit = formatMoney(data.getExpectedProfit());
            repayedProfitAmount = formatMoney(data.getSettledProfit());
            leftProfit = formatMoney(data.getLeftProfit());

            isZhuanrang = data.isTransfered();
            // A transferred share shows only its actual rate, without the rate_percent format.
            // Otherwise the base rate is shown, and a second percentage is appended after "+" when
            // the promotional rate is above zero. For example, base 8 and promotion 1 render as
            // two rate_percent strings joined by "+".
            if (isZhuanrang)
            {
                annualRate = formatInterest(data.getActualAnnualInterestRate());
            }
            else
            {
                if (data.getPromotionalAnnualInterestRate() != null && data.getPromotionalAnnualInterestRate() > 0.0)
                {
                    annualRate = getStringSafe(R.string.rate_percent, formatInterest(data.getAnnualInterestRate()))
                            + "+" + getStringSafe(R.string.rate_percent, formatInterest(data.getPromotionalAnnualInterestRate()));
                    isPromotion = true;
                }
                else
                {
                    annualRate = getStringSafe(R.string.rate_percent, formatInterest(data.getAnnualInterestRate()));
                }
            }
            // Redeem amounts are filled only for the two redeemed statuses; for any other status
            // the redeem block is hidden further down.
            if (statusInt == 40 || statusInt == 20)
            {
                isRedeem = true;
                redeemFeeAmount = formatMoney(data.getRedeemCommissionFee());
                redeemFundAmount = formatMoney(data.getRedeemedPrice());
            }
            else
            {
                isRedeem = false;
            }

            // Repaid-phase text is built from the periods already passed and the total. For
            // example, a locked period of 12 with 4 terms left formats 8 and 12.
            repayPhase = getStringSafe(R.string.dcb_buy_phase, duration - data.getLeftTerm(), duration);
            projectInfo = data.getProfitDisposalDetail();

            redeem = data.getRedeem();
        } while (false);

        // Views are written after the block, so the same code serves both a full share and the
        // empty defaults.
        imageViewZhuanrang.setVisibility(isZhuanrang ? View.VISIBLE : View.GONE);
        textViewProjectName.setText(projectName);
        textViewProjectStatus.setText(status);
        textViewProjectStatusInfo.setText(statusInfo);
        textViewProjectAmount.setText(projectAmount);
        textViewAnnualRate.setText(annualRate);
        textViewDepositDuration.setText(depositDuration);
        textViewExpectedProfit.setText(expectedProfit);
        textViewRepayedProfitAmount.setText(repayedProfitAmount);
        textViewLeftProfit.setText(leftProfit);
        if (isRedeem)
        {
            redeemInfoLinearLayout.setVisibility(View.VISIBLE);
            textViewRedeemFeeAmount.setText(redeemFeeAmount);
            textViewRedeemFundAmount.setText(redeemFundAmount);
        }
        else
        {
            redeemInfoLinearLayout.setVisibility(View.GONE);
        }
        textViewRepayPhase.setText(repayPhase);
        textViewProjectInfo.setText(projectInfo);
        // The redeem menu follows whether the share carries a Redeem, not its status code.
        if (redeem != null)
        {
            rightMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            rightMenu.setVisibility(View.GONE);
        }
        // 显示加息券

        if (data.getPromotionalInterest() != null && data.getPromotionalInterest() > 0.0) {

            // The rate reward view is updated only when the promotional interest is positive;
            // otherwise it keeps what it already showed.
            mRateReward.setItemData(data.getPromotionalInterest(), data.getPromotionalInterestList());
        }

    }

    /**
     * Starts the refresh indicator and requests the share for getDcbClaimId(). The listener stops
     * the indicator with true only on a successful API reply, and with false on local or API
     * errors after showing the prompt.
     */
    public void loadDataFromSrv()
    {
        startRefreshing(true);
        DetailUserFinancePlanShareRequest req = new DetailUserFinancePlanShareRequest();
        req.setId(getDcbClaimId());

        req.call(new PelviriaAPIListener()
        {

            @Override
            public void onLocalResponse(Object obj)
            {
                showPromptObject(obj);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object obj)
            {
                stopRefreshing(true);

                DetailUserFinancePlanShareRequest.DetailUserFinancePlanShareResponse rsp = (DetailUserFinancePlanShareRequest.DetailUserFinancePlanShareResponse) obj;
                // A reply without a share leaves every label as it was.
                if (rsp.financePlanShare != null)
                {
                    FinancePlanShare msgInfo = rsp.financePlanShare;
                    if (null != msgInfo)
                    {
                        parseData(msgInfo);
                    }
                }
            }

            @Override
            public void onAPIError(int code, String msg)
            {
                showPrompt(msg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive()
            {
                // Returns false once the fragment is removed or detached.
                return isAdded() && !isDetached();
            }
        });

    }

    /**
     * Pull-to-refresh re-requests the share, and each successful reply rewrites all labels through
     * parseData.
     */
    @Override
    protected void onRefresh()
    {
        loadDataFromSrv();
    }
}
