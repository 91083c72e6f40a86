/*
 * Maps server-provided message strings from fixed JSON keys onto named hint fields, and adds a map
 * of bank-verification remarks.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Description Centralized management of message strings from the specified source.
 */
public class StringConfig extends JsonAwareObject {
    /**
     * Each field name differs from its JSON key, so the JsonProperty value decides what is read,
     * not the Java name. Renaming a field is harmless, but changing an annotation breaks the
     * mapping.
     */
    @JsonProperty("glbstr_pmt_verify_bankcard")
    private String hintOnRandomDeduction;
    @JsonProperty("glbstr_pmt_bind_bankcard")
    private String hintOnDefaultDeduction;
    /**
     * Holds a JSON object of string pairs. It is null when the key is absent, so look-ups must
     * check the map first.
     */
    @JsonProperty("bank_verify_remarks")
    private Map<String, String> bankVerifyRemarks;
    @JsonProperty("glbstr_pmt_appointment_threshold")
    private String hintOnReservationAmount;
    @JsonProperty("glbstr_pmt_withdraw_fee_refund")
    private String hintOnWithdrawFee;

    /**
     * Getters return whatever was parsed, null for any missing key, and setters store values
     * without checking them.
     */
    public String getHintOnWithdrawFee() {
        return hintOnWithdrawFee;
    }

    public void setHintOnWithdrawFee(String hintOnWithdrawFee) {
        this.hintOnWithdrawFee = hintOnWithdrawFee;
    }

    public String getHintOnReservationAmount() {
        return hintOnReservationAmount;
    }

    public void setHintOnReservationAmount(String hintOnReservationAmount) {
        this.hintOnReservationAmount = hintOnReservationAmount;
    }

    public String getHintOnRandomDeduction() {
        return hintOnRandomDeduction;
    }

    public void setHintOnRandomDeduction(String hintOnRandomDeduction) {
        this.hintOnRandomDeduction = hintOnRandomDeduction;
    }

    public String getHintOnDefaultDeduction() {
        return hintOnDefaultDeduction;
    }

    public void setHintOnDefaultDeduction(String hintOnDefaultDeduction) {
        this.hintOnDefaultDeduction = hintOnDefaultDeduction;
    }

    public Map<String, String> getBankVerifyRemarks() {
        return bankVerifyRemarks;
    }

    public void setBankVerifyRemarks(Map<String, String> bankVerifyRemarks) {
        this.bankVerifyRemarks = bankVerifyRemarks;
    }
}
