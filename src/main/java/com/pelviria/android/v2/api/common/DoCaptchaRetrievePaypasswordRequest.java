/*
 * Sends cardId and cardNo under those keys to ask for a captcha, and reuses DoCaptchaRequest's
 * response type instead of defining its own. Unlike the v3 requests, it extends PelviriaAPIRequest
 * and does not override useHttps.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

/**
 * Sends the captcha for recovering the pay password by bank card.
 */
public class DoCaptchaRetrievePaypasswordRequest extends PelviriaAPIRequest {

    private String cardId;
    private String cardNo;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String getAPIName() {
        return DO_CAPTCHA_RETRIEVE_PAYPASSWORD;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("cardId", cardId)
                .put("cardNo", cardNo)
                .build();
    }

    /**
     * The response type is shared, so a change to DoCaptchaResponse also changes what this request
     * reads.
     */
    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }

}
