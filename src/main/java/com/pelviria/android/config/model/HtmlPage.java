package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.request.BaseAPIRequest;

import java.util.HashMap;

/**
 * A configured H5 page: title, subtitle, url and whether the url is opened signed.
 */
public class HtmlPage extends JsonAwareObject {

    private String title;
    private String subtitle;
    private String url;
    private boolean sign;
    public String message;

    /** The url with the signed session params when sign is set, else as configured. */
    public String getSignUrl() {
        return sign ? BaseAPIRequest.assembleSignedUrl(url, null) : url;
    }

    public String getSignUrl(HashMap params) {
        return sign ? BaseAPIRequest.assembleSignedUrl(url, params) : url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
