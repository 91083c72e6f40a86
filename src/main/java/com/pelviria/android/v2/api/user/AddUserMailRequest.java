/*
 * Binds an e-mail address to the account by sending it together with the payment password. The
 * response class adds no fields, so success shows only through the base response.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Binds an e-mail address to the account, confirmed by the payment password.
 */
public class AddUserMailRequest extends LegacyApi {

    private String email;
    /**
     * Kept as a plain String on this object and put into the params unchanged.
     */
    private String payPassword;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    @Override
    public String getAPIName() {
        return ADD_USER_MAIL;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("email", email)
                .put("payPassword", payPassword)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddUserMailResponse.class;
    }

    public static class AddUserMailResponse extends PelviriaAPIResponse {
    }
}
