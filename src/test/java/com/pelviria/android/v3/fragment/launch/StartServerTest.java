package com.pelviria.android.v3.fragment.launch;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.user.register.RegisterByPhoneFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.databinding.RegisterByPhoneFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the backend stand-in: a logged-out first start goes from the splash to the
 * guide and, by its "get now" button, to the register page; the promotion the start asks for
 * without a session leaves the user there (no forced logout to the login page).
 */
@RunWith(RobolectricTestRunner.class)
public class StartServerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void firstStartReachesTheRegisterPage() throws Exception {
        StubServerSession server = StubServerSession.start();
        try {
            PelviriaAccountController.getInstance().logout();
            PelviriaHomeActivity home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
            // The guide shows after the splash; the user swipes to its last page.
            LaunchFragment launch = until(home, 15000, () -> top(home, LaunchFragment.class) != null && top(home, LaunchFragment.class).viewPager.getAdapter() != null
                    ? top(home, LaunchFragment.class) : null);
            launch.viewPager.setCurrentItem(2, false);
            ThreeGuideFragment guide = until(home, 15000, () -> {
                for (Fragment f : launch.getChildFragmentManager().getFragments()) {
                    if (f instanceof ThreeGuideFragment && f.getView() != null) {
                        return (ThreeGuideFragment) f;
                    }
                }
                return null;
            });
            idle(500);
            StubServerSession.shot(home.getWindow(), "last-guide");
            // The guide's skip button lies over neither of the page's buttons; a tap on "get now" reaches it.
            Rect skip = at(launch.getView().findViewById(R.id.skip_btn));
            assertFalse(Rect.intersects(skip, at(guide.getView().findViewById(R.id.guide_button_see))));
            assertFalse(Rect.intersects(skip, at(guide.getView().findViewById(R.id.guide_button_get))));
            StubServerSession.tap(guide.getView().findViewById(R.id.guide_button_get));
            until(home, 15000, () -> top(home, RegisterByPhoneFragment.class));
            idle(500);
            StubServerSession.shot(home.getWindow(), "register");
            // Its 微信登录 link lies in the WeChat block that the register page shows.
            RegisterByPhoneFragmentBinding register = StubServerSession.binding(top(home, RegisterByPhoneFragment.class).getView(), RegisterByPhoneFragmentBinding.class);
            assertSame(register.weixinAuthLayout, register.loginLayout.getParent());
            // The home tabs under it ask for the promotion without a session.
            until(home, 15000, () -> server.logged("detail/user/financePlan/promotion {} -> ok") ? true : null);
            idle(3000);
            assertTrue(String.valueOf(home.getTopFragment()), top(home, RegisterByPhoneFragment.class) != null && !home.hasFragment(WeiXinLoginFragment.class));
        } finally {
            server.stop();
        }
    }

    /** Where the view lies in its window. */
    private static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }
}
