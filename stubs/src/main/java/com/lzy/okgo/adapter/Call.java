// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: one request, run on okhttp3 when executed.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public class Call<T> {
    private final Request<T, ?> request;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    /**
     * Runs the request on the calling thread. Transport failures, 404 and 5xx come back as an
     * error Response with a null body.
     */
    public Response<T> execute() throws Exception {
        okhttp3.Response raw = null;
        try {
            raw = request.getRawCall().execute();
            if (raw.code() == 404 || raw.code() >= 500) {
                return Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw);
            }
            return Response.success(request.getConverter().convertResponse(raw), raw);
        } catch (Throwable e) {
            return Response.error(e, raw);
        } finally {
            if (raw != null) {
                raw.close();
            }
        }
    }
}
