/*
 * Shows the result screen after a DCB deposit. The static newInstance packs the amount, period,
 * share id, type and first-investment flag into a Bundle. createContent turns the amount and
 * period into display strings and hands them, with the flag, to a DCBDepositSuccessViewModel bound
 * to the layout. Once the activity exists, onActivityCreated asks that model to load its data and
 * refreshes account info, and the model reads the share id, type and flag back through the getters
 * here.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.DepositDcbSuccessBinding;

public class DCBDepositSuccessFragment extends PelviriaFragment {
    /**
     * 预约金额
     */
    public static final String INVEST_AMOUNT = "investAmount";
    /**
     * 预约期限int
     */
    public static final String PERIOD = "period";

    public static final String SHARE_ID = "shareId";
    public static final String FIRST_INVESTMENT = "firstInvestment";
    DepositDcbSuccessBinding binding;
    DCBDepositSuccessViewModel viewModel;

    /**
     * Returns only the arguments Bundle, not a fragment, so the caller attaches it. The keys must
     * match the getters below, which read back the same constants.
     */
    public static Bundle newInstance(
            int projectType, double investAmount, int period, long id, int dcbType, boolean firstInvestment) {
        Bundle args = new Bundle();
        args.putInt("projectType", projectType);

        args.putDouble(INVEST_AMOUNT, investAmount);
        args.putInt(PERIOD, period);
        args.putLong(SHARE_ID, id);
        args.putInt("dcbType", dcbType);
        args.putBoolean(FIRST_INVESTMENT, firstInvestment);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.dcb_deposit_success);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean shouldLoadPageNotice() {
        return true;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        StatisticsCollector.onEventFlagged("invest_success_sum", true);
        String amount = "", periodStr = "";
        // Without arguments both strings stay empty rather than showing a formatted zero.
        if (getArguments() != null ) {
            amount = formatResString(R.string.reserve_amount_yuan, formatMoney(getArguments().getDouble(INVEST_AMOUNT)));
            periodStr = formatResString(R.string.reserve_peroid, getArguments().getInt(PERIOD));
        }
        binding = DepositDcbSuccessBinding.inflate(inflater, container, false);
        viewModel = new DCBDepositSuccessViewModel(this, amount, periodStr,isFirstInvestment());
        binding.setModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel is assigned in createContent, so this call depends on createContent having run
        // first.
        viewModel.loadIfNeeded();
        refreshAccountInfoAsync();
    }

    @Override
    protected void onRefresh() {
    }


    public long getShareId(){
        // Yields 0 both when there are no arguments and when the key is absent, since
        // Bundle.getLong defaults to 0.
        return getArguments() != null ? getArguments().getLong(SHARE_ID):0L;
    }

    public long getDcbTypeArgument(){
        // The defaults differ by case: 1 with no arguments, but 0 when arguments exist without the
        // key, since Bundle.getInt defaults to 0. The int is widened to long.
        return getArguments() != null ? getArguments().getInt("dcbType"):1L;
    }

    public boolean isFirstInvestment(){
        return getArguments() != null ? getArguments().getBoolean(FIRST_INVESTMENT):false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
