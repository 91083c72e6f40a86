/*
 * Walks the account and password screens through the UI against the StubServerSession server.
 * setUp starts the server and runs one throwaway activity through its whole lifecycle so the
 * second starts as a returning user; it then opens login and enters the demo phone, so each test
 * begins on the password-entry page. tearDown logs out, destroys the activity, stops the server
 * and records the clock, which the next setUp moves forward to. Tests tap with click, which first
 * waits out the click throttle, and wait with top and shows, which poll until a page class is on
 * top. binding pulls a data-binding object out of a view tree, pick taps a row of the last list
 * popup, and open delivers links as a device would.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import static com.pelviria.android.StubServerSession.enterDemoPhone;
import static com.pelviria.android.StubServerSession.enterPassword;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.dialog.FingerPrintDialog;
import com.pelviria.android.v3.fragment.dialog.GestureLockerDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.mine.account.PhotoPreviewFragment;
import com.pelviria.android.v3.fragment.mine.account.PhotoTakeWaysFragment;
import com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment;
import com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailSuccessFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.LoginPasswordIntroductionFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.ModifyLoginPasswordFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.PayPasswordIntroductionFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.SetLoginPasswordFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.gesture.GesturePasswordIntervalFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.gesture.ModifyGesturePasswordFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWByPhoneAndBankcardFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWBySecurityQuestionFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWResetFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWSuccessFragment;
import com.pelviria.android.v3.fragment.user.ResetNickNameFragment;
import com.pelviria.android.v3.fragment.user.ResetPasswordFragment;
import com.pelviria.android.v3.fragment.user.RetrievePasswordFragment;
import com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment;
import com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyMobileFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinBroadcastReceiver;
import com.pelviria.android.web.WebViewJavascriptBridge;
import com.pelviria.databinding.BindEmailBinding;
import com.pelviria.databinding.BindEmailSuccessBinding;
import com.pelviria.databinding.EmergencyContactBinding;
import com.pelviria.databinding.LoginByPhoneFragmentBinding;
import com.pelviria.databinding.PayPasswordIntroductionBinding;
import com.pelviria.databinding.PasswordEnterFragmentBinding;
import com.pelviria.databinding.RealNameAuthFragmentBinding;
import com.pelviria.databinding.RetrievePasswordVerifyMobileBinding;
import com.pelviria.databinding.RetrievePasswordViaBinding;
import com.pelviria.databinding.RetrievePaymentPwBinding;
import com.pelviria.databinding.RetrievePaymentPwByPhoneAndBankcardBinding;
import com.pelviria.databinding.RetrievePaymentPwBySecurityQuestionBinding;
import com.pelviria.databinding.RetrievePaymentPwResetBinding;
import com.pelviria.databinding.ViewPageGesturePasswordIntervalBinding;
import com.pelviria.databinding.ViewPageModifyGesturePasswordVerifyBinding;
import com.pelviria.databinding.ViewPageModifyLoginPasswordBinding;
import com.pelviria.databinding.VerifyEmailBinding;
import com.pelviria.databinding.ViewPagePasswordIntroductionBinding;
import com.pelviria.databinding.ViewPageWeixinUnbindBinding;
import com.pelviria.databinding.ViewPageSetLoginPasswordBinding;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

/**
 * The account and password screens, reached against the stand-in server (stubs/server) the way a
 * user does: the login page's "forgot password", and the rows of the account page (route `account`).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Started in setUp and stopped in tearDown; tests also read its request log, its mail matches
     * and its baseUrl.
     */
    private StubServerSession server;
    /**
     * Drives the lifecycle calls used by tearDown, leaveAndReturn and the fingerprint checks, and
     * delivers intents in open.
     */
    private ActivityController<PelviriaHomeActivity> home;
    private PelviriaHomeActivity activity;
    /**
     * The password-entry page setUp ends on: openAccountPage types the demo password into it, and
     * the forgot-password tests press its confirm button to reach RetrievePasswordFragment.
     */
    private PasswordEnterFragment passwordFragment;
    private PasswordEnterFragmentBinding passwordPage;
    /** Where the last test's clock stopped. */
    private static long clock;

    @Before
    public void setUp() throws Exception {
        // Robolectric starts each test's clock again at 100 ms, but the app's singletons live on with
        // the times they noted (the account controller's last refresh): the clock goes on from there.
        ShadowSystemClock.advanceBy(Duration.ofMillis(clock));
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        // The first start shows the first-run guide; the second is a returning user's.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        // The activity the tests work with; the throwaway one above has already passed through the
        // first start.
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        activity = home.get();
        // No finishLaunch call is made here; the 6000 ms idle runs what the launch posts before
        // the login page is opened.
        idle(6000);
        activity.openLoginPage();
        passwordFragment = enterDemoPhone(activity);
        idle(500);
        // The binding is taken from the page's view tree, so the page must have a view by this
        // point, which the idle above allows for.
        passwordPage = binding(passwordFragment.getView(), PasswordEnterFragmentBinding.class);
    }

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        // The activity is torn down before the server stops, so the server is still up while the
        // activity shuts down.
        home.pause().stop().destroy();
        server.stop();
        // Stores this test's elapsed time for the next setUp. For example, a test ending at 40,100
        // ms makes the next one start at 100 + 40,100 = 40,200 ms.
        clock = SystemClock.elapsedRealtime();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forgottenLoginPasswordIsRecoveredByPhone() throws Exception {
        // On the password-entry page this button leads to password retrieval.
        click(passwordPage.confirmButton);
        Fragment retrieve = shows(RetrievePasswordFragment.class, R.string.retrieve_password);
        // The first child fragment of the retrieval page is the by-phone tab.
        RetrievePasswordViaBinding byPhone = binding(retrieve.getChildFragmentManager().getFragments().get(0).getView(), RetrievePasswordViaBinding.class);
        StubServerSession.shot(activity.getWindow(), "login-password-via-phone");
        // The next button must lie at or below the input's bottom edge, so the two do not overlap
        // at 360x640 dp.
        assertTrue(byPhone.nextButton.getTop() >= byPhone.inputField.getBottom());
        click(byPhone.nextButton);
        idle(100);
        // An empty phone number is refused locally with the illegal-number toast; no page opens.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains(activity.getString(R.string.msg_on_illegal_mobile_phone_num)));

        byPhone.inputField.getEditText().setText("13800000001");
        click(byPhone.nextButton);
        // The stand-in server hands the SMS code back, as a development server does.
        Fragment verify = shows(RetrievePasswordVerifyMobileFragment.class, R.string.verify_info);
        RetrievePasswordVerifyMobileBinding code = binding(verify.getView(), RetrievePasswordVerifyMobileBinding.class);
        // The code is read from the verify page's arguments under ARG_CAPTCHA, where the server's
        // answer put it, not from an SMS.
        code.captchaInput.getEditText().setText(verify.getArguments().getString(RetrievePasswordVerifyMobileFragment.ARG_CAPTCHA));
        assertTrue(code.verifyButton.getTop() >= code.captchaInput.getBottom());
        click(code.verifyButton);
        shows(ResetPasswordFragment.class, R.string.reset_password);
        StubServerSession.shot(activity.getWindow(), "login-password-reset");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forgottenLoginPasswordIsRecoveredByEmail() throws Exception {
        click(passwordPage.confirmButton);
        Fragment retrieve = shows(RetrievePasswordFragment.class, R.string.retrieve_password);
        // Switches to the email tab; its page is the retrieval page's second child fragment, read
        // below.
        click(StubServerSession.findText(retrieve.getView(), activity.getString(R.string.recover_by_email)));
        RetrievePasswordViaBinding byEmail = binding(retrieve.getChildFragmentManager().getFragments().get(1).getView(), RetrievePasswordViaBinding.class);
        idle(500);
        StubServerSession.shot(activity.getWindow(), "login-password-via-email");
        assertTrue(byEmail.nextButton.getTop() >= byEmail.inputField.getBottom());
        byEmail.inputField.getEditText().setText("wx10002@example.com");
        click(byEmail.nextButton);
        VerifyEmailBinding sent = binding(shows(RetrievePasswordVerifyEmailFragment.class, R.string.verify_info).getView(), VerifyEmailBinding.class);
        StubServerSession.shot(activity.getWindow(), "login-password-verify-email");

        // The mail links to the server's reset page, where the user sets a new password.
        HttpURLConnection reset = (HttpURLConnection) new URL(server.match("mail to wx10002@example.com: (\\S+)")).openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the form body written below.
        reset.setDoOutput(true);
        reset.getOutputStream().write("newPassword=mail1234".getBytes("UTF-8"));
        assertEquals(200, reset.getResponseCode());
        // After the mailed reset, submitting leads back to the retrieval page, and two backs then
        // reach the login page.
        click(sent.submitButton);
        top(RetrievePasswordFragment.class);
        activity.onBackPressed();
        top(PasswordEnterFragment.class);
        activity.onBackPressed();
        LoginByPhoneFragmentBinding login = binding(top(WeiXinLoginFragment.class).getView(), LoginByPhoneFragmentBinding.class);
        // Logs in as 13800000002 with mail1234, so the test expects the mailed reset to have
        // applied to that number's account.
        login.phoneEdit.getEditText().setText("13800000002");
        click(login.loginButton);
        enterPassword((PasswordEnterFragment) top(PasswordEnterFragment.class), "mail1234");
        // Login finishes asynchronously, so its result is polled for.
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void accountRowsOpenTheirPages() throws Exception {
        AccountSecurityHomeFragment account = openAccountPage();
        // Each entry holds the row view, the page class it must open and that page's title string.
        Object[][] rows = {
                {account.binding.settingRow14, ResetNickNameFragment.class, R.string.nick_name},
                {account.binding.settingRow1, BindMobilePhoneFragment.class, R.string.bind_phone},
                {account.binding.settingRow10, BindWeixinFragment.class, R.string.bind_weixin},
                {account.binding.settingRow5, BindEmailFragment.class, R.string.bind_email},
                {account.binding.settingRow17, EmergencyContactFragment.class, R.string.emergency_contact}};
        // Each row goes out and back, and top waits for the account page before the next click, so
        // every row is clicked from the same page.
        for (Object[] row : rows) {
            click((View) row[0]);
            shows((Class<?>) row[1], (Integer) row[2]);
            activity.onBackPressed();
            top(AccountSecurityHomeFragment.class);
        }
        // The demo user opened a depository account, so the server holds the real name checked then.
        click(account.binding.settingRow4);
        Fragment realName = shows(RealNameAuthenticationFragment.class, R.string.real_name_authentication_title);
        // The server keeps the name checked when the demo user opened the depository account; only
        // the masked form is shown.
        assertTrue(texts(realName.getView()).contains("*小明"));
        StubServerSession.shot(activity.getWindow(), "real-name");
        // Its rows lie in the page's scroll view.
        assertTrue(texts(binding(realName.getView(), RealNameAuthFragmentBinding.class).scrollView).contains("*小明"));

        // onAvatarClick is called directly, so this idle keeps it more than ClickUtil's 500 ms
        // away from the last tap, as click() does.
        idle(600);
        account.onAvatarClick(null);
        Fragment preview = top(PhotoPreviewFragment.class);
        click(preview.getView().findViewById(R.id.change_photo_btn));
        idle(500);
        // The photo-choice dialog is found by its tag in the preview page's fragment manager.
        Fragment ways = preview.getFragmentManager().findFragmentByTag("takePhotoDialog");
        assertTrue(ways instanceof PhotoTakeWaysFragment);
        // 取消 comes after the two choices.
        StubServerSession.shot(((PhotoTakeWaysFragment) ways).getDialog().getWindow(), "photo-choices");
        View cancel = ways.getView().findViewById(R.id.btn_cancel);
        // Cancel must start at or below the lower of the two choice buttons' bottom edges.
        assertTrue(cancel.getTop() >= Math.max(ways.getView().findViewById(R.id.btn_bendi).getBottom(), ways.getView().findViewById(R.id.btn_paizhao).getBottom()));
        // A photo from the camera becomes the avatar; its preview still shows 更换头像 under it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicReference<String> picked = new AtomicReference<>();
        // Records the String posted on RxBus id 26; it is read below as the path of the picture
        // the app saved and uploaded.
        Subscription listening = RxBus.getInstance().observeById(26, String.class).subscribe(picked::set);
        click(ways.getView().findViewById(R.id.btn_paizhao));
        // Polls for the activity the camera button started for a result and takes its intent, so
        // the result can answer the same request.
        Intent camera = until(activity, 5000, () -> shadowOf(activity).getNextStartedActivityForResult()).intent;
        // Answers the camera with RESULT_OK and a 720x720 bitmap under the "data" extra.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)));
        // The upload and the account refresh are asynchronous; the success toast marks their end.
        until(activity, 15000, () -> StubServerSession.toast().contains("头像设置成功") ? true : null);
        // RxBus outlives the test, so the subscription is ended before its field and lambda go out
        // of use.
        listening.unsubscribe();
        // The server serves the very picture uploaded at the path it answered, which the app keeps as the avatar.
        byte[] uploaded = Files.readAllBytes(Paths.get(picked.get()));
        // The avatar URL comes from the account info the app stored after the upload.
        HttpURLConnection avatar = (HttpURLConnection) new URL(PelviriaAccountController.getInstance().getAccountInfo().portraitPath).openConnection();
        assertEquals("image/jpeg", avatar.getContentType());
        // The served length must equal the saved file's length before the bytes are compared.
        assertEquals(uploaded.length, avatar.getContentLength());
        byte[] served = new byte[uploaded.length];
        // readFully throws EOFException if the server sends fewer bytes than the file holds.
        new DataInputStream(avatar.getInputStream()).readFully(served);
        assertArrayEquals(uploaded, served);
        idle(600);
        account.onAvatarClick(null);
        View change = top(PhotoPreviewFragment.class).getView().findViewById(R.id.change_photo_btn);
        // The button's height is checked only after two seconds of looper time, once layout has
        // run.
        idle(2000);
        assertTrue(change.getHeight() > 0);
    }

    @Test
    public void statusSitsInTheRowWhoseTapServesIt() throws Exception {
        AccountSecurityHomeFragment account = openAccountPage();
        // Each entry holds a status text, the label of the row that must hold it, and the page its
        // tap must open.
        Object[][] rows = {{"13800000001", R.string.mobile_phone, BindMobilePhoneFragment.class},
                {"已开户", R.string.deposit_account, CGAccountManagementFragment.class},
                {"未添加", R.string.emergency_contact, EmergencyContactFragment.class}};
        for (Object[] row : rows) {
            View shown = StubServerSession.findText(account.getView(), (String) row[0]);
            // Climbs from the status text to the nearest TextArrowComposite ancestor, the row that
            // owns it.
            while (!(shown instanceof TextArrowComposite)) {
                shown = (View) shown.getParent();
            }
            assertEquals(activity.getString((Integer) row[1]), ((TextArrowComposite) shown).getLabel());
            click(shown);
            top((Class<?>) row[2]);
            activity.onBackPressed();
            top(AccountSecurityHomeFragment.class);
        }
    }

    @Test
    public void passwordPagesAndGestureLock() throws Exception {
        AccountSecurityHomeFragment account = openAccountPage();
        click(account.binding.settingRow11);
        PasswordMgmtFragment passwords = (PasswordMgmtFragment) shows(PasswordMgmtFragment.class, R.string.security_password_management);
        // Clicks go to views of the management page even while another page is on top, and top
        // checks what opened.
        click(passwords.payPasswordItem);
        shows(PayPasswordIntroductionFragment.class, R.string.huaxia_cg_transaction_password);
        click(passwords.gesturePasswordItem);
        shows(LoginPasswordIntroductionFragment.class, R.string.security_login_password);
        // Finds the first TextView whose text equals the modify string under the introduction
        // page, and clicks it.
        click(find(activity.getTopFragment().getView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(activity.getString(R.string.modify))));
        shows(ModifyLoginPasswordFragment.class, R.string.modify_login_password);

        // Changing the gesture asks for the login password first.
        idle(600);
        passwords.onGesturePasswordClick(null);
        ViewPageModifyGesturePasswordVerifyBinding verify = binding(
                shows(ModifyGesturePasswordFragment.class, R.string.modify_gesture_password).getView(), ViewPageModifyGesturePasswordVerifyBinding.class);
        verify.itemPassword.getEditText().setText("demo1234");
        verify.btnVerify.performClick();
        // After the login password verifies, the gesture page is no longer on top; the
        // login-password page opened earlier is on top again.
        top(ModifyLoginPasswordFragment.class);

        // Lock at once on return, then leave the app and come back: the lock asks for a new gesture.
        click(passwords.gestureIntervalItem);
        ViewPageGesturePasswordIntervalBinding interval = binding(
                shows(GesturePasswordIntervalFragment.class, R.string.gesture_interval_time).getView(), ViewPageGesturePasswordIntervalBinding.class);
        StubServerSession.shot(activity.getWindow(), "gesture-interval");
        ViewGroup extra = interval.arrowComposite.getExtraContainer();
        // The extra container's last child is the option whose hint must read as the instant lock.
        extra.getChildAt(extra.getChildCount() - 1).performClick();
        assertEquals(activity.getString(R.string.gesture_password_interval_hint_instantly), interval.hintText.getText().toString());
        // The page's title bar shows its title, and its back leads to the page it was opened from.
        View decor = activity.getWindow().getDecorView();
        assertTrue(StubServerSession.findText(decor, activity.getString(R.string.gesture_interval_time)) != null);
        idle(600);
        // StubServerSession.tap on the title bar's back text, not onBackPressed, so the bar's own
        // handler must return to ModifyLoginPasswordFragment.
        StubServerSession.tap(StubServerSession.findText(decor, "< 返回"));
        top(ModifyLoginPasswordFragment.class);
        GestureLockerDialog lock = leaveAndReturn();
        // No gesture is stored yet, so the lock must show in set mode, not unlock mode.
        assertTrue(lock.isShowing() && !lock.isUnlockMode());
        assertTrue(texts(lock.getWindow().getDecorView()).contains(activity.getString(R.string.set_gesture_password)));

        // Once a gesture is set (as the lock's confirmation step stores it), returning asks to unlock.
        PelviriaAccountController.getInstance().setGesturePassword("01258");
        GesturePasswordGuard.getInstance().resetGuard();
        GestureLockerDialog unlock = leaveAndReturn();
        // The new lock must be a different dialog instance from the earlier one, and in unlock
        // mode.
        assertTrue(unlock != lock && unlock.isShowing() && unlock.isUnlockMode());

        // With a finger enrolled, the unlock page brings the fingerprint dialog over it; a matching finger unlocks.
        ShadowFingerprintManager sensor = Shadow.extract(CoreUtils.getContext().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // initFingerPrint runs after the sensor reports hardware and one enrolled finger.
        GesturePasswordGuard.getInstance().initFingerPrint();
        GesturePasswordGuard.getInstance().resetGuard();
        leaveAndReturn();
        // The guard adds the fingerprint dialog under the tag "fingerDialog".
        FingerPrintDialog finger = (FingerPrintDialog) activity.getSupportFragmentManager().findFragmentByTag("fingerDialog");
        View box = finger.binding.getRoot();
        assertTrue(box.getWidth() + "x" + box.getHeight(), box.isShown() && box.getWidth() > 0 && box.getHeight() > 0);
        assertTrue(texts(box).contains(activity.getString(R.string.alert_lock_text)));
        StubServerSession.shot(finger.getDialog().getWindow(), "fingerprint");
        // Paused as soon as it resumes, the dialog starts no identification in the background.
        home.pause().resume().pause();
        idle(300);
        // Real time passes here, since identification would start on a timer thread that the
        // looper idle does not drive.
        Thread.sleep(1000);
        // The shadow's authenticationSucceeds throws IllegalStateException when no authenticate
        // call is pending, so this proves none was started while paused.
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        home.resume();
        Thread.sleep(1000); // the dialog starts identifying 600 ms after it resumes, on its timer's thread
        sensor.authenticationSucceeds();
        idle(500);
        // A matching finger must close both the unlock page and the fingerprint dialog.
        assertFalse(GesturePasswordGuard.getInstance().isUnlockPageShowing() || box.isShown());
        // A fingerprint dialog shown while the app is paused (as the check's 300 ms delay can end after the user
        // left) and dismissed before the app resumes goes without a crash.
        home.pause();
        // Shown under the guard's tag while the activity is paused, so the dialog is added but
        // never resumed.
        FingerPrintDialog unresumed = new FingerPrintDialog();
        unresumed.show(activity.getSupportFragmentManager(), "fingerDialog");
        idle(100);
        assertTrue(unresumed.isAdded() && !unresumed.isResumed());
        // Dismissed with state loss allowed, since the activity is paused; the dialog must then no
        // longer be added.
        unresumed.dismissAllowingStateLoss();
        idle(100);
        assertFalse(unresumed.isAdded());
        home.resume();
        sensor.setIsHardwareDetected(false); // the guard outlives this test
    }

    @Test
    public void weChatUserSetsALoginPassword() throws Exception {
        // A WeChat sign-up has no login password. A WeChat package is installed here; its answer, an
        // auth code, is relayed to the login page as WXEntryActivity relays it.
        activity.onBackPressed();
        LoginByPhoneFragmentBinding login = binding(top(WeiXinLoginFragment.class).getView(), LoginByPhoneFragmentBinding.class);
        installWeChat();
        // With WeChat present, this tap begins the WeChat sign-in, and the relayed result below
        // answers it.
        click(login.phoneIcon);
        idle(600);
        // Delivers result code 0 and the auth code to the activity, as the WeChat entry activity
        // would.
        WeiXinBroadcastReceiver.sendResult(activity, 0, "wx-openid-10002");
        // accountPage, not openAccountPage, because the WeChat result has already logged the user
        // in.
        click(accountPage().binding.settingRow11);
        PasswordMgmtFragment passwords = (PasswordMgmtFragment) shows(PasswordMgmtFragment.class, R.string.security_password_management);
        // The WeChat account has no login password, so this item must read not set.
        assertEquals(activity.getString(R.string.not_set), passwords.gesturePasswordItem.getSubTextView().getText().toString());
        click(passwords.gesturePasswordItem);
        click(binding(shows(LoginPasswordIntroductionFragment.class, R.string.security_login_password).getView(), ViewPagePasswordIntroductionBinding.class).btnSet);
        ViewPageSetLoginPasswordBinding page = binding(shows(SetLoginPasswordFragment.class, R.string.set_login_password).getView(), ViewPageSetLoginPasswordBinding.class);
        StubServerSession.shot(activity.getWindow(), "set-login-password");
        page.passwordField.getEditText().setText("wx123456");
        // The two fields differ, so saving must be refused with the mismatch toast.
        page.confirmPasswordField.getEditText().setText("wx654321");
        click(page.submitButton);
        idle(100);
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains(activity.getString(R.string.msg_on_password_not_match)));

        page.confirmPasswordField.getEditText().setText("wx123456");
        click(page.submitButton);
        top(LoginPasswordIntroductionFragment.class);
        assertEquals(activity.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        top(PasswordMgmtFragment.class);
        // The subtext changes only after an account reload, so it is polled for.
        until(activity, 15000, () -> passwords.gesturePasswordItem.getSubTextView().getText().toString().equals(activity.getString(R.string.already_set)) ? true : null);
    }

    @Test
    public void loginPasswordChangeChecksTheOldPassword() throws Exception {
        click(openAccountPage().binding.settingRow11);
        PasswordMgmtFragment passwords = (PasswordMgmtFragment) shows(PasswordMgmtFragment.class, R.string.security_password_management);
        click(passwords.gesturePasswordItem);
        shows(LoginPasswordIntroductionFragment.class, R.string.security_login_password);
        click(find(activity.getTopFragment().getView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(activity.getString(R.string.modify))));
        ViewPageModifyLoginPasswordBinding page = binding(shows(ModifyLoginPasswordFragment.class, R.string.modify_login_password).getView(), ViewPageModifyLoginPasswordBinding.class);
        StubServerSession.shot(activity.getWindow(), "modify-login-password");
        // thirdInput takes the old password, secondInput and firstInput the new one; only the old
        // one is wrong here.
        page.thirdInput.getEditText().setText("wrong1234");
        page.secondInput.getEditText().setText("demo5678");
        page.firstInput.getEditText().setText("demo5678");
        click(page.submitButton);
        // The server refuses the wrong old password, and the page must stay on top.
        until(activity, 15000, () -> StubServerSession.toast().contains("原密码错误") ? true : null);
        top(ModifyLoginPasswordFragment.class);

        // The new-password fields keep what was typed; only the old password is corrected.
        page.thirdInput.getEditText().setText("demo1234");
        click(page.submitButton);
        top(LoginPasswordIntroductionFragment.class);
        assertEquals(activity.getString(R.string.modify_success), StubServerSession.toast().trim());
    }

    @Test
    public void depositoryPayPasswordOpensTheBankPage() throws Exception {
        click(openAccountPage().binding.settingRow11);
        PasswordMgmtFragment passwords = (PasswordMgmtFragment) shows(PasswordMgmtFragment.class, R.string.security_password_management);
        click(passwords.payPasswordItem);
        click(binding(shows(PayPasswordIntroductionFragment.class, R.string.huaxia_cg_transaction_password).getView(), PayPasswordIntroductionBinding.class).button);
        // The WebView is found by its tag in the web page's view.
        WebView web = top(WebViewFacadeFragment.class).getView().findViewWithTag("PelviriaWebView");
        // The bank page URL must be the server's transactionPassword page with accessType=1, plus
        // whatever query follows.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl + "/h5/depository/transactionPassword?accessType=1"));
    }

    @Test
    public void weChatIsBoundAndUnbound() throws Exception {
        AccountSecurityHomeFragment account = openAccountPage();
        installWeChat();
        click(account.binding.settingRow10);
        BindWeixinFragment bind = (BindWeixinFragment) shows(BindWeixinFragment.class, R.string.bind_weixin);
        click(bind.binding.button);
        // The five seconds stand for the user's time in WeChat; the relayed result follows.
        idle(5000); // the user takes a while in WeChat; the page then reloads the account
        WeiXinBroadcastReceiver.sendResult(activity, 0, "wx-openid-demo");
        TextView unbind = until(activity, 15000, () -> StubServerSession.findText(activity.getTopFragment().getView(), activity.getString(R.string.un_bind_weixin)));
        // The bind request with this auth code must be logged with an ok outcome.
        assertTrue(server.logged("do/auth/weixin.bind", "wx-openid-demo", "-> ok"));
        StubServerSession.shot(activity.getWindow(), "weixin-bound");
        click(unbind);
        ViewPageWeixinUnbindBinding page = binding(shows(UnBindWeixinFragment.class, R.string.un_bind_weixin_title).getView(), ViewPageWeixinUnbindBinding.class);
        page.passwordInput.getEditText().setText("demo1234");
        click(page.submitButton);
        top(BindWeixinFragment.class);
        // The toast must be the unbind success text after the page returns to BindWeixinFragment.
        assertEquals(activity.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emailAndEmergencyContactAreSaved() throws Exception {
        AccountSecurityHomeFragment account = openAccountPage();
        click(account.binding.settingRow5);
        Fragment email = shows(BindEmailFragment.class, R.string.bind_email);
        BindEmailBinding form = binding(email.getView(), BindEmailBinding.class);
        // until gives back the next button once it is shown, and that button is then clicked.
        click(until(activity, 15000, () -> form.introductionBinding.nextButton.isShown() ? form.introductionBinding.nextButton : null));
        form.emailInput.getEditText().setText("demo1@example.com");
        form.passwordInput.getEditText().setText("123456"); // the demo user's transaction password confirms the bind
        assertTrue(form.submitButton.getTop() >= form.passwordInput.getBottom());
        click(form.submitButton);
        Fragment bound = top(BindEmailSuccessFragment.class);
        assertTrue(server.logged("add/user.mail", "demo1@example.com", "-> ok"));
        StubServerSession.shot(activity.getWindow(), "email-bound");
        assertTrue(texts(bound.getView()).contains("邮箱绑定成功"));
        assertEquals("完成", binding(bound.getView(), BindEmailSuccessBinding.class).button.getText().toString());
        activity.onBackPressed();
        top(BindEmailFragment.class);
        // Waits for the bound address to show on the email page, reloaded after the bind.
        until(activity, 15000, () -> StubServerSession.findText(activity.getTopFragment().getView(), "demo1@example.com"));
        activity.onBackPressed();
        // The account page is on top again after the back, and its contact row is clicked.
        click(((AccountSecurityHomeFragment) top(AccountSecurityHomeFragment.class)).binding.settingRow17);
        EmergencyContactBinding contact = binding(shows(EmergencyContactFragment.class, R.string.emergency_contact).getView(), EmergencyContactBinding.class);
        idle(1000);
        contact.itemName.getEditText().setText("张小红");
        contact.itemMobilePhone.getEditText().setText("13900000009");
        // The relation field opens a list popup, and pick then taps its first row.
        click(contact.itemRelation.getEditText());
        idle(500);
        StubServerSession.shot(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().getRootView(), "relations");
        // The picked relation's text is kept to check the saved request in the server log.
        String relation = pick(0).trim();
        StubServerSession.shot(activity.getWindow(), "contact");
        click(contact.btnSave);
        until(activity, 15000, () -> StubServerSession.toast().contains(activity.getString(R.string.msg_on_save_success)) ? true : null);
        assertTrue(server.logged("add/user.secondContact", "张小红", relation, "-> ok"));
        // The page then reloads the account; its answer comes in before the test ends, or the account
        // controller (one for the JVM) would still wait for it in the next test's login.
        until(activity, 15000, () -> PelviriaAccountController.getInstance().getAccountInfo().getSecondContact());
        // Saved, the page shows the contact: the password field and 保存 fold away with their block.
        until(activity, 5000, () -> contact.layoutModify.getHeight() == 0 && !contact.btnSave.getGlobalVisibleRect(new Rect()) ? true : null);
        StubServerSession.shot(activity.getWindow(), "contact-saved");
    }

    /**
     * Installs a package under WeChat's package name, with one signature, into the shadow package
     * manager, so a lookup for it succeeds.
     */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("3082")};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /**
     * Stops the activity, lets two seconds pass, restarts it, and returns the last
     * GestureLockerDialog among the dialogs shown so far; null when none is shown.
     */
    private GestureLockerDialog leaveAndReturn() throws Exception {
        home.pause().stop();
        idle(2000);
        home.restart().resume();
        idle(500);
        GestureLockerDialog lock = null;
        // The loop keeps the latest match, so the lock that showed last wins over earlier ones.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            lock = shown instanceof GestureLockerDialog ? (GestureLockerDialog) shown : lock;
        }
        return lock;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void forgottenPayPasswordFromAWebPage() throws Exception {
        openAccountPage();
        // A web link is opened the way open delivers any link, after pending intents.
        open("https://example.com/invest");
        Fragment page = top(WebViewFacadeFragment.class);
        WebView webView = page.getView().findViewWithTag("PelviriaWebView");
        ((WebViewJavascriptBridge) shadowOf(webView).getWebViewClient())
                .handleMessageFromJs("{\"handlerName\":\"task\",\"data\":{\"action\":\"forgetPayPsw\"}}");
        RetrievePaymentPWFragment retrieve = (RetrievePaymentPWFragment) shows(RetrievePaymentPWFragment.class, R.string.security_retrieve_payment_pw);
        RetrievePaymentPwBinding ways = binding(retrieve.getView(), RetrievePaymentPwBinding.class);
        // Both retrieval ways appear only once the server's answer arrives, so they are polled
        // for.
        until(activity, 15000, () -> ways.secondArrowComposite.isShown() && ways.thirdArrowComposite.isShown() ? true : null);
        StubServerSession.shot(activity.getWindow(), "pay-password-ways");
        click(ways.thirdArrowComposite);
        RetrievePaymentPwBySecurityQuestionBinding question = binding(shows(RetrievePaymentPWBySecurityQuestionFragment.class,
                R.string.security_retrieve_payment_pw).getView(), RetrievePaymentPwBySecurityQuestionBinding.class);
        StubServerSession.shot(activity.getWindow(), "pay-password-question");
        click(question.questionComposite);
        idle(500);
        StubServerSession.shot(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().getRootView(), "pay-password-questions");
        // The first question must be the one the demo user set.
        assertTrue(pick(0).contains("您母亲的姓名是？"));

        // By the bound phone and a bank card: pick the card, type its number, get the code, set a new password.
        click(ways.secondArrowComposite);
        RetrievePaymentPwByPhoneAndBankcardBinding card = binding(shows(RetrievePaymentPWByPhoneAndBankcardFragment.class,
                R.string.security_retrieve_payment_pw).getView(), RetrievePaymentPwByPhoneAndBankcardBinding.class);
        // The page has loaded the bound phone once its row shows the masked number.
        until(activity, 15000, () -> card.secondArrowComposite.getSubTextView().getText().toString().equals("138****0001") ? true : null);
        click(card.arrowComposite);
        // The first card's row must end in 1234, the last four digits of the number typed next.
        assertTrue(pick(0).contains("1234"));
        card.labeledEditTextComposite.getEditText().setText("6222020200001234");
        click(card.firstButton);
        // The sent code is filled in by the app; six characters end the wait.
        until(activity, 15000, () -> card.editTextComposite.getEditText().length() == 6 ? true : null);
        StubServerSession.shot(activity.getWindow(), "pay-password-bank-card");
        click(card.secondButton);
        RetrievePaymentPwResetBinding reset = binding(shows(RetrievePaymentPWResetFragment.class, R.string.security_retrieve_payment_pw).getView(),
                RetrievePaymentPwResetBinding.class);
        StubServerSession.shot(activity.getWindow(), "pay-password-reset");
        reset.passwordComposite.getEditText().setText("654321");
        reset.passwordConfirmComposite.getEditText().setText("654321");
        click(reset.confirmButton);
        shows(RetrievePaymentPWSuccessFragment.class, R.string.security_retrieve_payment_pw);
        StubServerSession.shot(activity.getWindow(), "pay-password-success");
        // The reset must be logged as a payPassword update with reset=1 and an ok outcome.
        assertTrue(server.logged("update/user/payPassword", "reset=1", "-> ok"));
    }

    /** Picks the row at that position of the list popup shown last; gives its text. */
    private String pick(int position) {
        // The popup is the one the application shadow saw shown last, so each call acts on the
        // newest popup.
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's window is transparent: the list draws its own panel over the page.
        assertTrue(popup.getBackground() != null);
        ListView list = popup.findViewById(R.id.listView);
        // Builds a fresh row view from the adapter, not the one on screen, then fires the list's
        // item click with the position as both position and id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return StubServerSession.texts(row);
    }

    private AccountSecurityHomeFragment openAccountPage() throws Exception {
        // Ends login with the demo password; accountPage then waits for the home tab before
        // routing.
        enterPassword(passwordFragment, "demo1234");
        return accountPage();
    }

    private AccountSecurityHomeFragment accountPage() throws Exception {
        top(HomeTabFragment.class);
        // The static survives between tests, so it is cleared; the wait below then ends only on
        // this opening's verify answer.
        AccountSecurityHomeFragment.lastVerifyResponse = null;
        open("pelviria://navigate/account");
        AccountSecurityHomeFragment account = (AccountSecurityHomeFragment) top(AccountSecurityHomeFragment.class);
        until(activity, 15000, () -> AccountSecurityHomeFragment.lastVerifyResponse);
        return account;
    }

    /** Links the app handed itself reach the running activity first, then the link, as on a device. */
    private void open(String link) throws InterruptedException {
        // Delivers every intent the app started, in order, and the link once when none is pending.
        // For example, a link whose handling starts one activity takes three passes: the link,
        // then that intent, then an empty check that ends the loop.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null || link != null; next = shadowOf(activity).getNextStartedActivity()) {
            home.newIntent(next != null ? next : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            link = next != null ? link : null;
            idle(1000);
        }
    }

    /** Waits for the page on top and checks that it shows its title. */
    private Fragment shows(Class<?> page, int title) throws Exception {
        // Fails with the page's name and its texts when the title string is missing.
        Fragment top = top(page);
        String texts = texts(top.getView());
        assertTrue(page.getSimpleName() + ": " + texts, texts.contains(activity.getString(title)));
        return top;
    }

    private Fragment top(Class<?> page) throws Exception {
        // Polls for up to 15 seconds for the page, then lets half a second run. The class must
        // then match the activity's top fragment exactly, so a subclass or another page pushed
        // meanwhile fails.
        Fragment top = (Fragment) until(activity, 15000, () -> StubServerSession.top(activity, page));
        idle(500);
        assertEquals(page, activity.getTopFragment().getClass());
        return top;
    }

    /** The binding of the first view under root that has one of the given type. */
    private static <T> T binding(View root, Class<T> type) {
        // find returns the first view whose binding is of the type, and that view's binding is
        // cast to the type.
        return type.cast(DataBindingUtil.getBinding(find(root, v -> type.isInstance(DataBindingUtil.getBinding(v)))));
    }

    private static View find(View view, Predicate<View> test) {
        // Checks the parent before its children: when the view itself matches, the loop does not
        // run and the final test returns it; null when nothing under it matches.
        for (int i = 0; !test.test(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(view) ? view : null;
    }

    private void click(View view) throws InterruptedException {
        // The 600 ms also lets posted work run before the tap.
        idle(600); // taps closer than ClickUtil's 500 ms are dropped
        view.performClick();
    }
}
