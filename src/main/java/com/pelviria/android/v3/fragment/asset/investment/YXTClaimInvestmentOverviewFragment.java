/*
 * Shows the detail of one purchased claim as labelled rows, with a redeem button placed in the
 * empty-view slot. onActivityCreated labels the rows, adds the help icon and makes the
 * repayment-progress row open RepayPhasesDetailFragment for the same claim, then loadClaimDetail
 * fetches the LoanShare. showLoanShare keeps it in the loanShare field and fills the rows,
 * printing "-" for zero or empty values. updateRedeemView runs both when the button is created and
 * when data arrives, showing it only when the stored share carries redeem data. Tapping it runs
 * prepareRedeem, which opens RedeemYXTFragment; when that returns, the detail is reloaded.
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

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse.Data;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.product.DetailUserLoanShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.databinding.ViewPageInvestmentOverviewYxtClaimBinding;

import java.util.List;

/**
 * <h1>项目买入详情</h1>
 * 
 */
public class YXTClaimInvestmentOverviewFragment extends PelviriaFragment {
    /**
     * These row fields are bound in createContent and labelled in onActivityCreated, so
     * createContent must run first.
     */
    TextArrowComposite typeArrow;
    TextArrowComposite valueArrow;
    TextArrowComposite rateArrow;

    TextArrowComposite priceArrow;
    TextArrowComposite stateArrow;
    TextArrowComposite paymentArrow;

    TextArrowComposite nextRepayArrow;
    TextArrowComposite principalArrow;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.invest_overview);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    /**
     * 赎回 NOTE: Initial GONE
     */
    private TextView redeemView;

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        redeemView = (TextView) createMenuText(inflater, container, R.string.redeem);
        redeemView.setVisibility(View.GONE);
        // updateRedeemView is also called after loading, so the button ends up right
        // whether the view or the data arrives first.
        updateRedeemView();
        return redeemView;
    }

    @Override
    protected void onRefresh() {
        // Also used after the redeem screen returns, so redeem state and rows are fetched again.
        loadClaimDetail();
    }

    ViewPageInvestmentOverviewYxtClaimBinding binding;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewPageInvestmentOverviewYxtClaimBinding.inflate(inflater);

        typeArrow = binding.itemProjectType;

        valueArrow = binding.itemClaimValue;

        rateArrow = binding.itemAnnualInterest;

        priceArrow = binding.itemBuyingPrice;
        stateArrow = binding.itemLoanState;
        paymentArrow = binding.itemRepayProgress;

        nextRepayArrow = binding.itemNextRepayDate;
        principalArrow = binding.itemMonthlyPI;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every row except paymentArrow is passed to hideArrows; paymentArrow is the one row given
        // a click listener below.
        hideArrows(new TextArrowComposite[]{typeArrow, valueArrow, rateArrow, priceArrow, stateArrow,
                nextRepayArrow, principalArrow});

        binding.itemProjectNameTitle.setText(R.string.invest_project);

        typeArrow.setLabel(R.string.project_type);
        typeArrow.setBottomDivider(true);

        valueArrow.setLabel(R.string.claim_value);
        valueArrow.setBottomDivider(true);

        rateArrow.setLabel(R.string.annual_earning_rate);

        stateArrow.setLabel(R.string.loan_state);

        // 年化收益右侧加入问号标识
        Drawable drawable = UiUtils.getDrawable(R.drawable.icon_circle_help_grey);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first or the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rateArrow.getLabelTextView().setCompoundDrawables(null, null, drawable, null);
        rateArrow.getLabelTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guarded by ClickUtil.isClickAllowed, as every click handler in this fragment is.
                if (ClickUtil.isClickAllowed()) {
                    DialogUtils.showHomeDialog(getResString(R.string.home_annual_interest_tip), getFragmentManager(), "");
                }
            }
        });

        priceArrow.setLabel(R.string.buying_price);

        paymentArrow.setLabel(R.string.earning_payment);
        paymentArrow.setBottomDivider(true);

        nextRepayArrow.setLabel(R.string.next_repay);
        nextRepayArrow.setBottomDivider(true);

        principalArrow.setLabel(R.string.monthly_returned_principal_and_interest);

        /*
         * Progress of paying interests and repay principal
         * */
        View view = getLayoutInflater().inflate(R.layout.form_item_progress_of_claim_, paymentArrow.getExtraContainer(),
                true);
        // The layout was inflated with attachToRoot true, so view is paymentArrow's extra
        // container and the lookups search the inflated progress layout inside it.
        progressView = (com.pelviria.android.view.ProgressView) view.findViewById(R.id.progressView);
        progressText = (TextView) view.findViewById(R.id.textViewProgress);
        boughtAtView = (TextView) view.findViewById(R.id.textViewBoughtAt);
        // Filled with the purchase term or "-" by showLoanShare.
        boughtAtView.setVisibility(View.VISIBLE);// 默认显示
        paymentArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("yxtClaimID", getYxtClaimId());
                    // Passes the claim id under "yxtClaimID", the key RepayPhasesDetailFragment
                    // reads it from; request code 0 has no handler in onFragmentResult.
                    startActivityWithExtrasForResult(RepayPhasesDetailFragment.class, bundle, 0);
                }
            }
        });

        loadClaimDetail();
    }

    // 加载债权详情
    public void loadClaimDetail() {
        startRefreshing(true);
        DetailUserLoanShareRequest request = new DetailUserLoanShareRequest();
        request.setId(getYxtClaimId());
        // The list type from getYxtFromType is sent along with the id, so the same claim id can be
        // looked up in different lists.
        request.listType = getYxtFromType();
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                stopRefreshing(true);
                DetailUserLoanShareRequest.DetailLoanShareResponse response = (DetailUserLoanShareRequest.DetailLoanShareResponse) apiResponse;
                LoanShare loanShare = response.getLoanShare();

                // When the response carries no LoanShare nothing is redrawn, and the field and
                // redeem button keep their earlier state.
                if (loanShare != null) {
                    showLoanShare(loanShare);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });
    }

    private com.pelviria.android.view.ProgressView progressView;

    private TextView progressText;

    private TextView boughtAtView;

    /**
     * Set by showLoanShare and read later by updateRedeemView and prepareRedeem, so the redeem
     * button and redeem request use the last loaded share.
     */
    private LoanShare loanShare = null;

    private void showLoanShare(LoanShare loanShare) {
        // Stored before updateRedeemView because that method decides visibility from this field.
        this.loanShare = loanShare;
        updateRedeemView();
        // 购买价格
        double buyPrice = 0;
        // 购买期
        int buyPhase = 0;
        // 总期数
        int period = 0;
        // 剩余期数
        int currentPeriod = 0;
        boolean fixed = false;
        boolean transfered = false;
        long nextRepayDate = 0;
        double monthlyIncome = 0;
        String title = null;
        double buyValue = 0;
        double annualInterest = 0;
        float loadProgress = 0;
        if (loanShare != null) {
            buyValue = loanShare.getBuyValue();
            buyPrice = loanShare.getBuyPrice();
            // 实际年化利率
            loanShare.getActualAnnualInterestRate();
            buyPhase = loanShare.getBuyPhase();
            transfered = loanShare.isTransfered();
            title = loanShare.getTitle();
            fixed = loanShare.isFixDayRepay();
            annualInterest = loanShare.getAnnualInterestRate();
            period = loanShare.getLockedPeriod();
            currentPeriod = loanShare.getLeftTerm();
            if (period > 0) {
                // The float cast avoids integer division: with 12 locked terms and 9 left, 1 -
                // 9/12.0 gives 0.25, while integer division would give 1 - 0 = 1.
                loadProgress = 1.0f - (currentPeriod / (float) period);
            }
            nextRepayDate = loanShare.getNextRepayDate();
            monthlyIncome = loanShare.getTermReturnAmount();

            // 点击跳转
            if (loanShare.lendingItem != null) {
                binding.imageViewArrow.setVisibility(View.VISIBLE);
                // Opens the lending item's page through openWebPage with its sign, title and url;
                // the arrow shows only when such an item exists.
                binding.itemProjectName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openWebPage(loanShare.lendingItem.sign, loanShare.lendingItem.title, loanShare.lendingItem.url);
                    }
                });
            } else {
                binding.imageViewArrow.setVisibility(View.GONE);
            }

            // 展示协议列表
            List<Agreements.AgreementsData> agreementList = loanShare.agreements;
            // With no agreement list the protocol list is left unbound.
            if (agreementList != null) {
                binding.protocolList.bindAgreements(true, agreementList, this);
            }
        }
        if (TextUtils.isEmpty(title)) {
            binding.itemProjectName.setText("-");
        } else {
            binding.itemProjectName.setText(title);
        }
        // Both tags are only switched to VISIBLE here, never back to GONE, so once shown they stay
        // shown across refreshes.
        if (transfered)
            binding.itemZhuanrang.setVisibility(View.VISIBLE);
        if (fixed)
            binding.itemGudingri.setVisibility(View.VISIBLE);
        // 项目类型
        typeArrow.setSubText(getResString(R.string.yxt));

        // 债权价值
        if (buyValue == 0) {
            // A value of exactly 0 is shown as "-" rather than as a zero amount, and the same rule
            // holds for the rows below.
            valueArrow.setSubText("-");
        } else {
            valueArrow.setSubText(formatResString(R.string.cny_x, formatMoney(buyValue)));
        }

        // 年化收益率
        if (annualInterest == 0) {
            rateArrow.setSubText("-");
        } else {
            // The rate uses formatMoneyDefault and the x_percent string, unlike the money rows,
            // which use formatMoney with cny_x.
            rateArrow.setSubText(formatResString(R.string.x_percent, formatMoneyDefault(annualInterest)));
        }

        // 购买价格
        if (buyPrice == 0) {
            priceArrow.setSubText("-");
        } else {
            priceArrow.setSubText(formatResString(R.string.cny_x, formatMoney(buyPrice)));
        }

        // 债权状态
        if (TextUtils.isEmpty(loanShare.getStatusDesc())) {
            stateArrow.setSubText("-");
        } else {
            stateArrow.setSubText(loanShare.getStatusDesc());
        }

        // 回款进度
        progressView.animateProgress(loadProgress);
        if (period == 0) {
            // With terms known, 12 total and 9 left gives "3/12"; with a period of 0 the bar stays
            // at 0 and the text is "-".
            progressText.setText("-");
        } else {
            progressText.setText((period - currentPeriod) + "/" + period);
        }

        // 买入的期次
        if (buyPhase == 0) {
            // A buy phase of 0 is shown as "-"; otherwise the term number goes into
            // bought_at_term_x.
            boughtAtView.setText("-");
        } else {
            boughtAtView.setText(formatResString(R.string.bought_at_term_x, buyPhase));
        }

        // 下次回款日期
        if (nextRepayDate == 0) {
            nextRepayArrow.setSubText("-");
        } else {
            // The raw long date is formatted by TimeUtil.formatDateDotted; 0 means no next
            // repayment and shows "-".
            nextRepayArrow.setSubText(TimeUtil.formatDateDotted(nextRepayDate));
        }

        // 月回本息
        if (monthlyIncome == 0) {
            principalArrow.setSubText("-");
        } else {
            principalArrow.setSubText(formatResString(R.string.cny_x, formatMoney(monthlyIncome)));
        }

    }

    /**
     * 赎回
     */
    private void updateRedeemView() {
        // This method can run before the button exists, when called from showLoanShare, and again
        // when createEmptyView creates it.
        if (redeemView != null) {
            // WARNING: Redeem Data may be null here...
            if (loanShare != null && loanShare.getRedeem() != null) {
                redeemView.setVisibility(View.VISIBLE);
                redeemView.setText(R.string.redeem);
                redeemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isClickAllowed()) {
                            // Reads the field at tap time, so the most recently loaded share is
                            // used.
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
        // The loading dialog is dismissed in every callback path (local response, API response and
        // error).
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing),
                true);
        loadingDialog.show();
        RedeemLoanSharePreparationRequest request = new RedeemLoanSharePreparationRequest();
        request.setId(getYxtClaimId());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object apiResponse) {
                loadingDialog.dismiss();
                RedeemLoanSharePreparationResponse response = (RedeemLoanSharePreparationResponse) apiResponse;
                if (response.getData() != null) {
                    Data data = response.getData();
                    RedeemYXTFragment fragment = new RedeemYXTFragment();
                    // The redeem screen receives the stored share's id and redeem data together
                    // with the preparation data just returned.
                    fragment.setArguments(RedeemYXTFragment.createArguments(loanShare.getId(), loanShare.getRedeem(),
                            data));
                    // This request code is the one onFragmentResult matches to trigger a reload.
                    startForResult(fragment, RedeemYXTFragment.resultCode);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only weak-prompt errors show a message; any other error code just closes the
                // dialog without a prompt.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(errorMessage);
                }
                loadingDialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only the request code is checked, so any result from the redeem screen, whatever its
        // result code, causes a reload.
        if (requestCode == RedeemYXTFragment.resultCode) {
            runWhenVisible(new Runnable() {

                @Override
                public void run() {
                    // Reloading refreshes the rows and, through showLoanShare, the redeem button's
                    // visibility.
                    onRefresh();
                }
            });
        }
    }

}
