package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.view.composite.ButtonTextLargeComposite;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.product.LendDCBRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.AssistanceDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectAppointmentFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.detail.DCBProjectDetailFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveByWYBFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveFragment;
import com.pelviria.android.v3.fragment.licai.home.DCBProjectAdapter;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.WYBPromoteRecordFragment;
import com.pelviria.android.v3.fragment.licai.wyb.reserve.WYBReserveDCBFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponAdapter;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.web.WebViewJavascriptBridge;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the backend stand-in: the invest tab's plans and a deposit from one of its
 * rows, the DCB list, and reserving a term with WYB funds, cancelled from the WYB reservation record.
 */
@RunWith(RobolectricTestRunner.class)
public class DcbServerTest {

    private ActivityController<PelviriaHomeActivity> home;
    private StubServerSession server;

    /** When DCB opens next (the seed's, 30 minutes after the start). */
    private long opening;

    @Before
    public void start() throws Exception {
        server = StubServerSession.start(seedOpeningIn30Minutes());
        PelviriaAccountController.getInstance().logout();
        ClickUtil.isClickAllowed();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(500);
        home.get().finishLaunch();
        idle(2000);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }
    }

    @After
    public void tearDown() {
        PelviriaAccountController.getInstance().logout();
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        home.pause().stop().destroy();
        server.stop();
    }

    /**
     * Logged out, a row of the invest tab asks for the login and then opens the deposit of its plan;
     * the deposit reaches the success page; a recommended card opens its web page; the newcomers'
     * plan refuses the demo user (fail page).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void depositFromAnInvestTabRow() throws Exception {
        // The tab binds the server's newcomers' section: its heading with the link arrow, and a row of the newcomers' plan.
        ViewGroup newcomers = waitUntil(() -> {
            View tab = home.get().getTopFragment() != null ? home.get().getTopFragment().getView() : null;
            ViewGroup rows = tab != null ? tab.findViewById(R.id.newuser_content) : null;
            return rows != null && rows.getChildCount() > 0 ? rows : null;
        });
        View heading = home.get().getTopFragment().getView().findViewById(R.id.invest_newbee_title);
        assertTrue(heading.getVisibility() == View.VISIBLE && heading.findViewById(R.id.tv_arrow).getVisibility() == View.VISIBLE);
        assertTrue(texts(newcomers), texts(newcomers).contains("新手专享 1个月"));
        tapInvestRow("定存宝 3个月");
        idle(2000);
        logInDemoUser(home.get());
        DCBDepositFragment deposit = depositPage("type=3");
        // The coupon row opens the picker, whose "no coupon" choice the user taps.
        PopupWindow picker = openCouponPicker(deposit.couponModule.getModuleView(), "coupon-picker");
        // The picker's window is transparent: the sheet draws its own panel over the page.
        assertTrue(picker.getContentView().getBackground() != null);
        StubServerSession.tap(findText(picker.getContentView(), "不使用优惠券"));
        waitUntil(() -> !picker.isShowing() && texts(deposit.couponModule.getView()).contains("不使用优惠券") ? true : null);
        submit(deposit, "1000");
        waitUntil(() -> server.logged("invest/financePlan/payReceipt", "type=3", "investAmount=1000.0", "-> ok") ? true : null);
        DCBDepositSuccessFragment success = waitUntil(() -> top(DCBDepositSuccessFragment.class));
        // 1,000 at 6% for 3 months.
        waitUntil(() -> texts(success.getView()).contains("15.00 元") ? true : null);

        while (!(home.get().getTopFragment() instanceof HomeTabFragment)) {
            home.get().onBackPressed();
            idle(500);
        }
        // A recommended card's link opens the server's page of the plans.
        idle(1100);
        findText(home.get().getTopFragment().getView(), "更多定存宝").performClick();
        WebViewFacadeFragment more = waitUntil(() -> top(WebViewFacadeFragment.class));
        assertTrue(more.getArguments().getString("url"), more.getArguments().getString("url").startsWith(server.baseUrl + "/h5/"));
        home.get().onBackPressed();
        idle(500);
        tapInvestRow("新手专享 1个月");
        submit(depositPage("type=101"), "100");
        DCBDepositFailFragment fail = waitUntil(() -> top(DCBDepositFailFragment.class));
        assertTrue(fail.detailField.get(), fail.detailField.get().contains("新手专享项目仅限首次出借的用户"));
    }

    /**
     * A deposit with a coupon: the picker's row of the 10-yuan coupon shows its name, ¥10.00 and its
     * conditions; picked for 1,000 in the 12-month plan, the balance pays 990.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void depositWithACoupon() throws Exception {
        tapInvestRow("定存宝 12个月");
        idle(2000);
        logInDemoUser(home.get());
        DCBDepositFragment deposit = depositPage("type=12");
        StubServerSession.shot(home.get().getWindow(), "deposit-head");
        deposit.presenter.amountInput.set("1000");
        // The agreement draws its box, and the user's tap ticks it.
        StubServerSession.scrollTo(deposit.binding.drawableText);
        Drawable.ConstantState unticked = box(deposit.binding.drawableText);
        StubServerSession.tap(deposit.binding.drawableText, 0);
        assertTrue(deposit.binding.drawableText.checked && box(deposit.binding.drawableText) != unticked);
        StubServerSession.shot(home.get().getWindow(), "deposit-agreement");
        View coupons = deposit.couponModule.getModuleView();
        // The button comes after the coupon row and the agreement.
        assertTrue(deposit.binding.confirmButton.getTop() > deposit.binding.drawableText.getTop() && deposit.binding.drawableText.getTop() > deposit.binding.couponModule.getTop());
        // On a 360x640dp phone (real text metrics) the page needs no scrolling: the button ends within the window.
        int[] at = new int[2];
        deposit.binding.confirmButton.getLocationInWindow(at);
        assertTrue(at[1] + deposit.binding.confirmButton.getHeight() <= home.get().getWindow().getDecorView().getHeight());
        StubServerSession.scrollTo(coupons);
        idle(1100);
        StubServerSession.tap(coupons);
        PopupWindow popup = waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle_view);
        CouponAdapter adapter = (CouponAdapter) list.getAdapter();
        View row = waitUntil(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if ("10元返现券".equals(adapter.getCoupon(i).getTitle())) {
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    return holder != null ? holder.itemView : null;
                }
            }
            return null;
        });
        assertTrue(texts(row), texts(row).contains("¥\n10.00\n单笔投资满1000元可用\n有效期至"));
        idle(1100);
        row.performClick();
        idle(1100);
        // The module is one row after its 优惠券 label: only the current state's texts show.
        assertTrue(findText(coupons, "优惠券") != null && coupons.getHeight() < 2 * deposit.binding.confirmButton.getHeight());
        StubServerSession.shot(home.get().getWindow(), "deposit-with-coupon");
        deposit.presenter.onConfirmClick(null);
        DCBDepositSuccessFragment success = waitUntil(() -> top(DCBDepositSuccessFragment.class));
        // The expected profit shows after its label.
        TextView profit = success.getView().findViewById(R.id.textViewExpectedProfit);
        waitUntil(() -> profit.getText().toString().endsWith(" 元") ? true : null);
        assertTrue(texts(success.getView()), texts(success.getView()).contains("\n预期收益\n" + profit.getText() + "\n"));
        StubServerSession.shot(home.get().getWindow(), "deposit-success");
        assertTrue(server.logged("invest/financePlan/payReceipt", "type=12", "investAmount=1000.0", "couponId=9", "-> ok"));
        HomeTabFragment tabs = (HomeTabFragment) StubServerSession.open(home, "pelviria://home/wode");
        waitUntil(() -> texts(tabs.tabAdapter.getItem(tabs.tabAdapter.getCount() - 1).getView()).contains("4010.00") ? true : null);
    }

    /**
     * The DCB list shows the server's open plans; a row opens the deposit of its plan. Its header counts
     * down to the next opening; its reminder sets an alarm five minutes before it, dropped after a confirmation; on
     * again, the alarm posts the reminder, which opens the app.
     */
    @Test
    public void dcbListOpensTheDepositOfARow() throws Exception {
        open("pelviria://navigate/dcbList");
        logInDemoUser(home.get());
        DCBProjectListFragment page = waitUntil(() -> top(DCBProjectListFragment.class));
        ListView list = page.getView().findViewById(R.id.listView);
        // The header row, then the 3, 6 and 12 month plans.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3 ? true : null);
        assertTrue(texts(page.getView()).contains("3个月"));
        // 提醒我 over the counting-down list turns the opening reminder on.
        waitUntil(() -> texts(page.getView()).matches("(?s).*剩余\\d\\d分\\d\\d秒后刷新.*") ? true : null);
        StubServerSession.shot(home.get().getWindow(), "dcb-list");
        idle(1100);
        StubServerSession.tap(findText(page.getView(), "提醒我"));
        waitUntil(() -> findText(page.getView(), "取消提醒"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        long due = SystemClock.elapsedRealtime() + opening - 300000 - System.currentTimeMillis();
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime + " " + due, Math.abs(alarms.peekNextScheduledAlarm().triggerAtTime - due) < 5000);
        // 取消提醒 asks first; the dialog's left button turns the reminder off and drops the alarm.
        idle(1100);
        StubServerSession.tap(findText(page.getView(), "取消提醒"));
        PelviriaAlertDialog ask = waitUntil(() -> {
            Fragment f = home.get().getSupportFragmentManager().findFragmentByTag("AlertBidOpeningRemind");
            return f != null && f.getView() != null && f.isResumed() ? (PelviriaAlertDialog) f : null;
        });
        idle(1100);
        ask.getView().findViewById(R.id.btnLeft).performClick();
        waitUntil(() -> findText(page.getView(), "提醒我"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // On again, its alarm, fired as the system does, posts the reminder, which opens the app.
        idle(1100);
        StubServerSession.tap(findText(page.getView(), "提醒我"));
        waitUntil(() -> findText(page.getView(), "取消提醒"));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = waitUntil(() -> shadowOf(notifications).getAllNotifications().isEmpty() ? null : shadowOf(notifications).getAllNotifications().get(0));
        assertEquals("定存宝即将开放", String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(PelviriaHomeActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        idle(1100);
        list.performItemClick(null, 3, 0);
        depositPage("type=12");
    }

    /**
     * The route lists the terms open for reservation; the balance button reserves a term
     * with the balance (sent on the older request stack, to the HTTPS host) and shows the result;
     * its coupon picker lists the user's coupons. My DCB lists the reservation, whose detail cancels it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reserveATermWithTheBalance() throws Exception {
        open("pelviria://navigate/dcbAppointment");
        logInDemoUser(home.get());
        DCBReserveProjectListFragment terms = waitUntil(() -> top(DCBReserveProjectListFragment.class));
        waitUntil(() -> texts(terms.getView()).contains("3个月") ? true : null);
        idle(1100);
        StubServerSession.shot(home.get().getWindow(), "reserve-terms");
        // The chosen balance option is drawn as a button: its outline goes round its texts.
        ButtonTextLargeComposite balance = (ButtonTextLargeComposite) StubServerSession.find(terms.getView(), ButtonTextLargeComposite.class);
        View outline = balance.findViewById(R.id.layoutContent);
        View label = findText(balance, "用余额预约定存宝");
        int[] box = new int[2];
        int[] at = new int[2];
        outline.getLocationInWindow(box);
        label.getLocationInWindow(at);
        assertTrue(at[1] >= box[1] && at[1] + label.getHeight() <= box[1] + outline.getHeight());
        terms.onReserveClick(null);
        DCBReserveFragment page = waitUntil(() -> top(DCBReserveFragment.class));
        // The coupon picker (2 张可用) lists the user's coupons, the rate coupon by its rate.
        waitUntil(() -> page.couponModule != null && page.couponModule.loaded ? true : null);
        PopupWindow picker = openCouponPicker(page.couponModule.getModuleView(), "reserve-coupon-picker");
        assertTrue(texts(picker.getContentView()), texts(picker.getContentView()).contains("加息 0.50%"));
        // Back closes it, no coupon chosen.
        picker.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> !picker.isShowing() ? true : null);
        reserve(page, "add/appointment ", "investAmount=1000.0");
        waitUntil(() -> texts(page.getView()).contains("1,000.00") ? true : null);

        // My DCB's reservation row lists it; its detail cancels it, the balance taking the sum back.
        DCBProjectHomeFragment mine = (DCBProjectHomeFragment) StubServerSession.open(home, "pelviria://navigate/wodeDCB");
        RecyclerView rows = mine.binding.recyclerView;
        // The holding's row shows each figure after its label.
        View holding = waitUntil(() -> row(rows, FinancePlanListDto.DCBITEM));
        assertTrue(texts(holding), texts(holding).matches("(?s).*\n预期收益\\(元\\)\n[\\d,.]+\n出借本金\\(元\\)\n[\\d,.]+\n定存宝锁定期\n12个月\n关键日期\n\\d{4}-\\d\\d-\\d\\d\n.*"));
        StubServerSession.shot(home.get().getWindow(), "my-dcb");
        View row = waitUntil(() -> row(rows, FinancePlanListDto.APPOINTMENT));
        idle(1100);
        row.performClick();
        DCBProjectAppointmentFragment reservations = waitUntil(() -> top(DCBProjectAppointmentFragment.class));
        RecyclerView list = (RecyclerView) StubServerSession.find(reservations.getView(), RecyclerView.class);
        View reservation = waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null ? list.findViewHolderForAdapterPosition(1).itemView : null);
        assertTrue(texts(reservation), texts(reservation).contains("1,000.00"));
        idle(1100);
        reservation.performClick();
        waitUntil(() -> top(DCBProjectDetailFragment.class));
        View cancel = waitUntil(() -> StubServerSession.findText(home.get().getWindow().getDecorView(), "取消预约"));
        idle(1100);
        cancel.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.btnRight).performClick();
        waitUntil(() -> StubServerSession.toast().contains("成功取消预约") ? true : null);
        assertTrue(server.logged("delete/appointment", "reservationId=", "-> ok"));
    }

    /** A web page's reserveDCB action opens the terms for WYB funds, and a term is reserved with them; the record cancels it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reserveATermWithWybFunds() throws Exception {
        open("pelviria://navigate/dcbAppointment");
        logInDemoUser(home.get());
        DCBReserveProjectListFragment terms = waitUntil(() -> top(DCBReserveProjectListFragment.class));
        waitUntil(() -> server.logged("list/appointment", "-> ok") && texts(terms.getView()).contains("3个月") ? true : null);

        open(server.baseUrl + "/h5/activity");
        WebView web = waitUntil(() -> home.get().getTopFragment().getView().findViewWithTag("PelviriaWebView"));
        ((WebViewJavascriptBridge) shadowOf(web).getWebViewClient()).handleMessageFromJs("{\"handlerName\":\"task\",\"data\":{\"action\":\"reserveDCB\"}}");
        DCBReserveProjectListFragment wybTerms = waitUntil(() -> top(DCBReserveProjectListFragment.class));
        waitUntil(() -> texts(wybTerms.getView()).contains("当前7日年化") ? true : null);
        // The balance option hides with its block, leaving no blank button above the WYB yield.
        assertFalse(StubServerSession.find(wybTerms.getView(), ButtonTextLargeComposite.class).isShown());
        idle(1100);
        wybTerms.onReserveClick(null);
        reserve(waitUntil(() -> top(DCBReserveByWYBFragment.class)), "add/appointment/fromCurrentProduct ", "amount=1000");

        // The WYB reservation record cancels it, the funds going back to WYB. Its cancel button is in the
        // record's detail, closed until the user taps the record.
        WYBPromoteRecordFragment records = (WYBPromoteRecordFragment) StubServerSession.open(home, "pelviria://navigate/raiseRecord");
        View cancel = waitUntil(() -> records.getView().findViewById(R.id.btn_cancel_transfer).isShown() ? records.getView().findViewById(R.id.btn_cancel_transfer) : null);
        View detail = records.getView().findViewById(R.id.ll_record_detail);
        StubServerSession.shot(home.get().getWindow(), "reservation-record");
        assertTrue(detail.getHeight() == 0 && !cancel.getGlobalVisibleRect(new Rect()));
        StubServerSession.tap(records.getView().findViewById(R.id.rv_item_title));
        waitUntil(() -> detail.getHeight() > 0 && cancel.getGlobalVisibleRect(new Rect()) ? true : null);
        StubServerSession.shot(home.get().getWindow(), "reservation-record-open");
        idle(1100);
        StubServerSession.tap(cancel);
        View yes = waitUntil(() -> {
            Fragment f = records.getFragmentManager().findFragmentByTag("alertDialog");
            return f != null && f.getView() != null && f.isResumed() ? f.getView().findViewById(R.id.btnLeft) : null;
        });
        yes.performClick();
        waitUntil(() -> server.logged("delete/appointment", "-> ok") && texts(records.getView()).contains("已取消") ? true : null);
        assertTrue(StubServerSession.toast().contains("取消预约成功"));
    }

    /** On the WYB page 用无忧宝预约, a reservation leads to the success page, whose 帮助 opens the reservation help. */
    @Test
    public void wybReservationSuccessPageOpensTheHelp() throws Exception {
        home.get().openLoginPage();
        logInDemoUser(home.get());
        idle(2000);
        home.get().startPage(WYBReserveDCBFragment.class, null, 0);
        WYBReserveDCBFragment page = waitUntil(() -> top(WYBReserveDCBFragment.class));
        waitUntil(() -> server.logged("list/appointment", "-> ok") && page.couponModule != null ? true : null);
        idle(1100);
        page.checkAndReserve(1000, -1);
        // Confirms each question once (the warning when little is left, then the reservation's own).
        Fragment[] answered = new Fragment[1];
        waitUntil(() -> {
            Fragment f = page.getFragmentManager().findFragmentByTag(PelviriaFragment.ALERT_DIALOG_TAG);
            if (f != null && f != answered[0] && f.getView() != null && f.isResumed()) {
                answered[0] = f;
                f.getView().findViewById(R.id.btnLeft).performClick();
            }
            return server.logged("add/appointment/fromCurrentProduct ", "amount=1000", "-> ok") ? true : null;
        });
        waitUntil(() -> page.titleView.getText().toString().equals(home.get().getString(R.string.reserve_WybToDcb_success)) ? true : null);
        idle(1000);
        StubServerSession.shot(home.get().getWindow(), "wyb-reserve-success");
        assertTrue(page.recordView.isShown());
        assertEquals(home.get().getString(R.string.help), page.recordView.getText().toString());
        idle(1100);
        page.recordView.performClick();
        WebViewFacadeFragment help = waitUntil(() -> top(WebViewFacadeFragment.class));
        assertTrue(help.getArguments().getString("url"), help.getArguments().getString("url").contains("/h5/appointmentHelp"));
    }

    /**
     * The deposit success's share prompt as a dialog: it shows the title (in its colour), the
     * description and the button texts its Builder sets; hide-explain hides the detail link, hide-left the left button;
     * the detail link opens the Builder's page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void assistanceDialogShowsWhatItsBuilderSets() throws Exception {
        new AssistanceDialog.Builder().setTitle("加息奖励").setTitleColor(Color.RED).setDesc("分享后本笔出借加息 0.50%")
                .setLeftText("暂不分享").setRightText("去分享").setHideExplain(true).show(home.get().getSupportFragmentManager(), "assistance");
        Dialog shown = waitUntil(() -> ShadowDialog.getLatestDialog());
        idle(500);
        StubServerSession.shot(shown.getWindow(), "assistance-dialog");
        View panel = shown.getWindow().getDecorView();
        TextView title = findText(panel, "加息奖励");
        assertTrue(texts(panel), title != null && findText(panel, "分享后本笔出借加息 0.50%") != null
                && findText(panel, "暂不分享") != null && findText(panel, "去分享") != null);
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertFalse(panel.findViewById(R.id.show_detail).isShown());
        shown.dismiss();

        // Without a listener, its detail link still opens the rules page the Builder names.
        BannerConfig rules = new BannerConfig();
        rules.setTitle("活动规则");
        rules.setUrl(server.baseUrl + "/h5/activity");
        new AssistanceDialog.Builder().setTitle("加息奖励").setRightText("去分享").setHideLeft(true).setBannerConfig(rules)
                .setRedirectFragment((PelviriaFragment) home.get().getTopFragment()).show(home.get().getSupportFragmentManager(), "assistance");
        Dialog second = waitUntil(() -> ShadowDialog.getLatestDialog() != shown ? ShadowDialog.getLatestDialog() : null);
        idle(500);
        View panel2 = second.getWindow().getDecorView();
        assertFalse(panel2.findViewById(R.id.tv_force_update_left).isShown());
        assertTrue(panel2.findViewById(R.id.show_detail).isShown());
        panel2.findViewById(R.id.show_detail).performClick();
        WebViewFacadeFragment page = waitUntil(() -> top(WebViewFacadeFragment.class));
        assertEquals(server.baseUrl + "/h5/activity", page.getArguments().getString("url"));
    }

    /** A deposit link with an empty type opens the deposit page instead of crashing it. */
    @Test
    public void depositLinkWithAnEmptyType() throws Exception {
        home.get().openLoginPage();
        logInDemoUser(home.get());
        idle(2000);
        open("pelviria://navigate/investDCB?type=");
        DCBDepositWrapFragment wrap = waitUntil(() -> {
            DCBDepositWrapFragment page = top(DCBDepositWrapFragment.class);
            return page != null && "".equals(page.getArguments().getString("type")) ? page : null;
        });
        DCBDepositFragment deposit = waitUntil(() -> {
            for (Fragment f : wrap.getChildFragmentManager().getFragments()) {
                if (f instanceof DCBDepositFragment && f.getView() != null) {
                    return (DCBDepositFragment) f;
                }
            }
            return null;
        });
        assertTrue(wrap.getView().isShown() && deposit.getView().isShown());
    }

    /** While no plan is open to reservation (the server lists none), the terms page stays, offering the balance. */
    @Test
    public void reservePageWithNoTermsListed() throws Exception {
        server.stop();
        server = StubServerSession.start(seedWithNewcomersPlansOnly());
        open("pelviria://navigate/dcbAppointment");
        logInDemoUser(home.get());
        DCBReserveProjectListFragment terms = waitUntil(() -> top(DCBReserveProjectListFragment.class));
        waitUntil(() -> server.logged("list/appointment", "-> ok") ? true : null);
        idle(1000);
        assertEquals(terms, home.get().getTopFragment());
        assertTrue(texts(terms.getView()), texts(terms.getView()).contains("用余额预约定存宝"));
    }

    /** Reserves 1,000 on a reserve page (no coupon) and waits for the server's answer and the success page. */
    private void reserve(DCBReserveFragment page, String path, String amount) throws IOException {
        waitUntil(() -> server.logged("list/user/coupon/financePlan", "-> ok") ? true : null);
        idle(1000);
        page.binding.getViewModel().depositAmount.set("1000");
        // 确认预约 comes after the coupon picker and the agreement, whose box the user ticks.
        StubServerSession.scrollTo(page.binding.textViewDCBProtocol);
        StubServerSession.shot(home.get().getWindow(), page.getClass().getSimpleName());
        assertTrue(below(page.binding.buttonConfirm, page.binding.textViewDCBProtocol) && below(page.binding.textViewDCBProtocol, page.binding.itemCoupon));
        StubServerSession.tap(page.binding.textViewDCBProtocol, 0);
        assertTrue(page.binding.textViewDCBProtocol.checkable && page.binding.textViewDCBProtocol.checked);
        idle(1100);
        StubServerSession.scrollTo(page.binding.buttonConfirm);
        StubServerSession.tap(page.binding.buttonConfirm);
        PelviriaAlertDialog alert = waitUntil(() -> {
            Fragment f = page.getFragmentManager().findFragmentByTag(PelviriaFragment.ALERT_DIALOG_TAG);
            return f != null && f.getView() != null && f.isResumed() ? (PelviriaAlertDialog) f : null;
        });
        idle(1100);
        alert.getView().findViewById(R.id.btnLeft).performClick();
        waitUntil(() -> server.logged(path, amount, "-> ok") ? true : null);
        waitUntil(() -> page.textView.getText().toString().equals(home.get().getString(R.string.reservation_success)) ? true : null);
    }

    /** Whether view lies below other on the screen. */
    private static boolean below(View view, View other) {
        int[] a = new int[2], b = new int[2];
        view.getLocationInWindow(a);
        other.getLocationInWindow(b);
        return a[1] >= b[1] + other.getHeight();
    }

    /**
     * seed.json with DCB opening 30 minutes from now every day (of its own hourly openings, the next can be under 5
     * minutes away, when 提醒我 only prompts).
     */
    private String seedOpeningIn30Minutes() throws IOException {
        opening = System.currentTimeMillis() / 1000 * 1000 + 1800000;
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String day = "[\"" + time.format(new Date(opening)) + "\"]";
        Path seed = Paths.get("target/seed-dcb-opening.json");
        Files.write(seed, ("{\"base\": \"../stubs/server/seed.json\", \"config\": {\"bidOpeningTimes\": {\"2\": {\"times\": ["
                + String.join(", ", Collections.nCopies(7, day)) + "]}}}}").getBytes("UTF-8"));
        return seed.toString();
    }

    /** seed.json with each of its plans a newcomers' plan, which the reservation does not list. */
    private String seedWithNewcomersPlansOnly() throws Exception {
        JSONArray products = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if ("financePlan".equals(products.getJSONObject(i).getString("kind"))) {
                products.getJSONObject(i).put("novice", true);
            }
        }
        Path seed = Paths.get("target/seed-dcb-no-terms.json");
        Files.write(seed, new JSONObject().put("base", "../stubs/server/seed.json").put("products", products).toString().getBytes("UTF-8"));
        return seed.toString();
    }

    private void open(String url) {
        StubServerSession.open(home, url);
    }

    private void tapInvestRow(String title) {
        InvestFragment invest = waitUntil(() -> {
            for (Fragment f : home.get().getTopFragment().getChildFragmentManager().getFragments()) {
                if (f instanceof InvestFragment && f.getView() != null && f.getView().isShown()) {
                    return (InvestFragment) f;
                }
            }
            return null;
        });
        RecyclerView list = invest.getView().findViewById(R.id.dcb_list_layout);
        View row = waitUntil(() -> {
            DCBProjectAdapter adapter = (DCBProjectAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (title.equals(((LendDCBRequest.ProductModel) adapter.getData().get(i)).title)) {
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    return holder != null ? holder.itemView : null;
                }
            }
            return null;
        });
        idle(1100);
        row.findViewById(R.id.item_content).performClick();
    }

    /** The deposit page once it shows the plan the server named by the request's type. */
    private DCBDepositFragment depositPage(String type) {
        DCBDepositWrapFragment wrap = waitUntil(() -> top(DCBDepositWrapFragment.class));
        DCBDepositFragment deposit = waitUntil(() -> {
            for (Fragment f : wrap.getChildFragmentManager().getFragments()) {
                if (f instanceof DCBDepositFragment) {
                    return (DCBDepositFragment) f;
                }
            }
            return null;
        });
        waitUntil(() -> server.logged("detail/financePlan", type, "-> ok") && server.logged("list/user/coupon/financePlan", "-> ok") ? true : null);
        idle(1000);
        return deposit;
    }

    /** Types the amount, ticks the agreement and confirms; the "coupon not used" question is answered with "don't use". */
    private void submit(DCBDepositFragment deposit, String amount) {
        deposit.presenter.amountInput.set(amount);
        if (!deposit.binding.drawableText.checked) {
            deposit.binding.drawableText.toggle();
        }
        idle(1100);
        deposit.presenter.onConfirmClick(null);
        PelviriaAlertDialog alert = waitUntil(() -> {
            Fragment f = deposit.getFragmentManager().findFragmentByTag(PelviriaFragment.ALERT_DIALOG_TAG);
            return f != null && f.getView() != null && f.isResumed() ? (PelviriaAlertDialog) f : null;
        });
        idle(1100);
        alert.getView().findViewById(R.id.btnRight).performClick();
    }

    /** My DCB's row of that type, scrolled to (null until it is laid out). */
    private static View row(RecyclerView rows, int type) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (((FinancePlanListDto) adapter.getData().get(i)).itemType == type) {
                rows.scrollToPosition(i + adapter.getHeaderLayoutCount());
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                return holder != null ? holder.itemView : null;
            }
        }
        return null;
    }

    /** The state of the box drawn before the agreement's text (fails when it draws none). */
    private static Drawable.ConstantState box(TextView agreement) {
        IconSpan[] box = ((Spanned) agreement.getText()).getSpans(0, 1, IconSpan.class);
        assertTrue(box.length > 0);
        // Each redraw of the box adds a span over the earlier ones; the last one shows.
        return box[box.length - 1].getDrawable().getConstantState();
    }

    private <T> T top(Class<T> page) {
        return StubServerSession.top(home.get(), page);
    }

    /** Taps a page's coupon row, which opens its picker; the picker's screenshot is saved under the name given. */
    private PopupWindow openCouponPicker(View couponRow, String shot) throws Exception {
        idle(1100);
        StubServerSession.scrollTo(couponRow);
        StubServerSession.tap(couponRow);
        PopupWindow picker = waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        idle(500);
        StubServerSession.shot(picker.getContentView().getRootView(), shot);
        return picker;
    }

    /** Runs the main looper, delivering the app's own links, until the check gives a value. */
    private <T> T waitUntil(Supplier<T> until) {
        return StubServerSession.until(home.get(), 30000, () -> {
            StubServerSession.followLink(home);
            return until.get();
        });
    }
}
