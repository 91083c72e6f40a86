/*
 * Sends an amount to invest against an item picked by id, under the "invest/elite" API name, and
 * describes the reply it expects. A caller sets id and investAmount, and the inherited request
 * machinery reads getAPIName, getParams and getResponseType. The reply is typed as the nested
 * InvestEliteResponse, whose data field holds one Data record. The two final overrides fix the
 * request to carry a token and to use HTTPS, and because they are final no subclass can turn
 * either off.
 */
package com.pelviria.android.v2.api.account.licaijin;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class InvestEliteRequest extends PelviriaAPIRequest {

    /**
     * Sent as "id". It is an int here, while the id in the reply Data is a long, so a returned id
     * need not fit back into this field.
     */
    private int id;

    private double investAmount;

    public static class InvestEliteResponse extends PelviriaAPIResponse {

        /**
         * Flat record of the reply's data object. The getters return the stored values unchanged,
         * and the four time fields are plain longs with no conversion done here.
         */
        public static class Data extends JsonAwareObject {

            private long id;

            private double investAmount;

            private double expectedProfit;   // 预期收益

            private long expireTime;

            private long incomePaidTime;

            private long incomePaidExpireTime;

            private long incomeExpireTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            public double getExpectedProfit() {
                return expectedProfit;
            }

            public void setExpectedProfit(double expectedProfit) {
                this.expectedProfit = expectedProfit;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public long getIncomePaidTime() {
                return incomePaidTime;
            }

            public void setIncomePaidTime(long incomePaidTime) {
                this.incomePaidTime = incomePaidTime;
            }

            public long getIncomePaidExpireTime() {
                return incomePaidExpireTime;
            }

            public void setIncomePaidExpireTime(long incomePaidExpireTime) {
                this.incomePaidExpireTime = incomePaidExpireTime;
            }

            public long getIncomeExpireTime() {
                return incomeExpireTime;
            }

            public void setIncomeExpireTime(long incomeExpireTime) {
                this.incomeExpireTime = incomeExpireTime;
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


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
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
        return "invest/elite";
    }

    /**
     * Both fields are always sent, even when unset, so a request built without setters goes out
     * with id 0 and investAmount 0.0.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("investAmount", investAmount)
                .build();
    }

    /**
     * Names the nested response class, so the reply is typed as InvestEliteResponse rather than
     * the bare base response.
     */
    @Override
    public Class<?> getResponseType() {
        return InvestEliteResponse.class;
    }


}
