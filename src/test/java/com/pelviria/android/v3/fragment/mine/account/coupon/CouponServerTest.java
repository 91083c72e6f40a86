/*
 * Runs the coupon flows against the StubServerSession server as the logged-in demo user. It routes
 * to coupon and waits for 加息券 in the list. It scrolls to the third row, clicks the row holding
 * 特权本金, and waits for a WybDepositFragment nested in WybDepositWrapFragment whose coupon module
 * has a selected id above zero. The server log must then show the currentProduct request with
 * accessType=2. Last, it opens CouponFragment directly, moves its pager to the second page and
 * waits for the two code names.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Against the backend stand-in: route coupon lists the demo user's coupons; the privilege
 * principal opens the WYB deposit with it chosen. The coupon page's code tab lists the user's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponServerTest {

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
    public void couponsAndCodes() throws Exception {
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

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/coupon")));
        CouponListFragment coupons = until(() -> StubServerSession.top(home.get(), CouponListFragment.class));
        // The list is looked up once; the scroll and the view-holder lookups below all use this
        // instance.
        RecyclerView list = (RecyclerView) find(coupons.getView(), RecyclerView.class);
        until(() -> texts(coupons.getView()).contains("加息券") ? true : null);
        // The privilege principal is the third row.
        list.scrollToPosition(2);
        // Scrolling brings the third row into view; the wait ends only when its label and its
        // 5,000.00 amount are both shown.
        until(() -> texts(coupons.getView()).contains("特权本金") && texts(coupons.getView()).contains("5,000.00") ? true : null);
        idle(1000);
        // Only bound rows have a view holder, and findViewHolderForAdapterPosition gives null for
        // the rest, so only visible rows are checked; every visible row holding 特权本金 gets a click.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains("特权本金")) {
                row.itemView.performClick();
            }
        }
        WybDepositWrapFragment wrap = until(() -> StubServerSession.top(home.get(), WybDepositWrapFragment.class));
        // The deposit page sits in the wrap's child fragments. The wait ends only when its coupon
        // module exists and reports a positive selected id, so the coupon must be applied, not
        // just the page shown.
        until(() -> {
            for (Fragment f : wrap.getChildFragmentManager().getFragments()) {
                if (f instanceof WybDepositFragment && ((WybDepositFragment) f).couponModule != null && ((WybDepositFragment) f).couponModule.getSelectedId() > 0) {
                    return (WybDepositFragment) f;
                }
            }
            return null;
        });
        // The server log must hold the currentProduct request with accessType=2 and its ok outcome
        // together.
        assertTrue(server.logged("detail/user/currentProduct", "accessType=2", "-> ok"));

        // Opened directly with no arguments rather than through a route.
        home.get().startPage(CouponFragment.class, null, 0);
        CouponFragment page = until(() -> StubServerSession.top(home.get(), CouponFragment.class));
        ((ViewPager) find(page.getView(), ViewPager.class)).setCurrentItem(1);
        until(() -> texts(page.getView()).contains("视频会员月卡") && texts(page.getView()).contains("咖啡兑换券") ? true : null);
    }

    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }
}
