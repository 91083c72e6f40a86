/*
 * Sends an authenticated HTTPS invest/currentProduct call with the same two parameters as the
 * pay-receipt variant. Its reply Data holds only the holding's ids, amount and income timestamps.
 * There is no error object, receipt or resultType, so a caller switching between the two endpoints
 * must handle a reply with fewer fields.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class InvestCurrentProductRequest extends PelviriaV3APIRequest {

    /**
     * Passed on as the caller's text. The reply's investAmount is a double, so the two can differ
     * in formatting.
     */
    private String investAmount;

    /**
     * This is a primitive long, so it is 0 unless a value is set.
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
        return "invest/currentProduct";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both parameters are read at the moment this map is built. The key names must match what
        // the server expects.
        return new APIRequest.ParamsBuilder()
                .put("investAmount", investAmount)
                .put("privilegePrincipalId", privilegePrincipalId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestCurrentProductResponse.class;
    }

    /**
     * The reply is wrapped in PelviriaAPIResponse, and the payload sits in data. data can be null
     * if the reply has no data key.
     */
    public static class InvestCurrentProductResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * The fields are package-private and reachable only through the accessors below.
         */
        public static class Data extends JsonAwareObject {
            long currentId;
            double investAmount;
            long shareId;
            long lastIncomeGenTime;
            long lastIncomePaidTime;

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
        }
    }
}
