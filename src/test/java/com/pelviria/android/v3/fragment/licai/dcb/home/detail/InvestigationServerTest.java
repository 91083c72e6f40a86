package com.pelviria.android.v3.fragment.licai.dcb.home.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBRedeemFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.view.InvestigationDialogView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 32 with the backend stand-in: my DCB -> a holding's detail -> "early transfer" asks the
 * questionnaire the server gives (questionnaire/query); cancel sends nothing, submit sends the
 * chosen ids and the text (questionnaire/commit) and goes on to redeem.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestigationServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private Process server;
    private final List<String> serverLog = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.destroy();
            GlobalConfigs.clearCache();
        }
    }

    @Test
    public void earlyTransferAsksQuestionnaireAndSendsAnswers() throws Exception {
        startServer();
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(2000);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }

        // My DCB asks a logged-out user to log in first.
        Fragment login = open("pelviria://navigate/wodeDCB");
        ((EditTextClear) login.getView().findViewById(R.id.itemPhone)).getEditText().setText("13800000001");
        ((WeiXinLoginFragment) login).onPhoneLoginClick(null);
        Fragment password = waitUntil(() -> top(PasswordEnterFragment.class));
        idle(1000);
        ((EditTextClear) password.getView().findViewById(R.id.itemPassword)).getEditText().setText("demo1234");
        ((PasswordEnterFragment) password).onLoginClick(null);

        // The seeded holding's row opens its detail.
        DCBProjectHomeFragment dcb = waitUntil(() -> top(DCBProjectHomeFragment.class));
        RecyclerView list = dcb.binding.recyclerView;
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
        waitUntil(() -> logged("questionnaire/query", "type=1", "-> ok") ? true : null);
        idle(500);

        // Cancel closes the questionnaire and sends nothing.
        transfer.performClick();
        InvestigationDialogView dialog = waitUntil(() -> (InvestigationDialogView) find(detail.getView(), InvestigationDialogView.class));
        assertEquals("提前转让", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The options are the server's.
        waitUntil(() -> texts(dialog).contains("有更好的投资渠道") && texts(dialog).contains("其他原因") ? true : null);
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle(500);
        assertEquals(null, find(detail.getView(), InvestigationDialogView.class));
        assertFalse(logged("questionnaire/commit"));

        // Submit sends the chosen ids and the text of "other", then redeem opens.
        transfer.performClick();
        InvestigationDialogView again = waitUntil(() -> (InvestigationDialogView) find(detail.getView(), InvestigationDialogView.class));
        RecyclerView items = (RecyclerView) again.findViewById(R.id.rv);
        idle(500);
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_input).getVisibility());
        items.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_content).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_input).getVisibility());
        ((TextView) again.findViewById(R.id.et_input)).setText("买房");
        again.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> logged("questionnaire/commit", "type=1", "ids=2,4,", "content=买房", "-> ok") ? true : null);
        waitUntil(() -> home.get().getTopFragment() instanceof DCBRedeemFragment ? true : null);
    }

    /** Starts the backend stand-in (stubs/server) and points the app at it, as PhoneLoginServerTest does. */
    private void startServer() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ProcessBuilder pb = new ProcessBuilder("sh", "stubs/server/run.sh", String.valueOf(port)).redirectErrorStream(true);
        pb.environment().put("STUB_SERVER_CLASSES", "target/stub-server-classes");
        server = pb.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        for (String line = out.readLine(); line != null && !line.contains("listening on"); line = out.readLine()) {
            System.out.println(line);
        }
        Thread drain = new Thread(() -> out.lines().forEach(line -> {
            serverLog.add(line);
            System.out.println("[server] " + line);
        }));
        drain.setDaemon(true);
        drain.start();
        UrlConfig.setBaseUrl("http://localhost:" + port + "/app");
    }

    /** Whether the server logged a line holding all the parts. */
    private boolean logged(String... parts) {
        for (String line : serverLog) {
            boolean all = true;
            for (String part : parts) {
                all &= line.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Delivers the link, and any link the app hands back to itself. */
    private Fragment open(String url) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        while (intent != null) {
            home.newIntent(intent);
            idle(2000);
            intent = shadowOf(home.get()).getNextStartedActivity();
        }
        return home.get().getTopFragment();
    }

    @SuppressWarnings("unchecked")
    private <T> T top(Class<T> page) {
        Fragment top = home.get().getTopFragment();
        return page.isInstance(top) && top.getView() != null && top.getView().isShown() ? (T) top : null;
    }

    /** Runs the main looper (server replies come from other threads) until the check gives a value. */
    private <T> T waitUntil(Supplier<T> until) throws InterruptedException {
        for (int t = 0; t < 600; t++) {
            T value = until.get();
            if (value != null) {
                return value;
            }
            idle(50);
            Intent next = shadowOf(home.get()).getNextStartedActivity();
            if (next != null) {
                home.newIntent(next);
            }
        }
        throw new AssertionError("timed out; top page: " + home.get().getTopFragment());
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        Thread.sleep(10);
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
