/*
 * Takes no parameters and reads back a flag plus a URL: getParams returns null, and Data carries
 * result and url for the caller to act on. The URL is only a string in this class; opening it is
 * up to the caller.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Starts closing the bank depository account; the answer names the bank page to finish on.
 */
public class DepositAccountRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return CANCEL_DEPOSIT_ACCOUNT;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DepositAccountResponse.class;
    }

    public static class DepositAccountResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * result stays false and url null when the reply leaves them out.
             */
            private boolean result;
            private String url;

            public boolean isResult() {
                return result;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
