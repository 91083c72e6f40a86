/*
 * Holds one transfer out of the current product: type, apply time, amount, note and status, all as
 * plain values with getters and setters.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A transfer out of the current product.
 */
public class HuoQiBaoTransaction extends JsonAwareObject {

    private String type;
    private long applyTime;
    private double amount;
    /**
     * note and status are separate free-text fields; this class defines no fixed set of values for
     * either.
     */
    private String note;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
