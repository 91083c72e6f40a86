/*
 * Logs in with a username or nick name plus a password, with useHttps reporting true. All three
 * fields go into the params, and Data returns the User.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;

import java.util.Map;

/**
 * Logs in by user name (or nick name) and password; the answer carries the user and session token.
 */
public class DoUserLoginRequest extends LegacyApi {

    private String username;
    /**
     * Both name fields are always put, so whichever one is left unset goes as null beside the
     * other.
     */
    private String nickName;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Final, so no subclass can make this credential request report false.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return USER_LOGIN;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("username", username)
                .put("nickName", nickName)
                .put("password", password)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoUserLoginResponse.class;
    }

    public static class DoUserLoginResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Null when the answer holds no user; getData can also be null, so check both before
             * use.
             */
            private User user;

            public User getUser() {
                return user;
            }
        }
    }
}
