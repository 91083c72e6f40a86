/*
 * Fetches customer service details from the extra host given by UrlConfig.getExtVersionUrl. One
 * flag chooses between two endpoints, which share an empty parameter map and a single response
 * type.
 */
package com.pelviria.android.v3.api.other;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class UdeskUserInfoRequest extends PelviriaV3APIRequest {

    /**
     * Package-private and false by default; set it through isGetUniqueKey first, because
     * getAPIName reads it each time it is called.
     */
    boolean isGetUniqueKey = false;

    public void isGetUniqueKey(boolean getUniqueKey) {
        isGetUniqueKey = getUniqueKey;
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
    public String getAPIName() {
        // true selects extra/get/customerToken and false selects extra/get/customerServiceGroup;
        // both answers are parsed into the same Data fields.
        return isGetUniqueKey ? "extra/get/customerToken" : "extra/get/customerServiceGroup";
    }

    @Override
    public Class<?> getResponseType() {
        return UdeskUserInfoResponse.class;
    }

    public static class UdeskUserInfoResponse extends PelviriaAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            public String agentId;
            public String groupId;
            public String customerToken;
        }
    }
}
