/*
 * Holds the ticker state in one shared instance. handleConfig reads the version from a hint's
 * local map and, only when the version is new, records it and calls refresh. refresh requests the
 * lines and hands the list to the single callback, or hands it null when the response carries no
 * data. Errors are dropped, so a failed fetch is tried again only on a newer version or a direct
 * call to refresh.
 */
package com.pelviria.android.control.dynamics;

import cn.melsanor.android.rest.api.request.ActiveListener;

import com.pelviria.android.v3.api.product.AppHomeGetDynamicInfoRequest;

import java.util.List;
import java.util.Map;

/**
 * Keeps the home page's news ticker: refresh() fetches the latest lines (appHome/getDynamicInfo)
 * for the one registered callback; a server hint with a new "dynamics" version refreshes them.
 */
public class DynamicsManager {

    /** Key of the ticker's version in a response hint's local map. */
    public static final String DYNAMICS_KEY = "dynamics";

    private static final DynamicsManager INSTANCE = new DynamicsManager();

    private DynamicsCallback callback;
    private String version;

    public interface DynamicsCallback {
        void onDynamicsLoaded(List<String> dynamicsList);
    }

    public static DynamicsManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(DynamicsCallback callback) {
        this.callback = callback;
    }

    public void handleConfig(Map<String, String> local) {
        String newVersion = local != null ? local.get(DYNAMICS_KEY) : null;
        // Example: with "3" stored, a hint of "3" does nothing, while a hint of "4" is stored
        // before the request goes out, so a repeated "4" while that request is in flight starts no
        // second fetch.
        if (newVersion != null && !newVersion.equals(version)) {
            version = newVersion;
            refresh();
        }
    }

    public void refresh() {
        new AppHomeGetDynamicInfoRequest().call(new ActiveListener() {
            @Override
            public boolean isActive() {
                return callback != null;
            }

            @Override
            public void onLocalResponse(Object response) {
            }

            @Override
            public void onAPIResponse(Object response) {
                AppHomeGetDynamicInfoRequest.AppHomeGetDynamicInfoResponse resp =
                        (AppHomeGetDynamicInfoRequest.AppHomeGetDynamicInfoResponse) response;
                // The callback is checked again when the response arrives, because it may have
                // been cleared after the request was sent.
                if (callback != null) {
                    callback.onDynamicsLoaded(resp.getData() != null ? resp.getData().getDynamicInfoList() : null);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }
}
