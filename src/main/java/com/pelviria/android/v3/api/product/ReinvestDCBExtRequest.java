/*
 * Fetches held finance-plan share details for one id from detail/financePlanShare/hold. Unlike the
 * other requests here, it is sent to a different base URL. The call needs a token and HTTPS,
 * getParams sends only the id, and the reply binds its data key straight into a
 * FinancePlanListDto.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.share.FinancePlanListDto;

import java.util.Map;

public class ReinvestDCBExtRequest extends PelviriaV3APIRequest {
    /**
     * Defaults to 0 and is sent as given, with no check that it was set.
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

    /**
     * Overrides the base URL, so this endpoint is addressed from UrlConfig.getExtVersionUrl()
     * instead of the default base.
     */
    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public String getAPIName() {
        return "detail/financePlanShare/hold";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return ReinvestDCBExtResponse.class;
    }

    public static class ReinvestDCBExtResponse extends PelviriaAPIResponse {
        /**
         * The annotation binds the JSON key data directly to this package-private field.
         */
        @JsonProperty("data")
        FinancePlanListDto data;

        public FinancePlanListDto getData() {
            return data;
        }

        public void setData(FinancePlanListDto data) {
            this.data = data;
        }
    }
}
