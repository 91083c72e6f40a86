package com.pelviria.android.v3.fragment.other;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.toast;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.AppVersion;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v3.fragment.dev.ConfigSrvFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.launch.LaunchFragment;
import com.pelviria.databinding.ConfigSrvBinding;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Deep links into the "more" pages, delivered to the running home activity as the app gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MoreRoutesTest {

    /**
     * Set by openLink and replaced in the developer test; tearDown skips it while it is still
     * null.
     */
    private ActivityController<PelviriaHomeActivity> controller;

    @After
    public void tearDown() {
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private PelviriaHomeActivity openLink(String link) {
        // ClickUtil's last tap time is static and outlives a test, while each test's clock starts anew.
        ClickUtil.isClickAllowed();
        controller = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = controller.get();
        // Waits at most 100 × 100 ms, which is 10 s of looper time; if the activity is still
        // launching after that, the link is delivered anyway.
        for (int t = 0; t < 100 && activity.isLaunching(); t++) {
            idle(100);
        }
        // The link reaches the already running activity through newIntent instead of starting a
        // new activity with it.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idle(2000);
        return activity;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock so tasks posted with delays up to that time run;
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * A TextView gives its text plus a newline, and a group gives its children's texts joined
     * depth-first. Any other view gives an empty string. For example, a group holding TextViews
     * "A" and "B" yields "A\nB\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void moreLinkShowsVersionAndOpensAbout() {
        PelviriaHomeActivity activity = openLink("pelviria://home/more");
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof MoreFragment);
        MoreFragment more = (MoreFragment) activity.getTopFragment();
        // Formatted with the app's own version name, so the check follows whatever version is
        // built.
        String version = activity.getString(R.string.current_verison_is, AppVersion.getVersionName());
        // The flattened page text is the failure message, showing what the page actually held.
        assertTrue(texts(more.getView()), texts(more.getView()).contains(version));

        more.aboutItem.performClick();
        // The idle lets the click's page change settle before the top fragment is read.
        idle(1000);
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof AboutPelviriaFragment);
    }

    @Test
    public void unknownLinkOpensUpdatePage() {
        PelviriaHomeActivity activity = openLink("pelviria://home/noSuchPage");
        // A path the router does not know is expected to end on the update page.
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof PushUpdateSoftwareFragment);
    }

    /**
     * With the backend stand-in: the About page's developer section turns the server chooser
     * on; the next start shows it, and the stand-in's address entered there is stored and leads to
     * the splash and the home tabs with the stand-in's data.
     */
    @Test
    public void developerSectionTurnsOnTheServerChooser() throws Exception {
        StubServerSession server = StubServerSession.start();
        try {
            // The app as installed, on its own server, which is out of reach here.
            UrlConfig.setBaseUrl(UrlConfig.PROD_HTTPS_URL);
            PelviriaHomeActivity first = openLink("pelviria://home/more");
            ((MoreFragment) first.getTopFragment()).aboutItem.performClick();
            AboutPelviriaFragment about = until(first, 5000, () -> top(first, AboutPelviriaFragment.class));
            ((EditText) find(about.getView(), EditText.class)).setText("张三");
            find(about.getView(), ImageButton.class).performClick();
            // The toast text doubles as the failure message.
            assertTrue(toast(), toast().contains("服务器"));

            // The first activity is torn down and the config cache cleared, so the second start
            // does not reuse what the first one cached.
            controller.pause().stop().destroy();
            GlobalConfigs.clearCache();
            // Reassigning the controller makes tearDown destroy this second activity rather than
            // the first.
            controller = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
            PelviriaHomeActivity home = controller.get();
            ConfigSrvFragment chooser = until(home, 5000, () -> top(home, ConfigSrvFragment.class));
            StubServerSession.shot(home.getWindow(), "server-chooser");
            StubServerSession.binding(chooser.getView(), ConfigSrvBinding.class).headerText.performClick();
            StubServerSession.idle(500);
            AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((AutoCompleteTextView) find(input.getWindow().getDecorView(), AutoCompleteTextView.class)).setText(server.baseUrl);
            StubServerSession.shot(input.getWindow(), "server-chooser-input");
            assertFalse(server.logged("config/app {} -> ok"));
            input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(home, 5000, () -> top(home, LaunchFragment.class));
            // Confirming the dialog stores the typed address as the base URL that later requests
            // use.
            assertEquals(server.baseUrl, UrlConfig.getBaseUrl());
            until(home, 15000, () -> server.logged("config/app {} -> ok") ? true : null);
            home.finishLaunch();
            until(home, 15000, () -> top(home, HomeTabFragment.class) != null && texts(home.getWindow().getDecorView()).contains("定存宝 3个月") ? true : null);
            StubServerSession.shot(home.getWindow(), "server-chooser-home");
        } finally {
            server.stop();
        }
    }
}
