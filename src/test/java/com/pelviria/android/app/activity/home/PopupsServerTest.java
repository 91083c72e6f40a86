/*
 * Runs the app against the stub server started with the popup seed and checks its two popups.
 * startWithAd rebuilds the activity, destroying any earlier one, and waits in turn for the home
 * tabs, the tagged ad view and its image's drawable, so the picture has arrived before the test
 * looks. The transfer test logs in the demo user, fills the transfer page and taps confirm twice:
 * the first tap must show the popup while no "withdraw/appointment" request is logged, the second
 * reaches the success page.
 */
package com.pelviria.android.app.activity.home;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.dialog.view.PopupAdView;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WYBTransferFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferSuccessFragment;

import java.util.ArrayList;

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

    /**
     * The live controller; startWithAd replaces it and tearDown destroys it.
     */
    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        // Logs out through the account singleton before the activity goes, so a login does not
        // outlast the test.
        PelviriaAccountController.getInstance().logout();
        if (home != null) {
            home.pause().stop().destroy();
        }
        server.stop();
    }

    /** A start of the app as a returning user's; gives the home page's ad once its picture has come. */
    private PopupAdView startWithAd() {
        // Only one activity stays live: the earlier one leaves before the rebuild.
        if (home != null) {
            home.pause().stop().destroy();
        }
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        HomeTabFragment tabs = until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        // until polls while findViewWithTag gives null, so this waits for the ad to be added under
        // the tabs.
        PopupAdView ad = until(activity, 15000, () -> (PopupAdView) tabs.getView().findViewWithTag("home_advertisement_popup"));
        // The image's drawable stays null until the picture is loaded, which until reads as not
        // yet.
        until(activity, 15000, () -> ((ImageView) StubServerSession.find(ad, ImageView.class)).getDrawable());
        idle(500);
        return ad;
    }

    /** The home page's ad shows its picture; a tap on it opens its page; its close closes it, over the home tabs. */
    @Test
    public void homeAdOpensItsPageAndCloses() throws Exception {
        server = StubServerSession.start("stubs/server/seed-popups.json");
        ClickUtil.isClickAllowed();
        // A discarded first start, so the starts in startWithAd are a returning user's.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        PopupAdView ad = startWithAd();
        PelviriaHomeActivity activity = home.get();
        // The server's log line shows the picture was fetched from it, not only that a view is
        // shown.
        assertTrue(ad.isShown() && server.logged("/static/popup-home.png -> image"));
        StubServerSession.shot(activity.getWindow(), "home-ad");
        // The tap goes through the window at the image's centre, so it only lands if the ad is
        // shown and on top.
        StubServerSession.tap(StubServerSession.find(ad, ImageView.class));
        WebViewFacadeFragment page = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        idle(500);
        // The page's texts are the failure message, so a miss shows what was on screen.
        assertTrue(texts(page.getView()), texts(page.getView()).contains("新人加息活动"));
        // Fetched again from the loaded address, to check the page the server answers.
        assertTrue(StubServerSession.webPage(page).contains("<h1>新人加息活动</h1>"));
        StubServerSession.shot(activity.getWindow(), "home-ad-page");

        // A fresh start for a new ad, as the first one was followed into its page.
        ad = startWithAd();
        HomeTabFragment tabs = top(home.get(), HomeTabFragment.class);
        // Its close, under the picture.
        StubServerSession.tap(((ViewGroup) ad.getChildAt(0)).getChildAt(1));
        assertNull(tabs.getView().findViewWithTag("home_advertisement_popup"));
        assertTrue(tabs.tabViewPager.isShown());
        StubServerSession.shot(home.get().getWindow(), "home-ad-closed");
    }

    /** The transfer page's popup shows on the first confirm, its close closes it, and the next confirm transfers. */
    @Test
    public void transferPopupThenTheTransfer() throws Exception {
        server = StubServerSession.start("stubs/server/seed-popups.json");
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        idle(3000);
        // Ends the splash directly instead of waiting for it.
        activity.finishLaunch();
        idle(1000);
        activity.openLoginPage();
        logInDemoUser(activity);
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        // Delivers the link and any link the app hands back, idling two seconds after each.
        StubServerSession.open(home, "pelviria://navigate/wodeWYB");
        StubServerSession.tap(until(activity, 15000, () -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.transfer_out))));
        WYBTransferFragment transfer = until(activity, 15000, () -> top(activity, WYBTransferFragment.class));
        idle(1000);
        transfer.binding.itemTransferAmount.setText("500");
        transfer.binding.tvSendCaptcha.performClick();
        // Waits until the captcha field holds six characters after the send tap; the test never
        // types one itself.
        until(activity, 15000, () -> transfer.binding.etCaptcha.getText().length() == 6 ? true : null);
        transfer.binding.wybProtocolText.toggle();
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose content description holds the confirm text; the first one found is
        // used.
        transfer.getView().findViewsWithText(found, activity.getString(R.string.confirm_transfer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View confirm = found.get(0);

        // The first confirm shows the popup with the server's picture; nothing is sent yet.
        StubServerSession.scrollTo(confirm);
        StubServerSession.tap(confirm);
        View popup = until(activity, 15000, () -> transfer.getView().findViewWithTag("wyb_transfer_popup"));
        // The top image gets a background only once the server's picture is in.
        until(activity, 15000, () -> popup.findViewById(R.id.dialog_wyb_transfer_top_image).getBackground() != null ? true : null);
        assertTrue(popup.isShown() && !server.logged("withdraw/appointment"));
        StubServerSession.shot(activity.getWindow(), "wyb-transfer-popup");
        StubServerSession.tap(popup.findViewById(R.id.dialog_wyb_transfer_close));
        assertTrue(!popup.isShown());

        ClickUtil.isClickAllowed();
        idle(1100);
        StubServerSession.tap(confirm);
        WybTransferSuccessFragment success = until(activity, 15000, () -> top(activity, WybTransferSuccessFragment.class));
        idle(500);
        // The 500 typed earlier comes back with two decimals.
        assertTrue(texts(success.getView()), texts(success.getView()).contains("预约转出 500.00 元"));
    }
}
