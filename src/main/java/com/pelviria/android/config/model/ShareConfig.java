/*
 * A JSON-mapped bean that carries the title, description, icon and link of a share, and returns
 * each exactly as it was set.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * What a share sends: title, description, icon and link (signed when sign is set).
 */
public class ShareConfig extends JsonAwareObject {

    private String title;
    private String desc;
    private String icon;
    private String url;
    /**
     * This flag is only stored: getUrl returns url unchanged whatever the flag holds, so any
     * signing is left to the caller that reads isSign.
     */
    private boolean sign;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
