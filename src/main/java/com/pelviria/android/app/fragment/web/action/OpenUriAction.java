/*
 * Opens any URI a web page passes in "extra.uri" through an ACTION_VIEW intent, letting the system
 * choose the app that handles it, and shows a short toast when no app can.
 */
package com.pelviria.android.app.fragment.web.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import org.json.JSONObject;

/**
 * pelviriaAction 启动第三方app
 */
public class OpenUriAction extends JSActionBase {

    public OpenUriAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject params) {
        // Stays null when "extra" is absent, which the emptiness check below treats the same as a
        // blank or missing uri.
        String uri = null;

        JSONObject extra = params.optJSONObject("extra");
        if (extra != null) {
            uri = extra.optString("uri");
        }

        if (!TextUtils.isEmpty(uri)) {
            LogUtil.debug("OpenUri", uri);
            Uri websiteUri = Uri.parse(uri);
            Intent websiteIntent = new Intent();
            websiteIntent.setAction(Intent.ACTION_VIEW);
            try {
                fragment.startActivity(websiteIntent.setData(websiteUri));
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort("请安装相应应用");
            }
        } else {
            LogUtil.error("extra uri is null");
        }
    }
}
