/*
 * Receives a JSON object result through its single process method.
 */
package com.pelviria.android.web;

import org.json.JSONObject;

public interface IWVJSBCallback {
    void process(JSONObject result);
}
