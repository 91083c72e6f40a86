// Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat): the tracker a web page reaches
// through the JavaScript bridge; it hands events to ZhugeSDK.
package com.zhuge.analysis.stat;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeJS {
    @JavascriptInterface
    public void track(String eventName, String properties) {
        JSONObject json;
        try {
            json = properties == null ? new JSONObject() : new JSONObject(properties);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        ZhugeSDK.getInstance().track(null, eventName, json);
    }
}
