package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * One entry of the account's transaction history. date (the group it is listed under) and iconType
 * (its trade type) come with the entry; itemType starts as Top, the type the first row of a date
 * group keeps, and the list that shows it sets the others.
 */
public class Transaction extends JsonAwareObject {

    public enum ItemType {
        Top, Mid, Bot, Single
    }

    public String date;
    @com.fasterxml.jackson.annotation.JsonIgnore
    public ItemType itemType = ItemType.Top;
    public int iconType;

    /** The amount with its sign: + for income (plusOrMinus 1, or unmarked and positive), - for spending. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public String getAmountSp() {
        String text = String.format(java.util.Locale.US, "%.2f", Math.abs(amount));
        boolean income = plusOrMinus == 1 || (plusOrMinus == 0 && amount > 0);
        return (income ? "+" : "-") + text;
    }

    private String type;
    private String time;
    private double amount;
    private double accountBalance;
    private int plusOrMinus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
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
