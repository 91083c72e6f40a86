/*
 * Asks under "delete/bankCard" for the card with the given id to be removed, and types the reply
 * as DeleteBankCardResponse holding one BankCard. Its HTTPS hook is final and returns true, so no
 * subclass can switch it off.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

public class DeleteBankCardRequest extends PelviriaAPIRequest {

    private int bankCardId;

    public static class DeleteBankCardResponse extends PelviriaAPIResponse {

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
        return "delete/bankCard";
    }

    /**
     * bankCardId is the only key and is sent even when unset, so a request built without
     * setBankCardId goes out with id 0.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("bankCardId", bankCardId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DeleteBankCardResponse.class;
    }

}
