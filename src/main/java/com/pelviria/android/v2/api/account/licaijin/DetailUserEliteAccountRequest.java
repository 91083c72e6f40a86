/*
 * Request with no parameters whose reply, the nested response, carries two doubles in Data: the
 * account's left amount and its unreceived profit.
 */
package com.pelviria.android.v2.api.account.licaijin;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * The user's experience-funds account: amount left and profit not yet received.
 */
public class DetailUserEliteAccountRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return DETAIL_USER_ELITE_ACCOUNT;
    }

    /**
     * Returns null instead of an empty map, so whatever builds the call from getParams has to
     * accept null as meaning no parameters.
     */
    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserEliteAccountResponse.class;
    }

    public static class DetailUserEliteAccountResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Primitive doubles, so a value the reply does not fill stays 0.0 rather than null.
             */
            private double leftAmount;
            private double unreceivedProfit;

            public double getLeftAmount() {
                return leftAmount;
            }

            public double getUnreceivedProfit() {
                return unreceivedProfit;
            }
        }
    }
}
