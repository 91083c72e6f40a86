/*
 * Fetches detail/current with no parameters and reads the reply into DetailCurrentResponse, whose
 * data wraps one HuoQiBao in a field named current.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.product.HuoQiBao;

import java.util.Map;

public class DetailCurrentRequest extends PelviriaAPIRequest {

    /**
     * There is no useHttps override, so this request keeps whatever PelviriaAPIRequest decides.
     */
    @Override
    public String getAPIName() {
        return "detail/current";
    }

    @Override
    public Map<String, Object> getParams() {
        // null, not an empty map, stands for no parameters here. ListUserHintRequest builds an
        // empty map instead, so code reading getParams meets both forms.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailCurrentResponse.class;
    }

    public static class DetailCurrentResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private HuoQiBao current;

            public HuoQiBao getCurrent() {
                return current;
            }

            public void setCurrent(HuoQiBao current) {
                this.current = current;
            }
        }
    }
}
