/*
 * Fixed-term product that adds a payout date and derives total rates and projected profit from the
 * inherited rates and term.
 */
package com.pelviria.android.v3.model.product;

import cn.melsanor.android.app.fragment.BaseFragment;

import com.pelviria.R;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.util.FormatUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.List;

public class FinancePlan extends BaseProduct {

    /**
     * 预计打款日
     */
    private long expectProfitTime;

    public List<Agreements.AgreementsData> agreements;


    public long getExpectProfitTime() {
        return expectProfitTime;
    }

    public String getExpectProfitTimeStr() {
        return BaseFragment.formatResString(R.string.account_arrive_time, DateUtils.formatDateDots(expectProfitTime, true));
    }

    public void setExpectProfitTime(long expectProfitTime) {
        this.expectProfitTime = expectProfitTime;
    }

    /**
     * Sums the base annual rate, the promotional rate (0 when absent) and the caller's baseRate.
     */
    public double getTotalRate(double baseRate) {
        return getAnnualInterestRate() + getPromotionalAnnualInterestRate() + baseRate;
    }

    public String getTotalRateStr(double baseRate){
        return BaseFragment.formatResString(R.string.rate_percent,  PelviriaBusinessAwareFragment.formatMaxDecimals(getTotalRate(baseRate),2));
    }


    /**
     * Below the minimum apply amount the result is 0 formatted with two decimals. Otherwise it is
     * the summed rate without any baseRate, times the amount over 100, times termCount over 12,
     * plus incremental: rates 6 and 1, amount 10000, 12 terms and incremental 50 give 750.
     */
    public String totalProfit(double investAmount, double incremental) {
        if (investAmount >= getMinApplyAmount()) {
            return FormatUtils.formatDecimal(getTotalRate(0) * investAmount / 100 * getTermCount() / 12 + incremental, 2);
        } else {
            return FormatUtils.formatDecimal(0, 2);
        }

    }
}
