/*
 * Adds a bank card under "add/bankCard", either by pointing at a card the server already knows by
 * id or by sending a card number and bank code, and always with the pay password. getParams picks
 * which shape to send. performRequest replaces the inherited send with one that sets long
 * timeouts, ties keep-alive to AppConfig.DEBUG_DEEP and installs PelviriaHttpsRequestFactory. The
 * reply is typed as AddBankCardResponse holding one BankCard.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.RestUtils;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.AppConfig;
import com.pelviria.android.security.https.impl.client.PelviriaHttpsRequestFactory;
import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

public class AddBankCardRequest extends PelviriaAPIRequest {

    private static final String TAG = "AddBankCardRequest";

    private String bankCardNo;

    private String payPassword;

    private String bankCode;

    /**
     * Zero by default. Any value above zero switches getParams to the id form, and the card number
     * and bank code are then not sent.
     */
    private int bankCardId;

    public static class AddBankCardResponse extends PelviriaAPIResponse {

        public static class Data extends JsonAwareObject {

            private BankCard bankCard;

            public BankCard getBankCard() {
                return bankCard;
            }

            public void setBankCard(BankCard bankCard) {
                this.bankCard = bankCard;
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

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "add/bankCard";
    }

    /**
     * Example: bankCardId 12 gives {bankCardId 12, payPassword}, while bankCardId 0 or below gives
     * {bankCardNo, bankCode, payPassword} with whatever those fields hold.
     */
    @Override
    public Map<String, Object> getParams() {
        ParamsBuilder builder = new ParamsBuilder();
        if (bankCardId > 0) {
            builder.put("bankCardId", bankCardId)
                    .put("payPassword", payPassword);
        } else {
            builder.put("bankCardNo", bankCardNo)
                    .put("bankCode", bankCode)
                    .put("payPassword", payPassword);
        }
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddBankCardResponse.class;
    }

    @Override
    public Object performRequest(String url, Map<String, Object> params, Class<?> responseType) {
        Object ret;
        RequestOptions options = new RequestOptions();
        // Both timeouts are 180000, six times the 30000 that AddRechargeBankCardRequest sets for
        // its own call.
        options.readTimeout = 180000;
        options.connectTimeout = 180000;
        if (AppConfig.DEBUG_DEEP) {
            options.keepAlive = true;
        } else {
            options.keepAlive = false;
        }
        // useHttps is final and returns true here, so this branch is always taken.
        if (useHttps()) {
            options.requestFactory = new PelviriaHttpsRequestFactory();
        }
        // usePost comes from the base class and picks either a URL-encoded POST or a GET, using
        // the same params and options.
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
