/*
 * Runs a transfer-out from end to end against the server StubServerSession starts. It logs the
 * demo user in, routes to wodeWYB, taps the transfer-out menu, and on the transfer page checks the
 * available amount and requests a captcha. It then submits once with a wrong code to get the
 * refusal toast and once with the sent code to reach the success page. Two backs must return to
 * the same WYB home, now showing 1,500.00. Every wait goes through until, which polls for up to 15
 * seconds until the check gives a non-null value.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.toast;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Against the backend stand-in: route wodeWYB -> the "transfer out" menu -> the transfer
 * page filled from the server's preparation; the server refuses a wrong captcha, then the
 * transfer with the code it sent goes through and the WYB home shows the reduced holding.
 */
@RunWith(RobolectricTestRunner.class)
public class WybTransferServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;

    /**
     * The account controller is one per JVM, so logging out keeps this session out of the next
     * test; the null check covers a run that failed before the server started.
     */
    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void transferOutWithTheSentCaptcha() throws Exception {
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(3000);
        home.get().finishLaunch();
        idle(1000);
        home.get().openLoginPage();
        logInDemoUser(home.get());
        // until stops only on non-null, so the boolean condition is mapped to true or null.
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
        // The available amount comes from the server's prepare answer; the 500 typed below is
        // taken out of these 2,000.00.
        assertTrue(texts(transfer.getView()), texts(transfer.getView()).contains("可转出 2,000.00 元"));
        transfer.binding.itemTransferAmount.setText("500");
        transfer.binding.tvSendCaptcha.performClick();
        // The stand-in hands the code back and the debuggable app fills it in.
        until(() -> transfer.binding.etCaptcha.getText().length() == 6 ? true : null);
        String code = transfer.binding.etCaptcha.getText().toString();
        transfer.binding.wybProtocolText.toggle();
        // The view the page's binding wires to onRedeemClick.
        View confirm = clickable(transfer.getView(), "RedeemClickListener");

        // Puts in a six-digit code that cannot equal the sent one: 111111 when the sent code is
        // 000000, otherwise 000000.
        transfer.binding.etCaptcha.setText(code.equals("000000") ? "111111" : "000000");
        idle(1000);
        confirm.performClick();
        until(() -> toast().contains("验证码错误") ? true : null);

        transfer.binding.etCaptcha.setText(code);
        idle(1000);
        // Same button, now with the code the server sent; the success page must follow.
        confirm.performClick();
        WybTransferSuccessFragment success = (WybTransferSuccessFragment) until(() -> top(WybTransferSuccessFragment.class));
        idle(500);
        String shown = texts(success.getView());
        assertTrue(shown, shown.contains("预约转出 500.00 元") && shown.contains("已转出至账户余额"));

        // Back on the WYB home, reloaded from the server's store.
        home.get().onBackPressed();
        idle(500);
        home.get().onBackPressed();
        // Both must hold on the same poll: the original wyb instance back on top, and its text
        // showing 2,000.00 minus 500, that is 1,500.00.
        until(() -> home.get().getTopFragment() == wyb && texts(wyb.getView()).contains("1,500.00") ? true : null);
    }

    private <T> T top(Class<T> page) {
        return StubServerSession.top(home.get(), page);
    }

    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }

    /**
     * Searches the view tree depth first, parent before children, for the first view whose click
     * listener class has the given simple name; returns null when none has it. An anonymous
     * listener's simple name is empty, so only named listener classes can match.
     */
    private static View clickable(View view, String listener) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) {
            return view;
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
