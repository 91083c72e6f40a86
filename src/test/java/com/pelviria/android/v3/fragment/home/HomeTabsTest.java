/*
 * Builds the home activity under Robolectric, lets its launch finish, then checks the home tab
 * fragment: the adapter's tab order, that choosing the mine tab while logged out lands on
 * WeiXinLoginFragment, and that the invest tab's popup lists its choices and closes on cancel.
 * Time moves only through idle, which advances the main looper's clock, so each step's posted work
 * runs before the next assertion.
 */
package com.pelviria.android.v3.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.util.SchemeRouter;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tabs: invest first, the mine tab needs a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Advances the main looper by millis, running each task due in that span, then sleeps 5 ms of
     * real time; an interrupt fails the test as an AssertionError.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mineTabAsksLoggedOutUserToLogIn() {
        PelviriaAccountController.getInstance().logout();
        // Gives logout up to 500 rounds of 10 ms of looper time, 5000 ms in all, and stops early
        // once the controller reports logged out.
        for (int i = 0; i < 500 && PelviriaAccountController.getInstance().isLoggedIn(); i++) {
            idle(10);
        }
        PelviriaHomeActivity activity = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
        idle(500);
        activity.finishLaunch();
        idle(1000);
        HomeTabFragment home = (HomeTabFragment) activity.getTopFragment();
        assertTrue(home.tabAdapter.getItem(0) instanceof InvestFragment);
        assertTrue(home.tabAdapter.getItem(2) instanceof MyFragment);

        // Takes the index from SchemeRouter for KEY_WODE rather than a fixed number; the assertion
        // below expects it to be 2, the MyFragment slot.
        home.tabController.selectTab(SchemeRouter.getInstance().getTabIndex(SchemeRouter.KEY_WODE), false);
        idle(1000);

        assertEquals(2, home.tabViewPager.getCurrentItem());
        assertEquals(WeiXinLoginFragment.class, activity.getTopFragment().getClass());
    }

    @Test
    public void investPopupListsEveryChoice() throws Exception {
        PelviriaHomeActivity activity = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
        idle(500);
        activity.finishLaunch();
        idle(1000);
        HomeTabFragment home = (HomeTabFragment) activity.getTopFragment();
        ((InvestFragment) home.tabAdapter.getItem(0)).showPopDialog();
        idle(500);
        View popup = home.getView().findViewWithTag("pop");
        StubServerSession.shot(activity.getWindow(), "invest-popup");
        // Each choice row shows its label, the first one too.
        for (String label : new String[] {"1", "2", "3"}) {
            assertTrue(StubServerSession.texts(popup), StubServerSession.findText(popup, label) != null);
        }
        // Its cancel button dismisses it through the tab fragment.
        popup.findViewById(R.id.textViewCancel).performClick();
        idle(500);
        // Null here means the view tagged pop has left the hierarchy.
        assertNull(home.getView().findViewWithTag("pop"));
    }
}
