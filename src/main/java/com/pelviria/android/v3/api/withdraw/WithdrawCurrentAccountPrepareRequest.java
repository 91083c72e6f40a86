/*
 * Fetches what a current-account withdrawal needs before the user submits, over HTTPS and with no
 * parameters. The reply's Data mixes public fields that callers read directly with private ones
 * read through getters. The public fields are the guide card, date lists, bank card status, fee
 * rule, agreements and popup. The private ones are the quota, minimums, delay and free-withdrawal
 * counts. Two fields take other JSON names through JsonProperty: the key captcha fills
 * captchaRequired, and popup fills dialogConfig.
 */
package com.pelviria.android.v3.api.withdraw;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.config.model.GuideCard;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.List;
import java.util.Map;

public class WithdrawCurrentAccountPrepareRequest extends PelviriaV3APIRequest {

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "withdraw/currentAccount/preparation";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null instead of an empty map, because this request has no parameters.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawCurrentAccountPrepareResponse.class;
    }

    public static class WithdrawCurrentAccountPrepareResponse extends PelviriaAPIResponse {
        /**
         * Has a getter and no setter, so callers only read the parsed payload.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {

            public boolean guideSwitch;

            public GuideCard guideCard;

            /**
             * These lists hold raw long values, and this class does no conversion on them.
             */
            public List<Long> dateList;

            public List<Long> bankDateList;

            public List<Long> bankDateEndList;

            /**
             * An int code that this class does not interpret.
             */
            public int bankCardStatus;

            public String feeRuleDesc;

            public List<Agreements.AgreementsData> agreements;

            /**
             * 所有的冻结本金的描述
             */
            public String frozenCapitalDesc;

            /**
             * 预估时间
             */
            private String estimateDateDesc;

            /**
             * 补充文案
             */
            private String additionalMessage;

            /**
             * 赎回额度
             */
            private double redeemQuota;

            /**
             * 描述
             */
            private String description;

            /**
             * 最低持有
             */
            private double minHoldAmount;

            /**
             * 最低赎回
             */
            private double minRedeemAmount;

            /**
             * 总共申请
             */
            private double totalApplyAmount;

            /**
             * 延迟天数
             */
            private String delayDays;

            /**
             * Jackson maps the JSON key captcha onto this field. Renaming the Java field keeps
             * parsing working; changing the annotation value does not.
             */
            @JsonProperty("captcha")
            private boolean captchaRequired;

            /**
             * Maps the JSON key popup onto dialogConfig, the same way as captcha above.
             */
            @JsonProperty("popup")
            public DialogConfig dialogConfig;

            /**
             * Read only through getMaxFreeTimes; as an int it starts at 0.
             */
            private int maxFreeTimes;

            /**
             * Read only through getFreeTimes; it starts at 0.
             */
            private int freeTimes;

            private String privilegePrincipalDesc;

            public String getEstimateDateDesc() {
                return estimateDateDesc;
            }

            public String getAdditionalMessage() {
                return additionalMessage;
            }

            public double getRedeemQuota() {
                return redeemQuota;
            }

            public String getDescription() {
                return description;
            }

            public double getMinHoldAmount() {
                return minHoldAmount;
            }

            public double getMinRedeemAmount() {
                return minRedeemAmount;
            }

            public double getTotalApplyAmount() {
                return totalApplyAmount;
            }

            public String getDelayDays() {
                return delayDays;
            }

            public boolean isCaptchaRequired() {
                return captchaRequired;
            }

            /**
             * The only setter in Data. It lets code change whether a captcha is asked for after
             * the reply has been parsed.
             */
            public void setCaptchaRequired(boolean captchaRequired) {
                this.captchaRequired = captchaRequired;
            }

            public int getMaxFreeTimes() {
                return maxFreeTimes;
            }

            public int getFreeTimes() {
                return freeTimes;
            }

            public String getPrivilegePrincipalDesc() {
                return privilegePrincipalDesc;
            }
        }

    }
}
