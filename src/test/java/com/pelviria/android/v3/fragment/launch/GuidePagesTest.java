/*
 * Hosts ThreeGuideFragment in a plain FragmentActivity, records each listener callback in a
 * StringBuilder, and taps the get button and then the see button.
 */
package com.pelviria.android.v3.fragment.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.pelviria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The last guide page inflates its own layout and forwards its button taps to the host. */
@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    @Test
    public void lastGuidePageForwardsGetNowTap() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder taps = new StringBuilder();
        ThreeGuideFragment page = new ThreeGuideFragment();
        page.setGuideListener(new ThreeGuideFragment.GuideActionListener() {
            @Override public void onSeeClicked() { taps.append("see "); }
            @Override public void onGetClicked() { taps.append("get "); }
        });
        // commitNow attaches the page at once, so getView is non-null on the following lines;
        // idling then runs anything the page posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        Button get = page.getView().findViewById(R.id.guide_button_get);
        assertNotNull(get);
        get.performClick();
        ((Button) page.getView().findViewById(R.id.guide_button_see)).performClick();
        // The string proves each button reached its own callback exactly once, in tap order: get
        // before see.
        assertEquals("get see ", taps.toString());
    }
}
