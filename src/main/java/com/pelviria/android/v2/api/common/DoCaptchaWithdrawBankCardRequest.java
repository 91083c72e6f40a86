/*
 * Builds the HTTPS request for a captcha before a withdrawal to a bank card. Unlike the redeem
 * captchas it sends three values, bankCardId, payPassword and amount, and it reads the reply as
 * the shared DoCaptchaResponse.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

public class DoCaptchaWithdrawBankCardRequest extends PelviriaAPIRequest {

    /**
     * bankCardId is an int, not the long id used by the redeem captchas, and it is 0 until
     * setBankCardId runs.
     */
    private int bankCardId;
    private String payPassword;
    /**
     * amount is a double and goes into the map as given, with no sign or minimum check here.
     */
    private double amount;

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha/withdraw/bankCard";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("payPassword", payPassword).put("bankCardId", bankCardId).put("amount", amount).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }


}
