package com.pelviria.android.v3.fragment.asset.repay;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Against the backend stand-in: route wodeRepay -> the 月息通 tab lists the coming instalments
 * of the demo user's YXT holding, over the older request stack.
 */
@RunWith(RobolectricTestRunner.class)
public class YxtRepayServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;

    /**
     * Runs after the test whatever its outcome, logging out and stopping the server so a later
     * test starts logged out; server stays null if start threw, hence the check.
     */
    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void yxtTabListsComingRepayments() throws Exception {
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

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeRepay")));
        // The result is the fragment itself once it is the top page, so later steps can read its
        // view.
        NextRepayFragment page = until(() -> StubServerSession.top(home.get(), NextRepayFragment.class));
        idle(1000);
        findText(page.getView(), "月息通").performClick();
        // Holding 601 (6,000.00 over 24 months at 9.2%, 3 instalments paid): 21 instalments of 274.66 to come.
        until(() -> texts(page.getView()).contains("银信通 车辆周转 2002") ? true : null);
        // The message argument puts the page's full text into a failure report.
        assertTrue(texts(page.getView()), texts(page.getView()).contains("¥274.66"));
        assertTrue(server.logged("list/user/loanShare.repay", "-> ok"));
    }

    /**
     * Hands the check to StubServerSession.until with the running activity and a limit of 15000;
     * the page lookup above uses its result as the found fragment.
     */
    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }
}
