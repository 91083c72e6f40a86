/*
 * Opens a new web page with a title and URL taken from the JSON extra, signing the URL first when
 * asked to.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v2.api.request.BaseAPIRequest;

import org.json.JSONObject;

public class OpenSignedUrlAction extends JSActionBase {

    public OpenSignedUrlAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        String url = "";
        String title = "";
        boolean sign = false;
        JSONObject extra = data.optJSONObject("extra");
        // Without extra all three values keep their defaults, so openWebPage still runs with an
        // empty title and URL.
        if (extra != null) {
            url = extra.optString("url");
            title = extra.optString("title");
            sign = extra.optBoolean("sign");
        }
        // sign stays false unless extra.sign is true; only then is the URL rewritten by
        // assembleSignedUrl, with null as its second argument.
        if (sign) {
            url = BaseAPIRequest.assembleSignedUrl(url, null);
        }
        fragment.openWebPage(title, url);
    }
}
