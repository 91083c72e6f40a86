/*
 * Sends an invest/current call with an id and an investAmount and reads the reply into
 * InvestCurrentResponse. Its data carries an investAmount together with the latest
 * income-generation and income-paid times. Unlike the captcha requests, it does not override
 * useHttps.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class InvestCurrentRequest extends PelviriaAPIRequest {

    /**
     * id is a String here, not the long used by the captcha requests, and it stays null until
     * setId runs.
     */
    private String id;
    /**
     * investAmount defaults to 0.0 and is sent as given. This class checks no minimum or sign.
     */
    private double investAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    @Override
    public String getAPIName() {
        return "invest/current";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both keys are passed to put on every call, even when setId or setInvestAmount was never
        // called.
        return new APIRequest.ParamsBuilder().put("id", id).put("investAmount", investAmount).build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestCurrentResponse.class;
    }

    public static class InvestCurrentResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * This investAmount belongs to the reply and is separate from the request field of the
             * same name. Nothing here copies one to the other.
             */
            private double investAmount;
            /**
             * 最新生息时间
             */
            private long lastIncomeGenTime;
            /**
             * 最新到帐时间
             */
            private long lastIncomePaidTime;

            public double getInvestAmount() {
                return investAmount;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            /**
             * Both times are longs stored and returned unchanged, and this class fixes no unit for
             * them.
             */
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
        }
    }
}
