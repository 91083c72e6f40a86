/*
 * Two image lists for guide screens, each bound from JSON and exposed through a getter and setter
 * pair.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GuideConfig extends JsonAwareObject {
    private ImageConfig[] cashInterest;

    /**
     * The JSON key is "novice", not the field name. Renaming the field keeps the binding, but
     * changing the annotation breaks it.
     */
    @JsonProperty("novice")
    private ImageConfig[] noviceGuide;

    public ImageConfig[] getCashInterest() {
        return cashInterest;
    }

    public void setCashInterest(ImageConfig[] cashInterest) {
        this.cashInterest = cashInterest;
    }

    public ImageConfig[] getNoviceGuide() {
        return noviceGuide;
    }

    public void setNoviceGuide(ImageConfig[] noviceGuide) {
        this.noviceGuide = noviceGuide;
    }
}
