/*
 * Holds one top-up's id, amount and status text as plain values; nothing here checks the amount or
 * limits the status.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A top-up made through a bank card.
 */
public class Recharge extends JsonAwareObject {

    private long id;
    private double amount;
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
