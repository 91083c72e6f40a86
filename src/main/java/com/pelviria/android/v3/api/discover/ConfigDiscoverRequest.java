/*
 * Describes the call that fetches discover-page configuration, which needs a token and goes over
 * HTTPS. It sends no parameters. The response's JSON data field is bound into
 * ConfigDiscoverResponse as a DiscoverConfig.
 */
package com.pelviria.android.v3.api.discover;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.discover.DiscoverConfig;

import java.util.Map;

/**
 * <pre>
 *   发现页配置数据
 * </pre>
 */
public class ConfigDiscoverRequest extends PelviriaV3APIRequest {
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
        return "config/page/discover";
    }

    @Override
    public Map<String, Object> getParams() {
        // Empty map, because this endpoint takes no parameters.
        return new APIRequest.ParamsBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return ConfigDiscoverResponse.class;
    }

    public static class ConfigDiscoverResponse extends PelviriaAPIResponse {
        /**
         * Jackson fills this from the top-level data field; if the reply has no such field, the
         * getter returns null.
         */
        @JsonProperty("data")
        DiscoverConfig discoverConfig;

        public DiscoverConfig getDiscoverConfig() {
            return discoverConfig;
        }

        public void setDiscoverConfig(DiscoverConfig discoverConfig) {
            this.discoverConfig = discoverConfig;
        }

    }
}
