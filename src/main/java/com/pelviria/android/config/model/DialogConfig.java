/*
 * Popup dialog settings kept as public fields mapped from JSON, with no logic of their own.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import java.util.List;

public class DialogConfig extends JsonAwareObject {
    public String popupId;
    public String title;
    public String image;
    public String url;
    public String content;
    /**
     * isShutDown is a String rather than a boolean, so callers compare its text.
     */
    public String isShutDown;
    public String h5Title;
    public List<String> urls;
    public boolean sign;
    public boolean enable;//在线开关
    public int frequency;//显示频率
}
