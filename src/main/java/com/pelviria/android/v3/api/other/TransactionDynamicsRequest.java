/*
 * Fetches recent transaction notices from the extra/dynamic/getRecentInfo call with an empty
 * parameter map, against the base URL from UrlConfig.getExtVersionUrl instead of the inherited
 * one.
 */
package com.pelviria.android.v3.api.other;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

public class TransactionDynamicsRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return "extra/dynamic/getRecentInfo";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().build();
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public Class<?> getResponseType() {
        return TransactionDynamicsResponse.class;
    }

    public static class TransactionDynamicsResponse extends PelviriaAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * These public fields are filled from the JSON and read directly, as there are no
             * getters; switchStatus, the notice list and version always arrive together in one
             * Data object.
             */
            public boolean switchStatus;
            public List<String> dynamicInfoList;
            public String version;

        }
    }
}
