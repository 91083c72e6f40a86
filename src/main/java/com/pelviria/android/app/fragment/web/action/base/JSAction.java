/*
 * Contract for one action run with a JSON object of request parameters.
 */
package com.pelviria.android.app.fragment.web.action.base;

import org.json.JSONObject;

public interface JSAction {

    void execute(JSONObject extraJson);
}
