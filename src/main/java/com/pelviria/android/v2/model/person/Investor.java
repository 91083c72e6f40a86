/*
 * Plain data holder for one investment record of a product. It has who bought, who sold when the
 * record is a transfer, when it happened and how much. Every field is a private value with a bare
 * getter and setter and no checks, so null names, a zero joinTime and zero or negative amounts
 * pass through unchanged.
 */
package com.pelviria.android.v2.model.person;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * One investment record of a product: buyer (and seller for transfers), time and amount.
 */
public class Investor extends JsonAwareObject {

    private String buyerName;
    private String sellerName;
    private long joinTime;
    private double investAmount;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }
}
