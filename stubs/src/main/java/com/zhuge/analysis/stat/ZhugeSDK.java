// Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat), a service that is not rebuilt:
// events are only logged.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String eventName, JSONObject properties) {
        Log.d("ZhugeSDK", eventName + " " + properties);
    }
}
