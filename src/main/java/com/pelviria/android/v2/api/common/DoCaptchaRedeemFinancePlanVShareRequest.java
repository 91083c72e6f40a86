/*
 * Builds the HTTPS request for a captcha before a financePlanVShare redemption. It matches the
 * financePlanShare version except for the endpoint path.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

public class DoCaptchaRedeemFinancePlanVShareRequest extends PelviriaAPIRequest {

    /**
     * id is a long that starts at 0, so a request built without setId sends 0. payPassword stays
     * null until it is set.
     */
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

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha/redeem/financePlanVShare";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both values are put on every call, whether or not their setters ran.
        return new APIRequest.ParamsBuilder().put("payPassword", payPassword).put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }

}
