/*
 * Quote request for redeeming a loan claim. yxtClaimId and discount are sent under those keys, and
 * the reply's Data holds a list of Redeem rows plus a defaultDiscountRate. RedeemLoanShareRequest
 * sends the same two keys together with pay password and captcha.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Computes what redeeming a loan claim costs at a discount rate.
 */
public class DoCalcLoanShareRedeemRequest extends PelviriaV3APIRequest {

    /**
     * Both are primitives, so an unset claim id is sent as 0.
     */
    private long yxtClaimId;
    private double discount;

    public void setYxtClaimId(long yxtClaimId) {
        this.yxtClaimId = yxtClaimId;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    public String getAPIName() {
        return CALC_LOAN_SHARE_REDEEM;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("yxtClaimId", yxtClaimId)
                .put("discount", discount)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcLoanShareRedeemResponse.class;
    }

    public static class DoCalcLoanShareRedeemResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private ArrayList<Redeem> list;
            /**
             * Public with no getter, so callers read the field directly; it stays 0.0 unless the
             * reply fills it.
             */
            public double defaultDiscountRate;

            public ArrayList<Redeem> getList() {
                return list;
            }
        }
    }
}
