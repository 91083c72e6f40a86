/*
 * Submits a reinvestment of a finance-plan share and models the data of the result screen. The
 * caller fills in the share id, coupon, amount, type, status and additional-rate settings, plus
 * the public dueSchedule field. dueSchedule decides both the endpoint name and one parameter.
 * getParams then builds the map, adding additionalRate only when it is non-zero. The reply's Data
 * carries returned, reinvested and coupon amounts, term details, a PayReceipt, an InvestError and
 * a reset-password URL.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.io.Serializable;
import java.util.Map;

public class ReinvestDCBRequest extends PelviriaV3APIRequest {

    /**
     * Public and without a setter, so callers assign it directly. It must be set before getAPIName
     * and getParams run, since both read it.
     */
    public int dueSchedule;
    long shareId;
    /**
     * An explicit default of 0, sent as couponId when no coupon is set.
     */
    long couponId = 0;
    double amount;
    int type;
    public int allReadyEndStatus;
    boolean reinvestWithAdditionalRate;
    double additionalRate;


    /**
     * Write-only: there is no getter, so shareId is read only when getParams builds the map.
     */
    public void setShareId(long shareId) {
        this.shareId = shareId;
    }


    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }


    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * allReadyEndStatus is public and also has this setter; either way, the stored value is what
     * gets sent.
     */
    public void setAllReadyEndStatus(int allReadyEndStatus) {
        this.allReadyEndStatus = allReadyEndStatus;
    }

    public int getType() {
        return type;
    }

    public void setReinvestWithAdditionalRate(boolean reinvestWithAdditionalRate) {
        this.reinvestWithAdditionalRate = reinvestWithAdditionalRate;
    }

    public void setAdditionalRate(double additionalRate) {
        this.additionalRate = additionalRate;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the connect timeout for this request to 10000, in whatever units the base request uses.
     */
    @Override
    protected int getConnectTimeOut() {
        return 10000;
    }

    @Override
    public String getAPIName() {
        // dueSchedule 3 selects add/financePlan/reinvest. Any other value, including the default
        // 0, selects add/financePlan/reinvest/coupon.
        return dueSchedule == 3 ? "add/financePlan/reinvest" : "add/financePlan/reinvest/coupon";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder()
                .put("shareId", shareId)
                .put("couponId", couponId)
                .put("amount", amount)
                .put("type", type)
                .put("allReadyEndStatus", allReadyEndStatus)
                .put("reinvestWithAdditionalRate", reinvestWithAdditionalRate);
        // A zero rate is left out of the map rather than sent: additionalRate 0.5 adds
        // additionalRate=0.5, while 0.0 leaves the key out. reinvestWithAdditionalRate is sent
        // either way.
        if (additionalRate != 0) {
            builder.put("additionalRate", additionalRate);
        }
        // dueSchedule is sent whichever endpoint it selected, and its value is logged before the
        // map is built.
        builder.put("dueSchedule",this.dueSchedule);
        LogUtil.log("dueSchedule","request " + this.dueSchedule);

        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return ReinvestDCBResponse.class;
    }

    /**
     * The reply and Data both declare Serializable. PayReceipt and InvestError do not declare it
     * themselves, so serializing a Data that holds them depends on what JsonAwareObject provides.
     */
    public static class ReinvestDCBResponse extends PelviriaAPIResponse implements Serializable {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject implements Serializable {

            double returnedAmount;
            double reinvestAmount;
            double couponAmount;
            PayReceipt payReceipt;
            int termCount;
            int termUnit;
            /**
             * Starts at 1, which getResultType returns unless a value is bound over it.
             */
            int resultType = 1;
            String termUnitDesc;
            /**
             * Error detail for the reinvestment; getError returns null unless the reply filled it.
             */
            InvestError error;
            String resetPasswordUrl;
            int waitDays;
            /**
             * Only the descriptive text has a getter; waitDays itself has no accessor.
             */
            String waitDaysDesc;

            public int getResultType() {
                return resultType;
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

            public double getReturnedAmount() {
                return returnedAmount;
            }

            public double getReinvestAmount() {
                return reinvestAmount;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public int getTermCount() {
                return termCount;
            }

            public void setTermCount(int termCount) {
                this.termCount = termCount;
            }

            public int getTermUnit() {
                return termUnit;
            }

            public void setTermUnit(int termUnit) {
                this.termUnit = termUnit;
            }

            public String getTermUnitDesc() {
                return termUnitDesc;
            }

            public void setTermUnitDesc(String termUnitDesc) {
                this.termUnitDesc = termUnitDesc;
            }

            public String getWaitDaysDesc() {
                return waitDaysDesc;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }

            public void setResetPasswordUrl(String resetPasswordUrl) {
                this.resetPasswordUrl = resetPasswordUrl;
            }

            public static class PayReceipt extends JsonAwareObject {
                double cash;
                double balanceAmount;

                public double getCash() {
                    return cash;
                }

                public void setCash(double cash) {
                    this.cash = cash;
                }

                public double getBalanceAmount() {
                    return balanceAmount;
                }

                public void setBalanceAmount(double balanceAmount) {
                    this.balanceAmount = balanceAmount;
                }


            }


            /**
             * errcode and errmsg are the JSON keys. The annotations keep them matched to the
             * camel-case Java fields and their accessors.
             */
            public static class InvestError extends JsonAwareObject {
                @JsonProperty("errcode")
                long errCode;
                @JsonProperty("errmsg")
                String errMsg;

                public long getErrCode() {
                    return errCode;
                }

                public void setErrCode(long errCode) {
                    this.errCode = errCode;
                }

                public String getErrMsg() {
                    return errMsg;
                }

                public void setErrMsg(String errMsg) {
                    this.errMsg = errMsg;
                }


            }

        }


    }

}
