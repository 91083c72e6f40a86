// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: logs each request and response through
// java.util.logging under the given tag, up to the print level's detail.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_BODY_LOG = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel.compareTo(Level.HEADERS) >= 0) {
            log.append('\n').append(request.headers());
        }
        // The library logs a body only when its media type is plain text; here any body up to 64
        // KiB is read out as UTF-8.
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append('\n').append(buffer.size() <= MAX_BODY_LOG ? buffer.readUtf8() : "(" + buffer.size() + " bytes)");
        }
        logger.log(colorLevel, log.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)).append("ms)");
        if (printLevel.compareTo(Level.HEADERS) >= 0) {
            log.append('\n').append(response.headers());
        }
        if (printLevel == Level.BODY && response.body() != null) {
            log.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }
}
