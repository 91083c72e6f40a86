package com.pelviria.android.security.https.impl.client;

import cn.melsanor.android.rest.impl.client.ISimpleClientHttpRequestFactory;

import com.pelviria.android.security.https.PelviriaSecureAware;
import com.pelviria.android.security.https.impl.TrustPelviriaX509TrustManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class PelviriaHttpsRequestFactory extends ISimpleClientHttpRequestFactory implements PelviriaSecureAware {

    private static final String TAG = "PelviriaHttpsRequestFactory";
    private static final boolean DEBUG = true;

    @Override
    protected HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
        HttpURLConnection connection = super.openConnection(url, !getKeepAlive() ? Proxy.NO_PROXY : proxy);
        if (connection instanceof HttpsURLConnection) {
            config((HttpsURLConnection) connection);
        } else {
            if (DEBUG) {
                final String msg = "Do not use this request factory for http connection";
                android.util.Log.e(TAG, msg);
                android.util.Log.i(TAG, msg);
                android.util.Log.w(TAG, msg);
                android.util.Log.v(TAG, msg);
                android.util.Log.d(TAG, msg);
            }
        }
        return connection;
    }

    private static void config(HttpsURLConnection connection) {
        if (DEBUG) {
            android.util.Log.w(TAG, "config: trust all...Do Not use in production");
            android.util.Log.e(TAG, "config: trust all...Do Not use in production");
        }
        TrustManager[] tm = {new TrustPelviriaX509TrustManager(DEBUG)};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tm, null);
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            connection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    if (DEBUG) {
                        android.util.Log.i(TAG, "verify: host " + hostname);
                    }
                    return defaultVerifier.verify(hostname, sslSession);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
