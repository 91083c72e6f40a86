package com.pelviria.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneFormatUtilTest {

    @Test
    public void groupsPhoneNumberThreeFourFourWithoutDoubleSpacing() {
        assertEquals("138 0013 8000", PhoneFormatUtil.format("13800138000"));
        assertEquals("138 0013 8000", PhoneFormatUtil.format("138 0013 8000"));
        assertEquals("138 0", PhoneFormatUtil.format("1380"));
    }
}
