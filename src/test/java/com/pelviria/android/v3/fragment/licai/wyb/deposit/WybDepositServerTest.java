package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Against the backend stand-in: route investWYB -> the open product with its agreement line
 * and the user's privilege principal; asked whether to use it, the user picks it from the list and
 * the deposit reaches the success page. A second deposit, with no principal left, goes through
 * too and the WYB home shows both.
 */
@RunWith(RobolectricTestRunner.class)
public class WybDepositServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void depositWithPrivilegePrincipal() throws Exception {
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(3000);
        home.get().finishLaunch();
        idle(1000);
        home.get().openLoginPage();
        logInDemoUser(home.get());
        until(() -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        idle(2000);

        WybDepositFragment deposit = openDeposit();
        // Once the detail page's address is loaded, the page swipes up to it.
        WybDepositWrapFragment wrap = (WybDepositWrapFragment) deposit.getParentFragment();
        WebView detail = (WebView) find(wrap.getView(), WebView.class);
        until(() -> String.valueOf(shadowOf(detail).getLastLoadedUrl()).contains("currentProductDetails") ? true : null);
        assertTrue(wrap.isPageScrollEnabled());
        // Open: the amount field and the agreement line show.
        assertTrue(deposit.binding.textViewWYBProtocol.isShown() && deposit.binding.textViewWYBProtocol.getText().toString().contains("《活期宝出借协议》"));
        deposit.binding.amountInput.getEditText().setText("1000");
        StubServerSession.scrollTo(deposit.binding.textViewWYBProtocol);
        StubServerSession.shot(home.get().getWindow(), "wyb-deposit");
        // The button comes after what it submits: the amount, the privilege principal row and the agreement.
        assertTrue(deposit.binding.buttonConfirm.getTop() > deposit.binding.textViewWYBProtocol.getTop());
        // The user ticks the agreement's box.
        StubServerSession.tap(deposit.binding.textViewWYBProtocol, 0);
        idle(1100);
        deposit.binding.buttonConfirm.performClick();

        // "Use the privilege principal?" - yes, and pick it from the list under the header row.
        PelviriaAlertDialog ask = until(() -> (PelviriaAlertDialog) deposit.getFragmentManager().findFragmentByTag("alertDialog"));
        idle(1100);
        StubServerSession.shot(ask.getDialog().getWindow(), "wyb-deposit-ask");
        ask.getView().findViewById(R.id.btnRight).performClick();
        idle(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StubServerSession.shot(popup.getContentView().getRootView(), "principals");
        // The list's window is transparent: it draws its own panel over the page.
        assertTrue(popup.getContentView().getBackground() != null);
        ListView list = (ListView) find(popup.getContentView(), ListView.class);
        assertTrue(texts(list.getAdapter().getView(1, null, list)), texts(list.getAdapter().getView(1, null, list)).contains("5,000"));
        list.performItemClick(null, 1, 1);
        idle(1100);
        deposit.binding.buttonConfirm.performClick();

        WybDepositSuccessFragment success = until(() -> StubServerSession.top(home.get(), WybDepositSuccessFragment.class));
        idle(500);
        assertTrue(texts(success.getView()), texts(success.getView()).contains("1,000.00"));
        assertTrue(server.logged("invest/currentProduct/payReceipt", "investAmount=1000", "-> ok") && server.match("privilegePrincipalId=([1-9]\\d*)") != null);

        // Back to the deposit page, back home, and the page again for a second deposit: no
        // principal is left, so it settles on 暂无特权本金 (it used to reload the product without
        // end) and the deposit of 500 goes through.
        home.get().onBackPressed();
        idle(500);
        home.get().onBackPressed();
        idle(500);
        WybDepositFragment again = openDeposit();
        idle(2000);
        assertTrue(again != deposit && texts(again.getView()).contains("暂无特权本金"));
        again.binding.amountInput.getEditText().setText("500");
        StubServerSession.scrollTo(again.binding.textViewWYBProtocol);
        StubServerSession.tap(again.binding.textViewWYBProtocol, 0);
        idle(1100);
        again.binding.buttonConfirm.performClick();
        until(() -> StubServerSession.top(home.get(), WybDepositSuccessFragment.class));
        assertTrue(server.logged("payReceipt", "investAmount=500.0", "-> ok") && server.count("detail/currentProduct ") < 10);
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeWYB")));
        until(() -> texts(home.get().getWindow().getDecorView()).contains("3,500.00") ? true : null);
    }

    private WybDepositFragment openDeposit() {
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/investWYB")));
        WybDepositWrapFragment wrap = until(() -> StubServerSession.top(home.get(), WybDepositWrapFragment.class));
        return until(() -> {
            for (Fragment f : wrap.getChildFragmentManager().getFragments()) {
                if (f instanceof WybDepositFragment && ((WybDepositFragment) f).couponModule != null && ((WybDepositFragment) f).couponModule.loaded) {
                    return (WybDepositFragment) f;
                }
            }
            return null;
        });
    }

    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }
}
