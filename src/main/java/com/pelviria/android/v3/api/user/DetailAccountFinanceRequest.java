/*
 * Fetches two objects in one call with no parameters: getParams returns null, and the reply's data
 * is read into a Data holding a User from the v2 model and a Finance from the v3 model. Either
 * getter returns null if the reply omits that key.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.user.Finance;

import java.util.Map;

/**
 * The user with the finance figures (assets, profit, accounts).
 */
public class DetailAccountFinanceRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return DETAIL_ACCOUNT_AND_FINANCE;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailAccountFinanceResponse.class;
    }

    public static class DetailAccountFinanceResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * User is the v2 model type while Finance is the v3 one, so the two arrive as separate
             * fields of one object.
             */
            private User user;
            private Finance finance;

            public User getUser() {
                return user;
            }

            public Finance getFinance() {
                return finance;
            }
        }
    }
}
