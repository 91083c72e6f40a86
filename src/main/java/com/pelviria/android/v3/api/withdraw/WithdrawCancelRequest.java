/*
 * Cancels a booked current-product withdrawal, identified by recordId. The call goes over HTTPS
 * with the read timeout raised to 20 seconds. The reply's Data reports whether the cancel worked
 * and a message to show.
 */
package com.pelviria.android.v3.api.withdraw;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class WithdrawCancelRequest extends PelviriaV3APIRequest {

    /**
     * Public and assigned directly; 0 is sent if the caller never assigns it.
     */
    public long recordId;

    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "delete/currentProduct/appointment/withdraw";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        // recordId is the only parameter.
        builder.put("recordId", recordId);
        return builder.build();
    }

    @Override
    protected int getReadTimeOut() {
        // 20 * 1000 = 20000 milliseconds.
        return 20 * 1000;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawCancelResponse.class;
    }

    public static class WithdrawCancelResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * 提示文案
             */
            public String resultDesc;

            /**
             * False unless the parsed reply sets it.
             */
            public boolean result;
        }
    }
}
