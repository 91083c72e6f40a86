/*
 * Describes the signed "config/app" call: a token is required, HTTPS is used, the connect timeout
 * is 10 * 1000, no parameters are sent, and the body maps to
 * PelviriaGlobalConfigProvider.DataWrapper. Because needToken and useHttps are final, subclasses
 * such as the debt-area request can change only the name, timeout, parameters, request building
 * and response type.
 */
package com.pelviria.android.v3.api.discover;

import com.pelviria.android.config.impl.PelviriaGlobalConfigProvider;
import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.AltBaseApiRequest;

import java.util.Map;

public class ConfigAppRequest extends AltBaseApiRequest {

    @Override
    public final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "config/app";
    }

    @Override
    protected int connectTimeout() {
        return 10 * 1000;
    }

    @Override
    public Map<String, Object> getParams() {
        return new ApiRequest.ApiRequestBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return PelviriaGlobalConfigProvider.DataWrapper.class;
    }
}
