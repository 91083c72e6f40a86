/*
 * Passes the web page's extra.paytype to the fragment as its pay type, then records a
 * recharge-source analytics event from the same extra.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.util.AnalyticsEvents;

import org.json.JSONObject;

public class SetPayTypeAction extends JSActionBase {

    public SetPayTypeAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        JSONObject extra = data.optJSONObject("extra");
        // A missing extra or a missing paytype sets pay type 0; the analytics call still runs and
        // receives extra even when it is null.
        int type = 0;
        if (extra != null) {
            type = extra.optInt("paytype");
        }
        fragment.setPayType(type);
        AnalyticsEvents.trackRechargeFromSource(extra);
    }
}
