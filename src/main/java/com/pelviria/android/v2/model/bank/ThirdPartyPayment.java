/*
 * Models one third-party payment option read from JSON: an integer id, four status flags and an
 * optional nested Restriction with three limit amounts. Each field has a plain getter and setter,
 * and the four flags carry explicit JSON key names.
 */
package com.pelviria.android.v2.model.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ThirdPartyPayment extends JsonAwareObject {

    private int id;

    /**
     * The key is given explicitly because Jackson would otherwise derive the name inProcess from
     * the isInProcess getter and never match the JSON key isProcess; the same holds for the three
     * flags below.
     */
    @JsonProperty("isProcess")
    private boolean inProcess;

    @JsonProperty("isSecure")
    private boolean secure;

    @JsonProperty("isSign")
    private boolean signed;

    @JsonProperty("isAuth")
    private boolean authorized;

    /**
     * Null when no restriction object was supplied, so callers reading any limit must check it
     * first.
     */
    private Restriction restriction;

    public Restriction getRestriction() {
        return restriction;
    }

    public void setRestriction(Restriction restriction) {
        this.restriction = restriction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isInProcess() {
        return inProcess;
    }

    public void setInProcess(boolean inProcess) {
        this.inProcess = inProcess;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }


    public static class Restriction extends JsonAwareObject {
        /**
         * The limits are boxed Doubles, so an absent limit stays null rather than reading as 0.
         */
        private Double maxDay;

        private Double maxSingle;

        private Double maxMonth;

        public Double getMaxDay() {
            return maxDay;
        }

        public void setMaxDay(Double maxDay) {
            this.maxDay = maxDay;
        }

        public Double getMaxSingle() {
            return maxSingle;
        }

        public void setMaxSingle(Double maxSingle) {
            this.maxSingle = maxSingle;
        }

        public Double getMaxMonth() {
            return maxMonth;
        }

        public void setMaxMonth(Double maxMonth) {
            this.maxMonth = maxMonth;
        }
    }
}
