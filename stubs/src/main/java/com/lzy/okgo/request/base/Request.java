// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: a request being built (url, tag, params, converter,
// client); adapt() gives the Call that runs it on okhttp3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected Converter<T> converter;
    protected OkHttpClient client;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public Call<T> adapt() {
        return new Call<>(this);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this));
    }

    /** The method and body of the okhttp3 request (the url and headers are already set). */
    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder);

    public okhttp3.Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        String userAgent = HttpHeaders.getUserAgent();
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        // Only OkGo's common headers are applied here; OkGo also copies its common params into
        // each new request, which this stub does not.
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient httpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        return httpClient.newCall(generateRequest(builder).build());
    }
}
