package com.pelviria.android.v3.fragment.launch;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.GlobalConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With the backend stand-in: a later start (a new process, reading the config the earlier
 * start stored) shows the server's splash ad with its countdown; a tap on it opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdServerTest {

    @Test
    public void laterStartShowsTheServersSplashAd() throws Exception {
        StubServerSession server = StubServerSession.start();
        try {
            PelviriaHomeActivity first = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
            idle(3000);
            first.finishLaunch();
            until(first, 15000, () -> server.logged("config/app {} -> ok") ? true : null);
            idle(2000);
            GlobalConfigs.clearCache();
            PelviriaHomeActivity home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
            LaunchFragment launch = until(home, 3000, () -> top(home, LaunchFragment.class));
            until(home, 3000, () -> server.logged("GET /static/launcher-novice.png") && launch.binding.advertisementSkipText.getText().toString().endsWith("s") ? true : null);
            StubServerSession.shot(home.getWindow(), "splash-ad");
            // The tap hands the link back to the app as its web page route.
            launch.binding.splashImage.performClick();
            Intent link = until(home, 5000, () -> shadowOf(home).getNextStartedActivity());
            assertTrue(link.getDataString(), Uri.decode(link.getDataString()).contains("webPage?url=" + server.baseUrl.replace("/app", "/app/h5/novice")));
        } finally {
            server.stop();
        }
    }
}
