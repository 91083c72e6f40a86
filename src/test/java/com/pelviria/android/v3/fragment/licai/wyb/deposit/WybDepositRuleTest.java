/*
 * Launches the home activity, opens the WYB deposit page, hands its view model a product whose
 * minimum is 100, then submits 50 and checks that the latest toast shows the below-minimum
 * message.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.v3.fragment.other.project.invest.module.WYBCouponModule;
import com.pelviria.android.v3.model.product.CurrentProduct;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The WYB deposit page checks the typed amount against the product before it sends anything. */
@RunWith(RobolectricTestRunner.class)
public class WybDepositRuleTest {

    /**
     * Advances the main looper's clock by the given time, running every task posted to fall due in
     * it, so the launch and page loading steps finish.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void depositBelowTheMinimumIsRefused() {
        PelviriaHomeActivity activity = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
        idle(500);
        activity.finishLaunch();
        idle(500);
        activity.startPage(WybDepositWrapFragment.class, WybDepositFragment.buildCouponSourceArgs(0L, "首页"), 0);
        idle(1000);
        WybDepositFragment deposit = null;
        // The deposit page sits inside the wrap page's child fragments. If none matches, deposit
        // stays null and the test stops where it is first used.
        for (Fragment f : activity.getTopFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof WybDepositFragment) {
                deposit = (WybDepositFragment) f;
            }
        }
        // The page normally gets its product and coupon module from the product request.
        CurrentProduct product = new CurrentProduct();
        // With a minimum of 100, the 50 typed below is under the limit, and it is well inside the
        // 50000 maximum.
        product.setMinApplyAmount(100);
        product.setMaxApplyAmount(50000);
        deposit.couponModule = new WYBCouponModule();
        WybDepositViewModel viewModel = deposit.binding.getViewModel();
        viewModel.setProduct(product);
        idle(100);

        viewModel.inputAmount.set("50");
        viewModel.submitDeposit();
        idle(100);

        // The toast has its own view, so the message is read from that view's prompt text.
        TextView prompt = (TextView) ShadowToast.getLatestToast().getView().findViewById(cn.melsanor.android.R.id.textViewPrompt);
        // The message is formatted with "100", the same minimum set above.
        assertEquals(activity.getString(R.string.huoqibao_validate_error_lt_min_apply_amount, "100"), prompt.getText().toString());
    }
}
