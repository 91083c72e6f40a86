/*
 * Lists the user's investment categories as labelled arrow rows, each opening its own page.
 * onActivityCreated sets the labels and dividers, shows the balance-interest red dot from the
 * "mine_invest_yesx" key raised by MineFragment.onBringToFront, then calls updateSubText.
 * updateSubText fills in the next repayment date and the not-activated note from the stored user.
 * Every row click is gated by ClickUtil.onClick() and sends a statistics event before opening its
 * page.
 */
package com.pelviria.android.v3.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.DCBProjectHomeFragment_;
import com.pelviria.android.v3.fragment.licai.dcb.DCBProjectNotInvestFragment_;
import com.pelviria.android.v3.fragment.licai.wyb.WYBProjectHomeFragment_;
import com.pelviria.android.v3.fragment.licai.wyb.WYBProjectNotInvestFragment_;
import com.pelviria.android.v3.fragment.mine.account.AccountTransactionFragment_;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.BalanceInterestOverviewFragment_;
import com.pelviria.android.v3.fragment.mine.account.investment.YXTInvestmentListFragment_;
import com.pelviria.android.v3.fragment.mine.account.repay.NextRepayFragment_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 描述: 我的投资首页
 */
@EFragment
public class MyInvestmentHomeFragment extends PelviriaFragment {
    @ViewById(R.id.itemBalanceInterest)
    TextArrowComposite itemBalanceInterest;
    @ViewById(R.id.itemWYB)
    TextArrowComposite itemWYB;
    @ViewById(R.id.itemDCB)
    TextArrowComposite itemDCB;
    @ViewById(R.id.itemYXT)
    TextArrowComposite itemYXT;
    @ViewById(R.id.itemTransaction)
    TextArrowComposite itemTransaction;
    @ViewById(R.id.itemRepay)
    TextArrowComposite itemRepay;

    /**
     * Starts false and becomes true only when the user's finance has a sub-account whose
     * isCurrencyFund() is true. Nothing sets it back, so it stays true for this instance.
     */
    boolean isBalanceInterestOpen = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemBalanceInterest.setLabel(R.string.balance_interest);
        // The dot state is read once here; after that, only the balance-interest click handler
        // changes it.
        itemBalanceInterest.setRedDot(RedPointContrller.getInstance().getIsRed("mine_invest_yesx"));
        itemWYB.setLabel(R.string.my_wyb);
        itemWYB.setBottomDivider(true);
        itemDCB.setLabel(R.string.my_dcb);
        itemDCB.setBottomDivider(true);
        itemYXT.setLabel(R.string.my_yxt);
        itemTransaction.setLabel(R.string.transaction_record);
        itemTransaction.setBottomDivider(true);
        itemRepay.setLabel(R.string.next_repay);
        updateSubText();
    }


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_invest);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_my_investment_home, container, false);
    }

    /**
     * repayTime stays null without finance data. Only a positive timestamp is shown, as a
     * year-month-day date, so null, 0 or a negative value clears the sub text. For example,
     * getNextRepayTime() returning 0 leaves the row with empty sub text.
     */
    private void updateSubText() {
        Long repayTime = null;
        User user = getUser();
        if (user != null && user.getFinance() != null) {
            repayTime = user.getFinance().getNextRepayTime();

            if (user.getFinance().getSubAccount() != null) {
                isBalanceInterestOpen = user.getFinance().getSubAccount().isCurrencyFund();
            }
        }
        if (repayTime != null && repayTime > 0) {
            itemRepay.setSubText(TimeUtil.formatDateYYYYMMDD(repayTime));
        } else {
            itemRepay.setSubText("");
        }
        // The note is written only when balance interest is off; when it is on, the sub text is
        // left unchanged rather than cleared.
        if (!isBalanceInterestOpen) {
            itemBalanceInterest.setSubText(getStringSafe(R.string.not_activited));
        }
    }

    @Click
    public void itemBalanceInterest() {
        if (ClickUtil.onClick()) {

            PelviriaAppStatisticsCollector.getInstance().notifyEvent("me_investment_balance_click", "me_investment_balance_click_inc");

            startFragment(BalanceInterestOverviewFragment_.class, null, 0);
            // The point is cleared both in the shared controller and on this row, because the
            // row's dot was only read once in onActivityCreated.
            RedPointContrller.getInstance().setIsRed("mine_invest_yesx",false);
            // Records the click for the same key through the controller.
            RedPointContrller.getInstance().setIsClick("mine_invest_yesx");
            itemBalanceInterest.setRedDot(false);
        }
    }

    @Click
    public void itemWYB() {
        if (ClickUtil.onClick()) {

            PelviriaAppStatisticsCollector.getInstance().notifyEvent("me_investment_wyb_click", "me_investment_wyb_click_inc");

            // hasCurrentProduct() here, and isFinancePlan() in the DCB handler, choose between the
            // holdings page and the not-invested page.
            if (hasCurrentProduct()) {
                startFragment(WYBProjectHomeFragment_.class, null, 0);
            } else {
                startFragment(WYBProjectNotInvestFragment_.class, null, 0);
            }
        }
    }

    @Click
    public void itemDCB() {
        if (ClickUtil.onClick()) {

            PelviriaAppStatisticsCollector.getInstance().notifyEvent("me_investment_dcb_click", "me_investment_dcb_click_inc");

            if (isFinancePlan()) {
                startFragment(DCBProjectHomeFragment_.class, null, 0);
            } else {
                startFragment(DCBProjectNotInvestFragment_.class, null, 0);
            }
        }
    }

    @Click
    public void itemYXT() {
        if (ClickUtil.onClick()) {

            PelviriaAppStatisticsCollector.getInstance().notifyEvent("me_investment_yxt_click", "me_investment_yxt_click_inc");

            startFragment(YXTInvestmentListFragment_.class, null, 0);
        }
    }

    @Click
    public void itemTransaction() {
        if (ClickUtil.onClick()) {

            PelviriaAppStatisticsCollector.getInstance().notifyEvent("me_investment_transaction_click", "me_investment_transaction_click_inc");

            startFragment(AccountTransactionFragment_.class, null, 0);
        }
    }

    @Click
    public void itemRepay() {
        if (ClickUtil.onClick()) {

            PelviriaAppStatisticsCollector.getInstance().notifyEvent("me_investment_repay_click", "me_investment_repay_click_inc");

            startFragment(NextRepayFragment_.class, null, 0);
        }
    }
}
