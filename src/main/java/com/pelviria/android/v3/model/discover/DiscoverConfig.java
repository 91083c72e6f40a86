/*
 * Plain data holder for the discover page: a banner config and a list of grid entries, each with
 * texts, a link, an image and an optional time window. It only stores values through getters and
 * setters. Nothing here checks the window or the red-point state, so callers must compare start
 * and end with the current time themselves.
 */
package com.pelviria.android.v3.model.discover;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.model.BannerConfig;

/**
 * The discover page: header banner and the entries of its grid.
 */
public class DiscoverConfig extends JsonAwareObject {

    /** One grid entry; shown between start and end (ms, null = open). name is its red-point key. */
    public static class ConfigItem extends JsonAwareObject {
        private String name;
        private String title;
        private String subtitle;
        private String url;
        /**
         * A primitive, so it reads false when never set.
         */
        private boolean sign;
        private String imageUrl;
        /**
         * Boxed Long rather than long, so a missing bound stays null and can mean open instead of
         * reading as 0.
         */
        private Long start;
        private Long end;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

    private BannerConfig banner;
    /**
     * Null until set. setItems keeps the list it is given, so later changes to that list show
     * here.
     */
    private java.util.List<ConfigItem> items;

    public BannerConfig getBanner() {
        return banner;
    }

    public void setBanner(BannerConfig banner) {
        this.banner = banner;
    }

    public java.util.List<ConfigItem> getItems() {
        return items;
    }

    public void setItems(java.util.List<ConfigItem> items) {
        this.items = items;
    }
}
