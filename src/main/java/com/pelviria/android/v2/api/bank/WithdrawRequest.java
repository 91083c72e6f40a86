/*
 * Describes a parameterless HTTPS call to do/access/cashier/check. Its reply is bound to the
 * nested WithdrawResponse, a Data object carrying an integer result and a reset-password URL.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

@Deprecated
public class WithdrawRequest extends PelviriaV3APIRequest {

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/access/cashier/check";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawResponse.class;
    }

    public static class WithdrawResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Public fields with no accessors; the result code is kept as a raw int and its values
             * are not interpreted here.
             */
            public int result;
            public String resetPasswordUrl;
        }
    }
}
