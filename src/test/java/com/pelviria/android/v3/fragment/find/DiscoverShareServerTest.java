package com.pelviria.android.v3.fragment.find;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The discover page and a web page's share link, against the stand-in server (stubs/server), logged in as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverShareServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;
    private PelviriaHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        // The first start shows the first-run guide; the second is a returning user's.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        activity = home.get();
        idle(6000);
        activity.openLoginPage();
        StubServerSession.logInDemoUser(activity);
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        // Links the app handed itself on the way reach the activity first, as on a device.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            home.newIntent(next);
            idle(1000);
        }
    }

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        home.pause().stop().destroy();
        server.stop();
    }

    /** The discover page shows the server's entries, the points mall with the user's points, and under its tabs the pager with the posts, media and notices. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void discoverPageShowsTheServersContent() throws Exception {
        // Over the home tabs the key picks a tab; over another page (here "more") it opens the discover page.
        StubServerSession.open(home, "pelviria://navigate/more");
        StubServerSession.open(home, "pelviria://navigate/faxian");
        FindFragment find = until(activity, 15000, () -> top(activity, FindFragment.class));
        String shown = until(activity, 15000, () -> {
            String t = texts(find.getView());
            return t.contains("消息中心") && t.contains("积分商城") ? t : null;
        });
        assertTrue(shown, shown.contains("可用积分") && shown.contains("\n120\n") && shown.contains("10元返现券"));
        // The 出借课堂 card shows its headline and opens its page where the user taps it.
        StubServerSession.shot(activity.getWindow(), "discover");
        assertEquals(server.baseUrl + "/h5/institute/1", opens(find, "什么是银行存管"));
        // The community tab's list: the server's two posts and the "more" row.
        RecyclerView posts = (RecyclerView) StubServerSession.find(find.adapter.getViewAt(0), RecyclerView.class);
        assertEquals(3, posts.getAdapter().getItemCount());
        // The pager under the tabs fills the page less the 86 dp above it; each tab shows the server's rows.
        assertEquals(find.getView().getHeight() - UiUtils.dpToPx(86), find.binding.viewPager.getHeight());
        until(activity, 5000, () -> posts.getChildCount() > 0 ? true : null);
        // Scrolled to the bottom, the tabs and the pager fill the screen.
        find.binding.scrollView.scrollTo(0, find.binding.scrollView.getChildAt(0).getHeight());
        idle(500);
        StubServerSession.shot(activity.getWindow(), "discover-pager");
        // Each list's rows, and the posts' "more" row, open their pages where the user taps their text.
        posts.scrollToPosition(2);
        idle(500);
        assertEquals(server.baseUrl + "/h5/bbs", opens(find, "进入社区"));
        String[] rowTitles = {null, "平台完成银行资金存管升级", "关于系统维护的公告"};
        String[] rowPages = {null, "/h5/media/1", "/h5/notice/1"};
        for (int tab = 1; tab < 3; tab++) {
            idle(1100);
            StubServerSession.tap(findText(find.binding.tabIndicator, find.adapter.getPageTitle(tab).toString()));
            RecyclerView rows = (RecyclerView) StubServerSession.find(find.adapter.getViewAt(tab), RecyclerView.class);
            until(activity, 5000, () -> rows.isShown() && rows.getChildCount() > 0 ? true : null);
            StubServerSession.shot(activity.getWindow(), "discover-pager-" + tab);
            assertEquals(server.baseUrl + rowPages[tab], opens(find, rowTitles[tab]));
        }
    }

    /** Taps the text on the discover page; gives the address of the web page it opens, and goes back. */
    private String opens(FindFragment find, String text) {
        TextView shown = findText(find.getView(), text);
        StubServerSession.drawUntilOnScreen(activity, shown);
        StubServerSession.scrollTo(shown);
        idle(1100);
        StubServerSession.tap(shown);
        WebViewFacadeFragment page = until(activity, 5000, () -> top(activity, WebViewFacadeFragment.class));
        String url = page.getArguments().getString("url");
        activity.onBackPressed();
        until(activity, 5000, () -> top(activity, FindFragment.class));
        return url;
    }

    /** A page's pelviria://share_config link fetches the invite share content; its share button opens the share panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shareLinkOpensTheSharePanel() throws Exception {
        StubServerSession.open(home, server.baseUrl + "/h5/invite");
        WebViewFacadeFragment page = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        WebView webView = page.getView().findViewWithTag("PelviriaWebView");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pelviria://share_config/" + server.baseUrl + "/share/invite"));
        until(activity, 15000, () -> server.logged("share/invite", "-> ok") ? true : null);
        idle(1000);
        findText(page.getView(), activity.getString(R.string.share)).performClick();
        PopupWindow panel = until(activity, 5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        until(activity, 5000, () -> panel.isShowing() && texts(panel.getContentView()).contains(activity.getString(R.string.msg_share)) ? true : null);
        idle(500);
        StubServerSession.shot(panel.getContentView().getRootView(), "share-panel");
        // The panel's window is transparent: the sheet draws its own ground over the page.
        assertTrue(panel.getContentView().getBackground() != null);
    }
}
