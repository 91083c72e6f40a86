/*
 * Opens the account page by firing an ACTION_VIEW intent for a fixed app-scheme URI, ignoring the
 * request's JSON.
 */
package com.pelviria.android.app.fragment.web.action;

import android.content.Intent;
import android.net.Uri;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import org.json.JSONObject;

/**
 * pelviriaAction定制版 跳转账户页
 * OpenAccountAction
 */
public class OpenAccountAction extends JSActionBase {
    public OpenAccountAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://home/wode/account"));

        // The URI is hard-coded, so every call lands on the same page whatever params the web page
        // sends.
        fragment.startActivity(intent);
    }
}
