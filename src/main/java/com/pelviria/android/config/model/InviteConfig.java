/*
 * Invite settings holding one ShareConfig, reached through a getter and setter pair.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class InviteConfig extends JsonAwareObject {
    ShareConfig weixin;

    public ShareConfig getWeixin() {
        return weixin;
    }

    public void setWeixin(ShareConfig weixin) {
        this.weixin = weixin;
    }
}
