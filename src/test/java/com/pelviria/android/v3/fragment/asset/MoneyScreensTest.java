package com.pelviria.android.v3.fragment.asset;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewSignFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.asset.account.AccountAssetsStatisticsFragment;
import com.pelviria.android.v3.fragment.discover.DiscoverFragment_;
import com.pelviria.android.v3.fragment.discover.licaijin.LiCaiJinFragment_;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.WYBPromoteRecordFragment;
import com.pelviria.android.v3.fragment.mine.OfficeTendenceFragment;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.BalanceInterestOverviewFragment_;
import com.pelviria.android.v3.fragment.mine.account.coupon.CouponExchangeFragment;
import com.pelviria.android.v3.fragment.mine.account.coupon.CouponFragment;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.v3.fragment.mine.account.security.notice.NoticeDetailFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.v3.fragment.other.AboutPelviriaFragment;
import com.pelviria.android.v3.fragment.other.DefaultInvestAmountFragment;
import com.pelviria.android.v3.fragment.other.FeedbackFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings, money, record and discover screens, reached through their routes and buttons. */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    private PelviriaHomeActivity start(boolean loggedIn) {
        PelviriaAccountController.getInstance().logout();
        // ClickUtil's last tap time is static and outlives a test, while each test's clock starts anew.
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(500);
        if (loggedIn) {
            User user = new User();
            user.setId(7);
            user.setToken("t");
            user.setPhone("13800000001");
            PelviriaAccountController.getInstance().login(7, user, null);
            for (int i = 0; i < 500 && !PelviriaAccountController.getInstance().isLoggedIn(); i++) {
                idle(10);
            }
        }
        return home.get();
    }

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    private Fragment open(String url) {
        return StubServerSession.open(home, url);
    }

    /** Runs the main looper (server replies come from other threads), delivering the app's own links, until the page is on top. */
    private Fragment waitFor(Class<?> page) {
        for (int t = 0; t < 1000 && home.get().getTopFragment().getClass() != page; t++) {
            idle(50);
            StubServerSession.followLink(home);
        }
        return top(page);
    }

    private Fragment top(Class<?> expected) {
        Fragment top = home.get().getTopFragment();
        assertEquals(expected, top.getClass());
        assertTrue(expected.getSimpleName(), top.getView() != null && top.getView().isShown());
        return top;
    }

    /** Notification settings, risk test and default amount from the account page; feedback from "about". */
    @Test
    public void accountSettingsAndFeedback() {
        PelviriaHomeActivity activity = start(true);
        // The app asks AppOpsManager about OP_POST_NOTIFICATION (op 11): the user has turned it off.
        AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(11, activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        AccountSecurityHomeFragment account = (AccountSecurityHomeFragment) open("pelviria://navigate/account");
        assertTrue(texts(account.getView()), texts(account.getView()).contains("去开启"));
        account.onMessageNotifyClick(null);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        account.onRiskAssessmentClick(null);
        idle(2000);
        assertTrue(toast(), toast().contains("风险测评"));
        idle(1000);
        account.onDefaultAmountClick(null);
        idle(1000);
        Fragment amount = top(DefaultInvestAmountFragment.class);
        assertTrue(texts(amount.getView()).contains(activity.getString(R.string.default_dcb_invest_amount)));

        ((MoreFragment) open("pelviria://navigate/more")).onAboutClick(null);
        idle(1000);
        ((AboutPelviriaFragment) top(AboutPelviriaFragment.class)).onFeedbackClick(null);
        idle(1000);
        ((FeedbackFragment) top(FeedbackFragment.class)).onSubmitClick(null);
        idle(500);
        assertTrue(toast(), toast().contains(activity.getString(R.string.msg_on_null_feedbakc_content)));
    }

    /** Disclosure and discover by route; signing in while logged out asks for login. */
    @Test
    public void discoverAndDisclosure() {
        PelviriaHomeActivity activity = start(false);
        Fragment xxpl = open("pelviria://navigate/xxpl");
        assertEquals(OfficeTendenceFragment.class, xxpl.getClass());
        assertTrue(texts(xxpl.getView()), texts(xxpl.getView()).contains(activity.getString(R.string.office_tendence_xxpl)));

        open("pelviria://navigate/faxian");
        FindFragment find = (FindFragment) top(FindFragment.class);
        idle(1000);
        find.onSignInClick();
        idle(2000);
        assertEquals(WeiXinLoginFragment.class, activity.getTopFragment().getClass());
    }

    /**
     * With the backend stand-in: top up asks a logged-out user to log in, then opens the signed cashier page,
     * whose form tops up the balance; the withdraw page refuses more than the balance and takes less; a message opens.
     */
    @Test
    public void topUpAfterLoginAndWithdrawOpenCashierPages() throws Exception {
        server = StubServerSession.start();
        start(false);
        // Logged out, the route asks for a login page.
        idle(1000);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }
        open("pelviria://navigate/recharge");
        logInDemoUser(home.get());
        Fragment charge = waitFor(WebViewSignFragment.class);
        assertTrue(charge.getArguments().toString(), charge.getArguments().toString().contains("h5/charge"));
        idle(5000); // the time a user takes on the page: the account is fetched anew afterwards
        StubServerSession.submitWebForm(charge, "amount", "1000");

        HomeTabFragment tabs = (HomeTabFragment) open("pelviria://home/wode");
        idle(1000);
        MyFragment mine = (MyFragment) tabs.tabAdapter.getItem(tabs.tabAdapter.getCount() - 1);
        mine.onWithdrawButtonClick(null);
        Fragment withdraw = waitFor(WebViewSignFragment.class);
        assertTrue(withdraw.getArguments().toString(), withdraw.getArguments().toString().contains("h5/withdraw"));
        assertTrue(StubServerSession.submitWebForm(withdraw, "amount", "99999").contains("账户余额不足"));
        idle(5000);
        StubServerSession.submitWebForm(withdraw, "amount", "500");
        assertEquals(HomeTabFragment.class, home.get().getTopFragment().getClass());
        // 5,000.00 + 1,000.00 - 500.00 on the Mine tab the closed page returns to, and the asset page.
        idle(1000);
        assertTrue(texts(mine.getView()), texts(mine.getView()).contains("累计充值\n18000.00\n累计提现\n500.00\n账户可用余额\n5500.00"));
        StubServerSession.shot(home.get().getWindow(), "mine-after-withdraw");
        idle(600);
        mine.onTotalAssetClick(null);
        String assets = texts(waitFor(AccountAssetsStatisticsFragment.class).getView());
        assertTrue(assets, assets.contains("账户可用余额\n¥5,500.00"));

        // The messages show their titles; "all read" greys them; a message of the list opens its detail.
        ListView list = (ListView) find(open("pelviria://navigate/messageList").getView(), ListView.class);
        for (int t = 0; t < 1000 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); t++) {
            idle(50);
        }
        idle(500);
        assertTrue(texts(list), texts(list).contains("账户开通通知") && texts(list).contains("新人加息券到账"));
        TextView allRead = StubServerSession.findText(home.get().getWindow().getDecorView(), home.get().getString(R.string.all_read));
        StubServerSession.tap(allRead);
        int grey = home.get().getResources().getColor(R.color.black_30);
        StubServerSession.until(home.get(), 15000, () -> !allRead.isEnabled()
                && ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.textViewTitle)).getCurrentTextColor() == grey ? true : null);
        StubServerSession.shot(home.get().getWindow(), "messages");
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Fragment detail = waitFor(NoticeDetailFragment.class);
        for (int t = 0; t < 1000 && !texts(detail.getView()).contains("欢迎使用"); t++) {
            idle(50);
        }
        assertTrue(texts(detail.getView()), texts(detail.getView()).contains("欢迎使用"));
    }

    /** Promotion records by route, top up closed by the config, experience funds from the discover page, balance interest. */
    @Test
    public void recordsFundsAndBalanceInterest() {
        PelviriaHomeActivity activity = start(true);
        assertEquals(WYBPromoteRecordFragment.class, open("pelviria://navigate/raiseRecord").getClass());
        top(WYBPromoteRecordFragment.class);
        open("pelviria://navigate/recharge");
        assertTrue(toast(), toast().contains(activity.getString(R.string.recharge_api_close)));

        activity.startPage(DiscoverFragment_.class, null, 0);
        idle(1000);
        ((DiscoverFragment_) activity.getTopFragment()).setPage(4624);
        idle(1000);
        Fragment funds = top(LiCaiJinFragment_.class);
        assertTrue(texts(funds.getView()).contains(activity.getString(R.string.licaijin_balance)));

        activity.startPage(BalanceInterestOverviewFragment_.class, null, 0);
        idle(1000);
        top(BalanceInterestOverviewFragment_.class);
    }

    /** The coupon and redemption-code tabs (opened from the older "mine" page), and a code under nine characters is refused. */
    @Test
    public void couponTabsAndRedeemCode() {
        PelviriaHomeActivity activity = start(true);
        activity.startPage(CouponFragment.class, null, 0);
        idle(1000);
        String tabs = texts(top(CouponFragment.class).getView());
        assertTrue(tabs, tabs.contains(activity.getString(R.string.coupon_tab)) && tabs.contains(activity.getString(R.string.exchange_code_tab)));

        activity.startPage(CouponExchangeFragment.class, null, 0);
        idle(1000);
        View page = top(CouponExchangeFragment.class).getView();
        ((LabeledEditTextComposite) page.findViewById(R.id.item_exchange_code)).getEditText().setText("AB12");
        page.findViewById(R.id.btn_exchange).performClick();
        idle(500);
        assertTrue(toast(), toast().contains(activity.getString(R.string.exchange_coupon_require_nine)));
    }
}
