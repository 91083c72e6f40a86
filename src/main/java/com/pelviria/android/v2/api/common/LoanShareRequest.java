/*
 * Same request shape as FinancePlanShareRequest, a pay password plus a numeric id with a
 * DoCaptchaResponse reply, but aimed at do/captcha/redeem/loanShare over HTTPS.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;

import com.pelviria.android.v2.api.LegacyApi;

import java.util.Map;

public class LoanShareRequest extends LegacyApi {

    /**
     * Primitive long, sent as 0 if setId is never called; only setters are exposed, so neither
     * value can be read back.
     */
    private long id;
    private String payPassword;

    public void setId(long id) {
        this.id = id;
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
        return "do/captcha/redeem/loanShare";
    }

    @Override
    public Map<String, Object> getParams() {
        return new ParamsBuilder().put("payPassword", payPassword).put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }
}
