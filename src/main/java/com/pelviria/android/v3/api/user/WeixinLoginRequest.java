/*
 * Exchanges a WeChat auth code for a login. The reply's Data holds a result code that tells which
 * of its other fields applies: the user for a bound account, or a temporary id for an unbound one.
 * That temporary id is the value WeixinAccountBindRequest takes through setTempWechatUserId.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Logs in by WeChat auth code: result 1 with the user when bound, 2 with a temporary user id when not.
 */
public class WeixinLoginRequest extends PelviriaV3APIRequest {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getAPIName() {
        return AUTH_LOGIN_WEIXIN;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("code", code)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return LoginWeixinResponse.class;
    }

    public static class LoginWeixinResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Check this first: it is 0 when the reply leaves it out, and 0 matches neither of the
             * two documented cases.
             */
            private int result;
            /**
             * Null unless the reply includes a user, as in the bound case.
             */
            private User user;
            /**
             * Only meaningful in the unbound case; otherwise it keeps the int default of 0.
             */
            private int tempWechatUserId;

            public int getResult() {
                return result;
            }

            public User getUser() {
                return user;
            }

            public int getTempWechatUserId() {
                return tempWechatUserId;
            }
        }
    }
}
