package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

import java.util.Map;

/**
 * Has no setters. Each map is null when its key is absent from the response.
 */
public class Hint extends JsonAwareObject {

    private Map<String, Boolean> server;

    private Map<String, String> local;

    public Map<String, Boolean> getServer() {
        return server;
    }

    public Map<String, String> getLocal() {
        return local;
    }
}
