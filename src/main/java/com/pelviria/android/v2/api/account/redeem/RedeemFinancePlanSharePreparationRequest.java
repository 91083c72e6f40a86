/*
 * Requests redeem preparation data for one finance-plan share. The caller sets the share id,
 * getParams sends it as id to financePlan/redeem/preparation on the root URL, and the reply is
 * mapped into RedeemFinancePlanSharePreparationResponse. Its Data holds agreements, a banner, a
 * dialog config, the Redeem model and several flags, three of which are read from JSON keys that
 * differ from their field names.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.List;
import java.util.Map;

public class RedeemFinancePlanSharePreparationRequest extends PelviriaV3APIRequest {

    public static class RedeemFinancePlanSharePreparationResponse extends PelviriaAPIResponse {

        /**
         * Banner content sent with the preparation reply: image, title, link url and a sign flag,
         * all public fields filled straight from the JSON.
         */
        public static class Banner extends JsonAwareObject {
            public String image;
            public boolean sign;
            public String title;
            public String url;
        }

        public static class Data extends JsonAwareObject {
            public List<Agreements.AgreementsData> agreements;
            private boolean autoInvest;
            public Banner banner;
            /**
             * The JSON key captcha fills captchaRequired, which is read through isCaptchaRequired.
             */
            @JsonProperty("captcha")
            private boolean captchaRequired;
            /**
             * popupModel in the JSON is deserialized as a DialogConfig into dialogConfig.
             */
            @JsonProperty("popupModel")
            public DialogConfig dialogConfig;
            public Redeem redeem;
            private boolean reinvestCouponExpired;
            /**
             * hasReinvest in the JSON becomes reinvestable, which is read through isReinvestable.
             */
            @JsonProperty("hasReinvest")
            private boolean reinvestable;
            public boolean useCoupon;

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

            public boolean isReinvestable() {
                return reinvestable;
            }

            public void setReinvestable(boolean reinvestable) {
                this.reinvestable = reinvestable;
            }

            public boolean isReinvestCouponExpired() {
                return reinvestCouponExpired;
            }

            public void setReinvestCouponExpired(boolean reinvestCouponExpired) {
                this.reinvestCouponExpired = reinvestCouponExpired;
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
     * Sent as the id parameter; it stays 0 if setId is never called, and 0 is then sent as is.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "financePlan/redeem/preparation";
    }

    /**
     * Resolves against UrlConfig.getRootUrl() instead of the base URL inherited from
     * PelviriaV3APIRequest.
     */
    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public Map<String, Object> getParams() {
        // The id is put without any check, unlike PageUrlRequest, which drops ids that are not
        // positive.
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedeemFinancePlanSharePreparationResponse.class;
    }
}
