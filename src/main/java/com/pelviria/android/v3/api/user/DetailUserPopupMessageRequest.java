package com.pelviria.android.v3.api.user;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/*
 * 用于查询用户主页弹框消息
 */
public class DetailUserPopupMessageRequest extends PelviriaV3APIRequest {

    private long startTime;
    /**
     * This is sent as a single string, while the reply returns to-do ids as a List<Long>.
     */
    private String toDoList;

    @Override
    final protected int getReadTimeOut() {
        // Keeps the inherited read timeout unchanged but marks it final, so subclasses cannot
        // override it.
        return super.getReadTimeOut();
    }

    public void setToDoList(String toDoList) {
        this.toDoList = toDoList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    final protected boolean needToken() {
        return true;
    }

    @Override
    final protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/user/popupMessage";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("startTime", startTime)
                .put("toDoList", toDoList)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserPopupMessageResponse.class;
    }

    public static class DetailUserPopupMessageResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private Mission mission;

            public Mission getMission() {
                return mission;
            }

        }

        public static class Mission extends JsonAwareObject {
            private List<Long> toDoList;
            private List<Long> finishedList;
            private String content;
            private String title;
            private String url;
            private boolean sign;

            public List<Long> getToDoList() {
                return toDoList;
            }

            public List<Long> getFinishedList() {
                return finishedList;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean isSign() {
                return sign;
            }

            /**
             * True only for a non-empty url starting with "pelviria". A null or empty url returns
             * false before startsWith is reached.
             */
            public boolean isScheme(){
                return !TextUtils.isEmpty(getUrl()) && getUrl().startsWith("pelviria");
            }

            /**
             * True for any non-empty url, so every url that passes isScheme also passes this
             * check.
             */
            public boolean isInprotant() {
                return !TextUtils.isEmpty(getUrl());
            }

        }

    }
}
