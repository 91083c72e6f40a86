/*
 * Requests the account details of one user, by userId, from detail/user.account and reads the
 * returned account into DetailUserAccountResponse.Data. needToken and needsSign both return true
 * and are final, so a subclass cannot switch token or signing off for this call.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.Account;

import java.util.Map;

public class DetailUserAccountRequest extends PelviriaAPIRequest {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
        return "detail/user.account";
    }

    @Override
    public Map<String, Object> getParams() {
        // The userId string is the only parameter, put exactly as it was last set.
        return new APIRequest.ParamsBuilder()
                .put("userId", userId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserAccountResponse.class;
    }

    /**
     * The reply's account is reached through getData().getAccount(); Data is the only wrapper
     * between the response and the Account model.
     */
    public static class DetailUserAccountResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            private Account account;

            public Account getAccount() {
                return account;
            }

            public void setAccount(Account account) {
                this.account = account;
            }
        }
    }

}
