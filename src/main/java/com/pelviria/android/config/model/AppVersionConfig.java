/*
 * Holds the upgrade settings for the Android client as read from JSON: the newest version code
 * with its download address, and the oldest supported version code with an expiry timestamp.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description how to deal with app upgrade
 */
public class AppVersionConfig extends JsonAwareObject {
    /**
     * Only an Android entry is read, and it stays null when the JSON has no "android" key, so
     * callers must check it before use.
     */
    private AppVersion android;


    public AppVersion getAndroid() {
        return android;
    }

    public void setAndroid(AppVersion android) {
        this.android = android;
    }

    public static class AppVersion extends JsonAwareObject {
        /**
         * Primitive fields keep 0 when their key is absent, so a 0 version code or timestamp is
         * also what a missing key looks like.
         */
        @JsonProperty("latest_version")
        private int latestVersionCode;
        @JsonProperty("latest_url")
        private String latestUrl;
        @JsonProperty("oldest_version")
        private int oldestVersionCode;
        @JsonProperty("oldest_expire_timestamp")
        private long oldestExpireTime;

        public int getLatestVersionCode() {
            return latestVersionCode;
        }

        public void setLatestVersionCode(int latestVersionCode) {
            this.latestVersionCode = latestVersionCode;
        }

        public String getLatestUrl() {
            return latestUrl;
        }

        public void setLatestUrl(String latestUrl) {
            this.latestUrl = latestUrl;
        }

        public int getOldestVersionCode() {
            return oldestVersionCode;
        }

        public void setOldestVersionCode(int oldestVersionCode) {
            this.oldestVersionCode = oldestVersionCode;
        }

        public long getOldestExpireTime() {
            return oldestExpireTime;
        }

        public void setOldestExpireTime(long oldestExpireTime) {
            this.oldestExpireTime = oldestExpireTime;
        }
    }
}
