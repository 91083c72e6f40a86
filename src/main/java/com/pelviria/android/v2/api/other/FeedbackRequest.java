/*
 * Sends user feedback text to a separate base URL from UrlConfig and makes the HTTP call itself by
 * overriding performRequest. That method builds its own RestConfig, posts the content parameter
 * through RestClient, and turns any failure into an error response. Callers therefore receive
 * either a FeedbackResponse or that error object rather than an exception.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.RestClient;
import cn.melsanor.android.rest.RestConfig;
import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class FeedbackRequest extends LegacyApi {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getAPIBaseURL() {
        // Uses the ext URL, passing along the inherited useHttps value.
        return UrlConfig.getExtUrl(useHttps());
    }

    @Override
    public String getAPIName() {
        return "feedback";
    }

    @Override
    public Object performRequest(String url, Map<String, Object> params, Class<?> respClazz) {
        RestConfig restConfig = new RestConfig();
        restConfig.connectTimeout = 10000;
        restConfig.readTimeout = 10000;
        // Both timeouts are 10000 and caching is off for this call only; the config is built fresh
        // on each request.
        restConfig.cache = false;

        Object response;

        try {
            // only POST is supported for feedback
            if (!usePost()) {
                // This throw lands in the catch below, so a non-POST setup returns an error
                // response instead of propagating.
                throw new RuntimeException();
            } else {
                response = RestClient.post(url, params, respClazz, restConfig);
            }
        } catch (Exception e) {
            response = RestClient.toErrorResponse(e);
        }

        return response;
    }

    @Override
    public Map<String, Object> getParams() {
        return new ParamsBuilder().put("content", content).build();
    }

    @Override
    public Class<?> getResponseType() {
        return FeedbackResponse.class;
    }

    public static class FeedbackResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private boolean received;

            public boolean isReceived() {
                return received;
            }

            public void setReceived(boolean received) {
                this.received = received;
            }
        }
    }
}
