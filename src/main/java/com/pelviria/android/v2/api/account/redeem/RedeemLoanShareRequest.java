/*
 * Redemption request for a loan claim. yxtClaimId, discount, payPassword and captcha are sent
 * under those keys, with HTTPS requested. The reply's Data gives a resultType int and a
 * resetPasswordUrl. The claim id and discount use the same keys as DoCalcLoanShareRedeemRequest,
 * which quotes a redemption for a claim.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Redeems a loan claim at a discount rate, confirmed by pay password and captcha.
 */
public class RedeemLoanShareRequest extends PelviriaV3APIRequest {

    /**
     * Primitives, so an unset claim id or discount is sent as 0.
     */
    private long yxtClaimId;
    private double discount;
    private String payPassword;
    private String captcha;

    public void setYxtClaimId(long yxtClaimId) {
        this.yxtClaimId = yxtClaimId;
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
     * Final; every instance of this request asks for HTTPS.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return REDEEM_LOAN_SHARE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("yxtClaimId", yxtClaimId)
                .put("discount", discount)
                .put("payPassword", payPassword)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedeemLoanShareResponse.class;
    }

    public static class RedeemLoanShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Mirrors RedeemFinancePlanShareRequest's Data but names its int resultType rather than
         * result, so code handling both replies must call different getters.
         */
        public static class Data extends JsonAwareObject {
            private int resultType;
            private String resetPasswordUrl;

            public int getResultType() {
                return resultType;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }
        }
    }
}
