/*
 * Declares an API request by overriding three hooks: the API name, the lack of any parameters of
 * its own, and the response class the reply is parsed into. That response class nests the
 * VerifyData fields that callers read.
 */
package com.pelviria.android.control.huaxiamanage;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.io.Serializable;
import java.util.Map;

/**
 * Asks the server for the user's bank depository state: account opening (-1 unknown, 0 not opened,
 * 1 in progress, 2 opened), authorization, pending password reset and risk test.
 */
public class VerifyRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return DETAIL_USER_VERIFY;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returning null means this request supplies no parameters of its own.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        // Replies are parsed into this class, and callers reach the state through getData.
        return VerifyRequestResponse.class;
    }

    public static class VerifyRequestResponse extends PelviriaAPIResponse {

        private VerifyData data;

        public VerifyData getData() {
            return data;
        }

        public void setData(VerifyData data) {
            this.data = data;
        }

        /**
         * Implements Serializable, so the data object can be carried as a single Serializable
         * extra.
         */
        public static class VerifyData extends JsonAwareObject implements Serializable {
            /**
             * A plain int, so until a value is set it holds 0, which reads as not opened rather
             * than -1 unknown.
             */
            private int openDepositAccount;
            private boolean depositoryAuthorized;
            private boolean needResetPassword;
            private boolean needRiskTest;
            private String resetPasswordUrl;
            /**
             * These two are public fields without accessors, so callers read and write them
             * directly.
             */
            public String accountId;
            public String userName;

            public int getOpenDepositAccount() {
                return openDepositAccount;
            }

            public void setOpenDepositAccount(int openDepositAccount) {
                this.openDepositAccount = openDepositAccount;
            }

            public boolean isDepositoryAuthorized() {
                return depositoryAuthorized;
            }

            public void setDepositoryAuthorized(boolean depositoryAuthorized) {
                this.depositoryAuthorized = depositoryAuthorized;
            }

            public boolean isNeedResetPassword() {
                return needResetPassword;
            }

            public void setNeedResetPassword(boolean needResetPassword) {
                this.needResetPassword = needResetPassword;
            }

            public boolean isNeedRiskTest() {
                return needRiskTest;
            }

            public void setNeedRiskTest(boolean needRiskTest) {
                this.needRiskTest = needRiskTest;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }

            public void setResetPasswordUrl(String resetPasswordUrl) {
                this.resetPasswordUrl = resetPasswordUrl;
            }
        }
    }
}
