/*
 * Confirmation screen shown after a deposit. It reads the deposit amount and the
 * interest-to-account time from arguments built by prepareArgs, and displays them. It then starts
 * an account-info refresh and records a statistics event. The complete button closes the screen.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class WYBDepositSuccessFragment extends PelviriaFragment
{
    public static final String INVEST_AMOUNT = "investAmount";
    public static final String INTEREST_TO_ACCOUNT_TIME = "interestToAccountTime";

    @ViewById
    ScrollView scrollView;

    @ViewById
    TextView textViewDepositAmount;

    @ViewById
    TextView textViewProfitToAccountTime;

    @ViewById
    Button btnComplete;

    /**
     * Builds the argument bundle under the same two keys that onActivityCreated reads, so callers
     * should create the fragment's arguments with this method.
     */
    public static Bundle prepareArgs(double investAmount, String interestToAccountTime)
    {
        Bundle bundle = new Bundle();
        bundle.putDouble(INVEST_AMOUNT, investAmount);
        bundle.putString(INTEREST_TO_ACCOUNT_TIME, interestToAccountTime);
        return bundle;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parentView)
    {
        return createTitleView(inflater, parentView, R.string.wyb_deposit_success);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parentView)
    {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parentView)
    {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.view_page_wyb_deposit_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // With no arguments the two texts keep their layout defaults. An argument bundle that
        // lacks the amount key gives 0.0 from getDouble, which is then shown as a zero amount.
        if (getArguments() != null)
        {
            double depositAmount = getArguments().getDouble(INVEST_AMOUNT);
            String interestToAccountTime = getArguments().getString(INTEREST_TO_ACCOUNT_TIME);

            this.textViewDepositAmount.setText(getString(R.string.reserve_amount_yuan, formatMoney(depositAmount)));
            this.textViewProfitToAccountTime.setText(interestToAccountTime);
        }

        // The account refresh and the statistics event run whether or not arguments were supplied.
        refreshAccountInfoAsync();
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_page_deposit_success", "wyb_page_deposit_success_inc");
    }

    @Click
    public void btnComplete()
    {
        // finish() runs only when ClickUtil.onClick() returns true; a false result leaves the
        // screen open.
        if (ClickUtil.onClick())
        {
            finish();
        }
    }
}
