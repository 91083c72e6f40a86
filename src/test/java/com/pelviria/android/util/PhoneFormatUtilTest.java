/*
 * Tests PhoneFormatUtil.format and DailyPromptStore. The formatter groups eleven digits as 3-4-4,
 * leaves input that already has spaces unchanged and formats partial numbers. The prompt check is
 * driven by a day number that the test seeds in the guest's preferences; only a positive answer
 * replaces that day with today.
 */
package com.pelviria.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelviria.android.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneFormatUtilTest {

    @Test
    public void groupsPhoneNumberThreeFourFourWithoutDoubleSpacing() {
        assertEquals("138 0013 8000", PhoneFormatUtil.format("13800138000"));
        assertEquals("138 0013 8000", PhoneFormatUtil.format("138 0013 8000"));
        // Four digits make the first group of three, a space, then the one remaining digit.
        assertEquals("138 0", PhoneFormatUtil.format("1380"));
    }

    @Test
    public void promptCheckedBeforeItsIntervalKeepsTheDayItShowed() {
        // A guest's prompt every three days showed two days ago: not today, and it still counts from then.
        int today = (int) (System.currentTimeMillis() / 86400000);
        // The day is seeded under the "NO_Login" preferences, the ones the prompt store is
        // expected to read when no user is logged in.
        UserPreferences.get("NO_Login").putInt("popup", today - 2);
        assertFalse(DailyPromptStore.shouldShow("popup", 3));
        assertEquals(today - 2, DailyPromptStore.getStoredValue("popup"));

        // Exactly three days ago meets the interval of 3, so the prompt shows and today's day
        // number replaces the stored one.
        UserPreferences.get("NO_Login").putInt("popup", today - 3);
        assertTrue(DailyPromptStore.shouldShow("popup", 3));
        assertEquals(today, DailyPromptStore.getStoredValue("popup"));
    }
}
