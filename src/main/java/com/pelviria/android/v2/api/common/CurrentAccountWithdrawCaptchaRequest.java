/*
 * Builds the request that asks the server to send a captcha for a current-account withdrawal,
 * passing the amount, pay password and picture captcha text. Its reply reuses
 * DoCaptchaRequest.DoCaptchaResponse, the same shape the plain captcha request uses.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;

import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.io.Serializable;
import java.util.Map;

public class CurrentAccountWithdrawCaptchaRequest extends PelviriaV3APIRequest implements Serializable {

    private String amount;
    private String payPassword;
    /** The picture captcha typed before the SMS code is sent. */
    private String captchaText;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setCaptchaText(String captchaText) {
        this.captchaText = captchaText;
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
        // All three setters should be called first; a field never set goes to the builder as null,
        // and amount is sent as the string it was given.
        return new ParamsBuilder().put("amount", amount).put("payPassword", payPassword).put("captchaText", captchaText).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }
}
