/*
 * Page notice read from JSON: a message, the page codes it targets, a switch and a time window.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import java.util.List;

public class PageNoticeConfig extends JsonAwareObject {
    /**
     * start and end are boxed Long values, so either can be null when absent, and unboxing a null
     * throws.
     */
    public Long end;
    public String message;
    public List<String> pageCodeList;
    public boolean switches;
    public Long start;
    public boolean sign;
    public String title;
    public String url;

    public static class PageCode extends JsonAwareObject {
        String pageCode;
    }
}
