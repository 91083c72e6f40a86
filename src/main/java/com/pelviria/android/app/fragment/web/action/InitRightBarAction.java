/*
 * Sets the right-hand bar item from the web page's extra.barTitle and extra.barActionUrl, wrapped
 * together in an OptionalText.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.app.fragment.web.action.support.OptionalText;

import cn.melsanor.android.core.util.LogUtil;

import org.json.JSONObject;

public class InitRightBarAction extends JSActionBase {

    public InitRightBarAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        JSONObject extra = data.optJSONObject("extra");
        // Without extra the bar is left unchanged; absent keys inside extra become empty strings.
        if (extra != null) {
            LogUtil.log("jsjs------->InitRightBar", "barTitle    " + extra.optString("barTitle"));
            fragment.setRightBar(new OptionalText(extra.optString("barTitle"), extra.optString("barActionUrl")));
        }
    }
}
