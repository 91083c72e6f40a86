/*
 * Extends the finance-plan share with its own buy fields and two further amounts, and overrides
 * the buy accessors so they read this class's copies.
 */
package com.pelviria.android.v3.model.share;

public class FinancePlanVShare extends FinancePlanShare {

    /**
     * These buy fields hide the same-named fields of FinancePlanShare; because the matching
     * accessors are overridden, calls through getters and setters touch only these copies.
     */
    double buyPrice;
    
    double buyValue;

    int buyPhase;

    long buyTime;

    // /////////////////////
    //
    // V级产品相关字段
    //
    /////////////////////

    double punitiveInterest;

    double prepaidPricipal;

    @Override
    public double getBuyPrice() {
        return buyPrice;
    }

    @Override
    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    /**
     * FinancePlanShare declares no buyValue, so this pair overrides the BaseShare accessors
     * directly.
     */
    @Override
    public double getBuyValue() {
        return buyValue;
    }

    @Override
    public void setBuyValue(double buyValue) {
        this.buyValue = buyValue;
    }

    @Override
    public int getBuyPhase() {
        return buyPhase;
    }

    @Override
    public void setBuyPhase(int buyPhase) {
        this.buyPhase = buyPhase;
    }

    @Override
    public long getBuyTime() {
        return buyTime;
    }

    @Override
    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public double getPunitiveInterest() {
        return punitiveInterest;
    }

    public void setPunitiveInterest(double punitiveInterest) {
        this.punitiveInterest = punitiveInterest;
    }

    public double getPrepaidPricipal() {
        return prepaidPricipal;
    }

    public void setPrepaidPricipal(double prepaidPricipal) {
        this.prepaidPricipal = prepaidPricipal;
    }

}
