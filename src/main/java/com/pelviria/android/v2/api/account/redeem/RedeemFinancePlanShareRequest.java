/*
 * Redemption request for a finance plan share. id, payPassword and captcha are sent under those
 * keys, with HTTPS requested. The reply's Data gives an int result and a resetPasswordUrl. Unlike
 * the V-share and loan redemptions, it sends no discount.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Redeems a finance plan share, confirmed by pay password and captcha.
 */
public class RedeemFinancePlanShareRequest extends PelviriaV3APIRequest {

    private long id;
    private String payPassword;
    private String captcha;

    public void setId(long id) {
        this.id = id;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Final, so subclasses cannot switch HTTPS off for a call that carries the pay password.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return REDEEM_FINANCE_PLAN_SHARE;
    }

    /**
     * A fixed set of three parameters; none is checked for null or emptiness here before sending.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("payPassword", payPassword)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedeemFinancePlanShareResponse.class;
    }

    public static class RedeemFinancePlanShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Both fields have getters only. result is a primitive and reads 0 if it is not
             * filled; resetPasswordUrl reads null in that case.
             */
            private int result;
            private String resetPasswordUrl;

            public int getResult() {
                return result;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }
        }
    }
}
