/*
 * Loads the home-page dynamic info list. It overrides useHttps, usePost and needToken to return
 * false, takes its base URL from UrlConfig.getRootUrl, and sends no parameters. The answer is read
 * into a response whose Data wraps a list of strings.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * 获取首页广告位数据
 *
 */
public class AppHomeGetDynamicInfoRequest extends PelviriaV3APIRequest {

    /**
     * final, so subclasses cannot turn this flag or needToken back on; usePost below is not final
     * and can still be overridden.
     */
    @Override
    protected final boolean useHttps() {
        return false;
    }

    @Override
    protected boolean usePost() {
        return false;
    }

    @Override
    protected final boolean needToken() {
        return false;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public String getAPIName() {
        return "appHome/getDynamicInfo";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null, not an empty map, for this call, which takes no parameters.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return AppHomeGetDynamicInfoResponse.class;
    }

    public static class AppHomeGetDynamicInfoResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private List<String> dynamicInfoList;

            public List<String> getDynamicInfoList() {
                return dynamicInfoList;
            }

            public void setDynamicInfoList(List<String> dynamicInfoList) {
                this.dynamicInfoList = dynamicInfoList;
            }
        }
    }
}
