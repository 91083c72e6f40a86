/*
 * Holds one scheduled repayment with a timestamp, principal, interest and two optional texts, as
 * plain values with getters and setters; nothing here checks them or totals principal and
 * interest.
 */
package com.pelviria.android.v2.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * One repayment due: date, principal, interest and an optional text shown instead of the sum.
 */
public class Repay extends JsonAwareObject {

    private long time;
    private double principal;
    private double interest;
    /**
     * sub and desc are separate texts; nothing here picks which one is shown or falls back between
     * them.
     */
    private String sub;
    private String desc;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
