package com.pelviria.android.v3.fragment.find;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.toast;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.find.view.MyLimiView;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * With the backend stand-in: the discover page shows the server's sign-in state and points; its
 * button signs in, the server adds the points the page then shows; logged out, the button asks for a
 * login and signs in after it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindSignInServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void signInLoggedInThenAfterLogin() throws Exception {
        server = StubServerSession.start();
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(1000);
        open("pelviria://navigate/login");
        logInDemoUser(home.get());
        until(home.get(), 30000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        until(home.get(), 15000, () -> StubServerSession.top(home.get(), HomeTabFragment.class)); // the login pages are gone
        // Over the home tabs the route only picks a tab; the discover page opens over another page.
        open("pelviria://navigate/xxpl");
        open("pelviria://navigate/faxian");
        FindFragment find = until(home.get(), 15000, () -> StubServerSession.top(home.get(), FindFragment.class));
        MyLimiView sign = find.binding.signInView;
        until(home.get(), 15000, () -> label(sign).equals("签到领5积分") ? true : null);
        assertEquals("120", sign.numberView.getText().toString());
        StubServerSession.shot(home.get().getWindow(), "find-sign-in");

        idle(1100);
        sign.button.getButton().performClick();
        until(home.get(), 15000, () -> label(sign).equals("已签到") ? true : null);
        assertTrue(server.logged("add/user/sign+points", "ui=10001", "sign=true", "-> ok"));
        assertEquals("125", sign.numberView.getText().toString());
        assertEquals("签到成功，获得5积分", toast().trim());

        // Logged out, the tap asks for a login and signs in after it.
        PelviriaAccountController.getInstance().logout();
        until(home.get(), 15000, () -> "--".equals(sign.numberView.getText().toString()) ? true : null);
        assertEquals("签到领5积分", label(sign));
        idle(1100);
        sign.button.getButton().performClick();
        idle(1100);
        logInDemoUser(home.get());
        until(home.get(), 15000, () -> "今日已签到".equals(toast().trim()) ? true : null);
        assertEquals("已签到", label(sign));
        assertEquals("125", sign.numberView.getText().toString());
    }

    private void open(String url) {
        StubServerSession.open(home, url);
    }

    private static String label(MyLimiView sign) {
        return sign.button.getButton().getText().toString().trim();
    }
}
