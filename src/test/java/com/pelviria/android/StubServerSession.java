package com.pelviria.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.android.web.WebViewJavascriptBridge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The stand-in server (stubs/server) of a test, and the helpers the tests against it share. */
public final class StubServerSession {

    public final String baseUrl;
    private final Process process;
    private final List<String> log = new CopyOnWriteArrayList<>();

    private StubServerSession(Process process, String baseUrl) {
        this.process = process;
        this.baseUrl = baseUrl;
    }

    /** Starts the server on a free port (from the seed file given, else seed.json), waits until it listens and points the app at it. */
    public static StubServerSession start(String... seed) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ProcessBuilder pb = new ProcessBuilder("sh", "stubs/server/run.sh", String.valueOf(port), seed.length > 0 ? seed[0] : "stubs/server/seed.json").redirectErrorStream(true);
        pb.environment().put("STUB_SERVER_CLASSES", "target/stub-server-classes");
        StubServerSession server = new StubServerSession(pb.start(), "http://localhost:" + port + "/app");
        // Gone with this JVM too, when it ends before stop() (it would keep ports 443 and 80).
        Runtime.getRuntime().addShutdownHook(new Thread(server.process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.process.getInputStream(), "UTF-8"));
        String line = out.readLine();
        for (; line != null && !line.contains("listening on"); line = out.readLine()) {
            System.out.println(line);
        }
        if (line == null) {
            throw new AssertionError("server did not start");
        }
        // Its output is kept for logged() and match().
        Thread drain = new Thread(() -> out.lines().forEach(l -> {
            server.log.add(l);
            System.out.println("[server] " + l);
        }));
        drain.setDaemon(true);
        drain.start();
        UrlConfig.setBaseUrl(server.baseUrl);
        return server;
    }

    public void stop() {
        process.destroy();
        // Gone before the next test's server starts, which then gets ports 443 and 80.
        try {
            process.waitFor(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        GlobalConfigs.clearCache();
    }

    /** Whether the server logged a line holding all the parts. */
    public boolean logged(String... parts) {
        for (String line : log) {
            boolean all = true;
            for (String part : parts) {
                all &= line.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** How many lines the server logged that hold the part. */
    public long count(String part) {
        return log.stream().filter(line -> line.contains(part)).count();
    }

    /** The first group of the first line the server logged that matches, or null. */
    public String match(String regex) {
        for (String line : log) {
            Matcher m = Pattern.compile(regex).matcher(line);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    /** Runs the main looper in 50 ms steps, letting replies from other threads in between. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the check gives a value. */
    public static <T> T until(PelviriaHomeActivity activity, long limitMs, Supplier<T> check) {
        for (long t = 0; t < limitMs; t += 50) {
            idle(50);
            T value = check.get();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("timed out; top page: " + activity.getTopFragment() + ", toast: " + toast());
    }

    /** The page on top if it is a shown page of that type, else null. */
    @SuppressWarnings("unchecked")
    public static <T> T top(PelviriaHomeActivity activity, Class<T> page) {
        Fragment top = activity.getTopFragment();
        return page.isInstance(top) && top.getView() != null && top.getView().isShown() ? (T) top : null;
    }

    /** Delivers a link the app handed itself, if there is one. */
    public static void followLink(ActivityController<PelviriaHomeActivity> home) {
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        if (next != null) {
            home.newIntent(next);
        }
    }

    /** Delivers the link, and any link the app hands back to itself; gives the page on top. */
    public static Fragment open(ActivityController<PelviriaHomeActivity> home, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        while (intent != null) {
            home.newIntent(intent);
            idle(2000);
            intent = shadowOf(home.get()).getNextStartedActivity();
        }
        return home.get().getTopFragment();
    }

    /** The demo user's phone (13800000001) on the login page; gives the password page. */
    public static PasswordEnterFragment enterDemoPhone(PelviriaHomeActivity activity) {
        WeiXinLoginFragment login = until(activity, 15000, () -> top(activity, WeiXinLoginFragment.class));
        ((EditTextClear) login.getView().findViewById(R.id.itemPhone)).getEditText().setText("13800000001");
        login.onPhoneLoginClick(null);
        return until(activity, 15000, () -> top(activity, PasswordEnterFragment.class));
    }

    public static void enterPassword(PasswordEnterFragment page, String password) {
        idle(1000);
        ((EditTextClear) page.getView().findViewById(R.id.itemPassword)).getEditText().setText(password);
        page.onLoginClick(null);
    }

    /** Logs in as the stand-in's demo user (13800000001 / demo1234) from the login page. */
    public static void logInDemoUser(PelviriaHomeActivity activity) {
        enterPassword(enterDemoPhone(activity), "demo1234");
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The shown TextView under view with exactly that text. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? "" : latest.getView() != null ? texts(latest.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** The binding of the first view under root that has one of that type. */
    public static <T> T binding(View root, Class<T> type) {
        if (type.isInstance(DataBindingUtil.getBinding(root))) {
            return type.cast(DataBindingUtil.getBinding(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = binding(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** With -Dpelviria.shots=DIR (and -Drobolectric.graphicsMode=NATIVE), saves the window as DIR/name.png. */
    public static void shot(Window window, String name) throws IOException {
        shot(window.getDecorView(), name);
    }

    /** The same for a window's root view (a popup's, say). */
    public static void shot(View root, String name) throws IOException {
        String dir = System.getProperty("pelviria.shots");
        if (dir != null) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File(dir).mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Acts as the web engine of the web page: fetches the address its WebView loaded, whose form must
     * hold the named fields, posts the values to it as the form does, and hands the app the bridge call
     * that the result page makes; gives the result page.
     */
    public static String submitWebForm(Fragment page, String... namesAndValues) throws IOException {
        WebView webView = page.getView().findViewWithTag("PelviriaWebView");
        String url = shadowOf(webView).getLastLoadedUrl();
        String form = fetch(url, null);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (!form.contains("name=\"" + namesAndValues[i] + "\"")) {
                throw new AssertionError("no field " + namesAndValues[i] + ": " + form);
            }
            body.append(i > 0 ? "&" : "").append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        String result = fetch(url, body.toString());
        Matcher task = Pattern.compile("var task=(.*?);function").matcher(result);
        if (task.find()) {
            ((WebViewJavascriptBridge) shadowOf(webView).getWebViewClient()).handleMessageFromJs("{\"handlerName\":\"task\",\"data\":" + task.group(1) + "}");
            idle(500);
        }
        return result;
    }

    /** The page that the web page loaded, fetched again from its address (which must answer it). */
    public static String webPage(Fragment page) throws IOException {
        return fetch(shadowOf((WebView) page.getView().findViewWithTag("PelviriaWebView")).getLastLoadedUrl(), null);
    }

    private static String fetch(String url, String post) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (post != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(post.getBytes("UTF-8"));
            }
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** Taps the middle of the view through its window, as a finger does: only a shown view on top with a size gets the tap. */
    public static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps the character at that offset of the text (a link or tick box there). */
    public static void tap(TextView view, int offset) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        tap(view, view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1, view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    /** Draws the view's window until the view stands on the screen: a pager slides to a tapped tab's page only as it draws. */
    public static void drawUntilOnScreen(PelviriaHomeActivity activity, View view) {
        View root = view.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        until(activity, 5000, () -> {
            root.draw(new Canvas(frame));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            return at[0] >= 0 && at[0] < root.getWidth() ? true : null;
        });
    }

    /** Scrolls the pages holding the view until it is on the screen, as the user does before tapping it. */
    public static void scrollTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(500);
    }

    private static void tap(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + dx, y = at[1] + dy;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }
}
