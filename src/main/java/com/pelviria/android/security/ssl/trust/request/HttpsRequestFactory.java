/*
 * Opens connections for the REST client. The configured proxy is replaced by a direct connection
 * when isProxyEnabled() is false. For HTTPS connections it can install a custom SSL setup. Because
 * trustAllEnabled is the constant false, trustAllCertificates is never called as written, and
 * HTTPS connections keep their default socket factory and hostname verifier. Plain HTTP
 * connections are still returned, after the same message is logged at every log level.
 */
package com.pelviria.android.security.ssl.trust.request;

import android.util.Log;

import cn.melsanor.android.rest.client.http.BaseRequestFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.security.ssl.CertificateUrls;
import com.pelviria.android.security.ssl.trust.CertPinningTrustManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpsRequestFactory extends BaseRequestFactory implements CertificateUrls {
    private static final String logTag = "AcmeHttpsRequestFactory";
    /**
     * Compile-time constant. Setting it to true would send every HTTPS connection through
     * trustAllCertificates.
     */
    private static final boolean trustAllEnabled = false;

    @Override
    protected HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
        // Proxy.NO_PROXY forces a direct connection, so no system-wide proxy setting is applied
        // when proxying is disabled.
        HttpURLConnection httpURLConnection = super.openConnection(url, !isProxyEnabled() ? Proxy.NO_PROXY : proxy);
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            if (trustAllEnabled) {
                trustAllCertificates(httpsURLConnection);
            }
        } else {
            Log.e(logTag, "Do not use this request factory for http connection");
            String content = "Do not use this request factory for http connection";
            Log.i(logTag, content);
            Log.w(logTag, content);
            Log.v(logTag, content);
            Log.d(logTag, content);
        }
        return httpURLConnection;
    }

    /**
     * The trust manager is created with validate set to true, so it delegates to the platform's
     * default certificate checks. The hostname verifier only logs and then calls the default
     * verifier. A new TLS SSLContext is built for each connection. Passing null key managers and a
     * null random source lets the installed providers supply their defaults. Any setup exception
     * is caught and printed, and the connection keeps the settings it already had.
     */
    private static void trustAllCertificates(HttpsURLConnection httpsURLConnection) {
        Log.w(logTag, "config: trust all...Do Not use in production");
        Log.e(logTag, "config: trust all...Do Not use in production");

        X509TrustManager trustManager = new CertPinningTrustManager(true);
        // create the trust manager
        TrustManager[] trustManagers = new TrustManager[]{trustManager};

        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, null);

            httpsURLConnection.setSSLSocketFactory(context.getSocketFactory());
            httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    Log.i(logTag, "verify: host " + hostname);
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
