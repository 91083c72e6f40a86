/*
 * Builds the HTTPS request to do/captcha/redeem/financePlanShare, sending a pay password and a
 * numeric id, and reads the reply as DoCaptchaRequest.DoCaptchaResponse.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;

import com.pelviria.android.v2.api.LegacyApi;

import java.util.Map;

public class FinancePlanShareRequest extends LegacyApi {

    /**
     * A primitive long, so an id that is never set is sent as 0 rather than left out.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private String payPassword;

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
        return "do/captcha/redeem/financePlanShare";
    }

    @Override
    public Map<String, Object> getParams() {
        // Pay password is added before id; a password that is never set is passed to the builder
        // as null.
        return new ParamsBuilder().put("payPassword", payPassword).put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }
}
