/*
 * This is the card step of recovering the pay password. It sends the chosen card's id, the full
 * card number and a captcha, with useHttps reporting true, and reads back a securityToken from
 * Data.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Proves the bank card and captcha for recovering the pay password; answers a security token.
 */
public class RetrieveUserPayPasswordBankCardRequest extends LegacyApi {

    private String cardId;
    /**
     * cardId names the card and cardNo carries the number typed to prove it; both are sent, and
     * either one left unset goes as null.
     */
    private String cardNo;
    private String captcha;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    protected final boolean useHttps() {
        // Final, so no subclass can make this request, which carries a card number, report false.
        return true;
    }

    @Override
    public String getAPIName() {
        return RETRIEVE_USER_PAY_PASSWORD_BANK_CARD;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("cardId", cardId)
                .put("cardNo", cardNo)
                .put("captcha", captcha)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return RetrieveUserPayPasswordBankCardResponse.class;
    }

    public static class RetrieveUserPayPasswordBankCardResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Null when the answer omits it; callers check it before passing it on.
             */
            private String securityToken;

            public String getSecurityToken() {
                return securityToken;
            }
        }
    }
}
