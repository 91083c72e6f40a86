/*
 * Base for requests served from the core endpoint: the base URL comes from UrlConfig, with the
 * scheme flag taken from each subclass's useHttps.
 */
package com.pelviria.android.v3.api;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.request.ErrorHandlingAPIRequest;

/**
 * 抛出一些Core接口共同路径的请求基类
 */
public abstract class PelviriaV3APIRequest extends ErrorHandlingAPIRequest {
    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getCoreVersionUrl(useHttps());
    }
}
