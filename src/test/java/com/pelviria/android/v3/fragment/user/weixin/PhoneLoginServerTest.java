package com.pelviria.android.v3.fragment.user.weixin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9 end to end: the stand-in server (stubs/server) runs, the app starts against it, and a phone
 * login goes WeiXinLoginFragment -> checkMobile -> PasswordEnterFragment -> login -> the "Mine" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginServerTest {

    private Process server;
    private PelviriaHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ProcessBuilder pb = new ProcessBuilder("sh", "stubs/server/run.sh", String.valueOf(port)).redirectErrorStream(true);
        pb.environment().put("STUB_SERVER_CLASSES", "target/stub-server-classes");
        server = pb.start();
        CountDownLatch listening = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println("[server] " + line);
                    if (line.contains("listening on")) {
                        listening.countDown();
                    }
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        assertTrue("server did not start", listening.await(60, TimeUnit.SECONDS));
        UrlConfig.setBaseUrl("http://localhost:" + port + "/app");

        // ClickUtil's last tap time is static and outlives a test, while each test's clock starts anew.
        ClickUtil.isClickAllowed();
        // The first start shows the first-run guide; as on a device, the app is closed and started again.
        ActivityController<PelviriaHomeActivity> first = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(6000);
        first.pause().stop().destroy();
        activity = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
        idle(6000);
        activity.openLoginPage();
        WeiXinLoginFragment login = (WeiXinLoginFragment) runUntil(() -> activity.getTopFragment() instanceof WeiXinLoginFragment ? activity.getTopFragment() : null, 5000);
        login.binding.phoneEdit.getEditText().setText("13800000001");
        login.binding.loginButton.performClick();
    }

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void loginShowsBalanceOnMinePage() throws Exception {
        logIn("demo1234");
        HomeTabFragment home = (HomeTabFragment) runUntil(() -> activity.getTopFragment() instanceof HomeTabFragment ? activity.getTopFragment() : null, 15000);
        int mineTab = home.tabAdapter.getCount() - 1; // invest, web page, my account
        home.tabController.selectTab(mineTab, false);
        MyFragment mine = (MyFragment) home.tabAdapter.getItem(mineTab);
        assertTrue(runUntil(() -> mine.getView() != null && hasText(mine.getView(), "5000.00") ? true : null, 15000));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        logIn("wrong1234");
        assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null && hasText(ShadowToast.getLatestToast().getView(), "用户名或密码错误") ? true : null, 15000));
    }

    private void logIn(String password) throws Exception {
        PasswordEnterFragment page = (PasswordEnterFragment) runUntil(() -> activity.getTopFragment() instanceof PasswordEnterFragment ? activity.getTopFragment() : null, 15000);
        idle(1000);
        page.binding.passwordEdit.getEditText().setText(password);
        page.binding.nextButton.performClick();
    }

    /** Runs the main looper in small steps (network replies come from other threads) the check gives a value. */
    private <T> T runUntil(Supplier<T> until, long limitMs) throws InterruptedException {
        for (long t = 0; t < limitMs; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            T value = until.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; top page: " + activity.getTopFragment());
    }

    private void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
