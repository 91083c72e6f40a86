/*
 * Fetches the current product details with no parameters, with final overrides making useHttps and
 * needToken return true. Through @JsonProperty the JSON "data" object is bound onto the
 * currentProduct field, so the response exposes it as a CurrentProduct rather than as a generic
 * data field.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.CurrentProduct;

import java.util.Map;

/**
 * 获取稳健型理财计划
 *
 */
public class DetailCurrentProductRequest extends PelviriaV3APIRequest {

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/currentProduct";
    }

    /**
     * An empty map built through ParamsBuilder, since the endpoint takes no inputs.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailCurrentProductResponse.class;
    }

    public static class DetailCurrentProductResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        CurrentProduct currentProduct;

        public CurrentProduct getCurrentProduct() {
            return currentProduct;
        }

        public void setCurrentProduct(CurrentProduct currentProduct) {
            this.currentProduct = currentProduct;
        }
    }
}
