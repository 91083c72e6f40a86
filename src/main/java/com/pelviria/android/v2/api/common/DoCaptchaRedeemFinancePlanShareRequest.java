/*
 * Builds the HTTPS request that asks for a captcha before a financePlanShare redemption. The
 * caller sets id and payPassword, getParams puts both into the parameter map, and the reply is
 * read as the DoCaptchaResponse shared with the other captcha requests here.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

/**
 * 赎回（financePlanShare）获取验证码
 */
public class DoCaptchaRedeemFinancePlanShareRequest extends PelviriaAPIRequest {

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
     * useHttps is final, so no subclass can switch this request off HTTPS.
     */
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
        return new APIRequest.ParamsBuilder().put("payPassword", payPassword).put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }

}
