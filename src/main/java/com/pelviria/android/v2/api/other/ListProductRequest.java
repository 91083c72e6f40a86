/*
 * Fetches the list of products and takes no input of its own, so getParams returns null. The
 * response's Data holds AvailableInfo entries whose fields are public rather than behind getters.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.List;
import java.util.Map;

/**
 * Lists the other products on offer.
 */
public class ListProductRequest extends LegacyApi {

    @Override
    public String getAPIName() {
        return LIST_PRODUCT;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null rather than an empty map, as the other requests here that take no input
        // also do.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return ListProductResponse.class;
    }

    public static class ListProductResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Null if the answer carries no list.
             */
            private List<AvailableInfo> list;

            public List<AvailableInfo> getList() {
                return list;
            }
        }

        /** One product entry: name, description, status text, whether it is open, a hint and its link. */
        public static class AvailableInfo extends JsonAwareObject {
            public String productName;
            public String desc;
            public String status;
            /**
             * Primitive, so an entry without this value reads as false, meaning not open.
             */
            public boolean investable;
            public String hit;
            public String href;
        }
    }
}
