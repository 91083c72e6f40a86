package cn.melsanor.android.rest.client.http;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.impl.client.ISimpleClientHttpRequestFactory;

/**
 * Base of the app's own request factories. Subclasses open connections through the system proxy
 * only when isProxyEnabled says so: in a debuggable build.
 */
public class BaseRequestFactory extends ISimpleClientHttpRequestFactory {

    protected boolean isProxyEnabled() {
        return CoreUtils.isDebuggable();
    }
}
