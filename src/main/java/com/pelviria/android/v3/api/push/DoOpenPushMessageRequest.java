/*
 * Reports that the user opened a push message by sending the message id and the open time. The
 * call goes over plain HTTP and needs no token. The response type's nested Data class declares no
 * fields of its own.
 */
package com.pelviria.android.v3.api.push;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 用户点击推送消息统计
 */
public class DoOpenPushMessageRequest extends PelviriaV3APIRequest {

    /**
     * 消息id
     */
    long pid;

    /**
     * 打开时间
     */
    long openTime;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    @Override
    protected final boolean needToken() {
        return false;
    }

    @Override
    protected final boolean useHttps() {
        return false;
    }

    @Override
    public String getAPIName() {
        return "do/open/pushMessage";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both values are 0 if their setters were never called.
        return new APIRequest.ParamsBuilder().put("pid", pid).put("openTime", openTime).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoOpenPushMessageResponse.class;
    }

    public static class DoOpenPushMessageResponse extends PelviriaAPIResponse {

        private Data data;
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * It declares no fields, so only what JsonAwareObject itself handles is kept from the data
         * field.
         */
        public static class Data extends JsonAwareObject {
        }

    }
}
