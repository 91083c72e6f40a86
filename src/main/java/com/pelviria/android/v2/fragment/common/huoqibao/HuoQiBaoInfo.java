package com.pelviria.android.v2.fragment.common.huoqibao;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.model.product.HuoQiBao;

/**
 * What the current-product circle shows: the open quota and the last period's income.
 */
public class HuoQiBaoInfo extends JsonAwareObject {

    /** The quota on offer and its rate. */
    public static class QuotaInfo extends JsonAwareObject {
        private double annualInterest;
        private double totalQuota;
        private double usedQuota;
        private boolean quotaOpen;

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

    /** The income of the last period. */
    public static class IncomeInfo extends JsonAwareObject {
        private HuoQiBao.QtyWithSub lastIncome;

        public HuoQiBao.QtyWithSub getLastIncome() {
            return lastIncome;
        }

        /** True when the last period brought an income above 0. */
        public boolean hasIncome() {
            return lastIncome != null && lastIncome.getQty() > 0;
        }
    }

    private QuotaInfo quotaInfo;
    private IncomeInfo incomeInfo;

    public QuotaInfo getQuotaInfo() {
        return quotaInfo;
    }

    public IncomeInfo getIncomeInfo() {
        return incomeInfo;
    }
}
