/*
 * Shows the details of one LoanShare as a column of label/value rows. createContent inflates the
 * layout and caches eight TextArrowComposite rows. onActivityCreated needs those rows: it sets
 * their labels, dividers and two help popups, then calls loadDetail. loadDetail requests the share
 * with DetailUserLoanShareRequest, and bindLoanShare fills the rows from the result. onRefresh and
 * a returning RedeemYXTFragment result both run loadDetail again. startRedeem reads currentShare,
 * so it relies on bindLoanShare having stored a share first.
 */
package com.pelviria.android.v3.fragment.asset.investment.finish;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.product.DetailUserLoanShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.asset.investment.RedeemYXTFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.databinding.FragmentYxtTransDetailBinding;

//月息通的转让详情Fragment
public class YxtTransferDetailFragment extends PelviriaFragment {

    /**
     * The last share passed to bindLoanShare. startRedeem reads its id and redeem value from here,
     * and it stays null until a response carrying a share arrives.
     */
    private LoanShare currentShare = null;
    FragmentYxtTransDetailBinding binding;
    /**
     * These rows are taken from binding in createContent. onActivityCreated and bindLoanShare both
     * use them, so neither may run before createContent.
     */
    TextArrowComposite projectTypeItem;

    TextArrowComposite claimValueItem;
    TextArrowComposite annualInterestItem;
    TextArrowComposite buyingPriceItem;
    TextArrowComposite loanStateItem;
    TextArrowComposite amountItem;
    TextArrowComposite discountRateItem;
    TextArrowComposite dateItem;
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup headerViewContainer) {
        return createTitleView(inflater, headerViewContainer, R.string.invest_overview);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup footerViewContainer) {
        return createDeprecatedBackMenu(inflater, footerViewContainer);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup emptyViewContainer) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout contentFrame, Bundle savedInstanceState) {
        // The layout is inflated without a parent view, and its root is returned as this page's
        // content.
        binding = FragmentYxtTransDetailBinding.inflate(inflater);

        projectTypeItem = binding.itemProjectType;//项目类型
        claimValueItem = binding.itemClaimValue;//债券价值
        annualInterestItem = binding.itemAnnualInterest;//年化利率
        buyingPriceItem = binding.itemBuyingPrice;//购买价格
        loanStateItem = binding.itemLoanState;//债券状态
        amountItem = binding.itemAmount;//到账金额
        discountRateItem = binding.itemDiscountRate;//折让率
        dateItem = binding.itemDate;//到账时间
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // All eight rows only display values here, so each row's arrow is hidden before the labels
        // are set.
        hideArrows(new TextArrowComposite[]{projectTypeItem, claimValueItem, annualInterestItem, buyingPriceItem, loanStateItem, amountItem, discountRateItem, dateItem});

        //-----------------------------项目名称、项目类型、债券价值、年化利率、债券状态---------------------------------------------

        binding.itemProjectNameTitle.setText(R.string.invest_project);
        projectTypeItem.setLabel(R.string.project_type);
        projectTypeItem.setBottomDivider(true);
        claimValueItem.setLabel(R.string.loan_amount);
        claimValueItem.setBottomDivider(true);
        annualInterestItem.setLabel(R.string.annual_earning_rate);
        loanStateItem.setLabel(R.string.loan_state);


        //问号图标
        Drawable icon = UiUtils.getDrawable(R.drawable.icon_circle_help_grey);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the icon's intrinsic size. The same icon instance is then reused on the amount row.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        annualInterestItem.getLabelTextView().setCompoundDrawables(null, null, icon, null);
        // Tapping the label, not the value, opens the annual-rate tip dialog, and only when
        // ClickUtil.isClickAllowed returns true.
        annualInterestItem.getLabelTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    DialogUtils.showHomeDialog(getResString(R.string.home_annual_interest_tip), getFragmentManager(), "");
                }
            }
        });


        //-----------------------------购买价格、到账金额、折让率、到账时间---------------------------------------------
        buyingPriceItem.setLabel(R.string.buying_price);

        // These three labels are literal strings, unlike the resource-id labels above.
        amountItem.setLabel("到账金额");
        amountItem.setBottomDivider(true);
        amountItem.getLabelTextView().setCompoundDrawables(null, null, icon, null);
        // This follows the same pattern as the annual-rate label, but shows the
        // yxt_transfer_amount_tip text.
        amountItem.getLabelTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    DialogUtils.showHomeDialog(getResString(R.string.yxt_transfer_amount_tip), getFragmentManager(), "");
                }
            }
        });


        discountRateItem.setLabel("折让率");
        discountRateItem.setBottomDivider(true);

        dateItem.setLabel("到账时间");


        // Loading starts only after every row is labelled, because bindLoanShare only sets values
        // and visibility.
        loadDetail();
    }

    /**
     * Runs on creation, from onRefresh and after a redeem result. Each call sends a new request
     * and starts the refresh indicator, which one of the callbacks below stops.
     */
    public void loadDetail() {
        startRefreshing(true);
        final DetailUserLoanShareRequest api = new DetailUserLoanShareRequest();
        api.setId(getYxtClaimId());
        // This is the same value 3 that YxtTransferListFragment.getRequestType returns.
        api.listType = 3;
        api.call(new RestApi() {
            @Override
            public void onLocalResponse(Object cached) {
                // A cached reply is only shown as a prompt and does not fill the rows. The
                // indicator is stopped with false here and on error, and with true on a network
                // response.
                showPromptObject(cached);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object responseApi) {
                stopRefreshing(true);
                final DetailUserLoanShareRequest.DetailLoanShareResponse resApi = (DetailUserLoanShareRequest.DetailLoanShareResponse) responseApi;
                final LoanShare s = resApi.getLoanShare();
                // A response whose share is null leaves the rows holding whatever they showed
                // before.
                if (s != null) {
                    bindLoanShare(s);
                }
            }

            @Override
            public void onError(int code, String error) {
                showPrompt(error);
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
        loadDetail();
    }


    /**
     * Copies the fields into locals that default to zero, false or null, then shows each zero or
     * empty value as "-". For example, buyValue 0 gives "-", while 1000 gives the cny_x string
     * filled with formatMoney(1000). Its only caller passes a non-null share.
     */
    private void bindLoanShare(final LoanShare s) {
        currentShare = s;
        double buyValue = 0.0;
        double buyPrice = 0.0;
        boolean isTransfered = false;
        boolean isFixDayRepay = false;
        String title = null;
        double rate = 0.0;
        if (s != null) {
            buyValue = s.getBuyValue();
            buyPrice = s.getBuyPrice();
            isTransfered = s.isTransfered();
            title = s.getTitle();
            isFixDayRepay = s.isFixDayRepay();
            rate = s.getAnnualInterestRate();
        }


        if (TextUtils.isEmpty(title)) {
            binding.itemProjectName.setText("-");
        } else {
            binding.itemProjectName.setText(title);
        }

        // Both badges are only ever switched to VISIBLE in this method.
        if (isTransfered) {
            binding.itemZhuanrang.setVisibility(View.VISIBLE);
        }

        if (isFixDayRepay) {
            binding.itemGudingri.setVisibility(View.VISIBLE);
        }

        //-------------------项目类型--------------
        projectTypeItem.setSubText(getResString(R.string.yxt));

        //-------------------债券价值--------------
        if (buyValue == 0) {
            // An exact 0 is treated as having no value, so the row shows "-" instead of a
            // formatted amount.
            claimValueItem.setSubText("-");
        } else {
            claimValueItem.setSubText(formatResString(R.string.cny_x, new Object[]{formatMoney(buyValue)}));
        }

        //-------------------年化利率--------------

        if (rate == 0.0) {
            // The same rule applies to the rate: 0.0 shows "-"; any other value goes through
            // formatMoneyDefault into the x_percent string.
            annualInterestItem.setSubText("-");
        } else {
            annualInterestItem.setSubText(formatResString(R.string.x_percent, new Object[]{formatMoneyDefault(rate)}));
        }


        //-------------------购买价格--------------
        buyingPriceItem.setVisibility(s.isTransfered() ? View.VISIBLE : View.GONE);

        // The purchase price row was just made visible only for transferred shares. When it is
        // visible, a price of 0.0 shows "-".
        if (buyPrice == 0.0) {
            buyingPriceItem.setSubText("-");
        } else {
            buyingPriceItem.setSubText(formatResString(R.string.cny_x, new Object[]{formatMoney(buyPrice)}));
        }


        //-------------------债券状态--------------


        if (TextUtils.isEmpty(s.getStatusDesc())) {
            // An empty or null status description falls back to "-".
            loanStateItem.setSubText("-");
        } else {
            loanStateItem.setSubText(s.getStatusDesc());
        }
        // The discount rate, received amount and received time are passed through as the raw
        // fields, with no "-" fallback as in the rows above.
        discountRateItem.setSubText(s.discountRate);
        amountItem.setSubText(s.reciveAmount);

        dateItem.setSubText(s.reciveTime);

    }


    /**
     * Shows a loading dialog and requests redeem preparation data for the claim id from
     * getYxtClaimId. On success it opens RedeemYXTFragment for a result under
     * RedeemYXTFragment.resultCode, passing currentShare's id and redeem value plus that data.
     */
    private void startRedeem() {

        final LoadingDialog loadingDialog = new LoadingDialog(this.getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        RedeemLoanSharePreparationRequest api = new RedeemLoanSharePreparationRequest();
        api.setId(getYxtClaimId());
        api.call(new RestApi() {
            @Override
            public void onLocalResponse(Object cached) {
                showPromptObject(cached);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object responseApi) {
                loadingDialog.dismiss();
                RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse resApi = (RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse) responseApi;
                // When data is null the dialog is already dismissed and no page opens.
                if (resApi.getData() != null) {
                    RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse.Data data = resApi.getData();
                    RedeemYXTFragment redeemYXTFragment = new RedeemYXTFragment();
                    redeemYXTFragment.setArguments(RedeemYXTFragment.createArguments(currentShare.getId(),currentShare.getRedeem(),data));
                    YxtTransferDetailFragment.this.startForResult(redeemYXTFragment, RedeemYXTFragment.resultCode);
                }
            }

            @Override
            public void onError(int error, String message) {
                // Only weak-prompt errors show their message; any other code just closes the
                // dialog.
                if (error == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(message);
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
        // A result from the redeem page reloads the details. runWhenVisible delays onRefresh until
        // this fragment is visible again.
        if (requestCode == RedeemYXTFragment.resultCode) {
            runWhenVisible(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }

    }
}
