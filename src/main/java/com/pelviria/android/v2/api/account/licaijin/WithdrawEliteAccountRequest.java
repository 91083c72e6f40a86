/*
 * Describes the "withdraw/eliteAccount" call, which sends no parameters of its own and expects a
 * reply whose data holds two amounts: the received profit and the unreceived profit. Unlike
 * DetailMonetaryFundRequest, it does not override useHttps, so the scheme comes from its parent's
 * setting.
 */
package com.pelviria.android.v2.api.account.licaijin;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.api.LegacyApi;

import java.util.Map;

public class WithdrawEliteAccountRequest extends LegacyApi {
    @Override
    public String getAPIName() {
        return "withdraw/eliteAccount";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawEliteAccountResponse.class;
    }

    public static class WithdrawEliteAccountResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return this.data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * These are primitive doubles, so they can never be null. A reply that never sets them
             * leaves them at 0.0, and a zero amount then looks the same as an absent one.
             */
            private double receivedProfit;
            private double unreceivedProfit;

            public double getReceivedProfit() {
                return receivedProfit;
            }

            public void setReceivedProfit(double receivedProfit) {
                this.receivedProfit = receivedProfit;
            }

            public double getUnreceivedProfit() {
                return unreceivedProfit;
            }

            public void setUnreceivedProfit(double unreceivedProfit) {
                this.unreceivedProfit = unreceivedProfit;
            }
        }
    }
}
