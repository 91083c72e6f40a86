package com.pelviria.android.v3.api.other;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.network.AltBaseApiRequest;
import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.BaseApiResponse;

import java.util.Map;

/**
 * Built on the alternate request base, not PelviriaV3APIRequest. Its nested response class shares a
 * name with the one in UdeskUserInfoRequest but is a separate type holding CustomerService.
 */
public class UdeskVipRequest extends AltBaseApiRequest {
    @Override
    public Map<String, Object> getParams() {
        return new ApiRequest.ApiRequestBuilder().build();
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public String getAPIName() {
        return "extra/get/customerVip";
    }

    @Override
    public Class<?> getResponseType() {
        return UdeskUserInfoResponse.class;
    }

    /**
     * Returns the parsed CustomerService, or null when the stored response is missing or of
     * another type. instanceof is false for null, so no separate null check is needed.
     */
    public CustomerService getRes() {
        BaseApiResponse response = getResponse();
        LogUtil.logDebug("CustomServiceUtil", "UdeskVipRequest");
        if (response instanceof UdeskUserInfoResponse)
            return ((UdeskUserInfoResponse) response).data;
        return null;
    }


    public static class UdeskUserInfoResponse extends BaseApiResponse {
        public CustomerService data;

    }


}
