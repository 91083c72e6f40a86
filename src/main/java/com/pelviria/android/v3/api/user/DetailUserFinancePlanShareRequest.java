/*
 * Requests the share content for one plan by id from detail/user/financePlanShare over
 * authenticated HTTPS and binds the reply's data key to a FinancePlanShare.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

public class DetailUserFinancePlanShareRequest extends PelviriaV3APIRequest {

    /**
     * Defaults to 0 and is sent as a long on every call to getParams.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
        return "detail/user/financePlanShare";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserFinancePlanShareResponse.class;
    }


    public static class DetailUserFinancePlanShareResponse extends PelviriaAPIResponse {
        /**
         * Maps the JSON data key to financePlanShare, so the field name can differ from the key.
         */
        @JsonProperty("data")
        public FinancePlanShare financePlanShare;
    }
}
