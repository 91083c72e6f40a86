/*
 * Cancels a reinvestment by id through delete/financePlan/reinvest and reads a one-word result
 * back. The caller sets id, getParams sends it as the only parameter, and the reply's isSuccess
 * reports whether that result equals success.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class ReinvestCancelRequest extends PelviriaV3APIRequest {
    /**
     * Defaults to 0 if setId is never called, and that 0 is then sent as the id.
     */
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "delete/financePlan/reinvest";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return ReinvestDCBResponse.class;
    }

    public static class ReinvestDCBResponse extends PelviriaAPIResponse {

        public Data data;

        /**
         * This is an exact, case-sensitive match. A null data, a null result, or a value such as
         * "SUCCESS" all give false.
         */
        public boolean isSuccess() {
            return data != null && data.getResult() != null && data.getResult().equals("success");
        }

        public static class Data extends JsonAwareObject {
            /**
             * Package-private with only a getter; it is read solely through getResult and
             * isSuccess.
             */
            String result;

            public String getResult() {
                return result;
            }
        }
    }
}
