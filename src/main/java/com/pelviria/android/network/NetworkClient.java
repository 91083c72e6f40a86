/*
 * Builds one shared OkHttpClient at class load and configures OkGo's global settings around it.
 * init must run before requests are made: it installs the shared client, disables caching and
 * retries, and sets a User-Agent describing the app version, OS, screen scale and device name.
 * getClient hands out either the shared client or a separately built copy of it.
 */
package com.pelviria.android.network;

import android.app.Application;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class NetworkClient {

    public static final int TIMEOUT_MS = 20000;

    /**
     * Created in the static block, so its timeouts and debug logging are fixed once per process.
     */
    static final OkHttpClient client;

    static {
        client = createClient();
    }

    public static void init(Application app)  {
        HttpHeaders headers = new HttpHeaders();

        applyUserAgent(headers);

        OkGo.getInstance().init(app)                           //必须调用初始化
                .setOkHttpClient(getClient(true))               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)    //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(0)           //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
                .addCommonHeaders(headers);  //全局公共头
    }

    /**
     * Initializes a new instance of the {@link OkHttpClient} class.
     *
     * @return  OkHttpClient
     */
    public static OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        builder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        // Full request and response bodies are logged only in debuggable builds.
        if (CoreUtils.isDebuggable()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
            //打印的拦截器
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }

        return builder.build();

    }


    /**
     * true returns the shared instance itself; false builds a new client through newBuilder,
     * inheriting its timeouts and interceptors while being a distinct object.
     */
    public static OkHttpClient getClient(boolean isOkHttpsClient) {
        OkHttpClient result = null;
        if (isOkHttpsClient) {
            result = client;
        } else {
            LogUtil.logInfo("ssl", "all");
            // 使用系统默认的证书校验
            result = client.newBuilder().build();
        }
        return result;
    }

    /**
     * Applies the user agent.
     *
     * @param headers   The headers.
     */
    private static void applyUserAgent(HttpHeaders headers) {
        // The result looks like app:<version>(android; osv:<os>; scale:<scale>; dn:<name>).
        String appVer = ApplicationUtil.formatVersionCode(
                ApplicationUtil.getApplicationVersionCode(CoreUtils.getContext()));
        String osVer = "; osv:" + DeviceInfo.getOsVersion();
        String screenScale = "; scale:" + String.valueOf(DeviceInfo.getScreenScale(CoreUtils.getContext()));
        final String devInfo = "; dn:" + DeviceInfo.getDeviceName();

        String userAgent = "app:" + appVer
                + "(android"
                + osVer
                + screenScale
                + devInfo
                + ")";
        // setUserAgent is static, so the User-Agent is set globally rather than added to the
        // headers object that init passes to addCommonHeaders.
        HttpHeaders.setUserAgent(userAgent);
    }
}
