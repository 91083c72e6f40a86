/*
 * Builds an authenticated HTTPS call that pays for a current-product investment and defines the
 * nested types its reply is bound into. The caller sets the amount and privilege principal id
 * before the request is used. The overrides then give PelviriaV3APIRequest the endpoint name, the
 * parameter map and the response class. In the reply, Data holds an InvestError or a PayReceipt,
 * along with the holding's ids, amount, income timestamps and a resultType that defaults to 1.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class InvestCurrentProductPayReceiptRequest extends PelviriaV3APIRequest {

    /**
     * Kept as a String and passed on unchanged, so the caller decides its formatting. The reply
     * carries the amount back as a double.
     */
    private String investAmount;

    /**
     * This is a primitive long, so it is 0 if setPrivilegePrincipalId is never called, and that 0
     * is what goes into the parameter map.
     */
    private long privilegePrincipalId;

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public long getPrivilegePrincipalId() {
        return privilegePrincipalId;
    }

    public void setPrivilegePrincipalId(long privilegePrincipalId) {
        this.privilegePrincipalId = privilegePrincipalId;
    }

    /**
     * needToken and useHttps are final, so a subclass cannot turn off the token or HTTPS for this
     * endpoint.
     */
    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "invest/currentProduct/payReceipt";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("investAmount", investAmount)
                .put("privilegePrincipalId", privilegePrincipalId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestCurrentProductPayReceiptResponse.class;
    }

    public static class InvestCurrentProductPayReceiptResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Most fields are package-private and are read through the accessors. firstInvestment has
         * no accessor and is read as a public field.
         */
        public static class Data extends JsonAwareObject {
            InvestError error;
            PayReceipt payReceipt;
            long currentId;
            double investAmount;
            long shareId;
            /**
             * The initializer runs before binding, so resultType stays 1 when the reply has no
             * such key.
             */
            int resultType =1;
            long lastIncomeGenTime;
            long lastIncomePaidTime;

            public boolean firstInvestment;

            public String resetPasswordUrl;

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }

            public void setResetPasswordUrl(String resetPasswordUrl) {
                this.resetPasswordUrl = resetPasswordUrl;
            }

            public int getResultType() {
                return resultType;
            }

            public void setResultType(int resultType) {
                this.resultType = resultType;
            }

            public InvestError getError() {
                return error;
            }

            public void setError(InvestError error) {
                this.error = error;
            }

            public PayReceipt getPayReceipt() {
                return payReceipt;
            }

            public void setPayReceipt(PayReceipt payReceipt) {
                this.payReceipt = payReceipt;
            }

            public long getCurrentId() {
                return currentId;
            }

            public void setCurrentId(long currentId) {
                this.currentId = currentId;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            public long getShareId() {
                return shareId;
            }

            public void setShareId(long shareId) {
                this.shareId = shareId;
            }

            public long getLastIncomeGenTime() {
                return lastIncomeGenTime;
            }

            public void setLastIncomeGenTime(long lastIncomeGenTime) {
                this.lastIncomeGenTime = lastIncomeGenTime;
            }

            public long getLastIncomePaidTime() {
                return lastIncomePaidTime;
            }

            public void setLastIncomePaidTime(long lastIncomePaidTime) {
                this.lastIncomePaidTime = lastIncomePaidTime;
            }

            /**
             * cash is a separate amount from investAmount. The shown code does not relate the two.
             */
            public static class PayReceipt extends JsonAwareObject {
                double cash;


                double investAmount;


                public double getCash() {
                    return cash;
                }

                public void setCash(double cash) {
                    this.cash = cash;
                }

                public double getInvestAmount() {
                    return investAmount;
                }

                public void setInvestAmount(double investAmount) {
                    this.investAmount = investAmount;
                }
            }

            public static class InvestError extends JsonAwareObject {

                @JsonProperty("errcode")
                long errCode;
                @JsonProperty("errmsg")
                String errMsg;

                public long getErrCode() {
                    return errCode;
                }

                public String getErrMsg() {
                    return errMsg;
                }
            }
        }
    }
}
