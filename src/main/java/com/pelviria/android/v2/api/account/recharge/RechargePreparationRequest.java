package com.pelviria.android.v2.api.account.recharge;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Sends charge/preparation with no parameters. The response adds no fields, so only what
 * PelviriaAPIResponse maps can be read.
 */
public class RechargePreparationRequest extends PelviriaV3APIRequest {

    public static class RechargePreparationResponse extends PelviriaAPIResponse {

    }

    @Override
    public String getAPIName() {
        return "charge/preparation";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return RechargePreparationResponse.class;
    }
}
