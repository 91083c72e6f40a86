/*
 * Submits a user's ID-card name and number over HTTPS, marked as needing a token, and reads the
 * resulting User back from the reply's Data. Both setters should be called before getParams, which
 * copies both strings into the map.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.person.User;

import java.util.Map;

public class AddUserIdCardNoRequest extends LegacyApi {

    private String idCardRealName; // 身份证上姓名
    private String idCardNo; // 身份证号码

    public String getIdCardRealName() {
        return idCardRealName;
    }

    public void setIdCardRealName(final String idCardRealName) {
        this.idCardRealName = idCardRealName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(final String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * Both flags are final, so a subclass cannot turn off the token or HTTPS requirement.
     */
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
        return "add/user.idCard";
    }

    @Override
    public Map<String, Object> getParams() {
        // A setter that was never called leaves null for that key.
        return new APIRequest.ParamsBuilder()
                .put("idCardRealName", idCardRealName)
                .put("idCardNo", idCardNo)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddUserIdCardNoResponse.class;
    }

    /**
     * 60 * 1000 evaluates to 60000; it is final like the flags above, so subclasses keep this read
     * timeout.
     */
    @Override
    protected final int getReadTimeOut() {
        return 60 * 1000;
    }

    public static class AddUserIdCardNoResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * Null until the reply or setUser fills it.
             */
            private User user;

            public User getUser() {
                return user;
            }

            public void setUser(final User user) {
                this.user = user;
            }
        }

    }
}
