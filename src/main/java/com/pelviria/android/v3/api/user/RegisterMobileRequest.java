/*
 * Sends one mobile number to a literal endpoint path; the reply type adds no fields, so the caller
 * learns only what PelviriaAPIResponse reports.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * Starts registering by phone: sends the captcha.
 */
public class RegisterMobileRequest extends PelviriaV3APIRequest {

    /**
     * Null until setMobile runs; getParams passes whatever is held at that moment.
     */
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getAPIName() {
        // A literal path rather than an inherited constant.
        return "do/user/mobileRegister";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("mobile", mobile)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RegisterMobileResponse.class;
    }

    public static class RegisterMobileResponse extends PelviriaAPIResponse {
    }
}
