/*
 * Requests redeem preparation for a loan share id at redeem/loanShare/preparation through the V3
 * request base. The reply is mapped into a response whose data holds agreement entries plus
 * auto-invest and captcha flags. The id set with setId is the sole parameter.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Agreements;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RedeemLoanSharePreparationRequest extends PelviriaV3APIRequest {

    public static class RedeemLoanSharePreparationResponse extends PelviriaAPIResponse {

        /**
         * Implements Serializable, unlike the other preparation Data classes here, so an instance
         * can pass through Java serialization.
         */
        public static class Data extends JsonAwareObject implements Serializable {
            public List<Agreements.AgreementsData> agreements;
            private boolean autoInvest;
            /**
             * captcha in the JSON fills captchaRequired.
             */
            @JsonProperty("captcha")
            private boolean captchaRequired;

            public boolean isAutoInvest() {
                return autoInvest;
            }

            public void setAutoInvest(boolean autoInvest) {
                this.autoInvest = autoInvest;
            }

            public boolean isCaptchaRequired() {
                return captchaRequired;
            }

            public void setCaptchaRequired(boolean captchaRequired) {
                this.captchaRequired = captchaRequired;
            }
        }

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Defaults to 0 and is sent as is when setId is not called.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "redeem/loanShare/preparation";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedeemLoanSharePreparationResponse.class;
    }
}
