/*
 * Describes the signed "config/myPage" call for the "my" page: token required, HTTPS, no
 * parameters, with the body mapped into ConfigMyPageResponse. That response nests ConfigResponse,
 * which groups ConfigItem entries into activities, items and trends lists. Each item carries
 * display text, an image, a link and two flags.
 */
package com.pelviria.android.v3.api.discover;

import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

public class ConfigMyPageRequest extends PelviriaV3APIRequest {

    public static class ConfigItem extends JsonAwareObject {
        public String title;
        public String subtitle;
        public String image;
        public String url;
        public String name;
        public boolean sign;
        public boolean auth;

        /**
         * Boxed Long lets a missing start or end stay null instead of becoming 0.
         */
        public Long start;
        public Long end;
    }

    public static class ConfigResponse extends JsonAwareObject {
        public List<ConfigItem> activities;
        public List<ConfigItem> items;
        public List<ConfigItem> trends;
    }

    public static class ConfigMyPageResponse extends PelviriaAPIResponse {
        public ConfigResponse data;
    }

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
        return "config/myPage";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return ConfigMyPageResponse.class;
    }

}
