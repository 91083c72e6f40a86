/*
 * Requests the detail of one finance plan through the LegacyApi base class, sending only its id.
 * It names DetailFinancePlanResponse as the type to read back, and that response wraps a Data
 * object whose one field is the FinancePlan.
 */
package com.pelviria.android.v2.api.product.financeplan;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.model.product.FinancePlan;

import java.util.Map;

/**
 * [产品详情] API请求
 *
 */
public class DetailFinancePlanRequest extends LegacyApi {

    /**
     * Stays 0 until setId is called; getParams sends whatever value is held at that moment.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "detail/financePlan";
    }

    @Override
    public Map<String, Object> getParams() {
        return (new APIRequest.ParamsBuilder())
                .put("id", id)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailFinancePlanResponse.class;
    }

    public static class DetailFinancePlanResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * The plan stays null until setFinancePlan assigns it, so check getFinancePlan before use.
         */
        public static class Data extends JsonAwareObject {

            private FinancePlan financePlan;

            public FinancePlan getFinancePlan() {
                return financePlan;
            }

            public void setFinancePlan(FinancePlan financePlan) {
                this.financePlan = financePlan;
            }
        }

    }

}
