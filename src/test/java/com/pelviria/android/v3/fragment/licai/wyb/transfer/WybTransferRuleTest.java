/*
 * Checks that the WYB transfer-out page refuses an amount under the minimum in its prepare answer.
 * Here the answer is given as raw JSON bytes under ARG_AMOUNT instead of through createArguments.
 * With redeemQuota 5000, minRedeemAmount 100 and minHoldAmount 0, typing 50 and calling the redeem
 * handler must raise the under-minimum toast with "100.00". The activity is set up and
 * finishLaunch is called between looper advances before the page is started.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The WYB transfer-out page checks the amount against the limits of its prepare answer. */
@RunWith(RobolectricTestRunner.class)
public class WybTransferRuleTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void transferBelowTheMinimumIsRefused() {
        PelviriaHomeActivity activity = Robolectric.buildActivity(PelviriaHomeActivity.class).setup().get();
        idle(500);
        activity.finishLaunch();
        idle(500);
        // The prepare answer as the server sends it; the page reads it from its arguments.
        Bundle args = new Bundle();
        // The page decodes these UTF-8 bytes itself, so the bundle carries the server's JSON
        // unchanged.
        args.putByteArray(WYBTransferFragment.ARG_AMOUNT,
                "{\"data\":{\"redeemQuota\":5000,\"minRedeemAmount\":100,\"minHoldAmount\":0}}".getBytes(StandardCharsets.UTF_8));
        activity.startPage(WYBTransferFragment.class, args, 0);
        idle(1000);
        WYBTransferFragment transfer = (WYBTransferFragment) activity.getTopFragment();

        transfer.binding.itemTransferAmount.setText("50");
        transfer.binding.getTransferViewModel().onRedeemClick(null);
        idle(100);

        // The prompt id is taken from the cn.melsanor library's R class; the limits test reaches
        // the same name through com.pelviria.R.
        TextView prompt = (TextView) ShadowToast.getLatestToast().getView().findViewById(cn.melsanor.android.R.id.textViewPrompt);
        assertEquals(activity.getString(R.string.huoqibao_transfer_less_than_100, "100.00"), prompt.getText().toString());
    }
}
