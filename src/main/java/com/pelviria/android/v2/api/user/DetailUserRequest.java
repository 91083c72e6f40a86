/*
 * Fetches one user by numeric id from detail/user and exposes the returned user through
 * DetailUserResponse.Data. The id is a long that stays 0 until setId is called. The token and
 * signing flags are both fixed to true by final methods.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;

import java.util.Map;

public class DetailUserRequest extends PelviriaAPIRequest {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    protected final boolean needsSign() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/user";
    }

    @Override
    public Map<String, Object> getParams() {
        // id is the only parameter and is put as a long, so an id never set is sent as 0.
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserResponse.class;
    }

    /**
     * The user object is reached through getData().getUser().
     */
    public static class DetailUserResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            private User user;

            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }

        }
    }
}
