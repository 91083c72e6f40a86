/*
 * Reloads the fragment's content on a web-page request, but only when the click throttle allows
 * it; the JSON params are ignored.
 */
package com.pelviria.android.app.fragment.web.action;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import org.json.JSONObject;

public class RefreshIfLoggedInAction extends JSActionBase {

    public RefreshIfLoggedInAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        // Calls the throttle refuses are simply dropped, not queued for later.
        if (ClickUtil.isClickAllowed()) {
            fragment.refresh();
        }
    }
}
