package cn.melsanor.android.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.rest.listener.ProgressListener;
import cn.melsanor.android.rest.model.response.error.ResponseMarker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The REST client against a server on 127.0.0.1: what it sends, and its error responses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {

    /**
     * JSON target type; code and name match keys in the /echo reply, and the reply's extra unknown
     * key has no field here.
     */
    public static class Reply {
        public int code;
        public String name;
    }

    private HttpServer server;
    private String base;
    /**
     * The server handlers run on the server's threads, so the fields they write are volatile to be
     * visible to the test thread.
     */
    private volatile String lastBody;
    private volatile String lastContentType;

    @Before
    public void setUp() throws Exception {
        // The client is used only after CoreUtils is set up with the Robolectric application.
        CoreUtils.setUp(RuntimeEnvironment.getApplication(), null);
        // Port 0 lets the OS pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                lastContentType = ex.getRequestHeaders().getFirst("Content-Type");
                // The body is read and decoded as UTF-8 before any reply is sent, so both fields
                // are set by the time the client has the response.
                lastBody = new String(readAll(ex.getRequestBody()), "UTF-8");
                send(ex, "application/json", "{\"code\":0,\"name\":\"ok\",\"unknown\":[1,2]}");
            }
        });
        server.createContext("/slow", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                try {
                    // Sleeps 1500 ms, far beyond the 200 ms read timeout the timeout test uses.
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
                send(ex, "application/json", "{}");
            }
        });
        server.createContext("/html", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                send(ex, "text/html", "<html>busy</html>");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once; the refused-connection test also relies on this
        // to make the port refuse connections.
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1, appending only the n bytes actually read each time.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // The header must be set before sendResponseHeaders, which sends the headers along with
        // the exact body length.
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /**
     * Each call gets a 2000 ms connect timeout and the given read timeout, and retry is off so a
     * failure is thrown after a single attempt.
     */
    private static RestConfig config(int readTimeout) {
        RestConfig config = new RestConfig();
        config.connectTimeout = 2000;
        config.readTimeout = readTimeout;
        config.retry = false;
        return config;
    }

    /**
     * Returns RestClient's error response for whatever the call threw; a call that does not throw
     * fails the test.
     */
    private static ResponseMarker failure(Runnable call) {
        try {
            call.run();
        } catch (Exception e) {
            return RestClient.fromException(e);
        }
        throw new AssertionError("the call did not fail");
    }

    @Test
    public void postSendsBuiltParamsUrlEncodedAndReadsReplyIgnoringUnknownFields() throws Exception {
        Map<String, Object> params = new APIRequest.ParamsBuilder()
                .append("id", 7L).append("amount", 12.5).append("memo", "理财 a&b").build();
        Reply reply = RestClient.post(base + "/echo", params, Reply.class, config(2000));

        assertEquals("ok", reply.name);
        assertTrue(lastContentType.startsWith("application/x-www-form-urlencoded"));
        // URLEncoder encodes the space as + and the & inside the memo as %26, so the value can't
        // split into a new parameter.
        assertEquals("id=7&amount=12.5&memo=" + URLEncoder.encode("理财 a&b", "UTF-8"), lastBody);
    }

    @Test
    public void buildUrlAppendsEncodedParamsAfterExistingQuery() {
        Map<String, Object> params = new APIRequest.ParamsBuilder().append("ui", 5).append("sign", "a b").build();
        // An existing query is extended with &, and the space in a b is written as %20, not +.
        assertEquals("https://h.test/api?x=1&ui=5&sign=a%20b", RestClient.buildUrl("https://h.test/api?x=1", params).toString());
    }

    @Test
    public void readTimeoutBecomesSocketTimeoutResponse() {
        ResponseMarker error = failure(new Runnable() {
            public void run() {
                // A 200 ms read timeout against a reply that arrives after 1500 ms.
                RestClient.get(base + "/slow", null, Reply.class, config(200));
            }
        });
        assertEquals(ErrorAware.ERROR_CODE_SOCKET_TIME_OUT, error.getErrorCode());
    }

    @Test
    public void replyThatIsNotJsonBecomesIllegalFormatResponse() {
        ResponseMarker error = failure(new Runnable() {
            public void run() {
                // The reply is text/html, which cannot be parsed into Reply.
                RestClient.post(base + "/html", null, Reply.class, config(2000));
            }
        });
        assertEquals(ErrorAware.ERROR_CODE_ILLEGAL_RESPONSE_FORMAT, error.getErrorCode());
    }

    @Test
    public void refusedConnectionGivesNoResponseOnlineAndNoNetworkMessageOffline() {
        // With the server stopped, the next connection to its port is refused.
        server.stop(0);
        Runnable call = new Runnable() {
            public void run() {
                RestClient.post(base + "/echo", null, Reply.class, config(2000));
            }
        };
        // While the device reports a network, the refused connection yields no error response at
        // all.
        assertNull(failure(call));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the same failure come back as a weak-prompt error
        // carrying the no-network string.
        shadowOf(cm).setActiveNetworkInfo(null);
        ResponseMarker offline = failure(call);
        assertEquals(ErrorAware.ERROR_CODE_WEAK_PROMPT, offline.getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(cn.melsanor.android.R.string.msg_on_no_network),
                offline.getErrorMessage());
    }

    @Test
    public void fileParamIsUploadedAsMultipartWithProgressToTheEnd() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[20000]);
        out.close();
        final long[] last = {-1, -1};
        // A File value in the params makes the request multipart, and the string value goes along
        // as a normal form field.
        Map<String, Object> params = new APIRequest.ParamsBuilder().put("front", file).put("side", "front").build();

        Reply reply = RestClient.request(base + "/echo", params, Reply.class, new ProgressListener() {
            public void onProgress(long current, long max) {
                last[0] = current;
                last[1] = max;
            }
        }, config(2000));

        assertEquals("ok", reply.name);
        assertTrue(lastContentType.startsWith("multipart/form-data"));
        // The file part carries the field name front and the temp file's own name as its filename.
        assertTrue(lastBody.contains("name=\"front\"; filename=\"" + file.getName() + "\""));
        // The last progress call reports current equal to max, so progress reaches the end.
        assertEquals(last[1], last[0]);
    }
}
