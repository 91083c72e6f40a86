package com.pelviria.android.v3.model.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * One step in the history of an asset record; status is copied from the record.
 */
public class AssetDetailRecord extends JsonAwareObject implements java.io.Serializable {

    public int status;

    /** Only the exact style "highlight" counts. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public boolean isHighLight() {
        return "highlight".equals(style);
    }

    private String desc;
    private String timeDesc;
    private String style;
    private String icon;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
