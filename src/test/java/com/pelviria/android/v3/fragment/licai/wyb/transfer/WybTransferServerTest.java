package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 51 against the backend stand-in: route wodeWYB -> the "transfer out" menu -> the transfer
 * page filled from the server's preparation; the server refuses a wrong captcha, then the
 * transfer with the code it sent goes through and the WYB home shows the reduced holding.
 */
@RunWith(RobolectricTestRunner.class)
public class WybTransferServerTest {

    private Process server;
    private ActivityController<PelviriaHomeActivity> home;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void transferOutWithTheSentCaptcha() throws Exception {
        startServer();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(3000);
        home.get().finishLaunch();
        idle(1000);
        home.get().openLoginPage();
        WeiXinLoginFragment login = (WeiXinLoginFragment) until(() -> top(WeiXinLoginFragment.class));
        ((EditTextClear) login.getView().findViewById(R.id.itemPhone)).getEditText().setText("13800000001");
        login.onPhoneLoginClick(null);
        PasswordEnterFragment password = (PasswordEnterFragment) until(() -> top(PasswordEnterFragment.class));
        idle(1000);
        ((EditTextClear) password.getView().findViewById(R.id.itemPassword)).getEditText().setText("demo1234");
        password.onLoginClick(null);
        until(() -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        idle(2000);

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeWYB")));
        WybHomeFragment wyb = (WybHomeFragment) until(() -> top(WybHomeFragment.class));
        // The menu shows once the server reports a holding.
        TextView transferOut = until(() -> findText(home.get().getWindow().getDecorView(), home.get().getString(R.string.transfer_out)));
        idle(1000);
        transferOut.performClick();

        WYBTransferFragment transfer = (WYBTransferFragment) until(() -> top(WYBTransferFragment.class));
        idle(1000);
        assertTrue(texts(transfer.getView()), texts(transfer.getView()).contains("可转出 2,000.00 元"));
        transfer.binding.itemTransferAmount.setText("500");
        transfer.binding.tvSendCaptcha.performClick();
        // The stand-in hands the code back and the debuggable app fills it in.
        until(() -> transfer.binding.etCaptcha.getText().length() == 6 ? true : null);
        String code = transfer.binding.etCaptcha.getText().toString();
        transfer.binding.wybProtocolText.init();
        // The view the page's binding wires to onRedeemClick.
        View confirm = clickable(transfer.getView(), "RedeemClickListener");

        transfer.binding.etCaptcha.setText(code.equals("000000") ? "111111" : "000000");
        idle(1000);
        confirm.performClick();
        until(() -> toast().contains("验证码错误") ? true : null);

        transfer.binding.etCaptcha.setText(code);
        idle(1000);
        confirm.performClick();
        WybTransferSuccessFragment success = (WybTransferSuccessFragment) until(() -> top(WybTransferSuccessFragment.class));
        idle(500);
        String shown = texts(success.getView());
        assertTrue(shown, shown.contains("预约转出 500.00 元") && shown.contains("已转出至账户余额"));

        // Back on the WYB home, reloaded from the server's store.
        home.get().onBackPressed();
        idle(500);
        home.get().onBackPressed();
        until(() -> home.get().getTopFragment() == wyb && texts(wyb.getView()).contains("1,500.00") ? true : null);
    }

    private void startServer() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ProcessBuilder pb = new ProcessBuilder("sh", "stubs/server/run.sh", String.valueOf(port)).redirectErrorStream(true);
        pb.environment().put("STUB_SERVER_CLASSES", "target/stub-server-classes");
        server = pb.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        for (String line = out.readLine(); line != null && !line.contains("listening on"); line = out.readLine()) {
            System.out.println(line);
        }
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
        UrlConfig.setBaseUrl("http://localhost:" + port + "/app");
    }

    private Object top(Class<?> page) {
        Object top = home.get().getTopFragment();
        return top != null && top.getClass() == page && home.get().getTopFragment().getView() != null ? top : null;
    }

    /** Runs the main looper in small steps (server replies come from other threads) until the check gives a value. */
    private <T> T until(Supplier<T> check) throws InterruptedException {
        for (int t = 0; t < 300; t++) {
            idle(50);
            T value = check.get();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("timed out; top page: " + home.get().getTopFragment() + ", toast: " + toast());
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static TextView findText(View view, String text) {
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

    private static View clickable(View view, String listener) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? "" : latest.getView() != null ? texts(latest.getView()) : ShadowToast.getTextOfLatestToast();
    }
}
