package com.pelviria.android.app.activity.home;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.top;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WYBTransferFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferSuccessFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The popups the server sets (stubs/server/seed-popups.json) show with their picture, close, and leave the job to go on. */
@RunWith(RobolectricTestRunner.class)
public class PopupsServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        home.pause().stop().destroy();
        server.stop();
    }

    /** Job 51: the transfer page's popup shows on the first confirm, its close closes it, and the next confirm transfers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void transferPopupThenTheTransfer() throws Exception {
        server = StubServerSession.start("stubs/server/seed-popups.json");
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        idle(3000);
        activity.finishLaunch();
        idle(1000);
        activity.openLoginPage();
        logInDemoUser(activity);
        until(activity, 15000, () -> top(activity, HomeTabFragment.class));
        StubServerSession.open(home, "pelviria://navigate/wodeWYB");
        StubServerSession.tap(until(activity, 15000, () -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.transfer_out))));
        WYBTransferFragment transfer = until(activity, 15000, () -> top(activity, WYBTransferFragment.class));
        idle(1000);
        transfer.binding.itemTransferAmount.setText("500");
        transfer.binding.tvSendCaptcha.performClick();
        until(activity, 15000, () -> transfer.binding.etCaptcha.getText().length() == 6 ? true : null);
        transfer.binding.wybProtocolText.init();
        ArrayList<View> found = new ArrayList<>();
        transfer.getView().findViewsWithText(found, activity.getString(R.string.confirm_transfer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View confirm = found.get(0);

        // The first confirm shows the popup with the server's picture; nothing is sent yet.
        StubServerSession.scrollTo(confirm);
        StubServerSession.tap(confirm);
        View popup = until(activity, 15000, () -> transfer.getView().findViewWithTag("wyb_transfer_popup"));
        until(activity, 15000, () -> popup.findViewById(R.id.dialog_wyb_transfer_top_image).getBackground() != null ? true : null);
        assertTrue(popup.isShown() && !server.logged("withdraw/appointment"));
        StubServerSession.shot(activity.getWindow(), "wyb-transfer-popup");
        StubServerSession.tap(popup.findViewById(R.id.dialog_wyb_transfer_close));
        assertTrue(!popup.isShown());

        ClickUtil.isClickAllowed();
        idle(1100);
        StubServerSession.tap(confirm);
        WybTransferSuccessFragment success = until(activity, 15000, () -> top(activity, WybTransferSuccessFragment.class));
        idle(500);
        assertTrue(texts(success.getView()), texts(success.getView()).contains("预约转出 500.00 元"));
    }
}
