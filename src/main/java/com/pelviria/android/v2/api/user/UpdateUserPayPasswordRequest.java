/*
 * Changes the pay password in one of two modes chosen by reset: with the old password, or with a
 * security token and its type. getParams builds a different parameter set for each mode and always
 * includes reset itself. The reply's Data carries a result string.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class UpdateUserPayPasswordRequest extends LegacyApi {

    private String oldPayPassword;
    private String newPayPassword;
    /**
     * Defaults to 0, which selects the old-password mode; only exactly 1 selects token mode.
     */
    private int reset;
    private String securityToken;
    private int tokenType;

    public String getOldPayPassword() {
        return oldPayPassword;
    }

    public void setOldPayPassword(final String oldPayPassword) {
        this.oldPayPassword = oldPayPassword;
    }

    public String getNewPayPassword() {
        return newPayPassword;
    }

    public void setNewPayPassword(final String newPayPassword) {
        this.newPayPassword = newPayPassword;
    }

    public int getReset() {
        return reset;
    }

    public void setReset(final int reset) {
        this.reset = reset;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(final String securityToken) {
        this.securityToken = securityToken;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(final int tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Not final, so a subclass may override it.
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "update/user/payPassword";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        // Added before the branch, so reset is present in both modes.
        builder.put("reset", reset);
        // when resetting, a security token is sent instead of the old password
        if (1 == reset) {
            builder.put("newPayPassword", newPayPassword);
            builder.put("securityToken", securityToken);
            // tokenType is sent even if it was never set, as 0.
            builder.put("tokenType", tokenType);
        } else {
            builder.put("oldPayPassword", oldPayPassword);
            builder.put("newPayPassword", newPayPassword);
        }
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateUserPayPasswordResponse.class;
    }

    public static class UpdateUserPayPasswordResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * Null until the reply or setResult fills it.
             */
            private String result;

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }

    }
}
