/*
 * Three HtmlPage entries read from JSON as public fields.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class SubWebConfig extends JsonAwareObject {
    public HtmlPage investmentProjectCP;//安逸息达的
    public HtmlPage investmentProjectFP;//打枪优存的
    public HtmlPage timingInvestCp;
}
