package com.pelviria.android.v3.fragment.asset.investment;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static com.pelviria.android.StubServerSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Against the backend stand-in: route wodeYXT -> the held loan share (listed over the older
 * request stack) -> its overview and repayment phases -> redeem; the page refuses unticked terms, the server a wrong
 * captcha, then the redemption goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class YxtRedeemServerTest {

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
    public void redeemHeldLoanShare() throws Exception {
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

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeYXT")));
        YxtInvestmentListFragment list = (YxtInvestmentListFragment) until(() -> top(YxtInvestmentListFragment.class));
        // The list comes over the older request stack, from the production host name that
        // stubs/server/hosts points at the stand-in's HTTPS listener: the seeded holding 601.
        until(() -> texts(list.getView()).contains("银信通 车辆周转 2002") ? true : null);
        assertTrue(server.logged("list/user/loanShare", "type=1", "-> ok"));
        idle(1000);
        // The row under the list's header, as the list's adapter makes it.
        list.listView.getAdapter().getView(1, null, list.listView).performClick();

        YXTInvestmentOverviewFragment overview = (YXTInvestmentOverviewFragment) until(() -> top(YXTInvestmentOverviewFragment.class));
        TextView redeemMenu = until(() -> texts(overview.getView()).contains("3/24") ? findText(home.get().getWindow().getDecorView(), home.get().getString(R.string.redeem)) : null);
        assertTrue(texts(overview.getView()), texts(overview.getView()).contains("6,000.00"));
        // Its repayment progress lists every instalment, the first three repaid.
        idle(1100);
        overview.earningPayment.performClick();
        RepayPhasesDetailFragment phases = (RepayPhasesDetailFragment) until(() -> top(RepayPhasesDetailFragment.class));
        until(() -> texts(phases.getView()).contains("第1期") ? true : null);
        assertTrue(server.logged("list/user/loanShare.phase", "-> ok"));
        home.get().onBackPressed();
        idle(1000);
        redeemMenu.performClick();

        RedeemYXTFragment redeem = (RedeemYXTFragment) until(() -> top(RedeemYXTFragment.class));
        // Principal still owed after 3 of 24 instalments (5,308.75), less the 0.3% fee: the server's calculation.
        until(() -> texts(redeem.balanceRow).contains("5,292.82") ? true : null);
        // Fields, then the agreement, then the button.
        assertTrue(redeem.submitButton.getTop() >= redeem.agreementText.getBottom() && redeem.agreementText.getTop() >= redeem.binding.layoutTerm.getBottom());
        redeem.binding.captchaEditText.setText("000");
        idle(1000);
        redeem.submitButton.performClick();
        idle(500);
        assertTrue(toast(), toast().contains(home.get().getString(R.string.terms_toast)));

        // The tick the agreement line's icon toggles.
        redeem.agreementText.toggle();
        idle(1000);
        redeem.submitButton.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误") ? true : null);
        ShadowDialog.getLatestDialog().dismiss();

        idle(1000);
        redeem.binding.btnGetByMsg.performClick();
        until(() -> redeem.binding.captchaEditText.getText().length() == 6 ? true : null);
        idle(1000);
        redeem.submitButton.performClick();
        until(() -> home.get().getString(R.string.you_have_successfully_redeemed_yxt).equals(redeem.submitButton.getText().toString()) ? true : null);

        // The overview below reloads: the share is now transferred and no longer offers redemption.
        home.get().onBackPressed();
        until(() -> home.get().getTopFragment() == overview && texts(overview.getView()).contains("已转让") ? true : null);
        assertEquals(View.GONE, redeemMenu.getVisibility());
    }

    /** With a loan share held, the list offers the button that lends on. */
    @Test
    public void heldListOffersContinueLending() throws Exception {
        server = StubServerSession.start();
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        idle(3000);
        home.get().finishLaunch();
        idle(1000);
        home.get().openLoginPage();
        logInDemoUser(home.get());
        until(() -> PelviriaAccountController.getInstance().isLoggedIn() ? true : null);
        idle(2000);

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://navigate/wodeYXT")));
        YxtInvestmentListFragment list = (YxtInvestmentListFragment) until(() -> top(YxtInvestmentListFragment.class));
        until(() -> texts(list.getView()).contains("银信通 车辆周转 2002") ? true : null);
        idle(1000);
        assertEquals(View.VISIBLE, list.binding.btnDeposit.getVisibility());
    }

    private <T> T top(Class<T> page) {
        return StubServerSession.top(home.get(), page);
    }

    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }
}
