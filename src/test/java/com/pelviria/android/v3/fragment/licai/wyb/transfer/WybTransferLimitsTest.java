/*
 * Starts the WYB transfer-out page in a real home activity, using a prepare answer parsed from
 * JSON, then types amounts and calls the redeem handler directly so the test can read the toast
 * each check raises. 50 is under minRedeemAmount 100, so it must be refused with the minimum shown
 * as "100.00". 950 of a 1000 quota would leave 50, under minHoldAmount 100, so the page must show
 * the hold prompt and replace the amount with the whole quota.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.v3.api.withdraw.WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WYB transfer-out: the amount must reach the minimum and may not leave less than the minimum hold. */
@RunWith(RobolectricTestRunner.class)
public class WybTransferLimitsTest {

    /**
     * Posted work on Robolectric's main looper runs only when its clock is advanced; this moves
     * the clock by millis and runs what falls due, including toasts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static String latestPrompt() {
        // Reads the prompt from the toast's custom view; if no toast was shown yet, getLatestToast
        // gives null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewPrompt)).getText().toString();
    }

    @Test
    public void transferOutKeepsToTheMinimumAndTheMinimumHold() throws Exception {
        PelviriaHomeActivity activity = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
        idle(500);
        activity.finishLaunch();
        idle(500);
        // Jackson builds the same response type a network answer would fill, and createArguments
        // packs it for the page.
        WithdrawCurrentAccountPrepareResponse prepare = new ObjectMapper().readValue(
                "{\"data\":{\"redeemQuota\":1000,\"minHoldAmount\":100,\"minRedeemAmount\":100}}",
                WithdrawCurrentAccountPrepareResponse.class);
        activity.startPage(WYBTransferFragment.class, WYBTransferFragment.createArguments(prepare), 0);
        idle(1000);
        WYBTransferFragment page = (WYBTransferFragment) activity.getTopFragment();

        page.binding.itemTransferAmount.setText("50");
        // The handler is called straight from the binding's view model with a null view, without
        // any button tap.
        page.binding.getTransferViewModel().onRedeemClick(null);
        idle(1000);
        assertEquals(activity.getString(R.string.huoqibao_transfer_less_than_100, "100.00"), latestPrompt());

        // 950 of 1000 would leave 50, under the hold of 100: the whole quota is offered instead.
        page.binding.itemTransferAmount.setText("950");
        page.binding.getTransferViewModel().onRedeemClick(null);
        idle(1000);
        assertEquals(activity.getString(R.string.huoqibao_balance_less_than_100, "100.00"), latestPrompt());
        // The hold rule rewrites the field to the whole quota, formatted with grouping and two
        // decimals.
        assertEquals("1,000.00", page.binding.itemTransferAmount.getText());
    }
}
