/*
 * Customer-service contact read from JSON, with one helper for the name to display.
 */
package com.pelviria.android.config.model;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class CustomerService extends JsonAwareObject {
    /**
     * avatar :
     * serviceName :
     * ifVip : true
     */

    public String avatar = "";
    public String serviceName = "";
    // VIP 专属客服
    public boolean ifVip = false;

    public String desc = "";

    /**
     * A null or empty serviceName falls back to a fixed label, so the result is never empty.
     */
    public String getCsName() {
        return TextUtils.isEmpty(serviceName) ? "专属客服" : serviceName;
    }
}
