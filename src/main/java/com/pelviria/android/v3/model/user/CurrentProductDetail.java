/*
 * Holds six amounts for one sub-account detail as parsed JSON, reached through
 * Finance.SubAccount.currentProduct, each with a plain getter and setter. The class does no
 * arithmetic. totalAmount is stored as supplied and is not derived from the released, pending or
 * withdrawal amounts, and each amount is 0 until something sets it.
 */
package com.pelviria.android.v3.model.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * 湟金宝
 */
public class CurrentProductDetail extends JsonAwareObject {

    /**
     * These fields are package-private, so code in this package can set them without going through
     * the setters.
     */
    double totalAmount;               // 总额
    double releasedAmount;            // 已发放金额
    double unleaseAmount;             // 待发放金额
    double withdrawApplyAmount;       // 待转出金额 ? 出借人已申请转出金额
    double withdrawProcessAmount;     // 理财券处理中金额
    double privilegePrincipalAmount;  // 特权本金金额

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getReleasedAmount() {
        return releasedAmount;
    }

    public void setReleasedAmount(double releasedAmount) {
        this.releasedAmount = releasedAmount;
    }

    public double getUnleaseAmount() {
        return unleaseAmount;
    }

    public void setUnleaseAmount(double unleaseAmount) {
        this.unleaseAmount = unleaseAmount;
    }

    public double getWithdrawApplyAmount() {
        return withdrawApplyAmount;
    }

    public void setWithdrawApplyAmount(double withdrawApplyAmount) {
        this.withdrawApplyAmount = withdrawApplyAmount;
    }

    public double getWithdrawProcessAmount() {
        return withdrawProcessAmount;
    }

    public void setWithdrawProcessAmount(double withdrawProcessAmount) {
        this.withdrawProcessAmount = withdrawProcessAmount;
    }

    public double getPrivilegePrincipalAmount() {
        return privilegePrincipalAmount;
    }

    public void setPrivilegePrincipalAmount(double privilegePrincipalAmount) {
        this.privilegePrincipalAmount = privilegePrincipalAmount;
    }
}
