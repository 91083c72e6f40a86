/*
 * Pays for a finance-plan investment with a token over HTTPS. The endpoint it calls depends on
 * whether a coupon id is set. The caller fills in amount, type, coupon id and the due-schedule
 * flag. getAPIName and getParams then read those fields. The nested InvestDCBResponse exposes
 * public fields for the receipt, the error, the first-investment flag and the resultType.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.io.Serializable;
import java.util.Map;

public class InvestFinancePlanPayReceiptRequest extends PelviriaV3APIRequest {
    private String investAmount;
    private int type;
    private long couponId;
    /**
     * Only setDueSchedule writes this value, and it can only be 0 or 3.
     */
    private int dueSchedule;

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * The boolean becomes the integer the server takes. For example, true stores 3 and false
     * stores 0. If this is never called, 0 is sent.
     */
    public void setDueSchedule(boolean dueFlag) {
        this.dueSchedule = dueFlag ? 3 : 0;
    }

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
        // A positive couponId picks the coupon path. For example, couponId 12 gives
        // invest/financePlan/payReceipt/coupon, while 0 or any negative value gives the plain
        // path. couponId is still put into the parameters either way.
        return couponId > 0 ? "invest/financePlan/payReceipt/coupon" : "invest/financePlan/payReceipt";
    }

    @Override
    public Map<String, Object> getParams() {
        // dueSchedule is sent as an int, 0 or 3.
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("investAmount", investAmount)
                .put("dueSchedule", dueSchedule)
                .put("couponId", couponId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestDCBResponse.class;
    }

    public static class InvestDCBResponse extends PelviriaAPIResponse implements Serializable {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public String resetPasswordUrl;

            public boolean firstInvestment;

            /**
             * This stays 1 when the reply has no resultType key, because the initializer runs
             * before binding.
             */
            public int resultType = 1;
            public int id;

            public InvestError error;

            public PayReceipt payReceipt;

            //投资的钱
            public double investAmount;

            public static class PayReceipt extends JsonAwareObject {
                //使用优惠券等抵扣后实际支付的现金
                public double cash;
                /**
                 * balanceAmount sits beside cash in the receipt. The shown code does not derive
                 * either one from the other.
                 */
                public double balanceAmount;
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
