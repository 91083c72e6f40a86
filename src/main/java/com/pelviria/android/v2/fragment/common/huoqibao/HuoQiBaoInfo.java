package com.pelviria.android.v2.fragment.common.huoqibao;

import cn.melsanor.android.rest.api.JsonAwareObject;
import com.pelviria.android.v2.model.product.HuoQiBao;

/**
 * What the current-product circle shows: the quota and the income.
 */
public class HuoQiBaoInfo extends JsonAwareObject {

    public static class QuotaInfo extends JsonAwareObject {
        public double annualInterest;
        public double totalQuota;
        public double usedQuota;
        public boolean quotaOpen;

        public double getAnnualInterest() {
            return annualInterest;
        }

        public double getTotalQuota() {
            return totalQuota;
        }

        public double getUsedQuota() {
            return usedQuota;
        }

        public boolean isQuotaOpen() {
            return quotaOpen;
        }
    }

    public static class IncomeInfo extends JsonAwareObject {
        public HuoQiBao.QtyWithSub lastIncome;

        public HuoQiBao.QtyWithSub getLastIncome() {
            return lastIncome;
        }

        public boolean hasIncome() {
            return lastIncome != null && (lastIncome.getQty() > 0 || lastIncome.getSub() != null);
        }
    }

    private QuotaInfo quotaInfo;
    private IncomeInfo incomeInfo;

    public QuotaInfo getQuotaInfo() {
        return quotaInfo;
    }

    public void setQuotaInfo(QuotaInfo quotaInfo) {
        this.quotaInfo = quotaInfo;
    }

    public IncomeInfo getIncomeInfo() {
        return incomeInfo;
    }

    public void setIncomeInfo(IncomeInfo incomeInfo) {
        this.incomeInfo = incomeInfo;
    }
}
