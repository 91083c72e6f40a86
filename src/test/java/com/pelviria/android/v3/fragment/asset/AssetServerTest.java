/*
 * Runs the home activity under Robolectric against StubServerSession, logged in as the demo user.
 * It drives the repayment, asset, income and transaction-history pages through routes, taps and
 * filter menus. Each test opens a page by sending a VIEW intent for a route to the running
 * activity, then polls with until, because server replies arrive asynchronously. logIn starts the
 * server before building the activity; tearDown logs out and destroys the activity before stopping
 * the server.
 */
package com.pelviria.android.v3.fragment.asset;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.fragment.asset.account.IncomeRecordFragment;
import com.pelviria.android.v3.fragment.asset.account.TodayProfileDetailFragment;
import com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment;
import com.pelviria.android.v3.fragment.asset.repay.NextRepayFragment;
import com.pelviria.databinding.HomeItemAssetFragmentBinding;
import com.pelviria.databinding.TransactionHistoryFragmentBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Against the backend stand-in, as the demo user: repayments, the asset page and its income, the transaction history. */
@RunWith(RobolectricTestRunner.class)
public class AssetServerTest {

    /**
     * Shared by every test, and started anew for each one in logIn.
     */
    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;

    @Before
    public void logIn() throws Exception {
        server = StubServerSession.start();
        // ClickUtil keeps its last tap time in static state that outlives a test; calling it here
        // sets that time against this test's clock before any page is tapped.
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(3000);
        home.get().finishLaunch();
        idle(1000);
        home.get().openLoginPage();
        logInDemoUser(home.get());
        // until keeps polling while the check returns null, so a false login check is turned into
        // null rather than false.
        until(() -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        idle(2000);
    }

    @After
    public void tearDown() {
        // Logging out comes before the activity is destroyed and before the server stops.
        PelviriaAccountController.getInstance().logout();
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        home.pause().stop().destroy();
        server.stop();
    }

    /** The summary lists the coming YXT instalments (6,000 at 9.2% over 24 months), the DCB tab the plan due in full. */
    @Test
    public void repaymentCalendar() {
        NextRepayFragment repay = open("pelviria://navigate/wodeRepay", NextRepayFragment.class);
        until(() -> texts(repay.getView()).contains("274.66") ? true : null);
        ((ViewPager) find(repay.getView(), ViewPager.class)).setCurrentItem(1);
        until(() -> texts(repay.getView()).contains("10,800.00") ? true : null);
    }

    /** The asset page shows the WYB total and the next repayment; today's profit opens its breakdown, the total profit the income list. */
    @Test
    public void assetPageAndIncome() throws Exception {
        AssetFragement asset = open("pelviria://navigate/zichan", AssetFragement.class);
        until(() -> texts(asset.getView()).contains("2000.0") && texts(asset.getView()).contains("回款日") ? true : null);
        idle(1100);
        asset.onTodayIncomeClick(null);
        TodayProfileDetailFragment today = until(() -> StubServerSession.top(home.get(), TodayProfileDetailFragment.class));
        // The label and its amount are expected as consecutive texts joined by a newline.
        until(() -> texts(today.getView()).contains("定存宝\n0.69") ? true : null);
        // The explanation panel opens from its label and closes with its 收起 button.
        assertTrue(StubServerSession.findText(today.getView(), "收起") == null);
        idle(1100);
        StubServerSession.tap(StubServerSession.findText(today.getView(), "点击查看收益说明"));
        // Captured while the explanation panel is open.
        StubServerSession.shot(home.get().getWindow(), "today-profit");
        idle(1100);
        // The collapse button is polled for rather than looked up once, because it only appears
        // after the tap on the label.
        StubServerSession.tap(until(() -> StubServerSession.findText(today.getView(), "收起")));
        until(() -> StubServerSession.findText(today.getView(), "收起") == null ? true : null);
        // Back leaves the breakdown, so the asset fragment takes the following total-profit click.
        home.get().onBackPressed();
        idle(1100);
        asset.onTotalProfitClick(null);
        IncomeRecordFragment income = until(() -> StubServerSession.top(home.get(), IncomeRecordFragment.class));
        // Rows are matched by Transaction.getType against one exact income line.
        until(() -> rows(income).stream().anyMatch(t -> t.getType().equals("银信通 车辆周转 2002 第3期利息")) ? true : null);
    }

    /** The asset page's entry opens the history, whose two newest records share a month; the date and type filters reload it. */
    @Test
    public void transactionHistoryAndFilters() throws Exception {
        AssetFragement asset = open("pelviria://navigate/zichan", AssetFragement.class);
        // Polls until the asset view yields its generated binding; the third composite entry opens
        // the history.
        HomeItemAssetFragmentBinding entries = until(() -> StubServerSession.binding(asset.getView(), HomeItemAssetFragmentBinding.class));
        entries.textArrowCompositeThree.performClick();
        TransactionHistoryFragment history = until(() -> StubServerSession.top(home.get(), TransactionHistoryFragment.class));
        // Exactly 7 record rows marks the first, unfiltered load.
        until(() -> rows(history).size() == 7 ? true : null);
        assertEquals(rows(history).get(0).date, rows(history).get(1).date);
        until(() -> texts(history.getView()).contains("提现") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "transactions");

        TransactionHistoryFragmentBinding menus = StubServerSession.binding(history.getView(), TransactionHistoryFragmentBinding.class);
        history.onDateFilterClick(null);
        idle(500);
        // Item 1 of the date menu narrows the list to 3 records.
        menus.historyRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> rows(history).size() == 3 ? true : null);
        history.onTypeFilterClick(null);
        idle(500);
        // Item 2 of the type menu changes nothing until onFilterConfirmClick; after that, one
        // record of type 提现 remains.
        menus.typeRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(300);
        history.onFilterConfirmClick(null);
        until(() -> rows(history).size() == 1 ? true : null);
        assertEquals("提现", rows(history).get(0).getType());
    }

    /** The records the page's list holds. */
    private static List<Transaction> rows(Fragment page) {
        // Keeps only the adapter items that are Transaction, so header or other non-record entries
        // never count toward the sizes the tests wait for.
        ListView list = (ListView) find(page.getView(), ListView.class);
        List<Transaction> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Transaction) {
                rows.add((Transaction) list.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    private <T> T open(String route, Class<T> page) {
        // The activity handles the route as a new intent; open then waits until the page class is
        // on top and returns that instance.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
        return until(() -> StubServerSession.top(home.get(), page));
    }

    private <T> T until(Supplier<T> check) {
        // Every wait in this class polls on the home activity for at most 15000 ms.
        return StubServerSession.until(home.get(), 15000, check);
    }
}
