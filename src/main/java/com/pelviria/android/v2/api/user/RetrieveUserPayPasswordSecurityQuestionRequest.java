/*
 * Gives another way to prove identity when recovering the pay password. It sends the security
 * question and its answer, with useHttps reporting true, and returns a securityToken in the same
 * Data shape as the bank card step.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Proves the answer to the security question for recovering the pay password; answers a security token.
 */
public class RetrieveUserPayPasswordSecurityQuestionRequest extends LegacyApi {

    /**
     * The question text and the answer are both sent as given; neither is trimmed or checked here.
     */
    private String question;
    private String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    protected final boolean useHttps() {
        // Final, so subclasses cannot make this request report false.
        return true;
    }

    @Override
    public String getAPIName() {
        return RETRIEVE_USER_PAY_PASSWORD_SECURITY_QUESTION;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("question", question)
                .put("answer", answer)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RetrieveUserPayPasswordSecurityQuestionResponse.class;
    }

    public static class RetrieveUserPayPasswordSecurityQuestionResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Null when the answer omits it.
             */
            private String securityToken;

            public String getSecurityToken() {
                return securityToken;
            }
        }
    }
}
