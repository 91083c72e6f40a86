/*
 * Maps an input JSON object to a returned JSON object.
 */
package com.pelviria.android.web;

import org.json.JSONObject;

public interface IWVJSBHandler {
    JSONObject handle(JSONObject data);
}
