/*
 * Checks the money input filters on real EditText views and the date and clock formatters under a
 * fixed time zone. The formatter regroups thousands whenever the text is set, and the decimal
 * filter refuses input that would add a third decimal digit.
 */
package cn.melsanor.android.core.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import cn.melsanor.android.core.CoreUtils;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Amounts typed into money fields, and the dates and times the lists show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyAndTimeFormatTest {

    @Test
    public void moneyFieldGroupsThousandsAndRejectsThirdDecimal() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The formatter reacts to each text change, so setText is enough to see its output.
        EditTextUtil.setMoneyFormatter(field);
        field.setText("1234567.89");
        assertEquals("1,234,567.89", field.getText().toString());
        // Existing commas are discarded and the digits regrouped: 12345 becomes 12,345.
        field.setText("1,2345");
        assertEquals("12,345", field.getText().toString());

        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        EditTextUtil.setDecimalFilter(amount, 8, 2, 20);
        amount.append("10.25");
        // Appending 9 would give 10.259, three decimals, so the append is refused and the text
        // stays 10.25.
        amount.append("9");
        assertEquals("10.25", amount.getText().toString());
    }

    @Test
    public void datesAndClock() {
        CoreUtils.setUp(RuntimeEnvironment.getApplication(), null);
        // Sets the JVM-wide default zone so the formatted dates don't depend on the machine
        // running the test.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        long time = 1523161936000L; // 2018-04-08 12:32:16 GMT+8
        assertEquals("2018-04-08", TimeUtil.formatDateYYYYMMDD(time));
        assertEquals("2018.04.08", TimeUtil.formatDateYYYYMMDDDividedByDot(time));
        assertEquals("2018-04-08 12:32:16", TimeUtil.formatDate(time));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", TimeUtil.formatClock(3725000));
        // A negative duration is shown as zero.
        assertEquals("00:00:00", TimeUtil.formatClock(-1));
        // The whole 62 minutes stays in the minutes field; no hour part is split off.
        assertEquals("62:05", TimeUtil.formatMinutesSeconds(3725000));
    }
}
