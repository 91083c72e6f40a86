/*
 * Builds the HTTPS request for a captcha before withdrawing from the current account, sending
 * amount and payPassword and reading the reply as the shared DoCaptchaResponse.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

public class DoCaptchaWithdrawCurrentAccountRequest extends PelviriaAPIRequest {

    /**
     * amount is a String here, not the double of the bank-card captcha, so it is sent exactly as
     * the caller formatted it, with no parsing or range check.
     */
    private String amount;
    private String payPassword;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha/withdraw/currentAccount";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("amount", amount).put("payPassword", payPassword).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }
}
