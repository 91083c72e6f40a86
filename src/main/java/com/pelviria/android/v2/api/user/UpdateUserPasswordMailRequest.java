/*
 * Starts password recovery by e-mail: setEmail stores the address, getParams sends it as the
 * single "email" parameter, and the endpoint name is the inherited UPDATE_USER_PASSWORD_MAIL
 * constant.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;

import java.util.Map;

/**
 * Starts recovering the login password by e-mail (sends the code).
 */
public class UpdateUserPasswordMailRequest extends LegacyApi {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getAPIName() {
        return UPDATE_USER_PASSWORD_MAIL;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("email", email)
                .build();
    }

    /**
     * The reply is parsed with the captcha request's response type, so both replies share one
     * shape.
     */
    @Override
    public Class<?> getResponseType() {
        return DoCaptchaRequest.DoCaptchaResponse.class;
    }
}
