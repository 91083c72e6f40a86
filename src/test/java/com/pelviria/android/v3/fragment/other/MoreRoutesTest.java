package com.pelviria.android.v3.fragment.other;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.AppVersion;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Deep links into the "more" pages, delivered to the running home activity as the app gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MoreRoutesTest {

    private ActivityController<PelviriaHomeActivity> controller;

    private PelviriaHomeActivity openLink(String link) {
        controller = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = controller.get();
        for (int t = 0; t < 100 && activity.isLaunching(); t++) {
            idle(100);
        }
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idle(2000);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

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
        String version = activity.getString(R.string.current_verison_is, AppVersion.getVersionName());
        assertTrue(texts(more.getView()), texts(more.getView()).contains(version));

        more.aboutItem.performClick();
        idle(1000);
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof AboutPelviriaFragment);
    }

    @Test
    public void unknownLinkOpensUpdatePage() {
        PelviriaHomeActivity activity = openLink("pelviria://home/noSuchPage");
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof PushUpdateSoftwareFragment);
    }
}
