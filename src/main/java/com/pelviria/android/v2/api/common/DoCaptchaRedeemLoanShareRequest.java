/*
 * Builds the HTTPS request for a captcha before a loanShare redemption, sending id and payPassword
 * and reading the reply as DoCaptchaRequest.DoCaptchaResponse.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

/**
 * 赎回（loanShare）获取验证码
 */
public class DoCaptchaRedeemLoanShareRequest extends PelviriaAPIRequest {

    private long id;
    private String payPassword;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Overriding useHttps as final true keeps every subclass on HTTPS.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha/redeem/loanShare";
    }

    @Override
    public Map<String, Object> getParams() {
        // getParams reads the fields only when it is called, so setId and setPayPassword must run
        // before that for their values to be included.
        return new APIRequest.ParamsBuilder().put("payPassword", payPassword).put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }

}
