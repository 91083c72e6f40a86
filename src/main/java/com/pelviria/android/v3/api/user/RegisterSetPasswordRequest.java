/*
 * Completes registration by sending the chosen login password to add/mobile/user/formal, over
 * HTTPS without a session token. The password goes together with the initial login token and
 * temporary user id from the verification step. The reply's data carries a result string, read
 * through isSuccess, and a token for resetting the payment password.
 */
package com.pelviria.android.v3.api.user;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 步骤四：输入登录密码
 */

public class RegisterSetPasswordRequest extends PelviriaV3APIRequest{

    private String initLoginToken;
    private String password;

    /**
     * Spelled tempUserid to match the tempUserid parameter key, while the verification reply names
     * it tempUserId.
     */
    private int tempUserid;

    public String getInitLoginToken() {
        return initLoginToken;
    }

    public void setInitLoginToken(String initLoginToken) {
        this.initLoginToken = initLoginToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTempUserid() {
        return tempUserid;
    }

    public void setTempUserid(int tempUserid) {
        this.tempUserid = tempUserid;
    }

    @Override
    final protected boolean needToken() {
        // No session token is attached; the pending user is identified only through initLoginToken
        // and tempUserid in the parameters.
        return false;
    }

    @Override
    final protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "add/mobile/user/formal";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("initLoginToken", initLoginToken)
                .put("password", password)
                .put("tempUserid", tempUserid)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RegisterSetPasswordResponse.class;
    }

    public static class RegisterSetPasswordResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private String result;

            private String resetPayPasswordToken;

            public boolean isSuccess() {
                // This is an exact, case-sensitive match: "success" gives true, while "Success",
                // an empty string or null give false. The isEmpty check keeps a null result from
                // reaching equals.
                return !TextUtils.isEmpty(result) && result.equals("success");
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getResetPayPasswordToken() {
                return resetPayPasswordToken;
            }

            public void setResetPayPasswordToken(String resetPayPasswordToken) {
                this.resetPayPasswordToken = resetPayPasswordToken;
            }
        }
    }
}
