/*
 * Carries preset invest-amount values for two products, each read from the JSON object named after
 * its field, with a minimum, a maximum and a default.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description 默认投资金额设置
 */
public class DefaultInvestAmountConfig extends JsonAwareObject {
    /**
     * Each entry stays null when its key is missing from the JSON.
     */
    private DefaultInvestAmount yuexitong;
    private DefaultInvestAmount dingcunbao;

    public DefaultInvestAmount getYuexitong() {
        return yuexitong;
    }

    public void setYuexitong(DefaultInvestAmount yuexitong) {
        this.yuexitong = yuexitong;
    }

    public DefaultInvestAmount getDingcunbao() {
        return dingcunbao;
    }

    public void setDingcunbao(DefaultInvestAmount dingcunbao) {
        this.dingcunbao = dingcunbao;
    }

    public static class DefaultInvestAmount extends JsonAwareObject{
        /**
         * Amounts are stored exactly as received, and no relation such as min ≤ default ≤ max is
         * enforced here. A missing key leaves the value at 0.
         */
        @JsonProperty("min_value")
        private long minAmount;
        @JsonProperty("max_value")
        private long maxAmount;
        @JsonProperty("default_value")
        private long defaultAmount;

        public long getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(long minAmount) {
            this.minAmount = minAmount;
        }

        public long getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(long maxAmount) {
            this.maxAmount = maxAmount;
        }

        public long getDefaultAmount() {
            return defaultAmount;
        }

        public void setDefaultAmount(long defaultAmount) {
            this.defaultAmount = defaultAmount;
        }
    }
}
