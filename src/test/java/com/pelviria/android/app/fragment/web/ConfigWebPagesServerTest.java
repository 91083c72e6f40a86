/*
 * Robolectric tests that log into the home activity against a local StubServerSession, then reach
 * account rows, deep links and home tabs, and check that each opens a page whose WebView last
 * loaded a URL under the server's base URL. setUp runs a first home activity through its whole
 * lifecycle, keeps a second one and idles before each test. tearDown logs out, destroys that
 * activity and stops the server, in that order. The helpers share the activity and server fields.
 * demoAccountPage and accountPage reach the account page. showsWebPage and tabs fetch each loaded
 * URL over HTTP and compare its <title> with the text on screen. Every click goes through tap,
 * which first waits 600 ms.
 */
package com.pelviria.android.app.fragment.web;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.mine.OfficeTendenceFragment;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;
import com.pelviria.android.v3.fragment.mine.account.security.CGAccountManagementFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinBroadcastReceiver;
import com.pelviria.databinding.FragmentCgAccountManagementBinding;
import com.pelviria.databinding.LoginByPhoneFragmentBinding;
import com.pelviria.databinding.PageOfficeTendenceBinding;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Web pages that the app opens from the config's `webviews` (and the supplement's) against the
 * stand-in server (stubs/server), reached from routes and account rows: each opens the page on the
 * server, which serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigWebPagesServerTest {

    /**
     * Started fresh in each setUp and stopped in tearDown; its baseUrl is the prefix that every
     * checked page URL must start with.
     */
    private StubServerSession server;
    /**
     * The kept home activity's controller: tearDown pauses, stops and destroys it, and open routes
     * links through it.
     */
    private ActivityController<PelviriaHomeActivity> home;
    private PelviriaHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before either activity is built, so it is already running when they are created.
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        // This first home activity is set up and torn down at once and then discarded; the second
        // one, kept in home, is the one the tests drive.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        activity = home.get();
        // Idles 6000 ms so the kept activity has finished starting before a test acts on it.
        idle(6000);
    }

    @After
    public void tearDown() {
        // Logging out comes first, so this test's session is gone before the next setUp; the
        // activity is destroyed before the server stops.
        PelviriaAccountController.getInstance().logout();
        home.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void accountHubHelpCancellationAndRiskTest() throws Exception {
        // Opens three pages from the account page and goes back to it between them; only the risk
        // test's URL is also checked for the riskFrom=secure query.
        AccountSecurityHomeFragment account = demoAccountPage();
        tap(() -> account.onHelpCenterClick(null));
        showsWebPage("帮助中心", "/h5/helpCenter");
        StubServerSession.shot(activity.getWindow(), "account-help");
        back(AccountSecurityHomeFragment.class);
        tap(() -> account.onCancelAccountClick(null));
        showsWebPage("注销账户", "/h5/accountLogoff");
        back(AccountSecurityHomeFragment.class);
        tap(() -> account.onRiskAssessmentClick(null));
        assertTrue(showsWebPage("风险承受能力测评", "/h5/riskTest").contains("riskFrom=secure"));
    }

    /** The bound phone changed on the stand-in's page. */
    @Test
    public void changePhonePage() throws Exception {
        AccountSecurityHomeFragment account = demoAccountPage();
        tap(() -> account.onPhoneClick(null));
        // Waits up to 15 s for the phone page to be on top before its change-phone text is looked
        // up.
        until(activity, 15000, () -> top(activity, BindMobilePhoneFragment.class));
        StubServerSession.shot(activity.getWindow(), "change-phone");
        // The view is found by the string resource's text and clicked inside tap, so the 600 ms
        // spacing applies to it as well.
        tap(() -> until(activity, 15000, () -> StubServerSession.findText(activity.getWindow().getDecorView(), activity.getString(R.string.change_phone))).performClick());
        showsWebPage("修改存管手机号", "/h5/modifyDepositoryMobile");
        // The new phone takes the captcha sent to it (a wrong one is refused); the pages close and the account page shows the new phone.
        StubServerSession.submitWebForm(activity.getTopFragment(), "mobile", "13900000009", "send", "1");
        // The captcha is read from the server's log line for the SMS sent to the new number; the
        // regex group captures only its digits.
        String captcha = server.match("SMS to 13900000009: captcha (\\d+)");
        // Prefixing "x" makes the code wrong, so the page returned must contain the error message.
        assertTrue(StubServerSession.submitWebForm(activity.getTopFragment(), "mobile", "13900000009", "captcha", "x" + captcha).contains("验证码错误"));
        StubServerSession.submitWebForm(activity.getTopFragment(), "mobile", "13900000009", "captcha", captcha);
        until(activity, 15000, () -> top(activity, AccountSecurityHomeFragment.class));
        View changed = until(activity, 15000, () -> StubServerSession.findText(account.getView(), "13900000009"));
        StubServerSession.scrollTo(changed);
        StubServerSession.shot(activity.getWindow(), "phone-changed");
        // Opening the phone page again after the change also checks the route to the bind-phone
        // page.
        tap(() -> account.onPhoneClick(null));
        BindMobilePhoneFragment phone = until(activity, 15000, () -> top(activity, BindMobilePhoneFragment.class));
        tap(() -> phone.onBindPhoneClick(null));
        showsWebPage("绑定手机号", "/h5/bindMobile");
    }

    @Test
    public void depositoryAuthorisationPage() throws Exception {
        AccountSecurityHomeFragment account = demoAccountPage();
        tap(() -> account.onDepositAccountClick(null));
        CGAccountManagementFragment depository = until(activity, 15000, () -> top(activity, CGAccountManagementFragment.class));
        // The binding is taken from the fragment's view, so its settingItem row can be clicked
        // directly.
        FragmentCgAccountManagementBinding rows = StubServerSession.binding(depository.getView(), FragmentCgAccountManagementBinding.class);
        StubServerSession.shot(activity.getWindow(), "depository");
        tap(() -> rows.settingItem.performClick());
        showsWebPage("存管授权", "/h5/depositAuthorizeOrCancel");
    }

    @Test
    public void realNameOpensTheDepositoryAccountPage() throws Exception {
        // 13800000002 (a WeChat sign-up) has no depository account: the real-name check offers to open one.
        activity.openLoginPage();
        // Waits for the login fragment, then binds its view to reach the phone icon.
        LoginByPhoneFragmentBinding login = StubServerSession.binding(
                until(activity, 15000, () -> top(activity, WeiXinLoginFragment.class)).getView(), LoginByPhoneFragmentBinding.class);
        // A package with a signature is registered in the shadow package manager before the phone
        // icon is tapped.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("3082")};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        tap(() -> login.phoneIcon.performClick());
        idle(600);
        // Delivers a login result with code 0 and an openid string through the receiver, which
        // completes the login used by this test.
        WeiXinBroadcastReceiver.sendResult(activity, 0, "wx-openid-10002");
        AccountSecurityHomeFragment account = accountPage();
        tap(() -> account.onRealNameClick(null));
        // Returns null while no dialog is up, so the wait continues until a dialog shows the
        // open-account button text.
        View open = until(activity, 15000, () -> ShadowDialog.getLatestDialog() == null ? null
                : StubServerSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.huaxia_open_acccount_right)));
        StubServerSession.shot(ShadowDialog.getLatestDialog().getWindow(), "open-account");
        tap(open::performClick);
        showsWebPage("开通存管账户", "/h5/openDepositoryAccount");
        // Submits the three form fields; the page must then close back to the account page, which
        // shows the opened status.
        StubServerSession.submitWebForm(activity.getTopFragment(), "realName", "王小二", "idCardNo", "110101199203033456", "payPassword", "246810");
        until(activity, 15000, () -> top(activity, AccountSecurityHomeFragment.class));
        View opened = until(activity, 15000, () -> StubServerSession.findText(account.getView(), "已开户"));
        StubServerSession.scrollTo(opened);
        StubServerSession.shot(activity.getWindow(), "depository-opened");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void officialNewsAndDisclosureTabs() throws Exception {
        // Only the login is needed here; the pages are reached by deep link, so the returned
        // account page is unused.
        demoAccountPage();
        open("pelviria://navigate/gfdt");
        OfficeTendenceFragment news = until(activity, 15000, () -> top(activity, OfficeTendenceFragment.class));
        // tabs checks each child page's loaded URL and returns the served titles joined by single
        // spaces.
        assertEquals("平台公告 媒体报道", tabs(news, "/h5/announcement", "/h5/mediaReport"));
        StubServerSession.shot(activity.getWindow(), "gfdt");
        // The tab strip sits in the block that the page hides when the server lists no tabs.
        PageOfficeTendenceBinding newsPage = StubServerSession.binding(news.getView(), PageOfficeTendenceBinding.class);
        // The indicator must be a direct child of tabIndicatorLayout, so hiding that layout hides
        // the strip.
        assertSame(newsPage.tabIndicatorLayout, newsPage.tabIndicator.getParent());
        // Back leaves the news page before the second link is opened.
        activity.onBackPressed();
        open("pelviria://navigate/xxpl");
        assertEquals("企业信息 风险教育 安全保障 平台数据", tabs(until(activity, 15000, () -> top(activity, OfficeTendenceFragment.class)),
                "/h5/enterpriseInfo", "/h5/riskEducation", "/h5/safetyGuarantee", "/h5/platformData"));
    }

    @Test
    public void timedTransferRoute() throws Exception {
        demoAccountPage();
        open("pelviria://navigate/dszr");
        showsWebPage("定时转入", "/h5/timingInvestCp");
    }

    /** The 机构买单 tab's page, at the code's fixed host (pointed here), names the user. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buyOrderTabNamesTheUser() throws Exception {
        // There is no login yet, so tab 1's page is first checked in the logged-out state.
        HomeTabFragment tabs = until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        // Adapter item 1 is the buy-order page; before login its HTML must contain the login
        // prompt.
        assertTrue(StubServerSession.webPage(tabs.tabAdapter.getItem(1)).contains("请先登录"));
        activity.openLoginPage();
        StubServerSession.logInDemoUser(activity);
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        // The tab title is found inside the tab indicator view and tapped; the pager must then be
        // on item 1.
        tap(() -> StubServerSession.tap(StubServerSession.findText(tabs.getView().findViewById(R.id.tabIndicator), "机构买单")));
        assertEquals(1, tabs.tabViewPager.getCurrentItem());
        StubServerSession.shot(activity.getWindow(), "buy-order");
        String page = StubServerSession.webPage(tabs.tabAdapter.getItem(1));
        // The page is read again after login and must contain both its title tag and the user's
        // name.
        assertTrue(page, page.contains("<title>机构买单</title>") && page.contains("演示用户"));
    }

    /**
     * Opens the login page, logs in the demo user and then reaches the account page.
     */
    private AccountSecurityHomeFragment demoAccountPage() throws Exception {
        activity.openLoginPage();
        StubServerSession.logInDemoUser(activity);
        return accountPage();
    }

    private AccountSecurityHomeFragment accountPage() throws Exception {
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        // Clears the static response, so the wait below ends only after the account page opened
        // here has stored a new verify response, not one left from an earlier test.
        AccountSecurityHomeFragment.lastVerifyResponse = null;
        open("pelviria://navigate/account");
        AccountSecurityHomeFragment account = until(activity, 15000, () -> top(activity, AccountSecurityHomeFragment.class));
        until(activity, 15000, () -> AccountSecurityHomeFragment.lastVerifyResponse);
        return account;
    }

    /** The web page on top shows the title and has loaded the server's page at that path, which the server serves; gives its address. */
    private String showsWebPage(String title, String path) throws Exception {
        // Waits for a WebViewFacadeFragment on top, then idles 500 ms so its title and load have
        // settled.
        WebViewFacadeFragment page = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        idle(500);
        // The page's texts double as the failure message, so a missing title shows what was on
        // screen.
        assertTrue(texts(page.getView()), texts(page.getView()).contains(title));
        String url = loadedUrl(page);
        // startsWith lets the URL carry a query after the path, as the risk test's riskFrom=secure
        // does.
        assertTrue(url, url.startsWith(server.baseUrl + path));
        // The title is fetched from the server separately, so the path must serve a page whose
        // <title> equals the title shown.
        assertEquals(title, servedTitle(url));
        return url;
    }

    /** The titles of the tabs, each of whose pages loaded the server's page at its path. */
    private String tabs(OfficeTendenceFragment page, String... paths) throws Exception {
        idle(1000);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            // Children are taken by index, so the paths must be given in the order of the tabs in
            // the child fragment manager.
            WebViewFacadeFragment tab = (WebViewFacadeFragment) page.getChildFragmentManager().getFragments().get(i);
            String url = loadedUrl(tab);
            assertTrue(url, url.startsWith(server.baseUrl + paths[i]));
            // Puts a space only between titles; for example, two tabs give "A B".
            titles.append(i > 0 ? " " : "").append(servedTitle(url));
            assertTrue(texts(page.getView()).contains(servedTitle(url)));
        }
        return titles.toString();
    }

    private static String loadedUrl(Fragment page) {
        // The WebView is found by its tag, and its shadow reports the last URL it was asked to
        // load.
        return shadowOf((WebView) page.getView().findViewWithTag("PelviriaWebView")).getLastLoadedUrl();
    }

    private static String servedTitle(String url) throws Exception {
        // The \A delimiter makes the whole response a single token; both the stream and the
        // scanner close when the block ends.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // (.*) does not cross line breaks; when no title tag matches, null is returned, which
            // fails the assertEquals in showsWebPage.
            Matcher m = Pattern.compile("<title>(.*)</title>").matcher(s.next());
            return m.find() ? m.group(1) : null;
        }
    }

    /** Links the app handed itself reach the running activity first, then the link. */
    private void open(String link) {
        // The activity is reached and given a second to settle before the link itself is
        // delivered.
        StubServerSession.followLink(home);
        idle(1000);
        StubServerSession.open(home, link);
    }

    private void back(Class<?> to) {
        activity.onBackPressed();
        // Waits up to 15 s until the given fragment class is on top.
        until(activity, 15000, () -> top(activity, to));
    }

    /**
     * Every click in these tests goes through here, so consecutive taps are at least 600 ms apart.
     */
    private static void tap(Runnable tap) {
        idle(600); // taps closer than ClickUtil's 500 ms are dropped
        tap.run();
    }
}
