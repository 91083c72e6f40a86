/*
 * Loads the security questions shown when a user recovers the pay password that way. It sends no
 * parameters over HTTPS, and the reply's Data holds a list of UserSecurityQuestion entries, each
 * carrying only its question text.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.List;
import java.util.Map;

public class RetrieveUserPayPasswordSecurityQuestionLandingRequest extends LegacyApi {

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "retrieve/user/payPassword/securityQuestion/landing";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null where the prepare request builds an empty map, so code that reads getParams
        // must handle null.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return RetrieveUserPayPasswordSecurityQuestionLandingResponse.class;
    }

    public static class RetrieveUserPayPasswordSecurityQuestionLandingResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * Package-private and null until set, so callers see a missing list differently from
             * an empty one.
             */
            List<UserSecurityQuestion> list;

            public List<UserSecurityQuestion> getList() {
                return list;
            }

            public void setList(final List<UserSecurityQuestion> list) {
                this.list = list;
            }

            public static class UserSecurityQuestion extends JsonAwareObject {

                private String question;

                public String getQuestion() {
                    return question;
                }

                public void setQuestion(final String question) {
                    this.question = question;
                }
            }
        }

    }
}
