/*
 * Asks the server to delete one user hint, naming the hint in the endpoint path rather than in
 * parameters, and binds the reply to an empty Data type.
 */
package com.pelviria.android.v2.api.hint;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class DeleteUserHintRequest extends LegacyApi {

    public static final String INNER_MAIL_HINT = "innerMail";
    public static final String AUDIT_PIC_HINT = "auditPic";
    public static final String INTEREST_HINT = "interest";

    private String hint;

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public String getAPIName() {
        // Call setHint first, normally with one of the constants above: innerMail gives
        // delete/user/hint.innerMail, while an unset hint concatenates to delete/user/hint.null.
        return "delete/user/hint." + hint;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DeleteHintResponse.class;
    }

    public static class DeleteHintResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
        }
    }
}
