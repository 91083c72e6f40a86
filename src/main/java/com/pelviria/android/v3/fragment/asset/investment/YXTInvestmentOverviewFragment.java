/*
 * Shows the overview of one monthly-interest investment share and lets the user start redeeming
 * it. onActivityCreated labels the rows, adds a progress bar to the repayment row and calls
 * loadLoanShare. loadLoanShare requests the share detail by claim id and list type and passes a
 * non-null share to showLoanShare. showLoanShare stores the share in loanShare, updates the redeem
 * menu and fills each row, writing "-" for zero or empty values. When the share carries redeem
 * data, the redeem menu runs prepareRedeem, which opens RedeemYXTFragment for a result; that
 * result triggers a reload once the page is visible.
 */
package com.pelviria.android.v3.fragment.asset.investment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.product.DetailUserLoanShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.android.view.ProgressView;
import com.pelviria.databinding.ViewPageInvestmentOverviewYxtBinding;

import java.util.List;

/**
 * 资产概览(月息通)
 */
public class YXTInvestmentOverviewFragment extends PelviriaFragment {
    /**
     * 项目名称
     */
    TextArrowComposite investProject;
    /**
     * 项目类型
     */
    TextArrowComposite projectType;
    /**
     * 当前投资金额
     */
    TextArrowComposite investAmount;
    /**
     * 还款进度
     */
    TextArrowComposite earningPayment;
    /**
     * 项目状态
     */
    TextArrowComposite loanState;
    /**
     * 年收益率
     */
    TextArrowComposite annualEarningRate;
    /**
     * Row for the next repayment date, formatted by TimeUtil.formatDateDotted in showLoanShare.
     */
    TextArrowComposite nextRepay;
    /**
     * Row for the amount returned each term, taken from LoanShare.getTermReturnAmount.
     */
    TextArrowComposite monthlyPrincipalAndInterest;
    /**
     * Created in createEmptyView, so it is null before then; updateRedeemMenu checks for null
     * before touching it.
     */
    private TextView redeemView;
    /**
     * Found inside the layout that onActivityCreated inflates into the repayment row's extra
     * container.
     */
    private ProgressView progressView;
    private TextView progressText;
    /**
     * Stays null until a response brings a non-null share; it decides whether redeem is offered
     * and supplies the id and redeem data for RedeemYXTFragment.
     */
    private LoanShare loanShare = null;
    /**
     * Assigned in createContent; showLoanShare reads its agreement list directly.
     */
    ViewPageInvestmentOverviewYxtBinding h;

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
        // updateRedeemMenu runs right away because the share may already be loaded; otherwise the
        // menu stays hidden until showLoanShare calls it again.
        redeemView = (TextView) createMenuText(inflater, container, R.string.redeem);
        updateRedeemMenu();
        return redeemView;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout contentLayout, Bundle savedState) {
        // The row fields are copied from the binding here, so createContent must run before
        // onActivityCreated and showLoanShare use them.
        h = ViewPageInvestmentOverviewYxtBinding.inflate(inflater);
        investProject = h.itemProjectName;
        projectType = h.itemProjectType;
        investAmount = h.itemInvestAmount;
        earningPayment = h.itemRepayProgress;
        loanState = h.itemLoanState;
        annualEarningRate = h.itemAnnualInterest;
        nextRepay = h.itemNextRepayDate;
        monthlyPrincipalAndInterest = h.itemMonthlyPI;
        return h.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // earningPayment is left out of this list because it is the row whose click opens the
        // repayment phase details.
        hideArrows(new TextArrowComposite[]{investProject, projectType, investAmount, loanState,
                annualEarningRate, nextRepay, monthlyPrincipalAndInterest});
        investProject.setLabel(R.string.invest_project);
        investProject.setBottomDivider(true);
        projectType.setLabel(R.string.project_type);
        projectType.setBottomDivider(true);
        investAmount.setLabel(R.string.invest_amount);
        investAmount.setBottomDivider(true);
        annualEarningRate.setLabel(R.string.annual_earning_rate);
        loanState.setLabel(R.string.loan_state);
        earningPayment.setLabel(R.string.earning_payment);
        earningPayment.setBottomDivider(true);
        nextRepay.setLabel(R.string.next_repay);
        nextRepay.setBottomDivider(true);
        monthlyPrincipalAndInterest.setLabel(R.string.monthly_returned_principal_and_interest);
        investProject.setLabel(R.string.invest_project);
        investProject.setBottomDivider(true);
        projectType.setLabel(R.string.project_type);
        projectType.setBottomDivider(true);
        investAmount.setLabel(R.string.invest_amount);
        investAmount.setBottomDivider(true);
        annualEarningRate.setLabel(R.string.annual_earning_rate);
        // setCompoundDrawables draws the drawable at its current bounds, so the bounds are set to
        // its intrinsic size first; without them the help icon would not show.
        Drawable drawable = UiUtils.getDrawable(R.drawable.icon_circle_help_grey);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        annualEarningRate.getLabelTextView().setCompoundDrawables(null, null, drawable, null);
        annualEarningRate.getLabelTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_tip), getFragmentManager(), "");
                }
            }
        });
        earningPayment.setLabel(R.string.earning_payment);
        earningPayment.setBottomDivider(true);
        nextRepay.setLabel(R.string.next_repay);
        nextRepay.setBottomDivider(true);
        monthlyPrincipalAndInterest.setLabel(R.string.monthly_returned_principal_and_interest);

        // With attachToRoot true, inflate returns the extra container itself, so both findViewById
        // lookups search that container.
        View progressLayout = getLayoutInflater().inflate(R.layout.form_item_progress_of_claim_, earningPayment.getExtraContainer(), true);
        progressView = (ProgressView) progressLayout.findViewById(R.id.progressView);
        progressText = (TextView) progressLayout.findViewById(R.id.textViewProgress);
        earningPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Passes the claim id under the key "yxtClaimID" to the phase detail page.
                    bundle.putLong("yxtClaimID", getYxtClaimId());
                    startFragment(RepayPhasesDetailFragment.class, bundle, 0);
                }
            }
        });
        // First load; later loads come from onRefresh.
        loadLoanShare();
    }

    public void loadLoanShare() {
        // Each callback below ends the refresh: stopRefreshing(true) on success and
        // stopRefreshing(false) on a local response or an error.
        startRefreshing(true);
        DetailUserLoanShareRequest request = new DetailUserLoanShareRequest();
        request.setId(getYxtClaimId());
        request.listType = getYxtFromType();
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onLocalResponse(Object tag) {
                showPromptObject(tag);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object subject) {
                // A response without a share stops the refresh but leaves every row as it was.
                stopRefreshing(true);
                DetailUserLoanShareRequest.DetailLoanShareResponse response = (DetailUserLoanShareRequest.DetailLoanShareResponse) subject;
                LoanShare item = response.getLoanShare();
                if (item != null) {
                    showLoanShare(item);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                showPrompt(message);
                stopRefreshing(false);
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadLoanShare();
    }

    /**
     * The locals start at zero or null, so any value the share lacks is shown as "-" by the checks
     * below.
     */
    private void showLoanShare(final LoanShare item) {
        loanShare = item;
        updateRedeemMenu();
        double investAmount = 0;
        String title = null;
        double annualInterestRate = 0;
        int lockedPeriod = 0;
        int leftTerm = 0;
        float lendingProgress = 0;
        long nextRepayDate = 0;
        double termReturnAmount = 0;
        Double promotionalRate = null;


        boolean fixDayRepay = false;
        if (item != null) {
            investAmount = item.getInvestAmount();
            title = item.getTitle();
            annualInterestRate = item.getAnnualInterestRate();
            fixDayRepay = item.isFixDayRepay();
            lockedPeriod = item.getLockedPeriod();
            leftTerm = item.getLeftTerm();
            if (lockedPeriod > 0) {
                // For example, lockedPeriod 12 and leftTerm 3 give 1 - 3/12 = 0.75. When
                // lockedPeriod is 0 the guard keeps progress at 0 instead of dividing by zero.
                lendingProgress = 1.0f - 1.0f * leftTerm / lockedPeriod;
            }
            nextRepayDate = item.getNextRepayDate();
            termReturnAmount = item.getTermReturnAmount();
            promotionalRate = item.getPromotionalAnnualInterestRate();
            // The project row gets an arrow and a click that opens the lending item's url with its
            // sign and title only when lendingItem is present.
            if (item.lendingItem != null) {
                investProject.showArrow();
                investProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(
                                item.lendingItem.sign,
                                item.lendingItem.title,
                                item.lendingItem.url);
                    }
                });
            } else {
                investProject.hideArrow();
            }
            final List<Agreements.AgreementsData> list = item.agreements;
            // The agreement list is bound only when the share brings agreements.
            if (list != null) {
                h.agreementList.bindAgreements(true,list,this);
            }
        }
        // 固定日还款标签
        if (fixDayRepay) {
            // The fixed-day repayment icon is set visible only in this branch.
            investProject.getRightImageView().setVisibility(View.VISIBLE);
            investProject.getRightImageView().setImageResource(R.drawable.ic_gudingri);
        }

        if (TextUtils.isEmpty(title)) {
            investProject.setSubText("-");
        } else {
            investProject.setSubText(title);
        }
        projectType.setSubText(getResString(R.string.yxt));
        // A zero amount is shown as "-" rather than as a money value.
        if (investAmount == 0) {
            this.investAmount.setSubText("-");
        } else {
            this.investAmount.setSubText(formatResString(R.string.cny_x, formatMoney(investAmount)));
        }
        if (TextUtils.isEmpty(item.getStatusDesc())) {
            loanState.setSubText("-");
        } else {
            loanState.setSubText(item.getStatusDesc());
        }

        // The rate text is the base rate plus a tail. For example, a base of 8 and a promotional
        // rate of 1.5 give the x_percent text for 8 followed by the promotion text for 1.5. A
        // promotional rate of 0 or below gives an empty tail, and a base of 0 shows "-" either
        // way.
        if (promotionalRate != null) {
            String head = formatMoneyDefault(promotionalRate);
            String tail = promotionalRate > 0 ?
                    formatResString(R.string.project_plus_promotion_interest_x, head) : "";

            if (annualInterestRate == 0) {
                annualEarningRate.setSubText("-");
            } else {
                annualEarningRate.setSubText(formatResString(R.string.x_percent, formatMoneyDefault(annualInterestRate)) + tail);
            }
        } else {
            if (annualInterestRate == 0) {
                annualEarningRate.setSubText("-");
            } else {
                annualEarningRate.setSubText(formatResString(R.string.x_percent, formatMoneyDefault(annualInterestRate)));
            }
        }


        // Receives the fraction computed above, which is 0 when there is no locked period.
        progressView.animateProgress(lendingProgress);
        if (lockedPeriod == 0) {
            progressText.setText("-");
        } else {
            // Shows completed terms over total terms; 12 and 3 left give "9/12".
            progressText.setText((lockedPeriod - leftTerm) + "/" + lockedPeriod);

        }
        if (nextRepayDate == 0) {
            nextRepay.setSubText("-");
        } else {
            nextRepay.setSubText(TimeUtil.formatDateDotted(nextRepayDate));
        }

        if (termReturnAmount == 0) {
            monthlyPrincipalAndInterest.setSubText("-");
        } else {
            monthlyPrincipalAndInterest.setSubText(formatResString(R.string.cny_x, formatMoney(termReturnAmount)));
        }
    }

    /**
     * Called from both createEmptyView and showLoanShare because either can run first. The menu
     * appears only when the share has redeem data and is hidden otherwise.
     */
    private void updateRedeemMenu() {
        if (redeemView != null) {
            if (loanShare != null && loanShare.getRedeem() != null) {
                redeemView.setVisibility(View.VISIBLE);
                redeemView.setText(R.string.redeem);
                redeemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isClickAllowed()) {
                            // The share is checked again at click time before redeem is prepared.
                            if (loanShare != null) {
                                prepareRedeem();
                            }
                        }
                    }

                });
            } else {
                redeemView.setVisibility(View.GONE);
            }
        }
    }

    private void prepareRedeem() {
        // The dialog is dismissed in each of the three callbacks, including a success that carries
        // no data.
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();
        RedeemLoanSharePreparationRequest apiRequest = new RedeemLoanSharePreparationRequest();
        apiRequest.setId(getYxtClaimId());
        apiRequest.call(new RestApi() {
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onLocalResponse(Object subject) {
                showPromptObject(subject);
                dialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object subject) {
                dialog.dismiss();
                RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse response = (RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse) subject;
                // Without data nothing opens; only the dialog is dismissed.
                if (response.getData() != null) {
                    RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse.Data data = response.getData();
                    RedeemYXTFragment fragment = new RedeemYXTFragment();
                    // The redeem page gets the share id, its redeem data and the preparation data.
                    // It is started with RedeemYXTFragment.resultCode, which onFragmentResult
                    // matches.
                    fragment.setArguments(
                            RedeemYXTFragment.createArguments(loanShare.getId(), loanShare.getRedeem(), data));
                    startForResult(fragment, RedeemYXTFragment.resultCode);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Only weak-prompt errors show their message; other errors just close the dialog.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(message);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        if (requestCode == RedeemYXTFragment.resultCode) {
            // The reload is deferred until the page is visible, so returning from the redeem page
            // refreshes the share and the redeem menu.
            runWhenVisible(new Runnable() {

                @Override
                public void run() {
                    onRefresh();
                }

            });
        }
    }

}
