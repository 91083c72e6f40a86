/*
 * Looks up a bank card number under "add/bankCard/query" and types the reply as
 * AddBankCardQueryResponse, whose Data carries a BankCard and two long deduct times. It overrides
 * neither needToken nor useHttps, so both come from the base class.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

public class AddBankCardQueryRequest extends PelviriaAPIRequest {

    private String bankCardNo;

    public static class AddBankCardQueryResponse extends PelviriaAPIResponse {

        /**
         * The two deduct times are raw longs passed through untouched, and the card is whatever
         * BankCard the reply supplies.
         */
        public static class Data extends JsonAwareObject {

            private long randDeductTime;

            private long signDeductTime;

            private BankCard bankCard;

            public long getRandDeductTime() {
                return randDeductTime;
            }

            public void setRandDeductTime(long randDeductTime) {
                this.randDeductTime = randDeductTime;
            }

            public long getSignDeductTime() {
                return signDeductTime;
            }

            public void setSignDeductTime(long signDeductTime) {
                this.signDeductTime = signDeductTime;
            }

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

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    @Override
    public String getAPIName() {
        return "add/bankCard/query";
    }

    /**
     * With no card number set, this returns null instead of a map, so whatever consumes getParams
     * must accept null. With a number set, the map holds that single bankCardNo entry.
     */
    @Override
    public Map<String, Object> getParams() {
        if (this.bankCardNo == null) {
            return null;
        }
        return new APIRequest.ParamsBuilder()
                .put("bankCardNo", this.bankCardNo)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AddBankCardQueryResponse.class;
    }

}
