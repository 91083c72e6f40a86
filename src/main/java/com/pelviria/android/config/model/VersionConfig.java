/*
 * Update info from JSON: a force flag with its text, and the latest version number, text and
 * download address. Each value sits behind a getter and setter.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class VersionConfig extends JsonAwareObject {
    boolean forceUpdate;

    String forceUpdateDesc;

    /**
     * Kept as an int rather than a string. A missing key leaves it at 0, just as a missing
     * forceUpdate leaves false.
     */
    int latestVersion;

    String latestVersionDesc;

    String latestUrl;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getForceUpdateDesc() {
        return forceUpdateDesc;
    }

    public void setForceUpdateDesc(String forceUpdateDesc) {
        this.forceUpdateDesc = forceUpdateDesc;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersionDesc() {
        return latestVersionDesc;
    }

    public void setLatestVersionDesc(String latestVersionDesc) {
        this.latestVersionDesc = latestVersionDesc;
    }

    public String getLatestUrl() {
        return latestUrl;
    }

    public void setLatestUrl(String latestUrl) {
        this.latestUrl = latestUrl;
    }
}
