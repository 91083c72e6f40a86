/*
 * Describes the "list/bbs/limit" call for the forum entry, sent without parameters to
 * UrlConfig.getExtVersionUrl(). The reply maps into BBSResponse, whose Data holds entry text, a
 * link and a list of TopicInfo posts. Each post's raw HTML content is exposed as a Spanned through
 * UiUtils.fromHtml.
 */
package com.pelviria.android.v3.api.find;

import android.text.Spanned;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.BaseApiRequest;
import com.pelviria.android.util.UiUtils;

import java.util.List;
import java.util.Map;

/**
 * 众微圈接口
 */

public class BBSRequest extends BaseApiRequest {

    public static class BBSResponse extends BaseApiResponse {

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

            public List<TopicInfo> list;
        }
    }

    public static class TopicInfo extends JsonAwareObject {
        public String topicTitle;
        public String title;
        public String content;

        public String officialReplyLabel;
        public String topLabel;
        public String focusLabel;
        public String createLabel;

        public String lastPostTime;

        public String url;
        public int gender;
        public int replies;
        public int views;
        public String avatar;
        public boolean sign;

        /**
         * Converts on every call, so the field keeps the raw markup while callers get rendered
         * text; cache the result if it is used repeatedly.
         */
        public Spanned getContent() {
            return UiUtils.fromHtml(content);
        }
    }

    @Override
    public String getAPIName() {
        return "list/bbs/limit";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return BBSResponse.class;
    }

    @Override
    public String getAPIBaseURL() {
        // Points this call at the host from UrlConfig.getExtVersionUrl(), the same one that
        // FindRequest, MediaNewsRequest, ShopMallRequest and UserNoticeRequest use.
        return UrlConfig.getExtVersionUrl();
    }
}
