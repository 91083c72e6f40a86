/*
 * Product that adds an elite id string and an invested amount to the BaseProduct fields, each with
 * a plain getter and setter.
 */
package com.pelviria.android.v3.model.product;

public class Elite extends BaseProduct {

    private String eliteId;
    private double investAmount;

    public String getEliteId() {
        return eliteId;
    }

    public void setEliteId(String eliteId) {
        this.eliteId = eliteId;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }
}
