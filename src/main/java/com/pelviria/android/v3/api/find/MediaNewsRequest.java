/*
 * Describes the "list/mediaNews/limit" call for media headlines, sent without parameters to
 * UrlConfig.getExtVersionUrl(). The reply maps into MediaNewsResponse, whose Data pairs an entry
 * title, description and link with a list of MediaNewsInfo rows. Each row holds a title, a
 * creation-time string, an image URL, a link and a sign flag.
 */
package com.pelviria.android.v3.api.find;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.BaseApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 媒体头条接口
 */

public class MediaNewsRequest extends BaseApiRequest {

    public static class MediaNewsResponse extends BaseApiResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public boolean sign;

            public String title;
            //入口描述
            public String desc;
            //入口链接
            public String url;

            public List<MediaNewsInfo> list;
        }
    }

    public static class MediaNewsInfo extends JsonAwareObject {
        public String title;
        /**
         * Arrives already formatted as text; no date parsing happens in this class.
         */
        public String createTimeStr;
        public String imgUrl;
        public String url;
        public boolean sign;
    }

    @Override
    public String getAPIName() {
        return "list/mediaNews/limit";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return MediaNewsResponse.class;
    }

    @Override
    public String getAPIBaseURL() {
        // Shares the ext-version host with the other requests in this package.
        return UrlConfig.getExtVersionUrl();
    }
}
