package com.pelviria.android.v3.fragment.other.project.invest;

import static com.pelviria.android.StubServerSession.findText;
import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.logInDemoUser;
import static com.pelviria.android.StubServerSession.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.lend.LendFragment;
import com.pelviria.android.v3.fragment.lend.LendTabTransferFragment;
import com.pelviria.android.v3.fragment.lend.LendTabYXTFragment;
import com.pelviria.android.view.GradientButton;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Against the backend stand-in: the lend page's YXT row "lend now" opens the invest page with
 * the loan's range and agreement; asked about the unused coupons the user goes on without, the
 * investment goes through and its result page shows the holding bought.
 */
@RunWith(RobolectricTestRunner.class)
public class YxtInvestServerTest {

    private StubServerSession server;
    private ActivityController<PelviriaHomeActivity> home;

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
    public void investInALoan() throws Exception {
        lendNow("月息通", LendTabYXTFragment.class, "银信通 经营周转 2001");

        InvestYXTFragment invest = until(() -> StubServerSession.top(home.get(), InvestYXTFragment.class));
        until(() -> server.logged("list/user/coupon/loan", "-> ok") ? true : null);
        idle(1000);
        assertTrue(texts(invest.getView()), texts(invest.getView()).contains("100.00~200,000.00") && invest.agreementText.getText().toString().contains("《借款协议》"));
        invest.amountInput.getEditText().setText("1000");
        StubServerSession.scrollTo(invest.agreementText);
        StubServerSession.shot(home.get().getWindow(), "yxt-invest");
        assertTrue(invest.submitButton.getTop() > invest.agreementText.getTop()); // the button comes after the agreement
        // The user ticks the agreement's box.
        StubServerSession.tap(invest.agreementText, 0);
        idle(1100);
        invest.submitButton.performClick();
        PelviriaAlertDialog ask = until(() -> (PelviriaAlertDialog) invest.getFragmentManager().findFragmentByTag("alertDialog"));
        idle(1100);
        ask.getView().findViewById(R.id.btnLeft).performClick();

        WebViewFacadeFragment result = until(() -> StubServerSession.top(home.get(), WebViewFacadeFragment.class));
        assertTrue(result.getArguments().toString(), result.getArguments().toString().contains("invest/result"));
        idle(500);
        String page = StubServerSession.webPage(result);
        assertTrue(page, page.contains("出借金额 1,000.00 元") && page.contains("预期收益 46.64 元"));
        assertTrue(server.logged("invest/loan", "id=2001", "investAmount=1000", "-> ok"));
    }

    /** The 新人加息券 0.5% (a rate raise, 802) picked pays nothing off, so the whole 2,000 leaves the 5,000 balance. */
    @Test
    public void investWithARateCoupon() throws Exception {
        lendNow("月息通", LendTabYXTFragment.class, "银信通 经营周转 2001");

        InvestYXTFragment invest = until(() -> StubServerSession.top(home.get(), InvestYXTFragment.class));
        until(() -> server.logged("list/user/coupon/loan", "-> ok") ? true : null);
        idle(1100);
        invest.amountInput.getEditText().setText("2000");
        // The coupon row opens the picker, whose rate coupon the user taps.
        View coupons = invest.getView().findViewById(R.id.extraContainerTextArrow);
        StubServerSession.scrollTo(coupons);
        StubServerSession.tap(coupons);
        PopupWindow picker = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        idle(500);
        StubServerSession.tap(findText(picker.getContentView(), "新人加息券 0.5%"));
        StubServerSession.scrollTo(invest.agreementText);
        StubServerSession.tap(invest.agreementText, 0);
        idle(1100);
        invest.submitButton.performClick();
        until(() -> StubServerSession.top(home.get(), WebViewFacadeFragment.class));
        assertTrue(server.logged("invest/loan/coupon", "id=2001", "investAmount=2000", "couponId=", "-> ok"));
        // The Mine tab, its link followed again while it shows, fetches the account anew.
        HomeTabFragment tabs = (HomeTabFragment) StubServerSession.open(home, "pelviria://home/wode");
        StubServerSession.open(home, "pelviria://home/wode");
        View mine = tabs.tabAdapter.getItem(tabs.tabAdapter.getCount() - 1).getView();
        until(() -> texts(mine).contains("账户可用余额\n3000.00\n") ? true : null);
    }

    /** A claim: the transfer tab's "lend now" opens the claim page; the claim is bought whole and its result page shows it. */
    @Test
    public void buyAClaim() throws Exception {
        lendNow("转让区", LendTabTransferFragment.class, "转让专区 债权 3002");

        InvestYXTClaimFragment claim = until(() -> StubServerSession.top(home.get(), InvestYXTClaimFragment.class));
        until(() -> texts(claim.getView()).contains("3,000.00") ? true : null);
        StubServerSession.scrollTo(claim.binding.textViewTerms);
        StubServerSession.shot(home.get().getWindow(), "claim-invest");
        StubServerSession.tap(claim.binding.textViewTerms, 0);
        idle(1100);
        claim.submitButton.performClick();
        // The success page takes the claim page's place in it.
        until(() -> texts(claim.getView()).contains("出借金额 3,000.00 元") && texts(claim.getView()).contains("预期收益 71.28 元") ? true : null);
        assertTrue(server.logged("invest/loanShare", "id=3002", "-> ok"));
    }

    /** Logs the demo user in, opens the lend page's tab and taps "lend now" on the product's row. */
    private <T extends Fragment> void lendNow(String tab, Class<T> tabPage, String product) throws Exception {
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

        // Over the home tabs (which hold no lend tab) the lend route opens the lend page.
        StubServerSession.open(home, "pelviria://navigate/wodeWYB");
        StubServerSession.open(home, "pelviria://navigate/chujie");
        LendFragment lend = until(() -> StubServerSession.top(home.get(), LendFragment.class));
        idle(1100);
        findText(lend.getView(), tab).performClick();
        Fragment page = until(() -> {
            for (Fragment f : lend.getChildFragmentManager().getFragments()) {
                if (tabPage.isInstance(f) && f.getView() != null) {
                    return f;
                }
            }
            return null;
        });
        // The product's row, scrolled to a row at a time.
        int[] next = {0};
        View row = until(() -> {
            RecyclerView list = (RecyclerView) StubServerSession.find(page.getView(), RecyclerView.class);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), product) != null) {
                    return list.getChildAt(i);
                }
            }
            if (list.getAdapter() != null && next[0] < list.getAdapter().getItemCount()) {
                list.scrollToPosition(next[0]++);
            }
            return null;
        });
        idle(1100);
        ((GradientButton) row.findViewById(R.id.btn)).getButton().performClick();
    }

    private <T> T until(Supplier<T> check) {
        return StubServerSession.until(home.get(), 15000, check);
    }
}
