/*
 * Shows the details of one transferred loan share and lets the user start redeeming it.
 * onActivityCreated labels the rows and puts a progress widget into the repayment row. It then
 * calls loadDataFromSrv, whose success callback hands the returned LoanShare to parseData to fill
 * every row. parseData also stores the share in mData, which configNaviRightMenu reads to decide
 * whether the "redeem" menu text in the navigation bar is shown. Tapping that menu runs prepare,
 * which asks the server for redemption settings and then opens the redeem screen. The same claim
 * id, from getYxtClaimId, is used for the detail request, the repayment-phase screen and the
 * redeem preparation request.
 */
package com.pelviria.android.v3.fragment.mine.account.investment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.product.DetailUserLoanShareRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.android.view.ProgressView;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class YXTClaimInvestmentOverviewFragment extends PelviriaScrollViewAwareFragment {

    /**
     * Rows for the loaded share's values; only itemRepayProgress is clickable and carries an extra
     * embedded view.
     */
    @ViewById
    TextArrowComposite itemProjectType, itemClaimValue, itemAnnualInterest, itemBuyingPrice, itemActualAnnualInterest, itemNextRepayDate, itemMonthlyPI;
    @ViewById
    TextArrowComposite itemRepayProgress;
    /**
     * Fixed-day-repayment badge, made visible by parseData when the share has that flag.
     */
    @ViewById
    ImageView itemGudingri;
    @ViewById(R.id.itemProjectName)
    TextView itemProjectName;
    /**
     * Transferred badge, made visible by parseData when the share reports it was transferred.
     */
    @ViewById
    ImageView itemZhuanrang;
    @ViewById
    TextView itemProjectNameTitle;

    /**
     * Created in createEmptyView and null before that, so configNaviRightMenu checks it before
     * use.
     */
    private TextView naviRightMenu;

    /**
     * The share last returned by the server; stays null until a successful detail response carries
     * a non-null share.
     */
    private LoanShare mData = null;

    /**
     * These three views live inside itemRepayProgress's extra container and are looked up in
     * onActivityCreated, so parseData must not run before that.
     */
    private ProgressView progressView;
    private TextView textViewProgress, textViewBoughtAt;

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
        // The menu view is returned from createEmptyView; configNaviRightMenu is called here and
        // again from parseData, so the menu ends up right whether the view or the data arrives
        // first.
        naviRightMenu = (TextView) createMenuText(inflater, container, R.string.redeem);
        configNaviRightMenu();

        return naviRightMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_investment_overview_yxt_claim, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 隐藏所有箭头
        hideArrows(itemProjectType, itemClaimValue, itemAnnualInterest, itemBuyingPrice, itemActualAnnualInterest, itemNextRepayDate, itemMonthlyPI);

        itemProjectNameTitle.setText(R.string.invest_project);
        itemProjectType.setLabel(R.string.project_type);
        itemProjectType.setBottomDivider(true);

        itemClaimValue.setLabel(R.string.claim_value);
        itemClaimValue.setBottomDivider(true);

        itemAnnualInterest.setLabel(R.string.annual_earning_rate);
        itemAnnualInterest.setBottomDivider(true);

        itemBuyingPrice.setLabel(R.string.buying_price);
        itemBuyingPrice.setBottomDivider(true);

        itemActualAnnualInterest.setLabel(R.string.actual_annual_interest);

        itemRepayProgress.setLabel(R.string.earning_payment);
        itemRepayProgress.setBottomDivider(true);

        itemNextRepayDate.setLabel(R.string.next_repay);
        itemNextRepayDate.setBottomDivider(true);

        itemMonthlyPI.setLabel(R.string.monthly_returned_principal_and_interest);

        // With attachToRoot set to true, inflate returns the extra container itself, so the
        // findViewById calls below search inside that container.
        View v = getLayoutInflater().inflate(R.layout.form_item_progress_of_claim_, itemRepayProgress.getExtraContainer(), true);
        progressView = (ProgressView) v.findViewById(R.id.progressView);
        textViewProgress = (TextView) v.findViewById(R.id.textViewProgress);
        textViewBoughtAt = (TextView) v.findViewById(R.id.textViewBoughtAt);
        textViewBoughtAt.setVisibility(View.VISIBLE);

        itemRepayProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The action only runs when ClickUtil.onClick() returns true, which gates repeated
                // taps.
                if (ClickUtil.onClick()) {
                    Bundle args = new Bundle();
                    // The repayment-phase screen reads the claim id under the key "yxtClaimID".
                    args.putLong("yxtClaimID", getYxtClaimId());
                    startFragment(RepayPhasesDetailFragment_.class, args, 0);
                }
            }
        });

        // Loads the details as soon as the rows are configured; onRefresh triggers the same
        // request again.
        loadDataFromSrv();
    }

    public void loadDataFromSrv() {
        // Success passes true to stopRefreshing, while local responses and errors pass false.
        startRefreshing(true);
        DetailUserLoanShareRequest request = new DetailUserLoanShareRequest();
        request.setId(getYxtClaimId());
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                DetailUserLoanShareRequest.DetailLoanShareResponse loanShareReponse = (DetailUserLoanShareRequest.DetailLoanShareResponse) response;

                LoanShare loanShare = loanShareReponse.getLoanShare();
                // A response without a share skips parseData, so the rows and the redeem menu keep
                // their current state.
                if (loanShare != null) {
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
                // Reports whether the fragment is still added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv();
    }

    /**
     * Each value defaults to zero or false and is overwritten from the share when one is given.
     * For example, lockedPeriod 12 and leftTerm 3 give progress 1 - 3/12 = 0.75 and the text
     * "9/12".
     */
    private void parseData(LoanShare loanShare) {
        mData = loanShare;
        configNaviRightMenu();

        String title = null;
        double buyValue = 0;
        double buyPrice = 0;
        double actualAnnualInterestRate = 0;
        double annualInterestRate = 0;
        int lockedPeriod = 0, leftTerm = 0, currentTerm;
        long nextRepayTime = 0;
        float progress = 0;
        double termReturnAmount = 0;
        boolean transfered = false, isFixDayRepay = false;
        int buyPhase = 0;
        if (loanShare != null) {
            buyValue = loanShare.getBuyValue();
            buyPrice = loanShare.getBuyPrice();
            actualAnnualInterestRate = loanShare.getActualAnnualInterestRate();

            buyPhase = loanShare.getBuyPhase();

            transfered = loanShare.isTransfered();
            title = loanShare.getTitle();
            isFixDayRepay = loanShare.isFixDayRepay();
            annualInterestRate = loanShare.getAnnualInterestRate();
            lockedPeriod = loanShare.getLockedPeriod();

            leftTerm = loanShare.getLeftTerm();
            // Without this guard a lockedPeriod of 0 would give an infinite or NaN progress; with
            // it, progress stays 0.
            if (lockedPeriod > 0) {
                progress = 1 - leftTerm * 1f / lockedPeriod;
            }

            nextRepayTime = loanShare.getNextRepayDate();
            termReturnAmount = loanShare.getTermReturnAmount();

        }

        itemProjectName.setText(title);

        // The badges are only switched to visible here and are not hidden again by this method.
        if (transfered) {
            itemZhuanrang.setVisibility(View.VISIBLE);
        }
        if (isFixDayRepay) {
            itemGudingri.setVisibility(View.VISIBLE);
        }

        itemProjectType.setSubText(getStringSafe(R.string.yxt));
        itemClaimValue.setSubText(getStringSafe(R.string.cny_x, formatMoney(buyValue)));
        itemAnnualInterest.setSubText(getStringSafe(R.string.x_percent, formatInterest(annualInterestRate)));
        itemBuyingPrice.setSubText(getStringSafe(R.string.cny_x, formatMoney(buyPrice)));
        itemActualAnnualInterest.setSubText(getStringSafe(R.string.x_percent, formatInterest(actualAnnualInterestRate)));
        progressView.animateProgress(progress);
        // currentTerm counts the terms already repaid, so it is lockedPeriod minus the terms left.
        currentTerm = lockedPeriod - leftTerm;
        textViewProgress.setText(currentTerm + "/" + lockedPeriod);
        textViewBoughtAt.setText(getStringSafe(R.string.bought_at_term_x, buyPhase));

        // With no share, nextRepayTime stays 0 and that value is what gets formatted.
        itemNextRepayDate.setSubText(TimeUtil.formatDateYYYYMMDDDividedByDot(nextRepayTime));

        itemMonthlyPI.setSubText(getStringSafe(R.string.cny_x, formatMoney(termReturnAmount)));
    }

    /**
     * The menu is visible only when a share has loaded and it has a non-null redeem value;
     * otherwise it is GONE. A fresh click listener is set each time the menu is shown.
     */
    private void configNaviRightMenu() {
        if (naviRightMenu != null) {
            if (mData != null && mData.getRedeem() != null) {
                naviRightMenu.setVisibility(View.VISIBLE);
                naviRightMenu.setText(R.string.redeem);

                naviRightMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (ClickUtil.onClick()) {
                            // Checks mData again at tap time before starting preparation.
                            if (mData != null) {
                                prepare();
                            }
                        }
                    }
                });
            } else {
                naviRightMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a blocking loading dialog and requests the redemption settings for this claim. Every
     * callback dismisses the dialog with dismissAllowingStateLoss, so dismissal does not fail if
     * the fragment's state has already been saved.
     */
    private void prepare() {
        final DialogFragment dialogFragmentLoading = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
        dialogFragmentLoading.show(getFragmentManager(), "dialogFragment");

        RedeemLoanSharePreparationRequest request = new RedeemLoanSharePreparationRequest();
        request.setId(getYxtClaimId());
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                dialogFragmentLoading.dismissAllowingStateLoss();
            }

            @Override
            public void onAPIResponse(Object response) {
                dialogFragmentLoading.dismissAllowingStateLoss();
                RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse redeemLoanSharePreparationResponse = (RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse) response;
                // A response without data only closes the dialog and opens no screen.
                if (redeemLoanSharePreparationResponse.getData() != null) {
                    boolean needCaptcha = redeemLoanSharePreparationResponse.getData().isCaptchaRequired();
                    boolean autoInvest = redeemLoanSharePreparationResponse.getData().isAutoInvest();

                    // Sends the loaded share's id and redeem value, along with the auto-invest and
                    // captcha flags from the response, to the redeem screen.
                    startFragment(RedeemYXTFragment_.class, RedeemYXTFragment.prepareArgs(mData.getId(), mData.getRedeem(), autoInvest, needCaptcha), 0);
                }

            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                // Only errors with the weak-prompt code show a message; any other error just
                // closes the dialog.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(errorMsg);
                }

                dialogFragmentLoading.dismissAllowingStateLoss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}
