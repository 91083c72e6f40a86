package com.pelviria.android.app.activity.home;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.v3.fragment.dialog.view.PopupAdView;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The popups the server sets (stubs/server/seed-popups.json), over the pages that show them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PopupsServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        server.stop();
    }

    /** A start of the app as a returning user's; gives the home page's ad once its picture has come. */
    private PopupAdView startWithAd() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        HomeTabFragment tabs = until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        PopupAdView ad = until(activity, 15000, () -> (PopupAdView) tabs.getView().findViewWithTag("home_advertisement_popup"));
        until(activity, 15000, () -> ((ImageView) StubServerSession.find(ad, ImageView.class)).getDrawable());
        idle(500);
        return ad;
    }

    /** Job 5: the home page's ad shows its picture; a tap on it opens its page; its close closes it, over the home tabs. */
    @Test
    public void homeAdOpensItsPageAndCloses() throws Exception {
        server = StubServerSession.start("stubs/server/seed-popups.json");
        ClickUtil.isClickAllowed();
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        PopupAdView ad = startWithAd();
        PelviriaHomeActivity activity = home.get();
        assertTrue(ad.isShown() && server.logged("/static/popup-home.png -> image"));
        StubServerSession.shot(activity.getWindow(), "home-ad");
        StubServerSession.tap(StubServerSession.find(ad, ImageView.class));
        WebViewFacadeFragment page = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        idle(500);
        assertTrue(texts(page.getView()), texts(page.getView()).contains("新人加息活动"));
        assertTrue(StubServerSession.webPage(page).contains("<h1>新人加息活动</h1>"));
        StubServerSession.shot(activity.getWindow(), "home-ad-page");

        ad = startWithAd();
        HomeTabFragment tabs = top(home.get(), HomeTabFragment.class);
        // Its close, under the picture.
        StubServerSession.tap(((ViewGroup) ad.getChildAt(0)).getChildAt(1));
        assertNull(tabs.getView().findViewWithTag("home_advertisement_popup"));
        assertTrue(tabs.tabViewPager.isShown());
        StubServerSession.shot(home.get().getWindow(), "home-ad-closed");
    }
}
