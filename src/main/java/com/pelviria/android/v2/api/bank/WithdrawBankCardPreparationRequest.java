/*
 * Describes a withdrawal-preparation call to the withdraw/bankCard/preparation endpoint over
 * HTTPS, sending no parameters of its own. getResponseType points at the nested
 * WithdrawBankCardPreparationResponse. Its Data holds a captcha flag, a free-withdrawal quota, a
 * cash amount, the user's bank cards and a verification flag. Two of those fields take their
 * values from JSON keys that differ from their Java names, through Jackson annotations.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

public class WithdrawBankCardPreparationRequest extends PelviriaV3APIRequest {

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "withdraw/bankCard/preparation";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null instead of a parameter map, since this call carries no request fields.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        // Ties the request to its reply: the JSON body is bound to the nested response class
        // below.
        return WithdrawBankCardPreparationResponse.class;
    }

    public static class WithdrawBankCardPreparationResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * The wire key is captcha while the field is captchaRequired; changing the annotation
             * value breaks the binding and leaves the flag at its default false.
             */
            @JsonProperty("captcha")
            private boolean captchaRequired;
            private double freeWithdrawQuota;
            private double cash;
            /**
             * Stays null if the reply omits it, so callers should check before iterating.
             */
            private List<BankCard> list;
            @JsonProperty("isUmpayVerify")
            private boolean umpayVerified;

            public double getFreeWithdrawQuota() {
                return freeWithdrawQuota;
            }

            public void setFreeWithdrawQuota(double freeWithdrawQuota) {
                this.freeWithdrawQuota = freeWithdrawQuota;
            }

            public boolean isCaptchaRequired() {
                return captchaRequired;
            }

            public void setCaptchaRequired(boolean captchaRequired) {
                this.captchaRequired = captchaRequired;
            }

            public double getCash() {
                return cash;
            }

            public void setCash(double cash) {
                this.cash = cash;
            }

            public List<BankCard> getList() {
                return list;
            }

            public void setList(List<BankCard> list) {
                this.list = list;
            }

            public boolean isUmpayVerified() {
                return umpayVerified;
            }

            public void setUmpayVerified(boolean umpayVerified) {
                this.umpayVerified = umpayVerified;
            }
        }
    }
}
