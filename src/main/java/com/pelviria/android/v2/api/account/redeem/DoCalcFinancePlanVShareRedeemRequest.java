/*
 * Quote request for a V-share redemption. The caller sets the share id and a discount, and
 * getParams sends them as id and discount. The reply's Data lists Redeem rows. It sends no
 * password and does not override useHttps, unlike RedeemFinancePlanVShareRequest.
 */
package com.pelviria.android.v2.api.account.redeem;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Computes what redeeming the bought share (DCB-V) costs at a discount rate.
 */
public class DoCalcFinancePlanVShareRedeemRequest extends PelviriaV3APIRequest {

    private long id;
    /**
     * No range check is made here; the discount is sent exactly as set.
     */
    private double discount;

    public void setId(long id) {
        this.id = id;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    public String getAPIName() {
        return CALC_FINANCE_PLAN_V_SHARE_REDEEM;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("discount", discount)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcFinancePlanVShareRedeemResponse.class;
    }

    public static class DoCalcFinancePlanVShareRedeemResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Not paged: Data extends JsonAwareObject, so it has no hasMoreData.
         */
        public static class Data extends JsonAwareObject {
            private List<Redeem> list;

            public List<Redeem> getList() {
                return list;
            }
        }
    }
}
