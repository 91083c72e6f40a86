package cn.melsanor.android.rest;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.impl.ProgressAware;
import cn.melsanor.android.rest.impl.client.ISimpleClientHttpRequestFactory;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.rest.listener.ProgressListener;
import cn.melsanor.android.rest.model.response.error.ResponseMarker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import org.springframework.web.client.ResourceAccessException;

/**
 * The REST calls of the request stack, over RestUtils: GET with query parameters, url-encoded
 * POST, multipart POST with upload progress when a parameter is a File. The failures a caller
 * can show come back from fromException as a ResponseMarker.
 */
public class RestClient {

    public static <T> T get(final String url, final Map<String, Object> params, final Class<T> responseType,
                            final RestConfig config) {
        return execute(config, new Call<T>() {
            public T run(RequestOptions options) {
                return RestUtils.get(url, params, responseType, options);
            }
        });
    }

    public static <T> T post(final String url, final Map<String, Object> params, final Class<T> responseType,
                             final RestConfig config) {
        return execute(config, new Call<T>() {
            public T run(RequestOptions options) {
                return RestUtils.postUrlEncoded(url, params, responseType, options);
            }
        });
    }

    public static <T> T request(String url, Map<String, Object> params, Class<T> responseType, RestConfig config) {
        return request(url, params, responseType, null, config);
    }

    /** A POST: multipart, reporting progress to the listener, when a parameter is a File. */
    public static <T> T request(final String url, final Map<String, Object> params, final Class<T> responseType,
                                final ProgressListener listener, RestConfig config) {
        if (params == null || !hasFile(params)) {
            return post(url, params, responseType, config);
        }
        final ProgressAware progress = listener == null ? null : new ProgressAware() {
            @Override
            public void onProgressUpdate(long percent, long speed) {
                listener.onProgress(percent, 100);
            }
        };
        return execute(config, new Call<T>() {
            public T run(RequestOptions options) {
                return RestUtils.postFile(url, params, responseType, progress, options);
            }
        });
    }

    private static boolean hasFile(Map<String, Object> params) {
        for (Object value : params.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    private interface Call<T> {
        T run(RequestOptions options);
    }

    private static <T> T execute(RestConfig config, Call<T> call) {
        RequestOptions options = toOptions(config == null ? new RestConfig() : config);
        try {
            return call.run(options);
        } catch (ResourceAccessException e) {
            if (config == null || !config.retry) {
                throw e;
            }
            return call.run(options);
        }
    }

    private static RequestOptions toOptions(final RestConfig config) {
        RequestOptions options = RequestOptions.defaultOptions();
        options.connectTimeout = config.connectTimeout;
        options.readTimeout = config.readTimeout;
        options.requestFactory = new ISimpleClientHttpRequestFactory() {
            @Override
            protected HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
                HttpURLConnection connection = super.openConnection(url, proxy);
                connection.setUseCaches(config.cache);
                return connection;
            }
        };
        return options;
    }

    /** The url with the parameters appended as its query; null when that is no valid URI. */
    public static URI buildUrl(String url, Map<String, Object> params) {
        return RestUtils.toURI(url, params);
    }

    /** The body of a GET of url, or null when it can't be had. */
    public static InputStream openStream(String url) {
        return RestUtils.read(url);
    }

    /**
     * The error response for a failed call: a timeout or an unreadable reply as RestUtils
     * analyzes it, or with no network the no-network message; null for any other failure.
     */
    public static ResponseMarker fromException(Exception e) {
        ErrorAware error = RestUtils.analyzeError(e);
        if (error == null && !NetworkUtil.isNetworkAvailable(CoreUtils.getContext())) {
            return new ErrorResponse(0, ErrorAware.ERROR_CODE_WEAK_PROMPT,
                    CoreUtils.getContext().getString(R.string.msg_on_no_network));
        }
        return error == null ? null
                : new ErrorResponse(error.getErrorType(), error.getErrorCode(), error.getErrorMessage());
    }

    public static ResponseMarker toErrorResponse(Exception e) {
        return fromException(e);
    }

    private static class ErrorResponse implements ResponseMarker, ErrorAware {
        private final int type;
        private final int code;
        private final String message;

        ErrorResponse(int type, int code, String message) {
            this.type = type;
            this.code = code;
            this.message = message;
        }

        @Override
        public int getErrorType() {
            return type;
        }

        @Override
        public int getErrorCode() {
            return code;
        }

        @Override
        public String getErrorMessage() {
            return message;
        }

        @Override
        public String toString() {
            return message;
        }
    }
}
