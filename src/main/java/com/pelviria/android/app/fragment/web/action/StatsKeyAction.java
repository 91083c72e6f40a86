/*
 * Records a flagged statistics event whose name comes from "extra.stats_key" of a web-page
 * request.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.app.stats.StatisticsCollector;

import org.json.JSONObject;

public class StatsKeyAction extends JSActionBase {

    public StatsKeyAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        JSONObject extra = extraJson.optJSONObject("extra");
        if (extra != null) {
            // The null fallback, rather than optString's usual empty string, lets a missing key
            // skip recording; an explicit empty string is still sent as an event name.
            String statsKey = extra.optString("stats_key", null);
            if (statsKey != null) {
                StatisticsCollector.onEventFlagged(statsKey, true);
            }
        }
    }
}
