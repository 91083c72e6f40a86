/*
 * Sets up a WebView for JavaScript, DOM storage, a database and the HTML5 app cache, storing data
 * under the app's own database and cache directories. It picks the cache mode from network
 * availability at the moment of the call.
 */
package com.pelviria.android.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.NetworkUtil;

public class WebViewConfigurator {

    public static void configToEnableCache(WebView webView) {

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // HTML5的缓存
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // 支持数据库
        webSettings.setDatabaseEnabled(true);
        String dbPath = CoreUtils.getApplicationContext().getDatabasePath("webinner").getAbsolutePath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setAllowFileAccess(true);
        // 支持缓存
        webSettings.setAppCacheEnabled(true);
        String cacheDirPath = CoreUtils.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);
        // The mode is fixed at call time, and the WebView keeps it until this method runs again.
        // When offline, cached pages are used even if stale, and the network is tried only on a
        // cache miss.
        if (NetworkUtil.isNetworkAvailable(CoreUtils.getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 加载优先网络
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 加载优先本地缓存
        }

    }
}
