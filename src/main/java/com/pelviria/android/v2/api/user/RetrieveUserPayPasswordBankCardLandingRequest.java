/*
 * Opens the bank card route for recovering the pay password. It sends no parameters, with useHttps
 * reporting true, and reads back the bound phone and a list of cards, each with an id and its last
 * four digits.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.List;
import java.util.Map;

/**
 * Opens recovering the pay password by bank card: the bound phone and cards.
 */
public class RetrieveUserPayPasswordBankCardLandingRequest extends LegacyApi {

    @Override
    protected final boolean useHttps() {
        // Final, so subclasses keep reporting true.
        return true;
    }

    @Override
    public String getAPIName() {
        return RETRIEVE_USER_PAY_PASSWORD_BANK_CARD_LANDING;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null rather than an empty map; this request supplies no input.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return RetrieveUserPayPasswordBankCardLandingResponse.class;
    }

    public static class RetrieveUserPayPasswordBankCardLandingResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private String phone;
            /**
             * Null when no card list is returned, which is a different case from an empty list.
             */
            private List<BankCard> list;

            public String getPhone() {
                return phone;
            }

            public List<BankCard> getList() {
                return list;
            }

            /** A bound card: its id and the last four digits. */
            public static class BankCard extends JsonAwareObject {
                /**
                 * A String, the same type as the cardId that
                 * RetrieveUserPayPasswordBankCardRequest sends.
                 */
                private String cardId;
                private String fourCardNo;

                public String getCardId() {
                    return cardId;
                }

                public String getFourCardNo() {
                    return fourCardNo;
                }
            }
        }
    }
}
