package com.pelviria.android.v3.fragment.licai.wyb.record;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator;
import com.pelviria.android.v3.fragment.dialog.view.AlertInfoDialogView;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybAgreementListFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.CapitalDynamicsDetailFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.CapitalDynamicsFragment;
import com.pelviria.android.v3.view.timeaxis.TimeAxisVIew;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Against the backend stand-in: route wodeWYB -> the product introduction page, the
 * agreements, a tip, the total's summary, capital dynamics; the income tab lists the daily income,
 * and each record tab lists only its own moves (the seeded move in and move out).
 */
@RunWith(RobolectricTestRunner.class)
public class WybRecordsServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachTabListsItsOwnRecords() throws Exception {
        WybHomeFragment wyb = openWyb();
        // The product introduction row opens the page the server names.
        clickable(wyb.getView(), "TagClickListener").performClick();
        WebViewFacadeFragment info = until(() -> StubServerSession.top(home.get(), WebViewFacadeFragment.class));
        assertTrue(info.getArguments().getString("url"), info.getArguments().getString("url").contains("/h5/currentProductDetails"));
        home.get().onBackPressed();
        until(() -> StubServerSession.top(home.get(), WybHomeFragment.class));
        idle(1100);
        // The agreements the user signed.
        clickable(wyb.getView(), "ActionLayoutClickListener").performClick();
        WybAgreementListFragment agreements = until(() -> StubServerSession.top(home.get(), WybAgreementListFragment.class));
        until(() -> texts(agreements.getView()).contains("活期宝出借协议") ? true : null);
        home.get().onBackPressed();
        until(() -> StubServerSession.top(home.get(), WybHomeFragment.class));
        idle(1100);
        // Its total profit's tip shows over the page.
        clickable(wyb.getView(), "RateClickListener").performClick();
        until(() -> StubServerSession.find(home.get().getWindow().getDecorView(), AlertInfoDialogView.class));
        idle(1100);
        clickable(wyb.getView(), "RowClickListener").performClick();
        CapitalDynamicsFragment dynamics = until(() -> StubServerSession.top(home.get(), CapitalDynamicsFragment.class));
        until(() -> texts(dynamics.getView()).contains("活期宝收益") ? true : null);

        TextView tab = findText(dynamics.getView(), "转让记录");
        tab.performClick();
        // The underline goes under the tapped tab at once (the pager only slides to its page as it draws).
        float[] line = new float[2];
        ((ViewGroup) StubServerSession.find(dynamics.getView(), PelviriaTabIndicator.class)).getChildAt(1).draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                line[0] = left;
                line[1] = right;
            }
        });
        assertTrue(line[0] + "-" + line[1], line[0] >= tab.getLeft() && line[1] <= tab.getRight() && line[1] > line[0]);
        CapitalDynamicsDetailFragment lent = page(dynamics, CapitalDynamicsDetailFragment.TYPE_LEND);
        CapitalDynamicsDetailFragment out = until(() -> page(dynamics, CapitalDynamicsDetailFragment.TYPE_TRANSFER));
        until(() -> texts(out.getView()).contains("转出成功") && texts(lent.getView()).contains("2,500.00元") ? true : null);
        StubServerSession.shot(out.getView(), "wyb-transfer-records");
        // A transfer record reads its amount, then its status; a tap on it opens its timeline, whose dots (20dp in,
        // 10px wide) leave its steps' labels clear.
        int[] amount = new int[2], status = new int[2], step = new int[2], axis = new int[2];
        findText(out.getView(), "500.00元").getLocationInWindow(amount);
        findText(out.getView(), "转出成功").getLocationInWindow(status);
        assertTrue(amount[1] < status[1]);
        View detail = out.getView().findViewById(R.id.ll_record_detail);
        assertTrue(detail.getHeight() == 0);
        // The pager slides to the tapped tab's page as the screen draws its frames; then the user taps the record.
        View title = out.getView().findViewById(R.id.rv_item_title);
        StubServerSession.drawUntilOnScreen(home.get(), title);
        StubServerSession.tap(title);
        until(() -> detail.getHeight() > 0 ? true : null);
        StubServerSession.shot(out.getView(), "wyb-transfer-records-open");
        TextView label = findText(out.getView(), "转出申请");
        label.getLocationInWindow(step);
        StubServerSession.find(out.getView(), TimeAxisVIew.class).getLocationInWindow(axis);
        assertTrue(step[0] + label.getPaddingLeft() - axis[0] > UiUtils.dpToPx(20) + 10);
        assertFalse(texts(lent.getView()), texts(lent.getView()).contains("转出"));
        assertFalse(texts(out.getView()), texts(out.getView()).contains("转入"));
    }

    /** Recreated, as when the device turns, each record tab still lists its own type's records. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void recordTabsKeepTheirTypeWhenRecreated() throws Exception {
        WybHomeFragment wyb = openWyb();
        clickable(wyb.getView(), "RowClickListener").performClick();
        CapitalDynamicsFragment dynamics = until(() -> StubServerSession.top(home.get(), CapitalDynamicsFragment.class));
        CapitalDynamicsDetailFragment lent = until(() -> page(dynamics, CapitalDynamicsDetailFragment.TYPE_LEND));
        until(() -> texts(lent.getView()).contains("2,500.00元") ? true : null);

        home.recreate();
        CapitalDynamicsFragment again = until(() -> StubServerSession.top(home.get(), CapitalDynamicsFragment.class));
        CapitalDynamicsDetailFragment restored = until(() -> page(again, CapitalDynamicsDetailFragment.TYPE_LEND));
        until(() -> texts(restored.getView()).contains("2,500.00元") ? true : null);
    }

    /** A tap on 总资产(元) opens its summary as wide as the other dialogs' panel, and the pager's page shows its figures. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void totalAmountSummaryShowsItsFigures() throws Exception {
        WybHomeFragment wyb = openWyb();
        StubServerSession.tap(findText(wyb.getView(), "总资产(元)"));
        View summary = until(() -> ((DialogFragment) wyb.getChildFragmentManager().findFragmentByTag("alertDialog")).getView());
        idle(500);
        StubServerSession.shot(summary.getRootView(), "wyb-total-summary");
        assertEquals(UiUtils.dpToPx(280), summary.getWidth());
        View figure = summary.findViewById(R.id.tv_amount_one_number);
        assertTrue(figure.getWidth() > 0 && figure.getHeight() > 0);

        // Recreated, as when the device turns, the summary shows the same figures.
        String figures = texts(summary);
        home.recreate();
        WybHomeFragment again = until(() -> StubServerSession.top(home.get(), WybHomeFragment.class));
        View restored = until(() -> ((DialogFragment) again.getChildFragmentManager().findFragmentByTag("alertDialog")).getView());
        idle(500);
        assertEquals(figures, texts(restored));
    }

    /** Logs in the demo user and opens 我的无忧宝 through its route. */
    private WybHomeFragment openWyb() throws Exception {
        server = StubServerSession.start();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(3000);
        home.get().finishLaunch();
        idle(1000);
        home.get().openLoginPage();
        logInDemoUser(home.get());
        until(() -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        idle(2000);

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeWYB")));
        WybHomeFragment wyb = until(() -> StubServerSession.top(home.get(), WybHomeFragment.class));
        idle(1000);
        return wyb;
    }

    /** The tab page of that record type, once shown. */
    private static CapitalDynamicsDetailFragment page(CapitalDynamicsFragment dynamics, int type) {
        for (Fragment f : dynamics.getChildFragmentManager().getFragments()) {
            if (f instanceof CapitalDynamicsDetailFragment && ((CapitalDynamicsDetailFragment) f).type == type && f.getView() != null) {
                return (CapitalDynamicsDetailFragment) f;
            }
        }
        return null;
    }

    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }

    private static View clickable(View view, String listener) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
