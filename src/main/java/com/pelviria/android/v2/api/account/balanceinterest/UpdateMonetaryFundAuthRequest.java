/*
 * Sends the user's pay password under the key payPassword to switch balance interest on, asks for
 * HTTPS, and reads back a MonetaryFund wrapped in the nested Data.
 */
package com.pelviria.android.v2.api.account.balanceinterest;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Turns on interest on the balance, confirmed by the pay password.
 */
public class UpdateMonetaryFundAuthRequest extends PelviriaV3APIRequest {

    private String payPassword;

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Final, so no subclass can turn HTTPS off for this password-bearing call.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return UPDATE_MONETARY_FUND_IS_AUTH;
    }

    /**
     * The pay password is the only parameter; the request body names no account or fund.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("payPassword", payPassword)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateMonetaryFundAuthResponse.class;
    }

    public static class UpdateMonetaryFundAuthResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Not paged: Data extends JsonAwareObject directly and holds one MonetaryFund rather than
         * a list.
         */
        public static class Data extends JsonAwareObject {
            private MonetaryFund monetaryFund;

            public MonetaryFund getMonetaryFund() {
                return monetaryFund;
            }
        }
    }
}
