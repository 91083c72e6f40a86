package com.pelviria.android.v3.fragment.asset.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.android.v3.model.share.LoanShare;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 54 against the backend stand-in: route wodeYXT -> the held loan share -> its overview ->
 * redeem; the page refuses unticked terms, the server a wrong captcha, then the redemption goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class YxtRedeemServerTest {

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
    public void redeemHeldLoanShare() throws Exception {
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

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeYXT")));
        YxtInvestmentListFragment list = (YxtInvestmentListFragment) until(() -> top(YxtInvestmentListFragment.class));
        idle(2000);
        // The list comes over the older request stack (AppUrlConfig), which does not reach the stand-in
        // (README): the row of the seeded holding 601 is put in as that answer would put it.
        LoanShare held = new LoanShare();
        held.setId(601);
        held.setTitle("银信通 车辆周转 2002");
        list.adapter.setItems(new LoanShare[]{held});
        // The row under the list's header, as the list's adapter makes it.
        list.listView.getAdapter().getView(1, null, list.listView).performClick();

        YXTInvestmentOverviewFragment overview = (YXTInvestmentOverviewFragment) until(() -> top(YXTInvestmentOverviewFragment.class));
        TextView redeemMenu = until(() -> texts(overview.getView()).contains("3/24") ? findText(home.get().getWindow().getDecorView(), home.get().getString(R.string.redeem)) : null);
        assertTrue(texts(overview.getView()), texts(overview.getView()).contains("6,000.00"));
        idle(1000);
        redeemMenu.performClick();

        RedeemYXTFragment redeem = (RedeemYXTFragment) until(() -> top(RedeemYXTFragment.class));
        // Principal still owed after 3 of 24 instalments (5,308.75), less the 0.3% fee: the server's calculation.
        until(() -> texts(redeem.balanceRow).contains("5,292.82") ? true : null);
        redeem.binding11.captchaEditText.setText("000");
        idle(1000);
        redeem.submitButton.performClick();
        idle(500);
        assertTrue(toast(), toast().contains(home.get().getString(R.string.terms_toast)));

        // The tick the agreement line's icon toggles.
        redeem.agreementText.init();
        idle(1000);
        redeem.submitButton.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误") ? true : null);
        ShadowDialog.getLatestDialog().dismiss();

        idle(1000);
        redeem.binding11.btnGetByMsg.performClick();
        until(() -> redeem.binding11.captchaEditText.getText().length() == 6 ? true : null);
        idle(1000);
        redeem.submitButton.performClick();
        until(() -> home.get().getString(R.string.you_have_successfully_redeemed_yxt).equals(redeem.submitButton.getText().toString()) ? true : null);

        // The overview below reloads: the share is now transferred and no longer offers redemption.
        home.get().onBackPressed();
        until(() -> home.get().getTopFragment() == overview && texts(overview.getView()).contains("已转让") ? true : null);
        assertEquals(View.GONE, redeemMenu.getVisibility());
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
        throw new AssertionError("timed out; top page: " + home.get().getTopFragment());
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

    private static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? "" : latest.getView() != null ? texts(latest.getView()) : ShadowToast.getTextOfLatestToast();
    }
}
