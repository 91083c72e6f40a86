/*
 * Deprecated request to the same do/access/cashier/check endpoint as CashierCheckRequest, sent
 * over HTTPS with no parameters. Its reply type adds a huaxiaStatus flag beside the reset-password
 * URL and the result code.
 */
package com.pelviria.android.v2.api.account.recharge;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

@Deprecated
public class ChargeCheckRequest extends PelviriaV3APIRequest {

    public static class WithdrawResponse extends PelviriaAPIResponse {

        public static class Data extends JsonAwareObject {
            public boolean huaxiaStatus;
            public String resetPasswordUrl;
            /**
             * Unlike CashierResponse.Data, result has no initializer, so a reply without it reads
             * as 0.
             */
            public int result;
        }

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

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
        // Returns null rather than an empty map, so neither an access type nor a WeChat flag is
        // sent.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawResponse.class;
    }
}
