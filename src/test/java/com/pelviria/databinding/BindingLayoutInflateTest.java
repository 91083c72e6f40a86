/*
 * Inflates three binding layouts and checks that each binding class finds its views. Two of them
 * go through DataBindingUtil and the third through its binding's own inflate. The checks cover
 * non-null view fields, which view is the root, a parent link and the visibility a layout starts
 * with.
 */
package com.pelviria.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.pelviria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding layouts carry the tags and ids their binding classes look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutInflateTest {

    /**
     * Built from the application context and shared by the tests; no parent is passed, so each
     * root stands alone.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void gestureLockerBindsItsViewsThroughTheMapper() {
        GestureLockerBinding binding = DataBindingUtil.inflate(inflater, R.layout.gesture_locker, null, false);
        for (View v : new View[] {binding.gestureLockerView, binding.imgUser, binding.guideline1,
                binding.guideline2, binding.nameText, binding.titleText, binding.backText,
                binding.forgetText, binding.switchText}) {
            assertNotNull(v);
        }
        // The tags only located the views and are cleared once bound.
        assertNull(binding.titleText.getTag());
        // The root carries its binding, so looking it up from the root gives back the same object.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void launchScreenHidesTheGuidePagerUntilTheSplashEnds() {
        FragmentLaunchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_launch, null, false);
        // The root view itself is bound as the rootContainer field.
        assertSame(binding.getRoot(), binding.rootContainer);
        assertNotNull(binding.splashImage);
        assertNotNull(binding.skipButton);
        // The pager sits directly inside guideContainer, and the container starts hidden.
        assertSame(binding.guideContainer, binding.guideViewPager.getParent());
        assertEquals(View.GONE, binding.guideContainer.getVisibility());
    }

    @Test
    public void investSuccessPageBindsItsTexts() {
        ViewPageInvestSuccessBinding binding = ViewPageInvestSuccessBinding.inflate(inflater);
        // The root's class is checked, as the binding's inflate gives whatever view the layout's
        // root is.
        assertTrue(binding.getRoot() instanceof android.widget.ScrollView);
        for (View v : new View[] {binding.textViewCongrats, binding.textViewInvestAmount,
                binding.textViewInvestDuration, binding.textViewExpectedProfit}) {
            assertNotNull(v);
        }
    }
}
