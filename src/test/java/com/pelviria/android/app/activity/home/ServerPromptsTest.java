package com.pelviria.android.app.activity.home;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.toast;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the server sets and the app shows over any page: start-up prompts and error answers, from the stand-in's seeds. */
@RunWith(RobolectricTestRunner.class)
public class ServerPromptsTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The texts of the screen and of the dialog over it. */
    private String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(home.get().getWindow().getDecorView()) + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "");
    }

    private String showsWithin(String text) {
        return until(home.get(), 30000, () -> shown().contains(text) ? shown() : null);
    }

    /** Each seed run.sh takes makes the start-up check show its prompt: privacy consent, update, forced update, maintenance. */
    @Test
    public void startUpPromptsOfTheSeeds() throws Exception {
        String[][] runs = {{"seed-privacy.json", "隐私政策更新"}, {"seed-update.json", "下载并安装"},
                {"seed-force-update.json", "当前版本已停止服务，请升级到4.8.0后继续使用。"}, {"seed-maintenance.json", "系统维护中"}};
        for (String[] run : runs) {
            server = StubServerSession.start("stubs/server/" + run[0]);
            // The app takes the new server's config as it does after a logout; a new process checks for updates again.
            GlobalConfigs.logout();
            for (int t = 0; t < 2000 && !(server.logged("config/app {}", "-> ok") && server.logged("config/app/supplement {}", "-> ok")); t++) {
                idle(50);
            }
            idle(3000);
            Field checker = HomeUpdateChecker.class.getDeclaredField("instance");
            checker.setAccessible(true);
            checker.set(null, null);
            ClickUtil.isClickAllowed();
            home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
            idle(500);
            home.get().finishLaunch();
            String screen = showsWithin(run[1]);
            if (run[0].equals("seed-privacy.json")) {
                idle(600);
                StubServerSession.shot(home.get().getWindow(), "privacy-prompt");
                // Tapped where it shows: the prompt lies over the page.
                StubServerSession.tap(home.get().getWindow().getDecorView().findViewWithTag("隐私弹框").findViewById(R.id.btnRight));
                assertEquals("2", SettingsManager.getSecretPopupVersion());
            } else if (run[0].equals("seed-update.json")) {
                idle(600);
                // Both buttons fit the dialog, whatever the message's length.
                assertTrue(StubServerSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载并安装").getWidth() > 0);
                // The manual check of the "more" page finds the same version.
                assertTrue(screen, screen.contains(home.get().getString(R.string.msg_on_app_update_detected)));
                home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/more")));
                MoreFragment more = until(home.get(), 15000, () -> top(home.get(), MoreFragment.class));
                idle(600);
                more.onUpdateClick(null);
                until(home.get(), 15000, () -> toast().contains(" 4.8.0") ? true : null);
            } else {
                idle(600);
                StubServerSession.shot(ShadowDialog.getLatestDialog().getWindow(), "prompt-" + run[0]);
                // The forced update and the maintenance notice stand on a panel of their own.
                assertTrue(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
            }
            home.pause().stop().destroy();
            if (run != runs[runs.length - 1]) {
                server.stop();
            }
        }
    }

    /** Paths the seed makes answer an alert (top up), a risk interception (current product) and a forced logout (points mall). */
    @Test
    public void serverSetAlertRiskAndLogout() throws Exception {
        server = StubServerSession.start("stubs/server/seed-interceptions.json");
        ClickUtil.isClickAllowed();
        // The first start shows the first-run guide; the second is a returning user's.
        Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        idle(6000);
        activity.openLoginPage();
        StubServerSession.logInDemoUser(activity);
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            home.newIntent(next);
            idle(1000);
        }

        StubServerSession.open(home, "pelviria://navigate/recharge");
        showsWithin("银行存管系统升级中，充值和提现暂停，预计2小时后恢复。");
        ShadowDialog.getLatestDialog().dismiss();

        StubServerSession.open(home, "pelviria://navigate/investWYB");
        assertTrue(showsWithin("风险测评提示").contains("您的风险等级"));
        ShadowDialog.getLatestDialog().dismiss();

        // Over the home tabs the key picks a tab; over another page it opens the discover page, whose mall card asks the server.
        StubServerSession.open(home, "pelviria://navigate/more");
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/faxian")));
        until(activity, 15000, () -> PelviriaAccountController.getInstance().isLoggedIn() ? null : true);
        assertTrue(ShadowToast.showedToast("您的账号已在另一台设备登录，请重新登录。"));
        assertEquals("pelviria://home/wode", shadowOf(activity).getNextStartedActivity().getDataString());
        home.pause().stop().destroy();
    }
}
