package com.pelviria.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding layouts carry the tags and ids their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutInflateTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void investSuccessPageBindsItsTexts() {
        ViewPageInvestSuccessBinding binding = ViewPageInvestSuccessBinding.inflate(inflater);
        assertTrue(binding.getRoot() instanceof android.widget.ScrollView);
        for (View v : new View[] {binding.textViewCongrats, binding.textViewInvestAmount,
                binding.textViewInvestDuration, binding.textViewExpectedProfit}) {
            assertNotNull(v);
        }
        // The tags only located the views and are cleared once bound.
        assertNull(binding.textViewCongrats.getTag());
    }

    @Test
    public void otherProjectPageFindsItsListById() {
        PageOtherProjectBinding binding = PageOtherProjectBinding.inflate(inflater);
        assertNotNull(binding.recyclerView);
        assertSame(binding.recyclerView, binding.getRoot().findViewById(com.pelviria.R.id.recyclerView));
    }
}
