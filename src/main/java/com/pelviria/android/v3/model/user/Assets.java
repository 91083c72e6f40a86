/*
 * Holds the user's asset breakdown as parsed JSON: a grand total plus two nested groups,
 * InvestmentAssets and CashAssets, each with its own part amounts and its own total. Nothing here
 * adds up the parts. Every total is stored as supplied, so the figures agree only if the source
 * made them agree.
 */
package com.pelviria.android.v3.model.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * 资产分布
 */
public class Assets extends JsonAwareObject {

    /**
     * Either nested group is null until it is set or parsed, so check the group before reading its
     * fields.
     */
    InvestmentAssets investmentAssets;
    CashAssets cashAssets;
    double total;

    /**
     * These two public fields have no accessors and are read and written directly.
     */
    public double accountEquity;
    public String assetsInfoStr;

    /**
     * Top-level total. It is kept apart from the totals in the two nested groups and is never
     * checked against them.
     */
    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public InvestmentAssets getInvestmentAssets() {
        return investmentAssets;
    }

    public void setInvestmentAssets(InvestmentAssets investmentAssets) {
        this.investmentAssets = investmentAssets;
    }

    public CashAssets getCashAssets() {
        return cashAssets;
    }

    public void setCashAssets(CashAssets cashAssets) {
        this.cashAssets = cashAssets;
    }

    /**
     * 投资资产
     */
    public static class InvestmentAssets extends JsonAwareObject {
        double loan;                 // 贷款
        double currentProduct;       // 湟金宝
        double financePlan;          // 理财计划
        double total;                // 合计

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getCurrentProduct() {
            return currentProduct;
        }

        public void setCurrentProduct(double currentProduct) {
            this.currentProduct = currentProduct;
        }

        public double getFinancePlan() {
            return financePlan;
        }

        public void setFinancePlan(double financePlan) {
            this.financePlan = financePlan;
        }

        public double getLoan() {
            return loan;
        }

        public void setLoan(double loan) {
            this.loan = loan;
        }
    }

    /**
     * Cash-side breakdown: the balance and three frozen amounts, plus a total that is stored, not
     * computed from them.
     */
    public static class CashAssets extends JsonAwareObject {
        double cash;                        // 账户余额
        double frozenInvestAmount;          // 冻结投资金额
        double frozenAppointmentAmount;     // 冻结预约金额
        double frozenWithdrawCash;          // 冻结提现金额
        double total;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getCash() {
            return cash;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public double getFrozenInvestAmount() {
            return frozenInvestAmount;
        }

        public void setFrozenInvestAmount(double frozenInvestAmount) {
            this.frozenInvestAmount = frozenInvestAmount;
        }

        public double getFrozenAppointmentAmount() {
            return frozenAppointmentAmount;
        }

        public void setFrozenAppointmentAmount(double frozenAppointmentAmount) {
            this.frozenAppointmentAmount = frozenAppointmentAmount;
        }

        public double getFrozenWithdrawCash() {
            return frozenWithdrawCash;
        }

        public void setFrozenWithdrawCash(double frozenWithdrawCash) {
            this.frozenWithdrawCash = frozenWithdrawCash;
        }
    }

}
