/*
 * Shows a signed-in user's asset breakdown as labelled rows. Investment assets are split into
 * three product rows and a sum. Cash assets are split into available balance, three frozen amounts
 * and a sum, and one row holds the overall total. createContent inflates the binding and caches
 * every row widget in a field. onActivityCreated then hides arrows, sets labels and dividers, and
 * fills values from getUser(). Later account updates reach updateAssetValues through
 * runWhenVisible, so the row fields must be set before either path runs.
 */
package com.pelviria.android.v3.fragment.asset.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.databinding.AccountAssetsStatisticsBinding;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.user.Assets;
import com.pelviria.android.v3.model.user.Finance;

/**
 * 账户资产统计界面
 */
public class AccountAssetsStatisticsFragment extends PelviriaFragment {

    /**
     * Held so every row widget can be pulled from it in createContent; it stays null until
     * createContent runs.
     */
    AccountAssetsStatisticsBinding binding;
    // 投资资产
    TextArrowComposite investedProperty;
    // 现金资产
    TextArrowComposite cashProperty;
    // 总资产
    TextArrowComposite totalAssets;
    /**
     * Row for the investment assets' financePlan figure, labelled with R.string.dcb; its name is
     * kept as it stands.
     */
    TextArrowComposite dcbAssets;
    //月销通
    TextArrowComposite yxtAssets;
    // 投资资产总额
    TextArrowComposite investedSum;
    // 可用余额
    TextArrowComposite availableBalance;
    // 预约定期封冻金额
    TextArrowComposite frozenReserved;
    // 投资中冻结金额
    TextArrowComposite frozenInInvestment;
    // 提现申请冻结金额
    TextArrowComposite frozenInWithdraw;
    // 现金资产总额
    TextArrowComposite cashSum;
    // 活期宝
    TextArrowComposite hqbAssets;

    /**
     * 刷新
     */
    @Override
    protected void onRefresh() {
        // Values are not redrawn here. Rows change only in onActivityCreated and in
        // onAccountUpdate.
        updateAccountInfo();
    }

    /**
     * 统计页头
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.asset_statistics);
    }

    /**
     * 统计页尾
     */
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    /***
     * 空视图
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // No empty view is supplied, because the statistics rows are always shown. When no data is
        // present, updateAssetValues simply writes zeros into them.
        return null;
    }

    /**
     * 内容区域
     */
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // Each row is copied from the binding into a field so that onActivityCreated and
        // updateAssetValues can reach it without going through the binding. All twelve assignments
        // must happen here, before onActivityCreated dereferences them.
        binding = AccountAssetsStatisticsBinding.inflate(inflater);
        investedProperty = binding.investedProperty;
        cashProperty = binding.cashProperty;
        totalAssets = binding.totalAssets;
        dcbAssets = binding.dcbAssets;
        yxtAssets = binding.yxtAssets;
        investedSum = binding.investedSum;
        availableBalance = binding.availableBalance;
        frozenReserved = binding.frozenReserved;
        frozenInInvestment = binding.frozenInInvestment;
        frozenInWithdraw = binding.frozenInWithdraw;
        cashSum = binding.cashSum;
        hqbAssets = binding.hqbAssets;
        return binding.getRoot();
    }


    /**
     * 初始化
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the arrow on all twelve rows. No click handling is attached to any row here, so
        // the arrows would point nowhere.
        hideArrows(investedProperty, cashProperty, totalAssets, dcbAssets, yxtAssets, investedSum, availableBalance, frozenReserved, frozenInInvestment, frozenInWithdraw, cashSum,hqbAssets);
        // init view properties
        investedProperty.setLabel(R.string.invested_property);
        investedProperty.setBottomDivider(true);
        cashProperty.setLabel(R.string.cash_property);
        cashProperty.setBottomDivider(true);
        // totalAssets, investedSum and cashSum all reuse the R.string.sum label and get no bottom
        // divider, so each one closes its group.
        totalAssets.setLabel(R.string.sum);
        dcbAssets.setLabel(R.string.dcb);
        dcbAssets.setBottomDivider(true);
        yxtAssets.setLabel(R.string.yxt);
        yxtAssets.setBottomDivider(true);

        hqbAssets.setLabel(R.string.hqb);
        hqbAssets.setBottomDivider(true);

        investedSum.setLabel(R.string.sum);
        availableBalance.setLabel(R.string.account_available_balance);
        availableBalance.setBottomDivider(true);
        frozenInInvestment.setLabel(R.string.frozen_balance_in_investment);
        frozenInInvestment.setBottomDivider(true);
        frozenReserved.setLabel(R.string.frozen_reserved_amount);
        frozenReserved.setBottomDivider(true);
        frozenInWithdraw.setLabel(R.string.frozen_balance_in_withdraw);
        frozenInWithdraw.setBottomDivider(true);
        cashSum.setLabel(R.string.sum);

        // update content
        updateAssetValues(getUser());
    }

    /**
     * 需要登录方可使用该界面
     */
    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    /**
     * 更新统计
     */
    @Override
    protected void onAccountUpdate(final User user) {
        super.onAccountUpdate(user);
        // The update is deferred through runWhenVisible instead of writing to the rows at once.
        // user is final so the anonymous Runnable can capture it.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                updateAssetValues(user);
            }
        });
    }

    /**
     * 更新各个统计值
     *
     * @param user
     */
    private void updateAssetValues(User user) {
        // Every figure starts at zero. A null user, finance, assets, investment-assets or
        // cash-assets object therefore leaves the matching rows showing zero instead of failing.
        double investedAssets = 0d, cashAssets = 0d, totalAssets = 0d;
        double dcbAssetsT = 0d;
        double yxtAssetsT = 0d;
        double hqbAssetsT = 0d; //活期宝资产
        double cash = 0d;
        double frozenReservedT = 0d;
        double frozenInInvestmentT = 0d;
        double frozenInWithdrawT = 0d;
        // The two groups are read independently. For example, assets with investment data but null
        // cash assets fill the total and the three product rows, while available balance, the
        // frozen amounts and both cash rows stay zero.
        if (user != null && user.getFinance() != null) {
            Finance finance = user.getFinance();
            if (finance.getAssets() != null) {
                Assets assets = finance.getAssets();
                // The total comes from assets.getTotal() whenever assets exist, even if both
                // sub-objects are null.
                totalAssets = assets.getTotal();
                // investedAssets feeds both investedProperty and investedSum. The three product
                // figures are shown next to it as read and are not summed here.
                if (assets.getInvestmentAssets() != null) {
                    dcbAssetsT = assets.getInvestmentAssets().getFinancePlan();
                    yxtAssetsT = assets.getInvestmentAssets().getLoan();
                    hqbAssetsT = assets.getInvestmentAssets().getCurrentProduct();
                    investedAssets = assets.getInvestmentAssets().getTotal();
                }
            }

            // cash is the available balance. cashAssets is the cash total shown in both
            // cashProperty and cashSum.
            if (finance.getAssets() != null && finance.getAssets().getCashAssets() != null) {

                cash = finance.getAssets().getCashAssets().getCash();
                cashAssets = finance.getAssets().getCashAssets().getTotal();
                frozenReservedT = finance.getAssets().getCashAssets().getFrozenAppointmentAmount();
                frozenInInvestmentT = finance.getAssets().getCashAssets().getFrozenInvestAmount();
                frozenInWithdrawT = finance.getAssets().getCashAssets().getFrozenWithdrawCash();
                totalAssets = finance.getAssets().getTotal();
            }

        }

        // 投资资产
        investedProperty.setSubText(formatResString(R.string.cny_x, formatMoney(investedAssets)));
        // 现金资产
        cashProperty.setSubText(formatResString(R.string.cny_x, formatMoney(cashAssets)));
        // 资产总额
        this.totalAssets.setSubText(formatResString(R.string.cny_x, formatMoney(totalAssets)));
        // 投资资产:月销通
        this.yxtAssets.setSubText(formatResString(R.string.cny_x, formatMoney(yxtAssetsT)));
        // 投资资产:dcb
        this.dcbAssets.setSubText(formatResString(R.string.cny_x, formatMoney(dcbAssetsT)));

        //投资资产：活期宝资产
        this.hqbAssets.setSubText(formatResString(R.string.cny_x, formatMoney(hqbAssetsT)));

        // 投资资产总额
        this.investedSum.setSubText(formatResString(R.string.cny_x, formatMoney(investedAssets)));
        // 可用余额
        this.availableBalance.setSubText(formatResString(R.string.cny_x, formatMoney(cash)));
        // 预约冻结金额
        this.frozenReserved.setSubText(formatResString(R.string.cny_x, formatMoney(frozenReservedT)));
        // 投资中冻结金额
        this.frozenInInvestment.setSubText(formatResString(R.string.cny_x, formatMoney(frozenInInvestmentT)));
        // 冻结提现申请
        this.frozenInWithdraw.setSubText(formatResString(R.string.cny_x, formatMoney(frozenInWithdrawT)));
        // 现金资产总额
        this.cashSum.setSubText(formatResString(R.string.cny_x, formatMoney(cashAssets)));
    }
}
