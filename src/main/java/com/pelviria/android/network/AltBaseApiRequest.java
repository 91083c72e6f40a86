/*
 * Gives requests the core-version base URL instead of the core URL, keeping the useHttps choice.
 */
package com.pelviria.android.network;

import com.pelviria.android.config.UrlConfig;

public abstract class AltBaseApiRequest extends BaseApiRequest {
    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getCoreVersionUrl(useHttps());
    }
}
