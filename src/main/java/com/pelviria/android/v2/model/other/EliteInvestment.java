/*
 * Holds one investment made with experience funds: title, apply time, amount, expected profit and
 * a status text, as plain values with no checks.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * An investment made with experience funds.
 */
public class EliteInvestment extends JsonAwareObject {

    private String title;
    private long applyTime;
    private double amount;
    /**
     * Stored as given; nothing here derives it from the amount.
     */
    private double expectedProfit;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(double expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
