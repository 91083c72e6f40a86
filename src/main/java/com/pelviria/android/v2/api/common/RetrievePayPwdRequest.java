/*
 * Builds the HTTPS request to do/captcha/retrieve/payPwd, sending a card id and a card number as
 * strings and reading the reply as DoCaptchaRequest.DoCaptchaResponse.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;

import com.pelviria.android.v2.api.LegacyApi;

import java.util.Map;

public class RetrievePayPwdRequest extends LegacyApi {

    private String cardId;
    private String cardNo;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha/retrieve/payPwd";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both values are passed as set, or as null if their setter was never called; the class
        // offers no getters.
        return new ParamsBuilder().put("cardId", cardId).put("cardNo", cardNo).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }
}
