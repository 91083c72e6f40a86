/*
 * Fetches, over HTTPS and with no parameters, the rules for withdrawing from the current account
 * and reads them into WithdrawCurrentAccountPrepareResponse. Its data holds minimum hold and
 * redeem amounts, a cumulative amount, fee-free limits, a delay text, a description, a captcha
 * flag and a redeem quota. All of these are stored and returned without checks.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class WithdrawCurrentAccountPrepareRequest extends PelviriaAPIRequest {

    /**
     * useHttps is final and true, so subclasses stay on HTTPS.
     */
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
        // null stands for no parameters, as in DetailCurrentRequest.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawCurrentAccountPrepareResponse.class;
    }

    public static class WithdrawCurrentAccountPrepareResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * 最低保有金额
             */
            private double minHoldAmount;
            /**
             * 最低赎回金额
             */
            private double minRedeemAmount;
            /**
             * 累计提现金额
             */
            private double totalApplyAmount;
            /**
             * 提现说明
             */
            private String description;
            /**
             * 免手续费次数上限
             */
            private int maxFreeTimes;
            /**
             * 已申请次数
             */
            private int freeTimes;
            /**
             * 提现延迟时间
             */
            private String delayDays;

            /**
             * 是否需要获取验证码
             */
            @JsonProperty("captcha")
            private boolean captchaRequired;

            /**
             * 赎回限额
             * -1: 没有限制
             * 0: 达到上限
             * > 0: 可赎回额度
             */
            private double redeemQuota;

            /**
             * The quota comes back raw, and the caller must tell its three cases apart. With -1, a
             * plain amount <= quota test would reject every positive amount even though -1 means
             * no limit. With 300, an amount of 200 fits and 400 does not.
             */
            public double getRedeemQuota() {
                return redeemQuota;
            }

            public void setRedeemQuota(double redeemQuota) {
                this.redeemQuota = redeemQuota;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * Neither minimum is applied here, and no method compares an amount against
             * minHoldAmount or minRedeemAmount.
             */
            public double getMinHoldAmount() {
                return minHoldAmount;
            }

            public void setMinHoldAmount(double minHoldAmount) {
                this.minHoldAmount = minHoldAmount;
            }

            public double getMinRedeemAmount() {
                return minRedeemAmount;
            }

            public void setMinRedeemAmount(double minRedeemAmount) {
                this.minRedeemAmount = minRedeemAmount;
            }

            public double getTotalApplyAmount() {
                return totalApplyAmount;
            }

            public void setTotalApplyAmount(double totalApplyAmount) {
                this.totalApplyAmount = totalApplyAmount;
            }

            /**
             * delayDays is a String, not a number, so any arithmetic on it needs parsing first.
             */
            public String getDelayDays() {
                return delayDays;
            }

            public void setDelayDays(String delayDays) {
                this.delayDays = delayDays;
            }

            public boolean isCaptchaRequired() {
                return captchaRequired;
            }

            public void setCaptchaRequired(boolean captchaRequired) {
                this.captchaRequired = captchaRequired;
            }

            /**
             * No method subtracts freeTimes from maxFreeTimes. With 3 and 1 stored, the getters
             * just return 3 and 1, and any remaining count is left to the caller.
             */
            public int getMaxFreeTimes() {
                return maxFreeTimes;
            }

            public void setMaxFreeTimes(int maxFreeTimes) {
                this.maxFreeTimes = maxFreeTimes;
            }

            public int getFreeTimes() {
                return freeTimes;
            }

            public void setFreeTimes(int freeTimes) {
                this.freeTimes = freeTimes;
            }
        }
    }
}
