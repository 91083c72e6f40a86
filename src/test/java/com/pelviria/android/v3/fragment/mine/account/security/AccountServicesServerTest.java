package com.pelviria.android.v3.fragment.mine.account.security;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.toast;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.common.CaptureHandHeldActivity;
import com.pelviria.android.app.activity.common.CaptureIDCardActivity;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.mine.account.security.capture.CaptureFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.PayPasswordIntroductionFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.v3.fragment.other.AboutPelviriaFragment;
import com.pelviria.android.v3.fragment.other.FeedbackFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;
import com.pelviria.android.v3.fragment.user.ResetNickNameFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.databinding.NicknameResetBinding;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Account and service screens against the stand-in server (stubs/server), logged in through the login pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;
    private PelviriaHomeActivity activity;

    private void logIn(String phone) throws Exception {
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        // The first start shows the first-run guide; the second is a returning user's.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        activity = home.get();
        idle(6000);
        logInAgain(phone);
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
    }

    private void logInAgain(String phone) throws Exception {
        activity.openLoginPage();
        WeiXinLoginFragment login = until(activity, 15000, () -> top(activity, WeiXinLoginFragment.class));
        ((EditTextClear) login.getView().findViewById(R.id.itemPhone)).getEditText().setText(phone);
        login.onPhoneLoginClick(null);
        StubServerSession.enterPassword(until(activity, 15000, () -> top(activity, PasswordEnterFragment.class)), "demo1234");
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
    }

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        home.pause().stop().destroy();
        server.stop();
    }

    /** Links the app handed itself reach the running activity first, then the link, as on a device. */
    private <T> T open(String link, Class<T> page) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            home.newIntent(next);
            idle(1000);
        }
        StubServerSession.open(home, link);
        return until(activity, 15000, () -> top(activity, page));
    }

    private AccountSecurityHomeFragment accountPage() {
        AccountSecurityHomeFragment.lastVerifyResponse = null;
        AccountSecurityHomeFragment account = open("pelviria://navigate/account", AccountSecurityHomeFragment.class);
        until(activity, 15000, () -> AccountSecurityHomeFragment.lastVerifyResponse);
        return account;
    }

    private static void click(View view) {
        idle(600); // taps closer than ClickUtil's 500 ms are dropped
        view.performClick();
    }

    /** The risk level the server keeps shows on the account page, and the one the risk test gives; feedback is taken. */
    @Test
    public void riskLevelAndFeedback() throws Exception {
        logIn("13800000001");
        AccountSecurityHomeFragment account = accountPage();
        until(activity, 15000, () -> account.riskAssessmentItem.isShown() ? true : null);
        assertEquals("稳健型", account.riskAssessmentItem.getSubTextView().getText().toString());
        // The risk test page's answers give the new level, which the account page shows back from the page.
        click(account.riskAssessmentItem);
        StubServerSession.submitWebForm(until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class)), "q1", "3", "q2", "3", "q3", "2");
        activity.onBackPressed();
        until(activity, 15000, () -> "进取型".equals(account.riskAssessmentItem.getSubTextView().getText().toString()) ? true : null);
        StubServerSession.shot(activity.getWindow(), "risk-level");

        open("pelviria://navigate/more", MoreFragment.class).onAboutClick(null);
        idle(600);
        until(activity, 15000, () -> top(activity, AboutPelviriaFragment.class)).onFeedbackClick(null);
        FeedbackFragment feedback = until(activity, 15000, () -> top(activity, FeedbackFragment.class));
        ((EditText) StubServerSession.find(feedback.getView(), EditText.class)).setText("转出到账时间能再快一些吗？");
        idle(600);
        feedback.onSubmitClick(null);
        until(activity, 15000, () -> toast().contains(activity.getString(R.string.msg_on_succeeded_to_submit_feedback)) ? true : null);
        assertTrue(server.logged("feedback", "转出到账时间能再快一些吗？", "-> ok"));
    }

    /** The nickname row opens its page; the new name shows in the hub and on the Mine tab, and may not be changed again. */
    @Test
    public void nicknameIsChangedOnce() throws Exception {
        logIn("13800000001");
        AccountSecurityHomeFragment account = accountPage();
        // Scrolled up to the row, as a user does.
        StubServerSession.scrollTo(account.binding.settingRow14);
        idle(600);
        StubServerSession.shot(activity.getWindow(), "hub-start");
        StubServerSession.tap(account.binding.settingRow14);
        ResetNickNameFragment page = until(activity, 15000, () -> top(activity, ResetNickNameFragment.class));
        StubServerSession.shot(activity.getWindow(), "nickname-page");
        NicknameResetBinding form = StubServerSession.binding(page.getView(), NicknameResetBinding.class);
        form.nickNameInput.getEditText().setText("小明理财");
        idle(600);
        StubServerSession.tap(form.submitButton);
        until(activity, 15000, () -> top(activity, AccountSecurityHomeFragment.class) != null
                && "小明理财".equals(account.binding.settingRow14.getSubTextView().getText().toString()) ? true : null);
        StubServerSession.shot(activity.getWindow(), "hub");
        assertFalse(account.binding.settingRow14.isEnabled());
        HomeTabFragment tabs = open("pelviria://home/wode", HomeTabFragment.class);
        MyFragment mine = (MyFragment) tabs.tabAdapter.getItem(tabs.tabAdapter.getCount() - 1);
        until(activity, 15000, () -> texts(mine.getView()).contains("小明理财") ? true : null);
    }

    /** The ID-card photos, taken by the capture pages, are uploaded and taken by the server. */
    @Test
    public void idCardPhotosUpload() throws Exception {
        logIn("13800000001");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.startPage(CaptureFragment.class, null, 0);
        idle(1000);
        CaptureFragment page = until(activity, 15000, () -> top(activity, CaptureFragment.class));
        click(stepButton(page));
        capture(CaptureIDCardActivity.class, 2);
        click(stepButton(page));
        capture(CaptureHandHeldActivity.class, 1);
        String done = activity.getString(R.string.capture_succeed_to_upload);
        until(activity, 15000, () -> texts(page.getView()).contains(done) ? true : null);
        assertTrue(server.logged("upload/user.pic/idCard", "-> ok"));
    }

    /** The button of the step on top. */
    private static View stepButton(CaptureFragment page) {
        List<Fragment> steps = page.getChildFragmentManager().getFragments();
        return StubServerSession.find(steps.get(steps.size() - 1).getView(), Button.class);
    }

    /** Runs the capture page the app started, with the camera's photos, and hands its result back. */
    private void capture(Class<? extends Activity> page, int shots) {
        ShadowActivity.IntentForResult started = until(activity, 5000, () -> shadowOf(activity).peekNextStartedActivityForResult());
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(page, started.intent).setup().get();
        for (int shot = 0; shot < shots; shot++) {
            Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
            shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888)));
        }
        shadowOf(activity).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle(1000);
    }

    /** A user whose assets are all out closes the depository account on the bank page that the server names. */
    @Test
    public void depositAccountClosing() throws Exception {
        logIn("13800000003");
        AccountSecurityHomeFragment account = accountPage();
        idle(600);
        account.onDepositAccountClick(null);
        CGAccountManagementFragment management = until(activity, 15000, () -> top(activity, CGAccountManagementFragment.class));
        idle(600);
        management.onCloseAccountClick(null);
        idle(500);
        // The hints stand on a panel of their own, not straight over the page, wide enough to read.
        View panel = (View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title).getParent();
        assertTrue(panel.getBackground() != null && panel.getWidth() > activity.getResources().getDisplayMetrics().widthPixels * 0.6);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right)); // important hints: close the account
        idle(500);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right)); // sure?
        WebViewFacadeFragment bank = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        assertTrue(bank.getArguments().toString(), bank.getArguments().toString().contains("depository/cancel?accountId=620010003"));
        StubServerSession.submitWebForm(bank, "idCardNo", "110101198805052345");
        // The app logs out after the bank's call; logged in again, the account page tells the account is closed.
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? null : true);
        idle(1000);
        StubServerSession.followLink(home);
        until(activity, 15000, () -> top(activity, MyFragment.class));
        logInAgain("13800000003");
        until(activity, 15000, () -> top(activity, MyFragment.class)); // the login pages are gone
        TextArrowComposite row = accountPage().depositAccountItem;
        StubServerSession.scrollTo(row);
        String closed = row.getSubTextView().getText().toString();
        idle(500);
        StubServerSession.shot(activity.getWindow(), "depository-closed");
        assertEquals("未开户", closed);
    }

    /** The transaction password is changed on the bank's page that its page opens; the old one is refused there afterwards. */
    @Test
    public void payPasswordChangedOnTheBankPage() throws Exception {
        logIn("13800000001");
        click(accountPage().binding.settingRow11);
        click(until(activity, 15000, () -> top(activity, PasswordMgmtFragment.class)).payPasswordItem);
        PayPasswordIntroductionFragment intro = until(activity, 15000, () -> top(activity, PayPasswordIntroductionFragment.class));
        idle(600);
        intro.onFirstUpdateClick(null);
        WebViewFacadeFragment bank = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        assertTrue(StubServerSession.submitWebForm(bank, "oldPayPassword", "654321", "newPayPassword", "135790").contains("原交易密码错误"));
        StubServerSession.submitWebForm(bank, "oldPayPassword", "123456", "newPayPassword", "135790");
        until(activity, 15000, () -> top(activity, PayPasswordIntroductionFragment.class));
        idle(600);
        intro.onFirstUpdateClick(null);
        WebViewFacadeFragment again = until(activity, 15000, () -> top(activity, WebViewFacadeFragment.class));
        assertTrue(StubServerSession.submitWebForm(again, "oldPayPassword", "123456", "newPayPassword", "112233").contains("原交易密码错误"));
    }

    /** Customer service from the Mine tab asks the server for the chat token and group, then enters the chat. */
    @Test
    public void customerServiceFromMineTab() throws Exception {
        logIn("13800000001");
        HomeTabFragment tabs = open("pelviria://home/wode", HomeTabFragment.class);
        idle(1000);
        ((MyFragment) tabs.tabAdapter.getItem(tabs.tabAdapter.getCount() - 1)).onCustomerServiceClick(null);
        idle(500);
        StubServerSession.shot(activity.getWindow(), "customer-service-dialog");
        idle(600);
        // Tapped where it shows: the choice lies over the page.
        StubServerSession.tap(tabs.getView().findViewWithTag("CustomerService").findViewById(R.id.btnLeft));
        until(activity, 15000, () -> ShadowLog.getLogsForTag("UdeskSDKManager").isEmpty() ? null : true);
        assertTrue(server.logged("extra/get/customerToken", "-> ok"));
        assertTrue(server.logged("extra/get/customerServiceGroup", "-> ok"));
    }
}
