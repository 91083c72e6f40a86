/*
 * Sends a card id with either a pay password or a rand value under "add/bankCard/validate" over
 * HTTPS, and types the reply as AddBankCardValidateResponse holding one BankCard.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

public class AddBankCardValidateRequest extends PelviriaAPIRequest {

    private int bankCardId;

    private String payPassword;

    /**
     * A double that is sent only when payPassword is null.
     */
    private double rand;

    public static class AddBankCardValidateResponse extends PelviriaAPIResponse {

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

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public double getRand() {
        return rand;
    }

    public void setRand(double rand) {
        this.rand = rand;
    }

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    @Override
    public String getAPIName() {
        return "add/bankCard/validate";
    }

    /**
     * Not final, unlike the same hook in AddBankCardRequest, so a subclass may override it.
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    /**
     * bankCardId is always sent. payPassword wins when it is set; otherwise rand goes out, so with
     * neither set the request carries bankCardId and rand 0.0. Once payPassword is set, rand is
     * sent only after payPassword is set back to null.
     */
    @Override
    public Map<String, Object> getParams() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("bankCardId", bankCardId);
        if (payPassword != null) {
            builder.put("payPassword", payPassword);
        } else {
            builder.put("rand", rand);
        }
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddBankCardValidateResponse.class;
    }

}
