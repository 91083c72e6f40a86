/*
 * A guide card's content, tip, title and link, read from JSON, with no logic.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class GuideCard extends JsonAwareObject {
    public String content;
    public String tip;
    public String title;
    public String url;
    public boolean sign;


}
