/*
 * Shows the details of one YXT loan share and offers to redeem it. onActivityCreated labels the
 * rows, puts a progress bar into the repayment-progress row and requests the share for
 * getYxtClaimId(). A successful response goes to parseData, which fills every row, stores the
 * share in mData and re-checks the redeem menu. The redeem menu stays hidden until mData holds a
 * non-null redeem value. Tapping it sends a preparation request behind a loading dialog and opens
 * the redeem screen with the returned captcha and auto-invest flags. Pull-to-refresh sends the
 * detail request again.
 */
package com.pelviria.android.v3.fragment.mine.account.investment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.product.DetailUserLoanShareRequest;
import com.pelviria.android.v3.api.product.DetailUserLoanShareRequest.DetailLoanShareResponse;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.android.view.ProgressView;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class YXTInvestmentOverviewFragment extends PelviriaScrollViewAwareFragment {

    /**
     * Created in createEmptyView and null before then, which is why configNaviRightMenu checks it
     * before touching it.
     */
    private TextView naviRightMenu;

    @ViewById
    TextArrowComposite itemProjectName;
    @ViewById
    TextArrowComposite itemProjectType;
    @ViewById
    TextArrowComposite itemInvestAmount;
    @ViewById
    TextArrowComposite itemAnnualInterest;
    @ViewById
    TextArrowComposite itemRepayProgress;
    @ViewById
    TextArrowComposite itemNextRepayDate;
    @ViewById
    TextArrowComposite itemMonthlyPI;

    /**
     * Both views are found inside the layout that onActivityCreated inflates into the
     * repayment-progress row. parseData uses them, so it only works after that inflation.
     */
    private ProgressView progressView;
    private TextView textViewProgress;

    /**
     * The last loan share received, null until the first successful load. It decides whether the
     * redeem menu shows and supplies the id and redeem value that prepare passes on.
     */
    private LoanShare mData = null ;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.invest_overview);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        naviRightMenu = (TextView) createMenuText(inflater, container, R.string.redeem);
        // If no share has loaded yet, this call hides the menu. parseData calls
        // configNaviRightMenu again once data arrives.
        configNaviRightMenu();
        return naviRightMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_investment_overview_yxt, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // itemRepayProgress keeps its arrow because it is the only row given a click listener
        // below.
        hideArrows(itemProjectName, itemProjectType, itemInvestAmount, itemAnnualInterest, itemNextRepayDate, itemMonthlyPI);

        itemProjectName.setLabel(R.string.invest_project);
        itemProjectName.setBottomDivider(true);
        itemProjectType.setLabel(R.string.project_type);
        itemProjectType.setBottomDivider(true);
        itemInvestAmount.setLabel(R.string.invest_amount);
        itemInvestAmount.setBottomDivider(true);
        itemAnnualInterest.setLabel(R.string.annual_earning_rate);
        itemAnnualInterest.setBottomDivider(true);
        itemRepayProgress.setLabel(R.string.earning_payment);
        itemRepayProgress.setBottomDivider(true);
        itemNextRepayDate.setLabel(R.string.next_repay);
        itemNextRepayDate.setBottomDivider(true);
        itemMonthlyPI.setLabel(R.string.monthly_returned_principal_and_interest);

        // With attachToRoot true, inflate returns the extra container itself, so the two lookups
        // below search that container.
        View view = getLayoutInflater().inflate(R.layout.form_item_progress_of_claim_, itemRepayProgress.getExtraContainer(), true);
        progressView = (ProgressView) view.findViewById(R.id.progressView);
        textViewProgress = (TextView) view.findViewById(R.id.textViewProgress);

        itemRepayProgress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The phases screen opens only when ClickUtil.onClick() returns true. It receives
                // the same claim id under the key yxtClaimID.
                if(ClickUtil.onClick()) {
                    Bundle args = new Bundle();
                    args.putLong("yxtClaimID", getYxtClaimId());
                    startFragment(RepayPhasesDetailFragment_.class, args, 0);
                }
            }
        });

        loadDataFromSrv();
    }

    public void loadDataFromSrv() {
        // Each outcome below ends the refresh: stopRefreshing(true) on a server response,
        // stopRefreshing(false) on a local response or an error.
        startRefreshing(true);

        DetailUserLoanShareRequest request = new DetailUserLoanShareRequest();
        request.setId(getYxtClaimId());
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object tag) {
                showPromptObject(tag);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);

                DetailLoanShareResponse loanShareReponse = (DetailLoanShareResponse) response;
                LoanShare loanShare = loanShareReponse.getLoanShare();
                // A null share leaves mData and the rows as they were, although the refresh
                // indicator has already stopped.
                if(loanShare != null) {
                    parseData(loanShare);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv();
    }

    /**
     * Every value starts at a default, so a null share would show empty or zero values instead of
     * throwing.
     */
    private void parseData(LoanShare data) {
        mData = data;
        configNaviRightMenu();

        String projectName = null;
        double investAmount = 0;
        double annualInterestRate = 0;
        Double promotionalAnnualInterestRate = null;
        int lockedPeriod = 0;
        int leftTerm = 0;
        float repayProgress = 0;
        long nextRepayDate = 0;
        double termReturnAmount = 0;
        boolean isFixDayRepay = false;

        if(data != null) {
            investAmount = data.getInvestAmount();
            projectName = data.getTitle();
            annualInterestRate = data.getAnnualInterestRate();
            isFixDayRepay = data.isFixDayRepay();

            lockedPeriod = data.getLockedPeriod();
            leftTerm = data.getLeftTerm();
            // Guards against dividing by zero. With lockedPeriod 0, the progress stays 0.
            if(lockedPeriod > 0) {
                // The 1.f forces float division, because integer division would truncate. Example:
                // lockedPeriod 12 and leftTerm 3 give 1 - 0.25 = 0.75, and the label below reads
                // 9/12.
                repayProgress = 1 - leftTerm * 1.f / lockedPeriod;
            }

            nextRepayDate = data.getNextRepayDate();
            termReturnAmount = data.getTermReturnAmount();

            promotionalAnnualInterestRate = data.getPromotionalAnnualInterestRate();
        }

        if(isFixDayRepay) {
            itemProjectName.getRightImageView().setVisibility(View.VISIBLE);
            itemProjectName.getRightImageView().setImageResource(R.drawable.ic_gudingri);
        }
        itemProjectName.setSubText(projectName);

        itemProjectType.setSubText(getStringSafe(R.string.yxt));

        itemInvestAmount.setSubText(getStringSafe(R.string.cny_x, formatMoney(investAmount)));

        // With no promotional rate, only the base percentage is shown. With a positive one, its
        // formatted text is appended to the base percentage. A rate of 0 or less appends nothing,
        // so it looks the same as null.
        if (promotionalAnnualInterestRate == null) {
            itemAnnualInterest.setSubText(getStringSafe(R.string.x_percent, formatInterest(annualInterestRate)));
        } else {
            String promotionInterest = formatInterest(promotionalAnnualInterestRate);
            if (promotionalAnnualInterestRate > 0) {
                promotionInterest = getStringSafe(R.string.project_plus_promotion_interest_x, promotionInterest);
            } else {
                promotionInterest = "";
            }
            String basicInterest = formatInterest(annualInterestRate);
            basicInterest = getStringSafe(R.string.x_percent, basicInterest);

            itemAnnualInterest.setSubText(basicInterest + promotionInterest);
        }

        progressView.animateProgress(repayProgress);
        textViewProgress.setText((lockedPeriod - leftTerm) + "/" + lockedPeriod);
        // format yyyy.MM.dd
        itemNextRepayDate.setSubText(TimeUtil.formatDateYYYYMMDDDividedByDot(nextRepayDate));

        itemMonthlyPI.setSubText(getStringSafe(R.string.cny_x, formatMoney(termReturnAmount)));
    }

    /**
     * Called from both createEmptyView and parseData. Whichever runs second sees both the menu
     * view and the data, so the order of the two does not matter.
     */
    private void configNaviRightMenu() {
        if (naviRightMenu != null) {
            if (mData != null && mData.getRedeem() != null) {
                naviRightMenu.setVisibility(View.VISIBLE);
                naviRightMenu.setText(R.string.redeem);
                naviRightMenu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // mData is checked again at tap time before the preparation request is
                        // sent.
                        if (ClickUtil.onClick() && mData != null) {
                            prepare();
                        }
                    }
                });
            } else {
                naviRightMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading dialog is dismissed on every callback path. dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws after the fragment state has been saved.
     */
    private void prepare() {
        final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
        dialogFragment.show(getFragmentManager(), "dialogFragment");

        RedeemLoanSharePreparationRequest request = new RedeemLoanSharePreparationRequest();
        request.setId(getYxtClaimId());
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object tag) {
                showPromptObject(tag);
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onAPIResponse(Object response) {
                dialogFragment.dismissAllowingStateLoss();

                RedeemLoanSharePreparationResponse preparationResponse = (RedeemLoanSharePreparationResponse) response;
                // With null data, the dialog closes and no screen opens.
                if (preparationResponse.getData() != null) {

                    boolean needsCaptcha = preparationResponse.getData().isCaptchaRequired();
                    boolean autoInvest = preparationResponse.getData().isAutoInvest();

                    // The redeem screen gets mData's own id and redeem value, not the claim id the
                    // preparation request used.
                    startFragment(RedeemYXTFragment_.class, RedeemYXTFragment.prepareArgs(mData.getId(), mData.getRedeem(), autoInvest, needsCaptcha), 0);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
            	// A prompt appears only for ERROR_CODE_WEAK_PROMPT. Any other error code just
            	// closes the dialog with no message.
            	if(errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
            		showPrompt(errorMsg);
            	}
            	
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });
    }

}
