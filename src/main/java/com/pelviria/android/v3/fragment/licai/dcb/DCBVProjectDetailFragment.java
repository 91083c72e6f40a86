/*
 * Shows the detail screen for one finance plan share. onActivityCreated and onRefresh both call
 * loadDataFromSrv, which turns on the base class's refresh state and sends a
 * DetailFinancePlanVShareRequest with the id from getDcbVClaimId. When a response carries a
 * FinancePlanShare, parseData turns its fields into strings, writes them into the bound views, and
 * shows the redeem block only when isTransfered is true. Errors show a prompt instead and leave
 * the views as they were. A text menu labelled R.string.redeem opens DCBRedeemFragment_.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v3.api.product.DetailFinancePlanVShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Screen showing one record fetched by the id from getDcbVClaimId(). The Redeem button in the
 * nav bar opens the redeem page.
 */
@EFragment
public class DCBVProjectDetailFragment extends PelviriaFragment {

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    /**
     * Returns the Redeem text menu rather than an empty placeholder and keeps it in rightMenu;
     * each click is reported to NBSEventTrace before the redeem page opens.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        rightMenu = createMenuText(inflater, container, R.string.redeem);
        rightMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                toRedeemDcbPage();
            }

        });
        return rightMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_dcb_project_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, and onRefresh repeats the same request. By this point
        // onViewCreated has already bound the view fields that parseData writes to.
        loadDataFromSrv();
    }

    /**
     * Gives the base class the scroll view that pull-down handling should treat as the conflicting
     * view; the field is null until onViewChanged binds it.
     */
    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    /**
     * These fields are looked up by id in DCBVProjectDetailFragment_.onViewChanged after the
     * content view exists and are null before that, so parseData must not run earlier.
     */
    @ViewById
    TextView textViewProjectName, textViewProjectStatus, textViewProjectStatusInfo;

    @ViewById
    TextView textViewAnnualRate, textViewDepositDuration, textViewExpectedProfit, textViewRepayedProfitAmount, textViewLeftProfit;

    @ViewById
    LinearLayout redeemInfoLinearLayout;

    @ViewById
    TextView textViewRedeemFeeAmount, textViewRedeemFundAmount;

    @ViewById
    ImageView imageViewProjectStatus;

    @ViewById
    TextView textViewRepayPhrase;

    @ViewById
    ScrollView scrollView;

    @ViewById
    TextView textViewProjectInfo;

    View rightMenu;

    private void toRedeemDcbPage() {
        // Starts the redeem screen with null arguments, so it gets no id or data from this screen.
        startFragment(DCBRedeemFragment_.class, null, 0);
    }

    /**
     * Every value starts as an empty string, so a null share clears all text views and hides the
     * redeem block; only name, status description, rate, term and the three profit values are
     * filled from data.
     */
    private void parseData(FinancePlanShare data) {
        String projectName = "", projectStatus = "", projectStatusInfo = "";
        String annualRate = "", depositDuration = "", expectedProfit = "", repayedProfitAmount = "", leftProfit = "", redeemFeeAmount = "", redeemFundAmount = "";
        String repayPhrase = "", projectInfo = "";
        boolean isRedeemed = false;
        if (data != null) {
            projectName = data.getName();

            data.getStatus();

            projectStatus = data.getStatusDesc();

            // getOrigin() is used twice without a null check, so the share must carry its origin
            // plan.
            annualRate = this.formatInterest(data.getOrigin().getAnnualInterestRate());

            depositDuration = data.getOrigin().getTermUnitDescription();

            expectedProfit = data.getExpectedProfit() +"";

            repayedProfitAmount = data.getRealizedProfit()+"";

            // The subtraction runs before the string concatenation; for example, expected 120 and
            // realized 45 give 75 shown as text.
            leftProfit = data.getExpectedProfit() -data.getRealizedProfit() +"";

            isRedeemed = data.isTransfered();

        }

        textViewProjectName.setText(projectName);
        textViewProjectStatus.setText(projectStatus);
        textViewProjectStatusInfo.setText(projectStatusInfo);

        //起投信息
        textViewAnnualRate.setText(annualRate);
        textViewDepositDuration.setText(depositDuration);
        textViewExpectedProfit.setText(expectedProfit);
        textViewRepayedProfitAmount.setText(repayedProfitAmount);
        textViewLeftProfit.setText(leftProfit);

        //赎回信息
        if (isRedeemed) {
            redeemInfoLinearLayout.setVisibility(View.VISIBLE);
            textViewRedeemFeeAmount.setText(redeemFeeAmount);
            textViewRedeemFundAmount.setText(redeemFundAmount);
        } else {
            redeemInfoLinearLayout.setVisibility(View.GONE);
        }

        textViewRepayPhrase.setText(repayPhrase);

        textViewProjectInfo.setText(projectInfo);

    }

    /**
     * Each callback turns the refresh indicator off again, passing true only when the API answers
     * successfully.
     */
    public void loadDataFromSrv() {

        startRefreshing(true);

        DetailFinancePlanVShareRequest request = new DetailFinancePlanVShareRequest();
        request.setId(getDcbVClaimId());
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object errorResponse) {
                // Local failures show the returned object as a prompt and end refreshing as
                // failed.
                showPromptObject(errorResponse);
                DCBVProjectDetailFragment.this.stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object reponse) {
            	// Refreshing stops before parsing, so a response without a share still ends the
            	// refresh and leaves the previous values on screen.
            	DCBVProjectDetailFragment.this.stopRefreshing(true);
                DetailFinancePlanVShareRequest.DetailFinancePlanVShareResponse financePlanShareReponse = (DetailFinancePlanVShareRequest.DetailFinancePlanVShareResponse) reponse;
                if (financePlanShareReponse != null) {
                    FinancePlanShare financePlanShare = financePlanShareReponse.getFinancePlanShare();
                    if (financePlanShare != null) {
                        parseData(financePlanShare);
                    }
                }

            }

            @Override
            public void onAPIError(int errCode, String errDesc) {
                showPrompt(errDesc);
                DCBVProjectDetailFragment.this.stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Tells the request whether this fragment is still attached. It reports inactive
                // once removed or detached, because the callbacks write to this fragment's views.
                return isAdded() && !isDetached();
            }

        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv();
    }

}
