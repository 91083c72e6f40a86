/*
 * Sends the new phone number and its captcha in one map to the endpoint named by an inherited
 * constant; the reply type adds no fields, so the outcome comes only from what PelviriaAPIResponse
 * carries.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Changes the bound phone number, proved by the new number's captcha.
 */
public class UpdateMobileRequest extends PelviriaV3APIRequest {

    /**
     * Both stay null until set; getParams reads them at call time.
     */
    private String phone;
    private String captcha;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getAPIName() {
        return UPDATE_USER_MOBILE;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("phone", phone)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateMobileResponse.class;
    }

    public static class UpdateMobileResponse extends PelviriaAPIResponse {
    }
}
