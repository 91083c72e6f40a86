/*
 * Sends a withdrawal amount under "do/calc/withdraw/bankCard" and reads back the figures the
 * server works out for it: free quota, minimum fee, fee, fee rate and the amount that would be
 * received. No arithmetic happens on the client, and the Data getters return the parsed values
 * unchanged. needToken and useHttps are not overridden, so both take the base class defaults.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class DoCalcWithdrawBankCardRequest extends PelviriaAPIRequest {

    private double amount;

    public static class DoCalcWithdrawBankCardResponse extends PelviriaAPIResponse {

        /**
         * Five doubles taken from the reply. None of them is derived from another here, so any
         * check that fee and received amount add up would have to be written by the caller.
         */
        public static class Data extends JsonAwareObject {

            private double freeWithdrawQuota;

            private double minWithdrawFee;

            private double receivedAmount;

            private double withdrawFee;

            private double withdrawFeeRate;

            public double getFreeWithdrawQuota() {
                return freeWithdrawQuota;
            }

            public void setFreeWithdrawQuota(double freeWithdrawQuota) {
                this.freeWithdrawQuota = freeWithdrawQuota;
            }

            public double getReceivedAmount() {
                return receivedAmount;
            }

            public void setReceivedAmount(double receivedAmount) {
                this.receivedAmount = receivedAmount;
            }

            public double getWithdrawFeeRate() {
                return withdrawFeeRate;
            }

            public void setWithdrawFeeRate(double withdrawFeeRate) {
                this.withdrawFeeRate = withdrawFeeRate;
            }

            public double getMinWithdrawFee() {
                return minWithdrawFee;
            }

            public void setMinWithdrawFee(double minWithdrawFee) {
                this.minWithdrawFee = minWithdrawFee;
            }

            public double getWithdrawFee() {
                return withdrawFee;
            }

            public void setWithdrawFee(double withdrawFee) {
                this.withdrawFee = withdrawFee;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String getAPIName() {
        return "do/calc/withdraw/bankCard";
    }

    /**
     * amount is the only key, and if it is left unset it goes out as 0.0.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("amount", amount)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcWithdrawBankCardResponse.class;
    }

}
