/*
 * Describes a token-free HTTPS request to the novice event web endpoint, and the request sends no
 * parameters. Its reply is read as a response wrapping a data object that declares no fields.
 */
package com.pelviria.android.v2.api.web;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class WebEventNoviceRequest extends PelviriaAPIRequest {

    @Override
    protected final boolean needToken() {
        return false;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "web/event/novice";
    }

    @Override
    public Map<String, Object> getParams() {
        // A fresh empty builder on each call, so the request carries no parameters.
        APIRequest.ParamsBuilder paramsBuilder = new APIRequest.ParamsBuilder();
        return paramsBuilder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return WebEventNoviceResponse.class;
    }

    public static class WebEventNoviceResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(final Data data) {
            this.data = data;
        }

        /**
         * Declares no fields, so getData exposes no payload values beyond what JsonAwareObject
         * itself provides.
         */
        public static class Data extends JsonAwareObject {

        }
    }
}
