package com.pelviria.android.v3.fragment.user.weixin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.asset.AssetFragement;
import com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment;
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;
import com.pelviria.android.v3.fragment.asset.repay.NextRepayFragment;
import com.pelviria.android.v3.fragment.mine.account.coupon.CouponListFragment;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.v3.fragment.mine.account.security.notice.NoticeListFragment;
import com.pelviria.android.v3.fragment.mine.OfficeTendenceFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Deep links reach the screens they name; a login-only screen asks a logged-out user to log in first. */
@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        // Also sleeps 5 ms of real time, so the polling loops give other threads a chance. A
        // loop's 500 passes come to about 5 s of fake time and at least 2.5 s of real time.
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /** Delivers the link, and any link the app hands back to itself, as Android does to the running activity. */
    private static Class<?> open(ActivityController<PelviriaHomeActivity> home, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // getNextStartedActivity returns the next recorded start and removes it, so the loop ends
        // once a delivery makes the app start nothing more.
        while (intent != null) {
            home.newIntent(intent);
            // 2 s of fake time lets the page change settle before the top fragment is read.
            idle(2000);
            intent = shadowOf(home.get()).getNextStartedActivity();
        }
        return home.get().getTopFragment().getClass();
    }

    @Test
    public void routesOpenTheirScreens() {
        PelviriaAccountController.getInstance().logout();
        // logout may take effect later, so this waits until isLoggedIn turns false or the 500
        // passes run out.
        for (int i = 0; i < 500 && PelviriaAccountController.getInstance().isLoggedIn(); i++) {
            idle(10);
        }
        ActivityController<PelviriaHomeActivity> home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(500);

        assertEquals(MoreFragment.class, open(home, "pelviria://navigate/more"));
        assertEquals(OfficeTendenceFragment.class, open(home, "pelviria://navigate/gfdt"));
        // While logged out, the account link gives the login page.
        assertEquals(WeiXinLoginFragment.class, open(home, "pelviria://navigate/account"));

        User user = new User();
        user.setId(7);
        user.setNickName("tester");
        // A local login with a made-up user of id 7; no server is started in this test.
        PelviriaAccountController.getInstance().login(7, user, null);
        for (int i = 0; i < 500 && !PelviriaAccountController.getInstance().isLoggedIn(); i++) {
            idle(10);
        }
        assertEquals(AccountSecurityHomeFragment.class, open(home, "pelviria://navigate/account"));
        assertEquals(CouponListFragment.class, open(home, "pelviria://navigate/coupon"));
        assertEquals(NoticeListFragment.class, open(home, "pelviria://navigate/messageList"));
        assertEquals(TransactionHistoryFragment.class, open(home, "pelviria://navigate/wodeTransaction"));
        assertEquals(NextRepayFragment.class, open(home, "pelviria://navigate/wodeRepay"));
        assertEquals(YxtInvestmentListFragment.class, open(home, "pelviria://navigate/wodeYXT"));
        assertEquals(AssetFragement.class, open(home, "pelviria://navigate/zichan"));
    }
}
