/*
 * Holds the recharge, bank-card and withdraw page addresses plus an on flag. It turns each address
 * into a signed URL through BaseAPIRequest.assembleSignedUrl. Only the recharge URL takes caller
 * parameters; the other two pass null.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.request.BaseAPIRequest;

import java.util.HashMap;

public class RechargeConfig extends JsonAwareObject {
    boolean on;

    String charge;
    String bankCard;
    String withdraw;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Reads charge at call time, so a later setCharge changes the next result. paramsMap is handed
     * on exactly as given.
     */
    public String getSignedRechargeUrl(HashMap<String, Object> paramsMap) {
        return BaseAPIRequest.assembleSignedUrl(charge, paramsMap);
    }

    public String getSignedWithdrawUrl() {
        return BaseAPIRequest.assembleSignedUrl(withdraw, null);
    }

    public String getSignedBankCardsUrl() {
        return BaseAPIRequest.assembleSignedUrl(bankCard, null);
    }

}
