/*
 * Holds a bound bank card's id, bank name and code, card number and phone as plain values with
 * getters and setters; nothing here masks, validates or formats them.
 */
package com.pelviria.android.v2.model.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A bank card bound to the user's account.
 */
public class BankCard extends JsonAwareObject {

    private long id;
    private String bankName;
    private String bankCode;
    /**
     * Kept as a String, so leading zeros and long digit runs survive that a numeric type would
     * lose.
     */
    private String cardNo;
    private String phone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
