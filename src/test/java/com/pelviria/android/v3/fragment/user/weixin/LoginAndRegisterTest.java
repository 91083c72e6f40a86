/*
 * Drives the home activity's login and register pages under Robolectric and checks the checks each
 * page makes on its own input, with no server started. Each test gets the activity from startHome,
 * opens a page with openLoginPage or with startPage and a username argument, taps its controls and
 * reads the result after moving the clock on. Time passes only through idle, so the 61 s countdown
 * takes no real time.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.v3.fragment.user.register.RegisterSetPasswordFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterVerifyPhoneFragment;
import com.pelviria.databinding.SetPasswordBinding;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The login and register pages as the home activity opens them. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest {

    /**
     * Null until startHome runs; tearDown skips the shutdown in that case.
     */
    private ActivityController<PelviriaHomeActivity> home;

    @After
    public void tearDown() {
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis of fake time, so delayed posts and
        // countdown ticks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private PelviriaHomeActivity startHome() {
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        idle(500);
        // The idles on either side let the work that setup and finishLaunch post run before any
        // page is opened.
        activity.finishLaunch();
        idle(500);
        return activity;
    }

    @Test
    public void phoneLoginRejectsEmptyPhone() {
        PelviriaHomeActivity activity = startHome();
        activity.openLoginPage();
        idle(1000);
        WeiXinLoginFragment login = (WeiXinLoginFragment) activity.getTopFragment();

        // The phone field is still empty, so the click meets the illegal-number check.
        login.binding.loginButton.performClick();
        idle(100);

        TextView prompt = ShadowToast.getLatestToast().getView().findViewById(R.id.textViewPrompt);
        assertEquals(activity.getString(R.string.msg_on_illegal_mobile_phone_num), prompt.getText().toString());
        // The same page is still on top, so the empty number did not lead to the next step.
        assertSame(login, activity.getTopFragment());
    }

    @Test
    public void registerCaptchaButtonCountsDown() {
        PelviriaHomeActivity activity = startHome();
        Bundle args = new Bundle();
        args.putString("username", "13800000000");
        activity.startPage(RegisterVerifyPhoneFragment.class, args, 0);
        idle(1000);
        RegisterVerifyPhoneFragment verify = (RegisterVerifyPhoneFragment) activity.getTopFragment();
        Button send = verify.binding.btnGetByMsg;

        // Opening the page starts the countdown straight away: the button is disabled and its text
        // ends in the resend-after-seconds suffix.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重发"));
        // 61 s of fake time is all the test gives the countdown to end and enable the button
        // again.
        idle(61000);
        assertTrue(send.isEnabled());
        assertEquals(activity.getString(R.string.resend_verify_code), send.getText().toString());
    }

    @Test
    public void setPasswordFocusesTheConfirmEntryThatDoesNotMatch() {
        PelviriaHomeActivity activity = startHome();
        Bundle args = new Bundle();
        args.putString("username", "13800000000");
        activity.startPage(RegisterSetPasswordFragment.class, args, 0);
        idle(1000);
        SetPasswordBinding page = StubServerSession.binding(activity.getTopFragment().getView(), SetPasswordBinding.class);
        page.passwordEdit.getEditText().setText("abc12345");
        page.confirmEdit.getEditText().setText("abc12346");
        // The box is ticked only when it shows and is unchecked, so a hidden or already ticked box
        // is left alone.
        if (page.protocolView.isShown() && !page.protocolView.isChecked()) {
            page.protocolView.findViewById(R.id.textViewProtocol_checkbox).performClick();
        }
        // 600 ms keeps the button click apart from the checkbox click, beyond ClickUtil's 500 ms
        // gap between taps.
        idle(600);
        page.button.performClick();
        idle(100);

        // Focus goes to the confirm entry, whose text (abc12346) differs from the password
        // (abc12345), and not to the first entry.
        assertTrue(page.confirmEdit.getEditText().hasFocus());
        assertFalse(page.passwordEdit.getEditText().hasFocus());
    }
}
