/*
 * Checks the home activity's start on a fixed 360x640dp screen, running the main looper by hand so
 * splash timers fire without real waits. secondStart throws away a first start, builds the one
 * under test with the given intent, checks the splash over the home tabs and idles until launching
 * ends. The tests then feed links through newIntent and check the top page's class and its "url"
 * argument.
 */
package com.pelviria.android.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.launch.LaunchFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The start puts the splash over the home tabs; a link the app is started with opens after the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeStartAndRoutesTest {

    /**
     * Set by secondStart so tearDown can destroy it; the tests read it through a local of the same
     * name.
     */
    private ActivityController<PelviriaHomeActivity> home;

    @After
    public void tearDown() {
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /**
     * Moves the looper's clock forward by millis and runs what falls due, without sleeping; unlike
     * StubServerSession.idle it gives other threads no time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The first start ends in the first-run guide; the second is the one a returning user sees. */
    private ActivityController<PelviriaHomeActivity> secondStart(Intent intent) {
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class, intent).setup();
        assertTrue(home.get().getTopFragment() instanceof LaunchFragment);
        assertTrue(home.get().hasFragment(HomeTabFragment.class));
        // At most 100 steps of 100 ms, ten seconds of looper time, ending as soon as isLaunching()
        // turns false.
        for (int t = 0; t < 100 && home.get().isLaunching(); t++) {
            idle(100);
        }
        return home;
    }

    @Test
    public void startLinkOpensAfterSplashOverHomeTabs() {
        ActivityController<PelviriaHomeActivity> home = secondStart(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/more")));
        HomeTabFragment tabs = (HomeTabFragment) home.get().getTopFragment();
        assertEquals(View.VISIBLE, tabs.tabViewPager.getVisibility());
        assertEquals(3, tabs.tabAdapter.getCount());

        // The start link does not open by itself: the app hands it back as a started activity, and
        // the test delivers that intent as the system would.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        // Two seconds of looper time for the page change to run.
        idle(2000);
        assertEquals(MoreFragment.class, home.get().getTopFragment().getClass());
    }

    @Test
    public void webLinksOpenWebPage() {
        ActivityController<PelviriaHomeActivity> home = secondStart(new Intent(Intent.ACTION_MAIN));
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/notice")));
        idle(2000);
        assertEquals(WebViewFacadeFragment.class, home.get().getTopFragment().getClass());
        assertEquals("https://example.com/notice", home.get().getTopFragment().getArguments().getString("url"));

        // A navigate link with an h5 parameter opens a web page at that address instead of the
        // more page.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/more?h5=https://example.com/h5")));
        idle(2000);
        assertEquals("https://example.com/h5", home.get().getTopFragment().getArguments().getString("url"));
    }
}
