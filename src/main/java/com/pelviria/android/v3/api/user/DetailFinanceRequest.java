/*
 * Sends an authenticated HTTPS request to detail/finance with the userId given through setUserId.
 * It parses the reply into DetailFinanceResponse, whose data wraps one Finance object.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.user.Finance;

import java.util.Map;

/**
 * 资产
 */
public class DetailFinanceRequest extends PelviriaV3APIRequest {

    /**
     * Has no default, so it should be set before the request is sent.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/finance";
    }

    /**
     * Builds a new map on each call holding only userId, passed as stored.
     */
    @Override
    public Map<String, Object> getParams() {

        return new APIRequest.ParamsBuilder()
                .put("userId", userId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailFinanceResponse.class;
    }

    public static class DetailFinanceResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Wraps only the Finance model. The response carries no other data fields here.
         */
        public static class Data extends JsonAwareObject {
            Finance finance;

            public Finance getFinance() {
                return finance;
            }

            public void setFinance(Finance finance) {
                this.finance = finance;
            }
        }
    }
}
