/*
 * Holds two on/off switches read from JSON; each one is false when its key is absent.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModuleSwitchConfig extends JsonAwareObject {
    /**
     * The JSON key "current_product" fills the huoqibao field, so the field name does not match
     * the key.
     */
    @JsonProperty("current_product")
    private boolean huoqibao;
    @JsonProperty("licaijin")
    private boolean licaijin;


    public boolean isHuoqibao() {
        return huoqibao;
    }

    public void setHuoqibao(boolean huoqibao) {
        this.huoqibao = huoqibao;
    }

    public boolean isLicaijin() {
        return licaijin;
    }

    public void setLicaijin(boolean licaijin) {
        this.licaijin = licaijin;
    }
}
