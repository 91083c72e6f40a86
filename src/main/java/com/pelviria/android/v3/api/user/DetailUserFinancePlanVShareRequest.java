/*
 * Requests one finance plan share by id from detail/user/financePlanVShare with a login token over
 * HTTPS, and maps the reply's data object onto a FinancePlanShare. A caller sets the id, then the
 * request framework reads getAPIName, getParams and getResponseType to build the call and pick the
 * class to deserialize into.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

public class DetailUserFinancePlanVShareRequest extends PelviriaV3APIRequest {
    /**
     * This is the only parameter sent. It stays 0 unless setId is called before the parameters are
     * built.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    final protected boolean needToken() {
        return true;
    }

    @Override
    final protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/user/financePlanVShare";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserFinancePlanVShareResponse.class;
    }

    public static class DetailUserFinancePlanVShareResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        FinancePlanShare financePlanShare;

        public FinancePlanShare getFinancePlanShare() {
            return financePlanShare;
        }

        public void setFinancePlanShare(FinancePlanShare financePlanShare) {
            this.financePlanShare = financePlanShare;
        }
    }
}
