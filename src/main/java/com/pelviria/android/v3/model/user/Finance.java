/*
 * Root of the user's account summary as parsed JSON: flags and a withdrawal quota at the top, then
 * three nested parts. These are Assets, Profit with its TodayDetailItem array, and SubAccount,
 * which in turn holds a CurrentProductDetail. Each nested part is null until set, so callers must
 * null-check each step of the chain. The @JsonProperty annotations fix keys where the JSON name
 * differs from the Java one, and a few public fields have no accessors and are used directly.
 */
package com.pelviria.android.v3.model.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Finance extends JsonAwareObject {

    /**
     * Kept as a String with no accessor, so it is read and written directly.
     */
    public String reinvestReward; // 自动复投去一定比例现金奖励

    /**
     * Maps the JSON key isDisplayIcon onto this differently named public field.
     */
    @JsonProperty("isDisplayIcon")
    public boolean isDisplayWYBIcon;//是否显示湟金宝按钮标签

    double freeWithdrawQuota;       // 免费提现额度

    /**
     * Without this annotation, the accessors isMobilePay and setMobilePay would give the key
     * mobilePay.
     */
    @JsonProperty("isMobilePay")
    boolean mobilePay;          // 是否开通手机支付

    /**
     * There is no annotation here, so under Jackson's default naming the accessors give the key
     * associatedBankCard, not isAssociatedBankCard.
     */
    private boolean isAssociatedBankCard;       // 是否绑定银行卡

    SubAccount subAccount;          // 湟金宝

    Assets assets;

    Profit profit;

    /**
     * A primitive long, so a missing value reads as 0 rather than null.
     */
    long nextRepayTime;

    public double getFreeWithdrawQuota() {
        return freeWithdrawQuota;
    }

    public void setFreeWithdrawQuota(double freeWithdrawQuota) {
        this.freeWithdrawQuota = freeWithdrawQuota;
    }

    public boolean isMobilePay() {
        return mobilePay;
    }

    public void setMobilePay(boolean mobilePay) {
        this.mobilePay = mobilePay;
    }

    public boolean isAssociatedBankCard() {
        return isAssociatedBankCard;
    }

    public void setAssociatedBankCard(boolean associatedBankCard) {
        isAssociatedBankCard = associatedBankCard;
    }

    public long getNextRepayTime() {
        return nextRepayTime;
    }

    public void setNextRepayTime(long nextRepayTime) {
        this.nextRepayTime = nextRepayTime;
    }

    public SubAccount getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(SubAccount subAccount) {
        this.subAccount = subAccount;
    }

    public Profit getProfit() {
        return profit;
    }

    public void setProfit(Profit profit) {
        this.profit = profit;
    }

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    public static class Profit extends JsonAwareObject {

        double allCharge;                // 累计充值
        double allWithdraw;              // 累计提现
        /**
         * The string forms are stored alongside the doubles and are not derived from them here, so
         * either one can be set without the other.
         */
        String allChargeStr;
        String allWithdrawStr;

        double today;                    // 今日收益
        double total;                    // 累计收益

        /**
         * Null when absent, so check it before iterating. The array is returned by reference.
         */
        TodayDetailItem[] todayDetail;   // 今日收益详情

        public double getAllCharge() {
            return allCharge;
        }

        public void setAllCharge(double allCharge) {
            this.allCharge = allCharge;
        }

        public double getAllWithdraw() {
            return allWithdraw;
        }

        public void setAllWithdraw(double allWithdraw) {
            this.allWithdraw = allWithdraw;
        }

        public String getAllChargeStr() {
            return allChargeStr;
        }

        public void setAllChargeStr(String allChargeStr) {
            this.allChargeStr = allChargeStr;
        }

        public String getAllWithdrawStr() {
            return allWithdrawStr;
        }

        public void setAllWithdrawStr(String allWithdrawStr) {
            this.allWithdrawStr = allWithdrawStr;
        }

        public double getToday() {
            return today;
        }

        public void setToday(double today) {
            this.today = today;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public TodayDetailItem[] getTodayDetail() {
            return todayDetail;
        }

        public void setTodayDetail(TodayDetailItem[] todayDetail) {
            this.todayDetail = todayDetail;
        }
    }

    public static class TodayDetailItem extends JsonAwareObject {
        private String productName;  // 今天收益详情
        double profit;          // 收益

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }
    }

    public static class SubAccount extends JsonAwareObject {
        CurrentProductDetail currentProduct;    // 湟金宝详细信息
        /**
         * Here financePlan is a flag, unlike the double amount of the same name in
         * Assets.InvestmentAssets.
         */
        boolean financePlan;      // 是否开通"理财计划"
        boolean currencyFund;     // whether balance interest is open
        /**
         * Public with no accessors, so it is read directly. Its int values are not interpreted
         * anywhere in this class.
         */
        public int financePlanStatus;       // 理财计划状态

        public boolean isFinancePlan() {
            return financePlan;
        }

        public void setFinancePlan(boolean financePlan) {
            this.financePlan = financePlan;
        }

        public boolean isCurrencyFund() {
            return currencyFund;
        }

        public void setCurrencyFund(boolean currencyFund) {
            this.currencyFund = currencyFund;
        }

        public CurrentProductDetail getCurrentProduct() {
            return currentProduct;
        }

        public void setCurrentProduct(CurrentProductDetail currentProduct) {
            this.currentProduct = currentProduct;
        }
    }

}
