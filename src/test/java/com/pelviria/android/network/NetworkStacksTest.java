/*
 * Robolectric tests that point UrlConfig at a loopback HttpServer and send requests through
 * several of the app's request types. They check what the server received, the signatures and
 * parsed answers, and the error handling: forced logout, alerts and no network. The server records
 * every request's params in requests, answers only answerPath with answer and returns 404 for any
 * other path. Results arrive asynchronously, so listener and callback clear the shared result
 * field and await polls it while advancing the main looper. logIn gives the account controller a
 * fixed user with token tk for the tests that need a session.
 */
package com.pelviria.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.rest.api.request.error.NoNetworkError;

import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.impl.PelviriaGlobalConfigProvider;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.huaxiamanage.VerifyRequest;
import com.pelviria.android.network.requests.LoginRequest;
import com.pelviria.android.security.signature.RequestSigner;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.user.DetailUserRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A request through each network stack reaches a local server and is parsed; the error paths. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStacksTest {
    /**
     * Bound to a free loopback port and replaced in each setUp.
     */
    private HttpServer server;
    /** Every request the server got: its path under "path", then its form and query params. */
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /** The answer to requests on answerPath; the app's other requests (e.g. the config it fetches again after a
     * forced logout) get a 404, so that no kick reaches the app late, after the next test's login. */
    private volatile String answer;
    private volatile String answerPath;
    private volatile Object[] result;
    private ActivityController<PelviriaHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 leaves the system default in place.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter reads the whole body as one token; an empty body has no token,
            // hence the hasNext check.
            Scanner sc = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> p = new HashMap<>();
            // Body and raw query are joined with "&" and split into pairs. A missing query becomes
            // the text "null", which has no "=" and is dropped, as is any other part without one.
            for (String kv : ((sc.hasNext() ? sc.next() : "") + "&" + exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] pair = kv.split("=", 2);
                // split with limit 2 keeps any "=" inside the value; only values are URL-decoded,
                // and a repeated key keeps its last value.
                if (pair.length == 2) p.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
            }
            // Stored after the params, so a param that is itself named path would be overwritten.
            p.put("path", exchange.getRequestURI().getPath());
            // Recorded before the path check, so sent and request also see requests that were
            // answered 404.
            requests.add(p);
            if (!p.get("path").equals(answerPath)) {
                // -1 means the response has no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The length is that of the UTF-8 bytes, not the string's char count, since the
            // answers contain no ASCII-only guarantee.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        // The tests expect paths under both /app and /app3.0 from this one base URL setting.
        UrlConfig.setBaseUrl("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/app");
    }

    @After
    public void tearDown() {
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (home != null) {
            // Only errorCode518LogsOutAndAsksToLogInAgain sets home; JUnit builds a new instance
            // per test, so it is null elsewhere.
            home.pause().stop().destroy();
        }
        // stop(0) stops at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * At most 750 rounds of sleeping 20 ms and advancing the looper 20 ms, about 15 s, then fails
     * if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private Map<String, String> request(String path) throws InterruptedException {
        // Waits until a request on the path has been recorded, then returns the first one.
        await(() -> requests.stream().anyMatch(r -> path.equals(r.get("path"))));
        return requests.stream().filter(r -> path.equals(r.get("path"))).findFirst().get();
    }

    private void answer(String path, String json) {
        // answer is written before answerPath, so a handler that sees the new path also reads the
        // new body.
        answer = json;
        answerPath = path;
    }

    /** How many requests the server got on that path. */
    private long sent(String path) {
        return requests.stream().filter(r -> path.equals(r.get("path"))).count();
    }

    /** The signature the server would check: over every param but "si", keyed by the session token. */
    private static void assertSigned(Map<String, String> params, String token) {
        // Copies the params, drops the recorded path and takes out si. The rest is signed again
        // with the token and the non-production flag, and the result must equal the si that was
        // sent.
        Map<String, Object> signed = new HashMap<>(params);
        signed.remove("path");
        Object si = signed.remove("si");
        assertEquals(RequestSigner.signWithAlternateMode(signed, token, !UrlConfig.isProductionServer()), si);
    }

    private static void logIn() throws InterruptedException {
        PelviriaAccountController.getInstance().getAccountInfo();
        User user = new User();
        user.setId(42);
        user.setToken("tk");
        // User id 42 and token tk are the values that the signature and ui checks expect.
        PelviriaAccountController.getInstance().login(42, user, null);
        await(() -> PelviriaAccountController.getInstance().isLoggedIn());
    }

    private static Intent startedActivity() {
        // Each call removes the next started intent from the shadow's queue, so repeated calls
        // walk through it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ResponseListener listener() {
        // Clearing result makes await wait for this call's answer. Each outcome stores a kind tag
        // and a value, and errors keep only the code.
        result = null;
        return new ResponseListener() {
            public void onLocalResponse(Object r) { result = new Object[]{"local", r}; }
            public void onAPIResponse(Object r) { result = new Object[]{"api", r}; }
            public void onError(int code, String msg) { result = new Object[]{"error", code}; }
        };
    }

    private ApiCallback callback() {
        // Same scheme as listener(), for the ApiCallback interface.
        result = null;
        return new ApiCallback() {
            public void apiTag(String tag) { }
            public void onAPIStart() { }
            public void onAPIResponse(Object r) { result = new Object[]{"api", r}; }
            public void onAPIError(int code, String msg) { result = new Object[]{"error", code}; }
        };
    }

    @Test
    public void v3RequestIsSignedWithTheSessionAndItsAnswerParsed() throws Exception {
        logIn();
        // An answer with errcode 0 and data is parsed into VerifyRequestResponse, whose fields
        // must match the JSON.
        answer("/app3.0/core/detail/user/verify", "{\"errcode\":0,\"data\":{\"openDepositAccount\":2,\"needResetPassword\":true}}");
        new VerifyRequest().call(listener());
        await(() -> result != null);
        Map<String, String> params = request("/app3.0/core/detail/user/verify");
        // ui is the logged-in user's id, and the signature is keyed by that user's token.
        assertEquals("42", params.get("ui"));
        assertSigned(params, "tk");
        VerifyRequest.VerifyRequestResponse r = (VerifyRequest.VerifyRequestResponse) result[1];
        assertEquals(2, r.getData().getOpenDepositAccount());
        assertTrue(r.getData().isNeedResetPassword());
    }

    @Test
    public void v3ErrorPaths() throws Exception {
        // errsgt 2: forced logout, the v2 listener gets the code, the app goes to "mine".
        logIn();
        answer("/app3.0/core/detail/user/verify", "{\"errcode\":1001,\"errmsg\":\"kicked\",\"errsgt\":2}");
        result = null;
        // This listener reports itself as active and receives the error code.
        new VerifyRequest().call(new PelviriaAPIListener() {
            public boolean isActive() { return true; }
            public void onLocalResponse(Object r) { result = new Object[]{"local", r}; }
            public void onAPIResponse(Object r) { result = new Object[]{"api", r}; }
            public void onAPIError(int code, String msg) { result = new Object[]{"error", code}; }
        });
        await(() -> result != null);
        assertEquals(1001, result[1]);
        assertFalse(PelviriaAccountController.getInstance().isLoggedIn());
        assertEquals("pelviria://home/wode", startedActivity().getDataString());

        // errsgt 1: the server's message is shown as an alert, the listener gets 0xff.
        answer("/app3.0/core/detail/user/verify", "{\"errcode\":1234,\"errmsg\":\"maintenance\",\"errsgt\":1}");
        // listener() clears result again before the second call.
        new VerifyRequest().call(listener());
        await(() -> result != null);
        // 0xff is 255, which differs from the server's 1234.
        assertEquals(0xff, result[1]);
        Intent alert = startedActivity();
        assertEquals("pelviria://present/showAlert", alert.getDataString());
        assertEquals("maintenance", alert.getStringExtra("suggestMessage"));

        // No network: a local NoNetworkError, nothing sent.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the request must fail locally.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counted before the call, so the check below proves that nothing was sent.
        long sent = sent("/app3.0/core/detail/user/verify");
        new VerifyRequest().call(listener());
        await(() -> result != null);
        assertEquals("local", result[0]);
        assertTrue(result[1] instanceof NoNetworkError);
        assertEquals(sent, sent("/app3.0/core/detail/user/verify"));
    }

    @Test
    public void okGoStackSendsSignedParamsAndParsesTheUser() throws Exception {
        answer("/app/core/do/user/login", "{\"errcode\":0,\"data\":{\"user\":{\"id\":42,\"token\":\"tk\"}}}");
        LoginRequest login = new LoginRequest();
        login.nickName = "nick";
        login.password = "pw";
        login.call(callback());
        await(() -> result != null);
        Map<String, String> params = request("/app/core/do/user/login");
        assertEquals("nick", params.get("nickName"));
        // Signed with a null token, since this test does not log in first.
        assertSigned(params, null);
        assertEquals(42, ((LoginRequest.DoUserLoginResponse) result[1]).getData().getUser().getId());
    }

    @Test
    public void okGoStackLogsOutOnExpiredToken() throws Exception {
        logIn();
        answer("/app/core/do/user/login", "{\"errcode\":65024,\"errmsg\":\"expired\"}");
        new LoginRequest().call(callback());
        await(() -> result != null);
        // Expired-token code 65024 ends the session and opens the mine tab, as errsgt 2 does in
        // the v3 stack.
        assertEquals(65024, result[1]);
        assertFalse(PelviriaAccountController.getInstance().isLoggedIn());
        assertEquals("pelviria://home/wode", startedActivity().getDataString());
    }

    @Test
    public void okGoStackPassesTheServersMessageOn() throws Exception {
        answer("/app/core/do/user/login", "{\"errcode\":1234,\"errmsg\":\"wrong password\"}");
        String[] message = new String[1];
        new LoginRequest().call(new ApiCallback() {
            public void apiTag(String tag) { }
            public void onAPIStart() { }
            public void onAPIResponse(Object r) { }
            public void onAPIError(int code, String msg) { message[0] = msg; }
        });
        // Only the message is captured, so the wait ends once onAPIError has run.
        await(() -> message[0] != null);
        assertEquals("wrong password", message[0]);
    }

    @Test
    public void restTemplateStackLogsOutAndBringsHomeBack() throws Exception {
        logIn();
        answer("/app/core/detail/user", "{\"errcode\":7,\"errmsg\":\"kicked\",\"errsgt\":2}");
        // The overridden base URL, UrlConfig.getCoreUrl(false), sends this request to
        // /app/core/detail/user on the local server.
        new DetailUserRequest() {
            @Override
            public String getAPIBaseURL() {
                return UrlConfig.getCoreUrl(false);
            }
        }.call(listener());
        await(() -> result != null);
        assertTrue(request("/app/core/detail/user").containsKey("si"));
        assertEquals(7, result[1]);
        assertFalse(PelviriaAccountController.getInstance().isLoggedIn());
        // the logout may start its own link first; the home activity's intent is the one with a component
        Intent home = startedActivity();
        // Skips started intents that have no component, leaving the home activity's intent, or
        // null if the queue runs out.
        while (home != null && home.getComponent() == null) {
            home = startedActivity();
        }
        assertEquals(PelviriaHomeActivity.class.getName(), home.getComponent().getClassName());
        // The launch flag extra must be 16; a missing extra would read as 0 and fail.
        assertEquals(16, home.getIntExtra(LaunchParams.LAUNCH_FLAG_KEY, 0));
    }

    @Test
    public void configProviderFetchesTheGlobalConfig() throws Exception {
        answer("/app3.0/core/config/app", "{\"errcode\":0,\"data\":{\"version\":9,\"charge\":{},\"banners\":[{\"title\":\"b\"}]}}");
        PelviriaGlobalConfigProvider provider = new PelviriaGlobalConfigProvider();
        // refreshAsync returns before the fetch is done; the cache becomes non-null once the
        // answer has been parsed.
        provider.refreshAsync();
        await(() -> provider.getCache() != null);
        assertTrue(request("/app3.0/core/config/app").containsKey("si"));
        GlobalConfig config = (GlobalConfig) provider.getCache();
        // The JSON's version 9 is read back through getConfigVersion.
        assertEquals(9, config.getConfigVersion());
        assertEquals("b", config.getBanners()[0].getTitle());
    }

    @Test
    public void errorCode518LogsOutAndAsksToLogInAgain() throws Exception {
        // This test alone builds the home activity, which gives tearDown one to destroy.
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        // The looper is advanced 500 ms before and after finishLaunch, then the top fragment is
        // read after logging in.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        activity.finishLaunch();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        logIn();
        PelviriaFragment page = (PelviriaFragment) activity.getTopFragment();
        // handleError is called directly with 518; the page must log out and add a child fragment
        // tagged alertDialog.
        page.handleError(518, "log in again");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PelviriaAccountController.getInstance().isLoggedIn());
        assertTrue(page.getChildFragmentManager().findFragmentByTag("alertDialog") != null);
    }
}
