/*
 * Redemption request for a V-share. id, discount, payPassword and captcha are sent under those
 * keys, with HTTPS requested. The reply type adds nothing to the envelope, so success or failure
 * is read only from the error code, message and type.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Redeems the bought share (DCB-V) at a discount rate, confirmed by pay password and captcha.
 */
public class RedeemFinancePlanVShareRequest extends PelviriaV3APIRequest {

    private long id;
    private double discount;
    private String payPassword;
    private String captcha;

    public void setId(long id) {
        this.id = id;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Final, so a subclass cannot move this password-bearing call off HTTPS.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return REDEEM_FINANCE_PLAN_V_SHARE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("discount", discount)
                .put("payPassword", payPassword)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedeemFinancePlanVShareResponse.class;
    }

    /**
     * Empty body: callers get only PelviriaAPIResponse's fields.
     */
    public static class RedeemFinancePlanVShareResponse extends PelviriaAPIResponse {
    }
}
