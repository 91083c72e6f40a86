/*
 * Sends a card id under "update/bankCard.bind" and types the reply as UpdateBankCardResponse
 * holding one BankCard. The token and HTTPS hooks are both final and return true, so no subclass
 * can drop either.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

public class UpdateBankCardBindRequest extends PelviriaAPIRequest {

    private int bankCardId;

    public static class UpdateBankCardResponse extends PelviriaAPIResponse {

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

    /**
     * Final and true, so this request always carries the user's token.
     */
    @Override
    protected final boolean needToken() {
        return true;
    }

    /**
     * Final, like needToken above, so no subclass can turn HTTPS off for this request.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "update/bankCard.bind";
    }

    /**
     * bankCardId is the only key and is always sent, so an unset id goes out as 0.
     */
    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("bankCardId", bankCardId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return UpdateBankCardResponse.class;
    }

}
