/*
 * Requests redeem preparation for a financePlanVShare id at redeem/financePlanVShare/preparation.
 * The reply is mapped into a response whose data holds just two flags, auto-invest and
 * captcha-required. The id set through setId is the only parameter.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Same kind of preparation call for financePlanVShare ids. It extends LegacyApi rather than
 * PelviriaV3APIRequest, so its base URL and other request defaults come from LegacyApi.
 */
public class RedeemFinancePlanVSharePreparationRequest extends LegacyApi {

    public static class RedeemFinancePlanVSharePreparationResponse extends PelviriaAPIResponse {

        public static class Data extends JsonAwareObject {
            private boolean autoInvest;
            /**
             * The JSON key captcha is mapped to captchaRequired.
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
     * Defaults to 0 and is sent even when setId was never called.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "redeem/financePlanVShare/preparation";
    }

    @Override
    public Map<String, Object> getParams() {
        // The map always carries exactly one entry, id, with no check on its value.
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedeemFinancePlanVSharePreparationResponse.class;
    }
}
