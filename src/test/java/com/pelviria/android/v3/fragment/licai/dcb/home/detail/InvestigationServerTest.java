/*
 * An end-to-end Robolectric test run against a local StubServerSession. It starts the server, logs
 * out and launches the home activity, then follows the my-DCB link through login to a holding's
 * detail. There it opens the early-transfer questionnaire twice: the first time it cancels, the
 * second time it picks options, types text and submits. Each step is checked both on screen and
 * against the server's request log. Every wait goes through waitUntil, which keeps delivering app
 * links while it polls. tearDown logs out and stops the server, so the account singleton and the
 * server do not carry over into other tests.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home.detail;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBRedeemFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.view.InvestigationDialogView;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * With the backend stand-in: my DCB -> a holding's detail -> "early transfer" asks the
 * questionnaire the server gives (questionnaire/query); cancel sends nothing, submit sends the
 * chosen ids and the text (questionnaire/commit) and goes on to redeem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InvestigationServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    /**
     * Started inside the test, so it is still null in tearDown if the test fails before starting
     * it.
     */
    private StubServerSession server;

    @After
    public void tearDown() {
        // The account controller is a singleton that outlives the test, so the login made here has
        // to be undone.
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void earlyTransferAsksQuestionnaireAndSendsAnswers() throws Exception {
        server = StubServerSession.start();
        PelviriaAccountController.getInstance().logout();
        // Called for its effect on ClickUtil's state; the returned value is ignored.
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(2000);
        // Each call pops one activity the launch started. Draining them all means later link
        // handling only sees activities the test itself triggers.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }

        // My DCB asks a logged-out user to log in first.
        open("pelviria://navigate/wodeDCB");
        logInDemoUser(home.get());

        // The seeded holding's row opens its detail.
        DCBProjectHomeFragment dcb = waitUntil(() -> top(DCBProjectHomeFragment.class));
        RecyclerView list = dcb.binding.recyclerView;
        // Keeps returning null until the adapter holds a DCBITEM entry and its view holder is laid
        // out. Null keeps waitUntil polling. getData() does not count headers, so the header count
        // is added to get the RecyclerView position.
        View row = waitUntil(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((FinancePlanListDto) adapter.getData().get(i)).itemType == FinancePlanListDto.DCBITEM) {
                    // The user scrolls down to the row.
                    list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                    return holder != null ? holder.itemView : null;
                }
            }
            return null;
        });
        ClickUtil.isClickAllowed();
        idle(1000);
        row.performClick();
        DCBProjectDetailFragment detail = waitUntil(() -> top(DCBProjectDetailFragment.class));
        TextView transfer = waitUntil(() -> (TextView) findText(detail.getView(), "提前转让"));
        // Maps false to null, because waitUntil stops only on a non-null value. The test waits for
        // the detail's questionnaire query to succeed before tapping, so the dialog is filled from
        // the server's reply.
        waitUntil(() -> server.logged("questionnaire/query", "type=1", "-> ok") ? true : null);
        idle(500);

        // Cancel closes the questionnaire and sends nothing.
        transfer.performClick();
        InvestigationDialogView dialog = waitUntil(() -> (InvestigationDialogView) find(detail.getView(), InvestigationDialogView.class));
        assertEquals("提前转让", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The options are the server's.
        waitUntil(() -> texts(dialog).contains("有更好的投资渠道") && texts(dialog).contains("其他原因") ? true : null);
        // It stands on a panel of its own, not straight over the detail's rows.
        assertTrue(((View) dialog.findViewById(R.id.tv_title).getParent()).getBackground() != null);
        StubServerSession.shot(home.get().getWindow(), "questionnaire");
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle(500);
        assertEquals(null, find(detail.getView(), InvestigationDialogView.class));
        // With no extra fragments, this checks that no commit request was logged at all.
        assertFalse(server.logged("questionnaire/commit"));

        // Submit sends the chosen ids and the text of "other", then redeem opens.
        transfer.performClick();
        InvestigationDialogView again = waitUntil(() -> (InvestigationDialogView) find(detail.getView(), InvestigationDialogView.class));
        RecyclerView items = (RecyclerView) again.findViewById(R.id.rv);
        idle(500);
        // Positions 1 and 3 are the second and fourth options. Picking the first leaves the text
        // box hidden; the second reveals it.
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_input).getVisibility());
        items.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_content).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_input).getVisibility());
        ((TextView) again.findViewById(R.id.et_input)).setText("买房");
        again.findViewById(R.id.tv_ok).performClick();
        // Each chosen id is followed by a comma, trailing one included, so the two picks are
        // logged as "ids=2,4,".
        waitUntil(() -> server.logged("questionnaire/commit", "type=1", "ids=2,4,", "content=买房", "-> ok") ? true : null);
        waitUntil(() -> home.get().getTopFragment() instanceof DCBRedeemFragment ? true : null);
    }

    private Fragment open(String url) {
        return StubServerSession.open(home, url);
    }

    private <T> T top(Class<T> page) {
        return StubServerSession.top(home.get(), page);
    }

    /** Runs the main looper, delivering the app's own links, until the check gives a value. */
    private <T> T waitUntil(Supplier<T> until) {
        // Each poll first delivers any link the app has started, so the link opened along the way
        // gets handled, then runs the check.
        return StubServerSession.until(home.get(), 30000, () -> {
            StubServerSession.followLink(home);
            return until.get();
        });
    }
}
