/*
 * Wraps one image string inside a nested Asset object read from JSON.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IconsConfig extends JsonAwareObject {
    static class Asset extends JsonAwareObject {
        @JsonProperty("image")
        public String image;
    }

    /**
     * Package-private with no accessor, so only code in this package reads it.
     */
    Asset asset;
}
