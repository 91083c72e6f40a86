/*
 * Holds one grant of experience funds: title, amount, receive and expire times, a status text and
 * an investable flag, all plain values with getters and setters.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * Experience funds the user received.
 */
public class EliteChip extends JsonAwareObject {

    private String title;
    private long receivedTime;
    /**
     * Stored only; no method here compares it with the current time.
     */
    private long expireTime;
    private double amount;
    /**
     * Free text, separate from the investable flag; nothing here keeps the two consistent.
     */
    private String status;
    private boolean investable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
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

    public boolean isInvestable() {
        return investable;
    }

    public void setInvestable(boolean investable) {
        this.investable = investable;
    }
}
