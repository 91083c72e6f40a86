/*
 * Maintenance notice read from JSON: an enable flag plus title, content and image, with no logic.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class SystemMaintenance extends JsonAwareObject {
    /**
     * enable : false
     * title : 1
     * content : 3
     * image : 4
     */

    public boolean enable;
    public String title;
    public String content;
    public String image;
}
