/*
 * A JSON-mapped holder for one configured image's address, with a plain getter and setter and
 * nothing derived from it.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A configured image.
 */
public class ImageConfig extends JsonAwareObject {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
