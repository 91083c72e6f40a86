/*
 * Sends the name and number from an ID card plus a nick name in one map, asks for HTTPS through
 * useHttps, and reads back a success flag. All three fields are read when getParams runs, so they
 * must be set first; an unset one stays null.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Real-name check: the ID card's name and number, with the nick name.
 */
public class UserRealAuthRequest extends PelviriaV3APIRequest {

    private String idCardRealName;
    private String idCardNo;
    /**
     * nickName rides along in the same call, so one request sets both the identity data and the
     * nick name.
     */
    private String nickName;

    public void setIdCardRealName(String idCardRealName) {
        this.idCardRealName = idCardRealName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Answers true so the ID data goes out over HTTPS; final keeps subclasses from changing that.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return ADD_USER_ID_CARD_AND_NICK_NAME;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("idCardRealName", idCardRealName)
                .put("idCardNo", idCardNo)
                .put("nickName", nickName)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UserRealAuthResponse.class;
    }

    public static class UserRealAuthResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * success stays false when the reply omits it.
             */
            private boolean success;

            public boolean isSuccess() {
                return success;
            }
        }
    }
}
