/*
 * Unbinds a Weixin account from the logged-in user. The call carries a token, goes over HTTPS, and
 * sends the password and an unbindType chosen by the caller. The reply's Data exposes one success
 * flag, read through isSuccess.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 微信解绑
 */
public class WeixinUnbindRequest extends PelviriaV3APIRequest {

    private String password;
    /**
     * Sent as unbindType; it stays 0 unless setUnbindType is called.
     */
    private int unbindType;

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
        return "do/auth/weixin.unbind";
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUnbindType() {
        return unbindType;
    }

    public void setUnbindType(int unbindType) {
        this.unbindType = unbindType;
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        // Both fields go into one map; a password left unset is put as null.
        builder.put("password", password).put("unbindType", unbindType);
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return WeixinUnbindResponse.class;
    }

    public static class WeixinUnbindResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * False unless parsing or setSuccess sets it.
             */
            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
