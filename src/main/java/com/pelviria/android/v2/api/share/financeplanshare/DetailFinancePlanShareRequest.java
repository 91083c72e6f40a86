/*
 * Fetches the detail of one finance-plan share by its id over HTTPS with a token, and describes
 * the reply as a data object holding a single FinancePlanShare. Set the id before the params are
 * built. getResponseType points to the nested response class, which carries that shape.
 */
package com.pelviria.android.v2.api.share.financeplanshare;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.util.Map;

public class DetailFinancePlanShareRequest extends PelviriaAPIRequest {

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
        return "detail/financePlanShare";
    }
    
    /**
     * Defaults to 0 when never set, and is still sent as id=0 because getParams adds it without
     * any check.
     */
    private int id;
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    
    @Override
    public Map<String, Object> getParams() {
        
        APIRequest.ParamsBuilder paramsBuilder = new APIRequest.ParamsBuilder();
        paramsBuilder.put("id", this.id);
        return paramsBuilder.build();
    }

    public static class DetailFinancePlanShareResponse extends PelviriaAPIResponse {
        
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
        
        /**
         * Maps the payload's data object, whose financePlanShare member carries the share itself.
         */
        public static class Data extends JsonAwareObject {

            private FinancePlanShare financePlanShare;
            
            public FinancePlanShare getFinancePlanShare() {
                return financePlanShare;
            }

            public void setFinancePlanShare(FinancePlanShare financePlanShare) {
                this.financePlanShare = financePlanShare;
            }
        }
    }

    /**
     * Names the nested response class, so the reply is read as data wrapping one share.
     */
    @Override
    public Class<?> getResponseType() {
        return DetailFinancePlanShareResponse.class;
    }
}
