// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a service that is not rebuilt: sharing. The Weibo app is taken as not installed and
// there is no web share here, so a message is logged and not sent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", "Weibo not installed: share not sent (registered=" + registered + ")");
    }
}
