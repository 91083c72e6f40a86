/*
 * Asks the server to calculate a current-account withdrawal for a given amount and appointment
 * date. useHttps is not overridden here, so it uses the base request's default. The reply carries
 * two text fields: a free-redeem amount description and a general description.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class DoCalcWithdrawCurrentAccountRequest extends PelviriaV3APIRequest {

    private String amount;
    private long appointmentDate;

    /**
     * Sets both inputs in one call; until it is called, amount is null and appointmentDate is 0.
     */
    public void setAmountAndDate(String amount, long appointmentDate) {
        this.amount = amount;
        this.appointmentDate = appointmentDate;
    }

    @Override
    public String getAPIName() {
        return "do/calc/withdraw/currentAccount";
    }

    @Override
    public Map<String, Object> getParams() {
        return new ParamsBuilder().put("amount", amount).put("appointmentDate", appointmentDate).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcWithdrawCurrentAccountResponse.class;
    }

    public static class DoCalcWithdrawCurrentAccountResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public String freeRedeemAmountDesc;
            public String description;
        }
    }
}
