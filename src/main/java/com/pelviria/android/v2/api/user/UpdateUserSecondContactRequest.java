/*
 * Replaces the user's emergency contact: the name, phone and relationship set beforehand go out as
 * three parameters under UPDATE_USER_SECOND_CONTACT. The reply declares nothing of its own, so
 * callers read only what PelviriaAPIResponse offers.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Changes the emergency contact.
 */
public class UpdateUserSecondContactRequest extends LegacyApi {

    private String name;
    private String phone;
    private String relationship;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Free text; it is sent as given, with no check against a fixed list.
     */
    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    @Override
    public String getAPIName() {
        return UPDATE_USER_SECOND_CONTACT;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("name", name)
                .put("phone", phone)
                .put("relationship", relationship)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateUserSecondContactResponse.class;
    }

    public static class UpdateUserSecondContactResponse extends PelviriaAPIResponse {
    }
}
