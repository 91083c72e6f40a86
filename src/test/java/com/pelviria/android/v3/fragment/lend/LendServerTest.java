package com.pelviria.android.v3.fragment.lend;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;
import com.pelviria.android.v3.fragment.other.project.detail.InvestRecordFragment;
import com.pelviria.databinding.BidDetailBinding;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * With the backend stand-in: the lend page's DCB, YXT and transfer sub-tabs show the
 * server's products; a loan row opens its detail, its 借款详情 page and investor records, a claim row its detail,
 * whose empty 出借记录 shows its picture centred under the heads.
 */
@RunWith(RobolectricTestRunner.class)
public class LendServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void subTabsAndProjectDetails() throws Exception {
        LendFragment lend = openLend();

        // The DCB tab's labels, plans and advantages.
        LendTabDCBFragment dcb = child(lend, LendTabDCBFragment.class);
        waitUntil(() -> server.logged("product/finance", "-> ok") && texts(dcb.getView()).contains("银行存管") ? true : null);
        String shown = texts(dcb.getView());
        assertTrue(shown, shown.contains("3个月服务期") && shown.contains("期满退出"));

        // The YXT tab, its notices and its loans; a loan's detail and investors.
        tab(lend, "月息通");
        LendTabYXTFragment yxt = child(lend, LendTabYXTFragment.class);
        View loan = row(yxt.binding.list, "银信通 车辆周转 2002");
        assertTrue(texts(yxt.getView()).contains("月息通按月回款，到期还本"));
        StubServerSession.scrollTo(findText(loan, "银信通 车辆周转 2002"));
        idle(1100);
        // The user taps the row's title.
        StubServerSession.tap(findText(loan, "银信通 车辆周转 2002"));
        BidDetailFragment detail = waitUntil(() -> top(BidDetailFragment.class));
        waitUntil(() -> server.logged("detail/loan", "id=2002", "-> ok") && texts(detail.getView()).contains("已满标") ? true : null);
        // Its rate and term read with their labels, each in the row of its figure.
        TextView rate = findText(detail.getView(), "预期年化利率"), term = findText(detail.getView(), "期限");
        assertTrue(rate != null && rate.getParent() == findText(detail.getView(), "9.20").getParent());
        assertTrue(term != null && term.getParent() == findText(detail.getView(), "24").getParent());
        // A loan shows its 借款用途 block.
        assertTrue(StubServerSession.binding(detail.getView(), BidDetailBinding.class).linearlayoutIntroduce.isShown()
                && findText(detail.getView(), "借款用途") != null);
        StubServerSession.shot(home.get().getWindow(), "loan-detail");
        // 借款详情 opens the loan's page on the server.
        StubServerSession.scrollTo(findText(detail.getView(), "借款详情"));
        idle(1100);
        StubServerSession.tap(findText(detail.getView(), "借款详情"));
        WebViewFacadeFragment loanPage = waitUntil(() -> top(WebViewFacadeFragment.class));
        idle(500);
        String html = StubServerSession.webPage(loanPage);
        assertTrue(html, html.contains("借款人 李**") && html.contains("借款金额 200,000.00 元"));
        home.get().onBackPressed();
        waitUntil(() -> top(BidDetailFragment.class));
        idle(1100);
        TextView recordsRow = findText(detail.getView(), "出借记录");
        StubServerSession.scrollTo(recordsRow);
        StubServerSession.shot(home.get().getWindow(), "bid-detail");
        idle(1100);
        StubServerSession.tap(recordsRow);
        InvestRecordFragment records = waitUntil(() -> top(InvestRecordFragment.class));
        waitUntil(() -> texts(records.getView()).contains("138****0001") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "invest-records");
        home.get().onBackPressed();
        waitUntil(() -> top(BidDetailFragment.class));
        home.get().onBackPressed();
        waitUntil(() -> top(LendFragment.class));
        // The sort bar's 利率 sorts the loans by rate where the user taps it.
        idle(1100);
        StubServerSession.shot(home.get().getWindow(), "yxt-sort-bar");
        StubServerSession.tap(findText(yxt.binding.selectorView, "利率"));
        waitUntil(() -> server.logged("product/loan", "sortType=1, ascOrDesc=0", "-> ok") ? true : null);

        // The transfer tab; a claim's detail.
        tab(lend, "转让区");
        LendTabTransferFragment transfer = child(lend, LendTabTransferFragment.class);
        row(transfer.binding.list, "转让专区 债权 3002");
        // Its 剩余期限 sorts the claims by their terms in days, longest first: 6个月 above 95天.
        idle(1100);
        StubServerSession.tap(findText(transfer.binding.selectorView, "剩余期限"));
        waitUntil(() -> server.logged("product/other", "sortType=2, ascOrDesc=0", "-> ok") && texts(transfer.binding.list).matches("(?s).*3002.*3001.*") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "transfer-list");
        View claim = row(transfer.binding.list, "转让专区 债权 3001");
        // Rows listed: the blank header above them, no "no projects" text.
        assertFalse(texts(transfer.getView()), texts(transfer.getView()).contains("暂无"));
        BidDetailFragment claimDetail = openClaim(claim);
        waitUntil(() -> server.logged("detail/loanShare", "id=3001", "-> ok") && texts(claimDetail.getView()).contains("12,000.00") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "claim-detail");
        // A claim has no purpose: the block stays hidden, with its title and text.
        BidDetailBinding claimPage = StubServerSession.binding(claimDetail.getView(), BidDetailBinding.class);
        assertFalse(claimPage.itemIntroduceName.isShown() || claimPage.itemIntroduceDetail.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void claimWithoutRecordsCentresItsEmptyPicture() throws Exception {
        LendFragment lend = openLend();
        tab(lend, "转让区");
        BidDetailFragment claim = openClaim(row(child(lend, LendTabTransferFragment.class).binding.list, "转让专区 债权 3001"));
        TextView recordsRow = waitUntil(() -> findText(claim.getView(), "出借记录"));
        StubServerSession.scrollTo(recordsRow);
        idle(1100);
        StubServerSession.tap(recordsRow);
        InvestRecordFragment records = waitUntil(() -> top(InvestRecordFragment.class));
        TextView empty = waitUntil(() -> findText(records.getView(), "暂无记录"));
        StubServerSession.shot(home.get().getWindow(), "claim-no-records");
        // The picture and its words stand centred under the 出借人/时间 head, clear of it.
        Rect head = new Rect(), shown = new Rect();
        ((View) records.getView().findViewById(R.id.textViewLabel1).getParent()).getGlobalVisibleRect(head);
        for (View v : new View[] {records.getView().findViewById(R.id.itemEmptyImage), empty}) {
            v.getGlobalVisibleRect(shown);
            assertTrue(shown + " under " + head, Math.abs(shown.centerX() - head.centerX()) <= 1 && shown.top >= head.bottom);
        }
    }

    /** The lend page, opened by its route over the home tabs (which hold no lend tab), the demo user logged in. */
    private LendFragment openLend() throws Exception {
        server = StubServerSession.start();
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(2000);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }
        StubServerSession.open(home, "pelviria://navigate/wodeDCB");
        logInDemoUser(home.get());
        waitUntil(() -> top(DCBProjectHomeFragment.class));
        StubServerSession.open(home, "pelviria://navigate/chujie");
        return waitUntil(() -> top(LendFragment.class));
    }

    /** Taps the title of the claim's row; gives the claim's detail page. */
    private BidDetailFragment openClaim(View claim) {
        TextView claimTitle = findText(claim, "转让专区 债权 3001");
        StubServerSession.scrollTo(claimTitle);
        idle(1100);
        StubServerSession.tap(claimTitle);
        return waitUntil(() -> top(BidDetailFragment.class));
    }

    private void tab(LendFragment lend, String title) {
        idle(1100);
        TextView tab = findText(lend.binding.tabIndicator, title);
        tab.performClick();
        idle(1000);
        // The pager slides to the page as it draws; the host draws no frames, so one frame is drawn here.
        View root = lend.getView().getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // The underline is drawn under the tapped tab.
        float[] line = new float[2];
        lend.binding.tabIndicator.getChildAt(1).draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                line[0] = left;
                line[1] = right;
            }
        });
        assertTrue(title + ": " + line[0] + "-" + line[1], line[0] >= tab.getLeft() && line[1] <= tab.getRight() && line[1] > line[0]);
    }

    /** The shown row of the list with that title, scrolling down a row at a time to it. */
    private View row(RecyclerView list, String title) {
        int[] next = {0};
        return waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), title) != null) {
                    return list.getChildAt(i);
                }
            }
            if (list.getAdapter() != null && next[0] < list.getAdapter().getItemCount()) {
                list.scrollToPosition(next[0]++);
            }
            return null;
        });
    }

    private <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return waitUntil(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    private <T> T top(Class<T> page) {
        return StubServerSession.top(home.get(), page);
    }

    private <T> T waitUntil(Supplier<T> until) {
        return StubServerSession.until(home.get(), 30000, () -> {
            StubServerSession.followLink(home);
            return until.get();
        });
    }
}
