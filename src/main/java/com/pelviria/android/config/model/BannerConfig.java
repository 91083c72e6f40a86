/*
 * Banner settings read from JSON, with two derived checks kept out of the JSON by @JsonIgnore.
 * isFit tests the time window first and then the login rule. getSignUrl passes url through
 * BaseAPIRequest.assembleSignedUrl only when sign is set.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.api.request.BaseAPIRequest;

/**
 * A server-set banner. start / end (ms, null or 0 = open) bound when it shows; login ("login",
 * "logout" or null) whom it shows to.
 */
public class BannerConfig extends JsonAwareObject {

    private String title;
    private String image;
    private String url;
    private boolean sign;
    private Long start;
    private Long end;
    private String login;

    /** Shows now, for the current login state. */
    @JsonIgnore
    public boolean isFit() {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive, and either is open when null or 0: start 1000 with end 0
        // shows the banner from now = 1000 on and hides it at now = 500.
        boolean inTime = (start == null || start == 0 || now >= start) && (end == null || end == 0 || now <= end);
        if (!inTime) {
            return false;
        }
        // Any login value besides "login" and "logout", null included, shows the banner to
        // everyone inside its time window.
        if ("login".equals(login)) {
            return PelviriaAccountController.getInstance().isLoggedIn();
        }
        if ("logout".equals(login)) {
            return !PelviriaAccountController.getInstance().isLoggedIn();
        }
        return true;
    }

    @JsonIgnore
    public String getSignUrl() {
        // Unsigned banners give the url exactly as the server set it.
        return sign ? BaseAPIRequest.assembleSignedUrl(url, null) : url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
