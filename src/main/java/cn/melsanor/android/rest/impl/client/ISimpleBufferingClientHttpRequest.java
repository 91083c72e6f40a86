/*
 * Spring writes the body into the in-memory buffer returned by getBodyInternal. executeInternal
 * then copies the headers onto the connection, fixes the stream length to the buffered size,
 * connects, writes the bytes and wraps the connection in Response. A ProgressAware must be set
 * before execution to receive updates; it is called once per chunk and never for an empty body.
 * When the connection has no output, reading the response code sends the request.
 */
package cn.melsanor.android.rest.impl.client;

import android.os.SystemClock;

import cn.melsanor.android.rest.impl.ProgressAware;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.AbstractClientHttpRequest;
import org.springframework.http.client.AbstractClientHttpResponse;
import org.springframework.http.client.ClientHttpResponse;

/**
 * A request over HttpURLConnection whose body is buffered and then written in chunks, reporting
 * after each chunk the share written so far (0-100) and the speed in bytes per second.
 */
public class ISimpleBufferingClientHttpRequest extends AbstractClientHttpRequest {

    /**
     * Size of each write, 4096 bytes; progress is reported once per chunk.
     */
    private static final int CHUNK = 4 * 1024;

    private final HttpURLConnection connection;
    /**
     * Holds the whole body in memory until execution, so its length is known before anything is
     * sent.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private ProgressAware progressAware;

    public ISimpleBufferingClientHttpRequest(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void setProgressAware(ProgressAware progressAware) {
        this.progressAware = progressAware;
    }

    @Override
    public HttpMethod getMethod() {
        // Read back from the connection, so it is whatever method was set there, or GET when none
        // was.
        return HttpMethod.valueOf(connection.getRequestMethod());
    }

    @Override
    public URI getURI() {
        try {
            return connection.getURL().toURI();
        } catch (URISyntaxException e) {
            // getURI declares no checked exception, so a URL that isn't a valid URI is reported
            // unchecked.
            throw new IllegalStateException("invalid URI " + connection.getURL(), e);
        }
    }

    @Override
    protected OutputStream getBodyInternal(HttpHeaders headers) {
        return buffer;
    }

    @Override
    protected ClientHttpResponse executeInternal(HttpHeaders headers) throws IOException {
        byte[] body = buffer.toByteArray();
        // Each value of a multi-valued header is added as a separate property.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            for (String value : entry.getValue()) {
                connection.addRequestProperty(entry.getKey(), value);
            }
        }
        if (connection.getDoOutput()) {
            // Must come before connect. It sets the Content-Length and streams the body without
            // buffering it again, so exactly body.length bytes must follow.
            connection.setFixedLengthStreamingMode(body.length);
        }
        connection.connect();
        if (connection.getDoOutput()) {
            OutputStream out = connection.getOutputStream();
            long start = SystemClock.elapsedRealtime();
            // E.g. a 10,000-byte body goes out as 4096, 4096 and 1808 bytes, reporting 40, 81 and
            // 100 percent.
            for (int written = 0; written < body.length; ) {
                int n = Math.min(CHUNK, body.length - written);
                out.write(body, written, n);
                written += n;
                if (progressAware != null) {
                    // At least 1 ms, so a chunk written in the first millisecond can't divide by
                    // zero; e.g. 8192 bytes after 500 ms gives 16384 bytes per second.
                    long millis = Math.max(1, SystemClock.elapsedRealtime() - start);
                    progressAware.onProgressUpdate(100L * written / body.length, written * 1000L / millis);
                }
            }
            out.flush();
            out.close();
        } else {
            // Without a body, reading the response code is what sends the request and waits for
            // the reply.
            connection.getResponseCode();
        }
        return new Response(connection);
    }

    /** The connection's answer; the body of an error status is read from the error stream. */
    private static class Response extends AbstractClientHttpResponse {
        private final HttpURLConnection connection;
        private HttpHeaders headers;

        Response(HttpURLConnection connection) {
            this.connection = connection;
        }

        @Override
        public int getRawStatusCode() throws IOException {
            return connection.getResponseCode();
        }

        @Override
        public HttpStatus getStatusCode() throws IOException {
            return HttpStatus.valueOf(getRawStatusCode());
        }

        @Override
        public String getStatusText() throws IOException {
            return connection.getResponseMessage();
        }

        @Override
        public HttpHeaders getHeaders() {
            // Built on first use and kept for later calls.
            if (headers == null) {
                headers = new HttpHeaders();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection lists the status line under a null key; it is left out of
                    // the headers.
                    if (entry.getKey() != null) {
                        headers.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return headers;
        }

        @Override
        protected InputStream getBodyInternal() throws IOException {
            // The error stream is non-null only after an error status that has a body; otherwise
            // the regular stream is read, because getInputStream throws for 4xx and 5xx statuses.
            InputStream error = connection.getErrorStream();
            return error != null ? error : connection.getInputStream();
        }

        @Override
        protected void closeInternal() {
            // Closing the response disconnects the connection.
            connection.disconnect();
        }
    }
}
