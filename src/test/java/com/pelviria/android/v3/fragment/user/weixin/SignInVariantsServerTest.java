/*
 * Runs four sign-in flows end to end against the server that StubServerSession starts. The first
 * is a phone registered without a login password that sets one by SMS. The second is a temporary
 * user that verifies a phone. The last two are an unbound WeChat account that either binds an
 * existing phone or registers a new one. Each test types into the real pages and taps their
 * buttons through click, which waits 600 ms first. Captchas come from the server's log through
 * server.match. A test passes when the account controller reports a login and the server's log
 * names the path and the phone.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import static com.pelviria.android.StubServerSession.binding;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.shot;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.user.VerifyRegisterFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterSetPasswordPhoneAlreadyhasFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterVerifyPhoneAlreadyhasFragment;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinBroadcastReceiver;
import com.pelviria.databinding.FragmentVerifyRegisterBinding;
import com.pelviria.databinding.FragmentVerifyRegisterPhoneBinding;
import com.pelviria.databinding.PasswordEnterFragmentBinding;
import com.pelviria.databinding.RegisterByPhoneFragmentBinding;
import com.pelviria.databinding.SetPasswordBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sign-in variants against the stand-in server (stubs/server): a phone registered through WeChat
 * without a login password, and a WeChat account bound to no user that binds a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInVariantsServerTest {

    /**
     * Started before the activity in setUp, so the app's first requests have a server to reach;
     * stopped last in tearDown.
     */
    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;
    private PelviriaHomeActivity activity;
    /**
     * The phone-login page that setUp leaves on top, the starting point of every test.
     */
    private WeiXinLoginFragment login;

    @Before
    public void setUp() throws Exception {
        server = StubServerSession.start();
        // Called once before any tap, as PhoneLoginServerTest does, because ClickUtil's last-tap
        // state is static and outlives a test.
        ClickUtil.isClickAllowed();
        // A first start is built and destroyed straight away, so the start under test is the app's
        // second, as PhoneLoginServerTest arranges to get past the first-run guide.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        activity = home.get();
        // 6 s of idle lets the launch pass before the login page is opened.
        idle(6000);
        activity.openLoginPage();
        // until keeps asking top for up to 15000 ms and returns the fragment once it is on top.
        login = until(activity, 15000, () -> top(activity, WeiXinLoginFragment.class));
    }

    @After
    public void tearDown() {
        // Logging out first keeps the singleton account controller from starting the next test
        // logged in.
        PelviriaAccountController.getInstance().logout();
        home.pause().stop().destroy();
        // The server stops only after the activity is destroyed, so the pages' last requests still
        // reach it.
        server.stop();
    }

    @Test
    public void phoneWithoutLoginPasswordSetsOneBySms() throws Exception {
        // A number the test expects the server to know as registered with no login password; the
        // tap leads to a confirm dialog and then to the SMS verify page.
        login.binding.phoneEdit.getEditText().setText("13800000002");
        click(login.binding.loginButton);
        confirmDialog();
        RegisterVerifyPhoneAlreadyhasFragment verify = until(activity, 15000, () -> top(activity, RegisterVerifyPhoneAlreadyhasFragment.class));
        shot(activity.getWindow(), "no-password-verify");
        FragmentVerifyRegisterPhoneBinding code = verify.binding;
        // Store.sendCaptcha logs lines of the form "SMS to <phone>: captcha <6 digits>", so the
        // group is the code just sent; until retries while no such line has appeared yet.
        code.phoneEdit.getEditText().setText(until(activity, 15000, () -> server.match("SMS to 13800000002: captcha (\\d{6})")));
        click(code.btnLogin);
        RegisterSetPasswordPhoneAlreadyhasFragment set = until(activity, 15000, () -> top(activity, RegisterSetPasswordPhoneAlreadyhasFragment.class));
        SetPasswordBinding page = binding(set.getView(), SetPasswordBinding.class);
        page.passwordEdit.getEditText().setText("wx123456");
        page.confirmEdit.getEditText().setText("wx123456");
        shot(activity.getWindow(), "no-password-set-password");
        click(page.button);
        // Success is the controller turning logged in; the assertion then checks that the server
        // saw the login for this phone.
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        assertTrue(server.logged("do/user/login", "13800000002"));
    }

    /** A temporary user's login leads to the phone check; verified by SMS (add/user/formal), the user is logged in. */
    @Test
    public void temporaryUserVerifiesAPhone() throws Exception {
        login.binding.phoneEdit.getEditText().setText("13800000004");
        click(login.binding.loginButton);
        // The login page passes this number to the password page, and demo1234 logs the temporary
        // user in, which leads to the phone check.
        StubServerSession.enterPassword(until(activity, 15000, () -> top(activity, PasswordEnterFragment.class)), "demo1234");
        VerifyRegisterFragment verify = until(activity, 15000, () -> top(activity, VerifyRegisterFragment.class));
        FragmentVerifyRegisterBinding page = binding(verify.getView(), FragmentVerifyRegisterBinding.class);
        // The same number the user logged in with is verified.
        page.itemMobile.getEditText().setText("13800000004");
        click(page.btnSendCaptcha);
        page.itemCaptcha.getEditText().setText(until(activity, 15000, () -> server.match("SMS to 13800000004: captcha (\\d{6})")));
        shot(activity.getWindow(), "temporary-user-verify");
        // The submit button must start at or below the captcha field's bottom, so the two do not
        // overlap in the laid-out page.
        assertTrue(page.btnSubmit.getTop() >= page.itemCaptcha.getBottom());
        click(page.btnSubmit);
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        assertTrue(server.logged("add/user/formal", "13800000004", "-> ok"));
    }

    @Test
    public void unboundWeChatBindsARegisteredPhone() throws Exception {
        RegisterByPhoneFragmentBinding bindPhone = signInWithUnboundWeChat();
        // The number PhoneLoginServerTest logs in with demo1234, so it has an account with a
        // password and the next page asks for it.
        bindPhone.itemPhoneInput.getEditText().setText("13800000001");
        click(bindPhone.submitButton);
        WeiXinBindAccountFragment account = until(activity, 15000, () -> top(activity, WeiXinBindAccountFragment.class));
        PasswordEnterFragmentBinding page = binding(account.getView(), PasswordEnterFragmentBinding.class);
        // Lets the page settle before the password is typed.
        idle(1000);
        page.passwordEdit.getEditText().setText("demo1234");
        shot(activity.getWindow(), "wechat-bind-account");
        click(page.nextButton);
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        assertTrue(server.logged("do/auth/bindAccount", "13800000001", "-> ok"));
    }

    @Test
    public void unboundWeChatRegistersANewPhone() throws Exception {
        RegisterByPhoneFragmentBinding bindPhone = signInWithUnboundWeChat();
        // A number with no account, so the app first asks for confirmation, then opens the SMS
        // page that registers it and binds WeChat.
        bindPhone.itemPhoneInput.getEditText().setText("13900000007");
        click(bindPhone.submitButton);
        confirmDialog();
        WeiXinVerifyPhoneFragment verify = until(activity, 15000, () -> top(activity, WeiXinVerifyPhoneFragment.class));
        verify.binding.phoneEdit.getEditText().setText(until(activity, 15000, () -> server.match("SMS to 13900000007: captcha (\\d{6})")));
        shot(activity.getWindow(), "wechat-verify");
        click(verify.binding.btnLogin);
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        assertTrue(server.logged("do/auth/weixin.register.bind", "13900000007", "-> ok"));
    }

    /** WeChat is installed and grants an account that no user has bound; gives the bind-phone page. */
    private RegisterByPhoneFragmentBinding signInWithUnboundWeChat() throws Exception {
        // Registers a package under WeChat's name with Robolectric's package manager, so the app
        // finds WeChat installed; the signature only fills the field.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("3082")};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // The test taps the login page's phoneIcon to start the WeChat sign-in.
        click(login.binding.phoneIcon);
        idle(600);
        // Hands the app the result a WeChat authorisation would bring. The server takes the code
        // as the openid. The test expects no user to hold wx-openid-new, so the bind-phone page
        // follows.
        WeiXinBroadcastReceiver.sendResult(activity, 0, "wx-openid-new");
        WeiXinbindPhoneFragment page = until(activity, 15000, () -> top(activity, WeiXinbindPhoneFragment.class));
        shot(activity.getWindow(), "wechat-bind-phone");
        return binding(page.getView(), RegisterByPhoneFragmentBinding.class);
    }

    private void confirmDialog() {
        // Waits for a dialog that has a btnRight, which is the confirm button tapped here.
        View confirm = until(activity, 15000, () -> ShadowDialog.getLatestDialog() != null ? ShadowDialog.getLatestDialog().findViewById(R.id.btnRight) : null);
        // The dialog's buttons get the same 600 ms gap as any other tap.
        idle(600);
        confirm.performClick();
    }

    /**
     * Every tap in these tests goes through here.
     */
    private static void click(View view) {
        idle(600); // taps closer than ClickUtil's 500 ms are dropped
        view.performClick();
    }
}
