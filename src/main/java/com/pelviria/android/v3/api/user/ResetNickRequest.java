/*
 * Sends one nickName parameter to the endpoint named by an inherited constant; the reply type adds
 * no fields, so only what PelviriaAPIResponse carries comes back.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Changes the nick name.
 */
public class ResetNickRequest extends PelviriaV3APIRequest {

    /**
     * Null until setNickName runs; getParams passes the value as held.
     */
    private String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getAPIName() {
        return UPDATE_USER_NICK_NAME;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("nickName", nickName)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ResetNickResponse.class;
    }

    public static class ResetNickResponse extends PelviriaAPIResponse {
    }
}
