/*
 * Obtains a security token from do/user/security.token for setting or changing the login or
 * payment password. The caller picks the operation with setTokenType using one of the four
 * constants. The request sends it as tokenType with a login token over HTTPS, and the reply's data
 * returns the token string.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 获取登录、支付密码token
 */
public class DoUserSecurityTokenRequest extends PelviriaV3APIRequest {

    /**
     * This field is package-private and defaults to 0, which matches none of the constants 1 to 4,
     * so set it before sending.
     */
    int tokenType;

    /**
     * 设置登录密码
     */
    public static final int SET_LOGIN_PASSWORD = 1;
    /**
     * 设置支付密码
     */
    public static final int SET_PAY_PASSWORD = 2;
    /**
     * 修改登录密码
     */
    public static final int MODIFY_LOGIN_PASSWORD = 3;
    /**
     * 修改支付密码
     */
    public static final int MODIFY_PAY_PASSWORD = 4;

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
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
        return "do/user/security.token";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        // Sent unconditionally, so an unset value goes out as 0.
        builder.put("tokenType", tokenType);
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoUserSecurityTokenResponse.class;
    }

    public static class DoUserSecurityTokenResponse extends PelviriaAPIResponse{

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject{
            String token;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
