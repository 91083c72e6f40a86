/*
 * Fetches one record of the user's current-product assets, identified by a type and a record id,
 * with useHttps and needToken returning true. The response binds JSON "data" onto a public
 * AssetRecord field.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.Map;

/**
 * 详情 我的资金 交易记录
 *
 */
public class DetailRecordRequest extends PelviriaV3APIRequest {

    public int type;

    /**
     * Sent under the key "id", not recordId; both public fields default to 0.
     */
    public long recordId;


    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/user/currentProduct/assets/record";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("id", recordId)
                .build();
    }

    /**
     * Unlike needToken, this override is not final, so a subclass may make it return false.
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailRecordResponse.class;
    }

    public static class DetailRecordResponse extends PelviriaAPIResponse {
        @JsonProperty("data")
        public AssetRecord assetRecord;
    }
}
