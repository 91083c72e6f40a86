/*
 * Describes the authenticated HTTPS call that fetches the app's global configuration from the
 * "config/app" endpoint and asks that the reply be read into a GlobalConfig.
 */
package com.pelviria.android.config.impl;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class GlobalConfigRequest extends PelviriaV3APIRequest {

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
        return "config/app";
    }

    @Override
    public Map<String, Object> getParams() {
        // The call sends no parameters, so the builder is left empty.
        return new APIRequest.ParamsBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return GlobalConfig.class;
    }
}
