/*
 * Asks for one inbox message by its integer id and returns it wrapped in Data, so callers reach it
 * through getData().getInnerMail().
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.InnerMail;

import java.util.Map;

/**
 * Reads one inbox message (and marks it read on the server).
 */
public class DetaiInnerMailRequest extends LegacyApi {

    /**
     * An int, unlike the long ids of the other requests here; if setInnerMailId is never called,
     * the request sends 0.
     */
    private int innerMailId;

    public void setInnerMailId(int innerMailId) {
        this.innerMailId = innerMailId;
    }

    @Override
    public String getAPIName() {
        return DETAIL_INNER_MAIL;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("innerMailId", innerMailId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailInnerMailResponse.class;
    }

    public static class DetailInnerMailResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Stays null when the answer has no message; getData can also return null, so both
             * levels need a check.
             */
            private InnerMail innerMail;

            public InnerMail getInnerMail() {
                return innerMail;
            }
        }
    }
}
