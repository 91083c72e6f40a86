package com.pelviria.android.web;

import org.json.JSONObject;

/**
 * Handles a message that a page sends to a registered bridge handler. The returned object, if
 * any, goes back to the page as the response to its call.
 */
public interface JsHandler {

    JSONObject handleMessage(JSONObject data);
}
