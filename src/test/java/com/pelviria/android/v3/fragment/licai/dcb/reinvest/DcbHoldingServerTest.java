package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import static com.pelviria.android.StubServerSession.find;
import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaCommonDialog;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectTransferredFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.detail.DCBAgreementListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.detail.DCBProjectDetailFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.CouponChooserView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.TipsDialogView;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.view.InvestigationDialogView;

import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * With the backend stand-in: my DCB -> the seeded holding's detail shows the server's
 * reinvest card; its button opens the reinvest settings, which the server stores and the detail
 * then shows; early transfer opens the redeem page, which the server refuses with a wrong SMS code
 * and completes with the right one (fee taken, balance credited, holding gone, listed as transferred).
 * The invest tab's forced-reinvest card of a holding at its due date.
 */
@RunWith(RobolectricTestRunner.class)
public class DcbHoldingServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reinvestSettingThenRedeemOfAHolding() throws Exception {
        server = StubServerSession.start();
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(2000);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }
        open("pelviria://navigate/wodeDCB");
        logInDemoUser(home.get());
        DCBProjectHomeFragment dcb = waitUntil(() -> top(DCBProjectHomeFragment.class));
        RecyclerView list = dcb.binding.recyclerView;
        View row = waitUntil(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((FinancePlanListDto) adapter.getData().get(i)).itemType == FinancePlanListDto.DCBITEM) {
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

        // No reinvest yet; the card's button opens the settings, saved for 24 months.
        View setButton = waitUntil(() -> findText(detail.getView(), "设置续投"));
        // The server was asked for the card by the holding's id.
        assertTrue(server.logged("detail/user/financePlanCard", "{id=501,", "-> ok"));
        // Its 资产信息 rows show the terms of the plan it is lent in.
        assertTrue(findText(detail.getView(), "2,000,000.00元") != null);
        idle(1100);
        setButton.performClick();
        DCBReinvestNewFragment reinvest = waitUntil(() -> top(DCBReinvestNewFragment.class));
        waitUntil(() -> reinvest.binding.contentLayout.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("设置续投", reinvest.titleView.getText().toString());
        // At phone size the form scrolls in its ScrollView: terms (labelled in months), amount, agreement, then 保存.
        StubServerSession.shot(home.get().getWindow(), "reinvest-form");
        View term = reinvest.binding.reinvestTypeView.findViewById(R.id.riv_4);
        assertTrue(texts(term), texts(term).contains("24\n个月"));
        assertTrue(inside(reinvest.binding.scrollView, reinvest.binding.confirmButton) && below(reinvest.binding.confirmButton, reinvest.binding.protocolView)
                && below(reinvest.binding.protocolView, reinvest.binding.amountInputView));
        term.performClick();
        StubServerSession.scrollTo(reinvest.binding.amountInputView);
        reinvest.binding.amountInputView.amountEditText.setText("10000");
        // The expected figures show after their labels.
        waitUntil(() -> reinvest.binding.expectedReturnView.getText().length() > 0 ? true : null);
        assertTrue(texts(reinvest.getView()).contains("预期年化利率\n" + reinvest.binding.expectedRateView.getText() + "\n预期收益\n" + reinvest.binding.expectedReturnView.getText() + "\n"));
        // The coupon row opens the chooser: at 50, below the rate coupon's 1,000, the term's boost, then the
        // unusable heading and the user's rate coupon, all in its list; 取消 closes it.
        reinvest.binding.amountInputView.amountEditText.setText("50");
        View couponRow = reinvest.binding.reinvestTypeView.findViewById(R.id.ll_content_coupon);
        StubServerSession.scrollTo(couponRow);
        idle(1100);
        StubServerSession.tap(couponRow);
        CouponChooserView chooser = waitUntil(() -> (CouponChooserView) find(reinvest.getView(), CouponChooserView.class));
        RecyclerView offers = chooser.findViewById(R.id.rv);
        View third = waitUntil(() -> offers.findViewHolderForAdapterPosition(2) != null ? offers.findViewHolderForAdapterPosition(2).itemView : null);
        String header = texts(offers.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(header + texts(third), header.equals("不可用出借券\n") && third.getBottom() <= offers.getHeight() && texts(third).contains("奖励劵"));
        StubServerSession.shot(home.get().getWindow(), "reinvest-coupon-chooser");
        StubServerSession.tap(findText(chooser, "取消"));
        waitUntil(() -> chooser.getParent() == null ? true : null);
        reinvest.binding.amountInputView.amountEditText.setText("10000");
        // The user ticks the agreement's box, which shows its state.
        StubServerSession.scrollTo(reinvest.binding.protocolView);
        StubServerSession.tap(reinvest.binding.protocolView, 0);
        assertTrue(reinvest.binding.protocolView.checkable && reinvest.binding.protocolView.checked);
        StubServerSession.scrollTo(reinvest.binding.confirmButton);
        StubServerSession.shot(home.get().getWindow(), "reinvest-ticked");
        idle(1100);
        StubServerSession.tap(reinvest.binding.confirmButton);
        waitUntil(() -> server.logged("add/financePlan/reinvest/coupon", "shareId=501", "amount=10000", "type=24", "-> ok") ? true : null);
        DCBReinvestSuccessFragment success = waitUntil(() -> top(DCBReinvestSuccessFragment.class));
        String shown = texts(success.getView());
        assertTrue(shown, shown.contains("续投设置成功") && shown.contains("24个月") && shown.contains("到期后自动续投"));
        assertEquals("完成", success.binding.completeButton.getText().toString());
        // "Done" closes the result page onto the settings page; back returns to the detail.
        success.binding.completeButton.performClick();
        waitUntil(() -> top(DCBReinvestNewFragment.class));
        home.get().onBackPressed();
        waitUntil(() -> top(DCBProjectDetailFragment.class));
        // The detail reloads the card the server now holds.
        waitUntil(() -> findText(detail.getView(), "修改续投"));
        assertTrue(texts(detail.getView()).contains("24个月"));
        // Tapping the invest card's 预期收益 opens the server's breakdown of it.
        idle(1100);
        StubServerSession.tap(findText(detail.getView(), "预期收益"));
        PelviriaCommonDialog popup = waitUntil(() -> (PelviriaCommonDialog) home.get().getSupportFragmentManager().findFragmentByTag("alertDialog"));
        assertTrue(texts(popup.getDialog().getWindow().getDecorView()).contains("约定年化利率"));
        assertTrue(popup.getView().getBackground() != null);
        popup.dismiss();
        // 出借协议 lists the holding's agreements; one opens its page with the holding's terms.
        StubServerSession.scrollTo(findText(detail.getView(), "出借协议"));
        idle(1100);
        StubServerSession.tap(findText(detail.getView(), "出借协议"));
        DCBAgreementListFragment agreements = waitUntil(() -> top(DCBAgreementListFragment.class));
        idle(1100);
        StubServerSession.tap(findText(agreements.getView(), "《定存宝出借协议》"));
        WebViewFacadeFragment agreement = waitUntil(() -> top(WebViewFacadeFragment.class));
        idle(500);
        String html = StubServerSession.webPage(agreement);
        assertTrue(html, html.contains("定存宝 12个月") && html.contains("出借金额 10,000.00 元"));
        home.get().onBackPressed();
        waitUntil(() -> top(DCBAgreementListFragment.class));
        home.get().onBackPressed();
        waitUntil(() -> top(DCBProjectDetailFragment.class));

        // Early transfer -> questionnaire -> redeem.
        View transfer = waitUntil(() -> findText(detail.getView(), "提前转让"));
        waitUntil(() -> server.logged("questionnaire/query", "type=1", "-> ok") ? true : null);
        idle(1100);
        transfer.performClick();
        InvestigationDialogView questions = waitUntil(() -> (InvestigationDialogView) find(detail.getView(), InvestigationDialogView.class));
        idle(500);
        ((RecyclerView) questions.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        questions.findViewById(R.id.tv_ok).performClick();
        DCBRedeemFragment redeem = waitUntil(() -> top(DCBRedeemFragment.class));
        waitUntil(() -> redeem.binding.itemFee.getSubTextView().getText().length() > 0 ? true : null);
        assertTrue(redeem.binding.itemFee.getSubTextView().getText().toString().contains("50.00"));
        assertTrue(redeem.binding.itemIncome.getSubTextView().getText().toString().contains("9,950.00"));
        // The user has a phone: the bind-phone group stays hidden with its button.
        assertTrue(findText(redeem.getView(), redeem.getString(R.string.bind_phone_title)) == null);
        // One code field: its row holds 获取验证码, and confirm comes below it.
        int[] field = new int[2], submit = new int[2];
        redeem.binding.inputText.getLocationInWindow(field);
        redeem.binding.btnSubmit.getLocationInWindow(submit);
        assertTrue(!redeem.binding.inputAmount.isShown() && redeem.binding.captchaBtn.getParent() == redeem.binding.captchaLayout && submit[1] > field[1]);
        redeem.binding.captchaBtn.handleClick(null);
        String code = waitUntil(() -> server.match("SMS to 13800000001: captcha (\\d{6})"));
        // The agreement draws its box, and the user's tap ticks it.
        StubServerSession.scrollTo(redeem.binding.tvTermDrawable);
        Object unticked = box(redeem.binding.tvTermDrawable);
        StubServerSession.tap(redeem.binding.tvTermDrawable, 0);
        assertTrue(redeem.binding.tvTermDrawable.checked && box(redeem.binding.tvTermDrawable) != unticked);
        StubServerSession.shot(home.get().getWindow(), "redeem");

        // A wrong code: the server refuses and the page shows its message.
        redeem.binding.inputText.setText(code.equals("111111") ? "222222" : "111111");
        submitRedeem(redeem, true);
        waitUntil(() -> server.logged("redeem/financePlanShare", "验证码错误") ? true : null);
        PelviriaAlertDialog refusal = waitUntil(() -> (PelviriaAlertDialog) redeem.getChildFragmentManager().findFragmentByTag("alertDialog"));
        idle(300);
        assertEquals("验证码错误", ((TextView) refusal.getView().findViewById(R.id.textViewDesc)).getText().toString());
        refusal.dismiss();

        // The right code (the fee dialog was confirmed once) completes it.
        redeem.binding.inputText.setText(code);
        submitRedeem(redeem, false);
        waitUntil(() -> server.logged("redeem/financePlanShare", "captcha=" + code, "-> ok") ? true : null);
        waitUntil(() -> findText(redeem.getView(), "您已成功赎回定存宝"));
        User[] user = new User[1];
        redeem.refreshAccount(true, u -> user[0] = u);
        waitUntil(() -> user[0]);
        assertEquals(5000 + 9950, user[0].getFinance().getAssets().getCashAssets().getCash(), 0.001);
        assertEquals(0, user[0].getFinance().getAssets().getInvestmentAssets().getFinancePlan(), 0.001);

        // My DCB's transferred list now shows it.
        open("pelviria://navigate/wodeDCB");
        DCBProjectHomeFragment again = waitUntil(() -> top(DCBProjectHomeFragment.class));
        View transferredMenu = waitUntil(() -> findText(again.getView(), "已转让"));
        idle(1100);
        transferredMenu.performClick();
        DCBProjectTransferredFragment transferred = waitUntil(() -> top(DCBProjectTransferredFragment.class));
        waitUntil(() -> texts(transferred.getView()).contains("定存宝 12个月") && texts(transferred.getView()).contains("已转让") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "dcb-transferred");
    }

    /**
     * A holding at its due date whose reinvest is set but not confirmed (seed-reinvest-due.json):
     * the invest tab shows the server's forced-reinvest card, whose confirm the server records and
     * whose result page shows the reinvest. My DCB sorts the holdings and leaves out the reinvested one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void investTabConfirmsTheReinvestOfADueHolding() throws Exception {
        server = StubServerSession.start("stubs/server/seed-reinvest-due.json");
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(1000);
        open("pelviria://navigate/login");
        logInDemoUser(home.get());
        View confirm = waitUntil(() -> {
            TextView title = findText(home.get().getWindow().getDecorView(), "确认到期续投");
            return title != null ? ((View) title.getParent()).findViewById(R.id.tv_confirm) : null;
        });
        String card = texts((View) confirm.getParent());
        assertTrue(card, card.contains("12个月") && card.contains("10,000.00元") && card.contains("确认后将于到期日按以上设置续投"));
        StubServerSession.shot(home.get().getWindow(), "invest-reinvest-card");
        idle(1100);
        StubServerSession.tap(confirm);
        waitUntil(() -> server.logged("financePlan/reinvest/confirm", "financePlanInvestorId=501", "-> ok") ? true : null);
        DCBReinvestSuccessFragment success = waitUntil(() -> top(DCBReinvestSuccessFragment.class));
        waitUntil(() -> texts(success.getView()).contains("12个月") && texts(success.getView()).contains("10,000.00元") ? true : null);

        // My DCB's 金额 tapped sorts the holdings by amount, down; 未续投 leaves out the one with a reinvest set.
        RecyclerView list = ((DCBProjectHomeFragment) open("pelviria://navigate/wodeDCB")).binding.recyclerView;
        TextView amount = waitUntil(() -> holdings(list).equals("定存宝 3个月,定存宝 12个月") ? findText(list, "金额") : null);
        StubServerSession.tap(amount);
        waitUntil(() -> holdings(list).equals("定存宝 12个月,定存宝 3个月") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "my-dcb-by-amount");
        idle(1100);
        StubServerSession.tap(findText(list, "全部"));
        PopupWindow filter = waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        StubServerSession.tap(findText(filter.getContentView(), "未续投"));
        waitUntil(() -> holdings(list).equals("定存宝 3个月") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "my-dcb-not-reinvested");
    }

    /**
     * My DCB's 总金额 and 预期收益 open their breakdowns, each row showing its figure: the principal and
     * expected profit of the header, then the expected profit's base and other parts.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void myDcbTotalAndExpectedProfitShowTheirFigures() throws Exception {
        server = StubServerSession.start();
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(1000);
        open("pelviria://navigate/wodeDCB");
        logInDemoUser(home.get());
        DCBProjectHomeFragment dcb = waitUntil(() -> top(DCBProjectHomeFragment.class));
        View header = dcb.headerBinding.getRoot();
        Matcher figures = waitUntil(() -> {
            Matcher m = Pattern.compile("预期收益\\(元\\)\n([\\d,.]+)\n出借本金\\(元\\)\n([\\d,.]+)\n").matcher(texts(header));
            return m.find() && !"0.00".equals(m.group(2)) ? m : null;
        });
        String expected = figures.group(1), principal = figures.group(2);
        idle(1100);
        StubServerSession.tap(findText(header, "总金额(元)"));
        PelviriaCommonDialog total = waitUntil(() -> (PelviriaCommonDialog) home.get().getSupportFragmentManager().findFragmentByTag("alertDialog"));
        String shown = waitUntil(() -> total.getDialog() != null ? texts(total.getDialog().getWindow().getDecorView()) : null);
        assertTrue(shown, shown.contains("出借本金(元)\n" + principal + "\n") && shown.contains("预期收益(元)\n" + expected + "\n"));
        StubServerSession.shot(total.getDialog().getWindow(), "my-dcb-total-amount");
        total.dismiss();
        idle(1100);
        StubServerSession.tap(findText(header, "预期收益(元)"));
        PelviriaCommonDialog profit = waitUntil(() -> {
            PelviriaCommonDialog d = (PelviriaCommonDialog) home.get().getSupportFragmentManager().findFragmentByTag("alertDialog");
            return d != null && d != total && d.getDialog() != null ? d : null;
        });
        shown = texts(profit.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("基础预期收益(元)\n" + expected + "\n") && shown.contains("其他预期收益(元)\n0.00\n"));
    }

    /** The titles of the holdings my DCB lists, in its order. */
    private static String holdings(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((FinancePlanListDto) row).itemType == FinancePlanListDto.DCBITEM) {
                titles.append(titles.length() > 0 ? "," : "").append(((FinancePlanListDto) row).desc);
            }
        }
        return titles.toString();
    }

    /** Taps confirm; the server's fee dialog (first time) and the "reinvest is cancelled" alert are confirmed. */
    private void submitRedeem(DCBRedeemFragment redeem, boolean feeDialog) throws InterruptedException {
        FragmentManager fm = home.get().getSupportFragmentManager();
        ClickUtil.isClickAllowed();
        idle(1100);
        redeem.onConfirmClick(null);
        if (feeDialog) {
            PelviriaAlertDialog fee = waitUntil(() -> (PelviriaAlertDialog) fm.findFragmentByTag(DCBRedeemFragment.class + "_alertDialog"));
            idle(1100);
            assertTrue(((TextView) fee.getView().findViewById(R.id.textViewDesc)).getText().toString().contains("50.00"));
            fee.getView().findViewById(R.id.btnRight).performClick();
        }
        PelviriaAlertDialog reinvestAlert = waitUntil(() -> {
            Fragment f = fm.findFragmentByTag("alertDialog");
            return f != null && f.getView() != null && f.isResumed() ? (PelviriaAlertDialog) f : null;
        });
        idle(1100);
        reinvestAlert.getView().findViewById(R.id.btnLeft).performClick();
        idle(300);
    }

    private static boolean inside(View parent, View view) {
        return view == parent || view.getParent() instanceof View && inside(parent, (View) view.getParent());
    }

    /** Whether view lies below other on the screen. */
    private static boolean below(View view, View other) {
        int[] a = new int[2], b = new int[2];
        view.getLocationInWindow(a);
        other.getLocationInWindow(b);
        return a[1] >= b[1] + other.getHeight();
    }

    private Fragment open(String url) {
        return StubServerSession.open(home, url);
    }

    /** The state of the box drawn before the agreement's text (fails when it draws none). */
    private static Object box(TextView agreement) {
        com.pelviria.android.v2.view.textview.IconSpan[] box = ((android.text.Spanned) agreement.getText()).getSpans(0, 1, com.pelviria.android.v2.view.textview.IconSpan.class);
        assertTrue(box.length > 0);
        // Each redraw of the box adds a span over the earlier ones; the last one shows.
        return box[box.length - 1].getDrawable().getConstantState();
    }

    private <T> T top(Class<T> page) {
        return StubServerSession.top(home.get(), page);
    }

    /** Runs the main looper, delivering the app's own links, until the check gives a value. */
    private <T> T waitUntil(Supplier<T> until) {
        return StubServerSession.until(home.get(), 30000, () -> {
            StubServerSession.followLink(home);
            return until.get();
        });
    }

    /**
     * The cancel-reinvest dialog of a holding with a reinvest set (seed-reinvest-due.json) shows the
     * server's banner across the dialog, as tall as the picture's shape makes it at that width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cancelReinvestDialogShowsItsBannerInThePicturesShape() throws Exception {
        server = StubServerSession.start("stubs/server/seed-reinvest-due.json");
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(1000);
        open("pelviria://navigate/wodeDCB");
        logInDemoUser(home.get());
        RecyclerView list = waitUntil(() -> top(DCBProjectHomeFragment.class)).binding.recyclerView;
        View holding = waitUntil(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if ("定存宝 12个月".equals(((FinancePlanListDto) adapter.getData().get(i)).desc)) {
                    list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                    return holder != null ? holder.itemView : null;
                }
            }
            return null;
        });
        idle(1100);
        holding.performClick();
        DCBProjectDetailFragment detail = waitUntil(() -> top(DCBProjectDetailFragment.class));
        View modify = waitUntil(() -> findText(detail.getView(), "修改续投"));
        idle(1100);
        StubServerSession.tap(modify);
        DCBReinvestNewFragment reinvest = waitUntil(() -> top(DCBReinvestNewFragment.class));
        waitUntil(() -> reinvest.binding.contentLayout.getVisibility() == View.VISIBLE && server.logged("questionnaire/query", "type=2", "-> ok") ? true : null);
        idle(1100);
        StubServerSession.tap(reinvest.cancelView);
        InvestigationDialogView questions = waitUntil(() -> (InvestigationDialogView) find(reinvest.getView(), InvestigationDialogView.class));
        idle(500);
        ((RecyclerView) questions.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        questions.findViewById(R.id.tv_ok).performClick();
        TipsDialogView tips = waitUntil(() -> (TipsDialogView) find(reinvest.getView(), TipsDialogView.class));
        ImageView banner = tips.findViewById(R.id.iv_banner);
        Drawable picture = waitUntil(() -> banner.getDrawable() instanceof BitmapDrawable ? banner.getDrawable() : null);
        idle(500);
        StubServerSession.shot(home.get().getWindow(), "reinvest-cancel-dialog");
        // The picture fills the dialog's width at its own shape, not the rest of the screen's height.
        int width = banner.getWidth(), height = banner.getHeight();
        assertTrue(width + "x" + height, banner.isShown() && width > 0
                && Math.abs(height - width * picture.getIntrinsicHeight() / picture.getIntrinsicWidth()) <= 1);
    }
}
