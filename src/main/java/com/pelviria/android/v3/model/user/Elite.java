/*
 * Holds two double amounts as parsed JSON, each with a plain getter and setter. No code here
 * relates them or computes either one.
 */
package com.pelviria.android.v3.model.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * 优选资产.
 */
public class Elite extends JsonAwareObject {
    double leftAmount;      // 剩余本金
    double unreceivedProfit; // 未收收益

    public double getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(double leftAmount) {
        this.leftAmount = leftAmount;
    }

    public double getUnreceivedProfit() {
        return unreceivedProfit;
    }

    public void setUnreceivedProfit(double unreceivedProfit) {
        this.unreceivedProfit = unreceivedProfit;
    }
}
