/*
 * Shows the signed-in user's account assets as labelled rows, each holding one amount formatted as
 * currency. onActivityCreated sets every row's label and divider, fills the rows from the user
 * returned by getUser through setData, and then calls updateAccountInfo; a pull-down refresh calls
 * updateAccountInfo again. Each onAccountUpdate passes the new user to setData, which overwrites
 * all twelve rows. setData walks the nested Finance and Assets objects and leaves an amount at
 * zero wherever a level is null.
 */
package com.pelviria.android.v3.fragment.mine.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.user.Assets;
import com.pelviria.android.v3.model.user.Finance;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 账户资产统计
 */
@EFragment
public class AccountAssetsStatisticsFragment extends PelviriaFragment {

    /**
     * Rows bound from the layout by id. Each one is also listed in hideArrows below, so none
     * of them acts as a link.
     */
    @ViewById(R.id.itemInvestmentAssets)
    TextArrowComposite itemInvestmentAssets;

    @ViewById(R.id.itemCashAssets)
    TextArrowComposite itemCashAssets;

    @ViewById(R.id.itemSum)
    TextArrowComposite itemSum;

    @ViewById(R.id.itemDCBAssets)
    TextArrowComposite itemDCBAssets;

    @ViewById(R.id.itemYXTAssets)
    TextArrowComposite itemYXTAssets;

    @ViewById(R.id.itemHuoQiBaoAssets)
    TextArrowComposite itemHuoQiBaoAssets;

    @ViewById(R.id.itemInvestmentSum)
    TextArrowComposite itemInvestmentSum;

    @ViewById(R.id.itemAvailableBalance)
    TextArrowComposite itemAvailableBalance;

    @ViewById(R.id.itemFrozenInvestmentAmount)
    TextArrowComposite itemFrozenInvestmentAmount;

    @ViewById(R.id.itemFrozenReservedAmount)
    TextArrowComposite itemFrozenReservedAmount;

    @ViewById(R.id.itemFrozenWithdrawCash)
    TextArrowComposite itemFrozenWithdrawCash;

    @ViewById(R.id.itemCashSum)
    TextArrowComposite itemCashSum;

    @ViewById(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Gives the base class the scroll view that holds the page content, the same view the layout
     * binds to scrollView.
     */
    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Override
    protected void onRefresh() {
        updateAccountInfo();
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.assert_statistics);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    /**
     * Returning null means this page supplies no empty view of its own.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_account_assets_statistics, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideArrows(itemInvestmentAssets, itemCashAssets, itemSum, itemDCBAssets, itemYXTAssets, itemInvestmentSum,
                itemAvailableBalance, itemFrozenReservedAmount, itemFrozenInvestmentAmount,
                itemFrozenWithdrawCash, itemCashSum, itemHuoQiBaoAssets);
        // The three rows labelled R.string.sum never get a setBottomDivider call, while every
        // other row is given a bottom divider.
        itemInvestmentAssets.setLabel(R.string.invested_property);
        itemInvestmentAssets.setBottomDivider(true);
        itemCashAssets.setLabel(R.string.cash_property);
        itemCashAssets.setBottomDivider(true);
        itemSum.setLabel(R.string.sum);
        itemDCBAssets.setLabel(R.string.dcb);
        itemDCBAssets.setBottomDivider(true);
        itemYXTAssets.setLabel(R.string.yxt);
        itemYXTAssets.setBottomDivider(true);
        itemHuoQiBaoAssets.setLabel(R.string.hqb);
        itemHuoQiBaoAssets.setBottomDivider(true);
        itemInvestmentSum.setLabel(R.string.sum);
        itemAvailableBalance.setLabel(R.string.account_available_balance);
        itemAvailableBalance.setBottomDivider(true);
        itemFrozenInvestmentAmount.setLabel(R.string.frozen_balance_in_investment);
        itemFrozenInvestmentAmount.setBottomDivider(true);
        itemFrozenReservedAmount.setLabel(R.string.frozen_reserved_amount);
        itemFrozenReservedAmount.setBottomDivider(true);
        itemFrozenWithdrawCash.setLabel(R.string.frozen_balance_in_withdraw);
        itemFrozenWithdrawCash.setBottomDivider(true);
        itemCashSum.setLabel(R.string.sum);

        // setData runs first so the rows show the cached user's figures, or zeros if it returns
        // null, before updateAccountInfo is called; both come after super.onActivityCreated, once
        // the rows have been bound.
        setData(getUser());
        updateAccountInfo();
    }

    /**
     * Only delegates to the base class; this page does not redraw its rows on login.
     */
    @Override
    protected void onAccountLogin(User info) {
        super.onAccountLogin(info);
    }

    /**
     * Binds the account events, so onAccountUpdate receives the refreshed account.
     */
    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountUpdate(User info) {
        // The base class runs first, then every row is rewritten from the user that was passed in.
        super.onAccountUpdate(info);
        setData(info);
    }

    @Override
    protected void onAccountLogout() {
        // Only delegates to the base class; the rows keep the last amounts shown.
        super.onAccountLogout();
    }

    /**
     * All ten amounts start at zero, so every row is still written when info or any nested object
     * is null. For example, a user whose getFinance returns null makes all twelve rows show
     * formatMoney(0) inside R.string.cny_x.
     */
    private void setData(User info) {
        double investmentAssets = 0;
        double cashAssets = 0;
        double financeAssets = 0;
        double loanAssets = 0;
        double sum = 0;
        double cash = 0;
        double hqbAssets = 0;
        double frozenReservedAmount = 0;
        double frozenWithdrawCash = 0;
        double frozenBidding = 0;

        if (info != null && info.getFinance() != null) {
            Finance finance = info.getFinance();
            if (finance.getAssets() != null) {
                Assets assets = finance.getAssets();
                // The overall total is taken whenever assets exist, even if both the investment
                // group and the cash group are null.
                sum = assets.getTotal();
                // Without an investment group, the finance plan, loan, current product and
                // investment total all stay zero.
                if (assets.getInvestmentAssets() != null) {
                    financeAssets = assets.getInvestmentAssets().getFinancePlan();
                    loanAssets = assets.getInvestmentAssets().getLoan();
                    hqbAssets = assets.getInvestmentAssets().getCurrentProduct();
                    investmentAssets = assets.getInvestmentAssets().getTotal();
                }
            }

            // The cash group is checked on its own, so a missing cash group leaves the balance and
            // frozen amounts at zero while the investment figures are still filled in.
            if (finance.getAssets() != null && finance.getAssets().getCashAssets() != null) {
                cash = finance.getAssets().getCashAssets().getCash();
                cashAssets = finance.getAssets().getCashAssets().getTotal();
                // The appointment amount feeds the frozen reserved row, and the invest amount
                // feeds the frozen investment row through frozenBidding.
                frozenReservedAmount = finance.getAssets().getCashAssets().getFrozenAppointmentAmount();
                frozenBidding = finance.getAssets().getCashAssets().getFrozenInvestAmount();
                frozenWithdrawCash = finance.getAssets().getCashAssets().getFrozenWithdrawCash();
                sum = finance.getAssets().getTotal();
            }
        }

        // Each row's sub text is formatMoney of its amount placed into the R.string.cny_x template
        // through getStringSafe.
        itemInvestmentAssets.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(investmentAssets)));
        itemCashAssets.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(cashAssets)));
        itemSum.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(sum)));
        // The DCB row shows the finance plan amount, the YXT row shows the loan amount and the
        // HuoQiBao row shows the current product amount.
        itemDCBAssets.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(financeAssets)));
        itemYXTAssets.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(loanAssets)));
        itemHuoQiBaoAssets.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(hqbAssets)));
        // The investment sum row repeats investmentAssets, the same value as the investment assets
        // row.
        itemInvestmentSum.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(investmentAssets)));
        itemAvailableBalance.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(cash)));
        itemFrozenReservedAmount.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(frozenReservedAmount)));
        itemFrozenInvestmentAmount.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(frozenBidding)));
        itemFrozenWithdrawCash.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(frozenWithdrawCash)));
        // The cash sum row repeats cashAssets, the same value as the cash assets row.
        itemCashSum.setSubText(getStringSafe(R.string.cny_x,
                formatMoney(cashAssets)));
    }
}
