/*
 * Buys a share by its long id and reads back the resulting FinancePlanShare from Data. The profit
 * calculation for the same share extends the legacy base class, whereas this request extends the
 * base request class and has useHttps report true.
 */
package com.pelviria.android.v2.api.share.financeplanshare;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

/**
 * Buys a share (DCB-V) offered for transfer.
 */
public class InvestFinancePlanVShareRequest extends PelviriaAPIRequest {

    /**
     * If setId is never called, it is 0 and is still sent as the id.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Final, so no subclass can make this request report false here.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return INVEST_FINANCEPLANVSHARE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestFinancePlanVShareResponse.class;
    }

    public static class InvestFinancePlanVShareResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Null when the answer omits it, and getData itself may be null, so check both.
             */
            private FinancePlanShare financePlanVShare;

            public FinancePlanShare getFinancePlanVShare() {
                return financePlanVShare;
            }
        }
    }
}
