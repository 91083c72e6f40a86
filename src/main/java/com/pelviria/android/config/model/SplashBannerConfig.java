package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A splash-screen ad: shown between start and end (ms, null = open); the lowest priority value
 * wins among those that fit.
 */
public class SplashBannerConfig extends JsonAwareObject {

    public String title;
    public String url;
    public boolean sign;
    private String image;
    private int priority;
    private Long start;
    private Long end;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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
}
