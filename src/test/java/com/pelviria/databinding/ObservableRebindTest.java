/*
 * Binds a TypeFilterItem to a transaction-history option cell and checks that its text follows the
 * item's ObservableField, the change reaching the TextView only when the main looper runs.
 */
package com.pelviria.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Looper;
import android.view.LayoutInflater;

import com.pelviria.android.v3.fragment.asset.account.history.TypeFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bound option cell shows its item's text and follows the observable on the next main-looper pass. */
@RunWith(RobolectricTestRunner.class)
public class ObservableRebindTest {

    @Test
    public void optionTextFollowsTheObservable() {
        TransactionHistoryOptItemBinding binding =
                TransactionHistoryOptItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        TypeFilterItem item = new TypeFilterItem();
        item.text = new ObservableField<>("充值");
        // icon is given an ObservableInt as well, so no field of the item is left null when it is
        // bound.
        item.icon = new ObservableInt();
        binding.setData(item);
        // Runs the bind that setData leaves pending, so the first text shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值", binding.optionText.getText().toString());

        item.text.set("提现");
        // the rebind waits for the main looper
        assertEquals("充值", binding.optionText.getText().toString());
        // The pass runs the pending rebind, and the new value appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提现", binding.optionText.getText().toString());
    }
}
