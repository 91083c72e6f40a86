package com.pelviria.android.v3.fragment.user.weixin;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.toast;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertTrue;


import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.databinding.HomeMyFragmentBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * End to end: the stand-in server (stubs/server) runs, the app starts against it, and a phone
 * login goes WeiXinLoginFragment -> checkMobile -> PasswordEnterFragment -> login -> the "Mine" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;
    private PelviriaHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServerSession.start();

        // ClickUtil's last tap time is static and outlives a test, while each test's clock starts anew.
        ClickUtil.isClickAllowed();
        // The first start shows the first-run guide; as on a device, the app is closed and started again.
        ActivityController<PelviriaHomeActivity> first = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(6000);
        first.pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        activity = home.get();
        idle(6000);
        activity.openLoginPage();
        // Through the page's own buttons, as a user taps them.
        WeiXinLoginFragment login = until(activity, 15000, () -> top(activity, WeiXinLoginFragment.class));
        login.binding.phoneEdit.getEditText().setText("13800000001");
        login.binding.loginButton.performClick();
    }

    private void logIn(String password) {
        PasswordEnterFragment page = until(activity, 15000, () -> top(activity, PasswordEnterFragment.class));
        idle(1000);
        page.binding.passwordEdit.getEditText().setText(password);
        page.binding.nextButton.performClick();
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

    @Test
    public void loginShowsBalanceOnMinePage() throws Exception {
        logIn("demo1234");
        HomeTabFragment home = until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        idle(1000);
        StubServerSession.tap(StubServerSession.findText(home.getView(), "我的"));
        MyFragment mine = (MyFragment) home.tabAdapter.getItem(home.tabAdapter.getCount() - 1); // invest, web page, my account
        assertTrue(until(activity, 15000, () -> mine.getView() != null && texts(mine.getView()).contains("5000.00") ? true : null));
        // The demo user holds 2,000 in WYB: the "my WYB" row shows it and opens the WYB page.
        HomeMyFragmentBinding page = StubServerSession.binding(mine.getView(), HomeMyFragmentBinding.class);
        until(activity, 15000, () -> page.couponLayout.isShown() && texts(page.couponLayout).contains("2000.00") ? true : null);
        // Scrolled up to it, as a user does.
        StubServerSession.scrollTo(page.couponLayout);
        idle(600);
        StubServerSession.shot(activity.getWindow(), "mine-tab");
        StubServerSession.tap(page.couponLayout);
        until(activity, 15000, () -> top(activity, WybHomeFragment.class));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        logIn("wrong1234");
        assertTrue(until(activity, 15000, () -> toast().contains("用户名或密码错误") ? true : null));
    }
}
