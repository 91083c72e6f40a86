/*
 * Describes the "list/userNotice/limit" call for user announcements, sent without parameters to
 * UrlConfig.getExtVersionUrl(). UserNoticeResponse's Data holds the entry title, description and
 * link plus a list of UserNoticeInfo rows. Each row has a title, a creation-time string, a link
 * and a sign flag, matching MediaNewsInfo minus the image.
 */
package com.pelviria.android.v3.api.find;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.BaseApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 用户公告接口
 */

public class UserNoticeRequest extends BaseApiRequest {

    public static class UserNoticeResponse extends BaseApiResponse {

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

            public List<UserNoticeInfo> list;
        }
    }

    public static class UserNoticeInfo extends JsonAwareObject {
        public String title;
        public String createTimeStr;
        public String url;
        public boolean sign;
    }

    /**
     * Only this path and the response type set this request apart from the sibling list requests
     * on the same host.
     */
    @Override
    public String getAPIName() {
        return "list/userNotice/limit";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return UserNoticeResponse.class;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }
}
