/*
 * Robolectric tests for the DCB and WYB deposit pages. Each test builds the home activity with
 * startHome, opens a page with startPage and moves the paused main looper forward in fixed steps
 * with idle. Wrapped pages are found among the wrapper's child fragments, and the tests then drive
 * the page's presenter or view model directly instead of the on-screen widgets. The activity is
 * kept in the home field so tearDown can close it after each test.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFailedFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.model.product.CurrentProduct;
import com.pelviria.android.v3.model.product.FinancePlan;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The DCB and WYB deposit pages as the home activity opens them. */
@RunWith(RobolectricTestRunner.class)
public class DepositPagesTest {

    /**
     * Set by startHome; stays null when a test fails before building the activity, which is why
     * tearDown checks it.
     */
    private ActivityController<PelviriaHomeActivity> home;

    @After
    public void tearDown() {
        // Its pages leave the app-wide event bus (RxBus lives on across this class's tests), or they'd reload on the next test's events.
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /**
     * Moves the main looper's clock ahead by millis and runs every task posted to it, delayed ones
     * included, that falls due within that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * setup() takes the activity through create, start and resume. The first idle runs work queued
     * during setup before finishLaunch, and the second runs whatever finishLaunch posts.
     */
    private PelviriaHomeActivity startHome() {
        home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
        PelviriaHomeActivity activity = home.get();
        idle(500);
        activity.finishLaunch();
        idle(500);
        return activity;
    }

    /**
     * Pages opened through a wrapper sit under it as child fragments, so the top fragment is the
     * wrapper and the page must be looked up here. Returns the first child of the given type;
     * throwing AssertionError fails the test and names the type and the parent.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    @Test
    public void dcbDepositChecksTheAmountAgainstThePlan() {
        PelviriaHomeActivity activity = startHome();
        activity.startPage(DCBDepositWrapFragment.class, DCBDepositFragment.createTypeArgs(1), 0);
        idle(1000);
        DCBDepositFragment deposit = child(activity.getTopFragment(), DCBDepositFragment.class);

        FinancePlan plan = new FinancePlan();
        plan.setMinApplyAmount(1000);
        plan.setMaxApplyAmount(300000);
        // The plan goes straight into the presenter, so the bounds are 1000 and 300000 whatever
        // else loads. "500" falls under the minimum, shown grouped as "1,000"; "300001" is one
        // over the maximum; "2,000" is accepted with its grouping comma, giving "".
        deposit.presenter.setFinancePlan(plan);
        assertEquals(activity.getString(R.string.msg_on_project_less_than_min_amount, "1,000"), amountError(deposit, "500"));
        assertEquals(activity.getString(R.string.huoqibao_validate_error_gt_max_apply_amount), amountError(deposit, "300001"));
        assertEquals("", amountError(deposit, "2,000"));
    }

    /** Types the amount and returns the error shown under it ("" = may invest). */
    private static String amountError(DCBDepositFragment page, String amount) {
        // The check is run by hand after the input is set, so the result does not depend on
        // whether setting the input triggers it.
        page.presenter.amountInput.set(amount);
        page.presenter.refreshAmountError();
        return page.presenter.amountError.get();
    }

    @Test
    public void wybDepositRefusesLessThanTheProductMinimum() throws Exception {
        PelviriaHomeActivity activity = startHome();
        activity.startPage(WybDepositWrapFragment.class, WybDepositFragment.buildCouponSourceArgs(0L, "首页"), 0);
        idle(1000);
        WybDepositFragment deposit = child(activity.getTopFragment(), WybDepositFragment.class);
        assertTrue(deposit.binding.getRoot().isShown());

        // Jackson fills the product from JSON, as a server reply would. minApplyAmount is 100, so
        // the "50" typed below falls under it.
        CurrentProduct product = new ObjectMapper().readValue("{\"status\":10,\"minApplyAmount\":100,\"maxApplyAmount\":50000,"
                + "\"maxUserApplyAmount\":50000,\"totalAmount\":1000000,\"leftAmount\":50000}", CurrentProduct.class);
        deposit.binding.getViewModel().setProduct(product);
        // Lets the work that setProduct posts run before the amount is typed.
        idle(500);
        deposit.binding.getViewModel().inputAmount.set("50");
        deposit.binding.getViewModel().onConfirmClick(null);
        idle(100);
        // The error shows as a toast with its own layout, so its text is read from textViewPrompt
        // in the latest toast's view.
        TextView prompt = ShadowToast.getLatestToast().getView().findViewById(R.id.textViewPrompt);
        assertEquals(activity.getString(R.string.huoqibao_validate_error_lt_min_apply_amount, "100"), prompt.getText().toString());
    }

    @Test
    public void failedDepositOffersToTopUpTheShortfall() {
        PelviriaHomeActivity activity = startHome();
        // The fail page is opened directly. Its args wrap the DCB type args with a shortfall of
        // 700 and a reason; the detail puts the reason on its own line, then the amount with two
        // decimals, "700.00".
        activity.startPage(DCBDepositFailFragment.class, WybDepositFailedFragment.buildArgs(DCBDepositFragment.createTypeArgs(1), 700, "余额不足"), 0);
        idle(1000);
        DCBDepositFailFragment page = (DCBDepositFailFragment) activity.getTopFragment();
        assertEquals(activity.getString(R.string.dcb_deposit_fail_retry), page.messageField.get());
        assertEquals("余额不足\n" + activity.getString(R.string.reinvest_need_amount, "700.00"), page.detailField.get());
        assertEquals(activity.getString(R.string.go_to_recharge), page.actionField.get());
    }
}
