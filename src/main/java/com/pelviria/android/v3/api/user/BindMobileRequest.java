/*
 * Sends a phone number and its captcha to a literal endpoint path; BindMobileResponse adds no
 * fields, so only what PelviriaAPIResponse itself carries is read back.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Binds a phone number, proved by its captcha.
 */
public class BindMobileRequest extends PelviriaV3APIRequest {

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
        // The path is a string literal here, unlike the request classes that take their names from
        // inherited constants.
        return "do/user/mobile.bind";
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
        return BindMobileResponse.class;
    }

    public static class BindMobileResponse extends PelviriaAPIResponse {
    }
}
