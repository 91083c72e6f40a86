/*
 * Sends a card id, pay password and amount under "add/recharge/bankCard", and types the reply as
 * AddRechargeBankCardResponse, whose Data holds one Recharge. performRequest overrides the
 * inherited send with its own options: 30000 for both timeouts, keep-alive only when
 * AppConfig.DEBUG_DEEP is set, and PelviriaHttpsRequestFactory when useHttps returns true.
 * Failures come back as the value of RestUtils.analyzeError, not as exceptions.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.RestUtils;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.AppConfig;
import com.pelviria.android.security.https.impl.client.PelviriaHttpsRequestFactory;
import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.Recharge;

import java.util.Map;

public class AddRechargeBankCardRequest extends PelviriaAPIRequest{

    private int bankCardId;

    private String payPassword;

    private double amount;

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public static class AddRechargeBankCardResponse extends PelviriaAPIResponse {

        public static class Data extends JsonAwareObject {

            private Recharge recharge;

            public Recharge getRecharge() {
                return recharge;
            }

            public void setRecharge(Recharge recharge) {
                this.recharge = recharge;
            }
        }

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

    /**
     * Not final, so a subclass returning false here would also make performRequest skip the HTTPS
     * request factory.
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "add/recharge/bankCard";
    }

    /**
     * All three keys are always put, even when a field is unset, so an unset amount goes out as
     * 0.0 and an unset bankCardId as 0.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("bankCardId", bankCardId)
                .put("payPassword", payPassword)
                .put("amount", amount)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddRechargeBankCardResponse.class;
    }

    @Override
    public Object performRequest(String url, Map<String, Object> params, Class<?> responseType) {
        Object ret;
        RequestOptions options = new RequestOptions();
        options.connectTimeout = 30000;
        options.readTimeout = 30000;
        // Keep-alive follows AppConfig.DEBUG_DEEP exactly, the same rule AddBankCardRequest uses.
        if (AppConfig.DEBUG_DEEP) {
            options.keepAlive = true;
        } else {
            options.keepAlive = false;
        }
        if (useHttps()) {
            options.requestFactory = new PelviriaHttpsRequestFactory();
        }
        // usePost is inherited and picks between a URL-encoded POST and a GET, both carrying the
        // same params and options.
        try {
            if (usePost()) {
                ret = RestUtils.postUrlEncoded(url, params, responseType, options);
            } else {
                ret = RestUtils.get(url, params, responseType, options);
            }
        } catch (Exception e) {
            ret = RestUtils.analyzeError(e);
        }
        return ret;
    }
}
