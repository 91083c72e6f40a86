/*
 * Holds one movement of the current product with its type text, time, amount, the account balance
 * and a sign marker, as plain values with getters and setters.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A deposit into or payout of the current product.
 */
public class HuoQiBaoInvestTransaction extends JsonAwareObject {

    private String type;
    private long time;
    private double amount;
    /**
     * Stored alongside amount; nothing here checks one against the other.
     */
    private double accountBalance;
    /**
     * An int rather than a boolean; this class gives its values no meaning and never applies it to
     * amount.
     */
    private int plusOrMinus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getPlusOrMinus() {
        return plusOrMinus;
    }

    public void setPlusOrMinus(int plusOrMinus) {
        this.plusOrMinus = plusOrMinus;
    }
}
