/*
 * Describes one HTTPS call to the "detail/monetaryFund" endpoint, which sends no parameters of its
 * own, and the nested types its reply is read into. The framework reads getAPIName, getParams and
 * getResponseType and then fills a DetailMonetaryFundResponse. The data in that response can carry
 * a single MonetaryFund, an array of them, or both.
 */
package com.pelviria.android.v2.api.account.balanceinterest;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;

import java.util.Map;

public class DetailMonetaryFundRequest extends LegacyApi {
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/monetaryFund";
    }

    @Override
    public Map<String, Object> getParams() {
        // A null map is accepted by BaseAPIRequest.appendSignature, which starts a fresh HashMap
        // in that case before adding the common keys.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailMonetaryFundResponse.class;
    }

    public static class DetailMonetaryFundResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return this.data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private MonetaryFund monetaryFund;

            public MonetaryFund getMonetaryFund() {
                return this.monetaryFund;
            }

            public void setMonetaryFund(MonetaryFund monetaryFund) {
                this.monetaryFund = monetaryFund;
            }

            /**
             * Kept alongside monetaryFund so that one Data type can hold either a single fund or a
             * list of funds.
             */
            private MonetaryFund[] list;

            public MonetaryFund[] getList() {
                return list;
            }

            public void setList(MonetaryFund[] list) {
                this.list = list;
            }
        }
    }
}
