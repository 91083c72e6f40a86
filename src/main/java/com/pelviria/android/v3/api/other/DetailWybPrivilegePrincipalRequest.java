/*
 * API request for the principal-privilege coupon list. getAPIName gives the endpoint constant from
 * the base class, getParams sends no parameters (null), and getResponseType names
 * DetailWybPrivilegePrincipalResponse as the class the reply is read into. Its data.list holds the
 * Coupon entries; data or list stays null when the JSON lacks it.
 */
package com.pelviria.android.v3.api.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the principal-privilege coupons usable on the current product.
 */
public class DetailWybPrivilegePrincipalRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return LIST_USER_COUPON_PRIVILEGE_PRINCIPAL;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailWybPrivilegePrincipalResponse.class;
    }

    public static class DetailWybPrivilegePrincipalResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private List<Coupon> list;

            public List<Coupon> getList() {
                return list;
            }
        }
    }
}
