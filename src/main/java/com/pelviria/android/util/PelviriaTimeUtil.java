/*
 * Supplies the current time from a network clock with a device-clock fallback, and formats
 * millisecond values into date and time strings. Each formatter builds a new SimpleDateFormat per
 * call in the CHINA locale. The pattern comes either from a literal or from an app string
 * resource. The formatter switches to the fixed GMT+8 zone only when useSrvTimeZone is true, and
 * otherwise the device's default zone applies. Because every call creates its own formatter, no
 * SimpleDateFormat instance is shared between callers.
 */
package com.pelviria.android.util;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.impl.NetworkClock;

import com.pelviria.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PelviriaTimeUtil {

    /**
     * Synchronized on the class, so concurrent callers read the clock one at a time.
     * Long.MIN_VALUE from NetworkClock is taken as a sentinel and replaced by
     * System.currentTimeMillis().
     */
    public synchronized static long currentTimeMillis() {
        long millis = NetworkClock.currentTimeMillis();
        if (millis == Long.MIN_VALUE) {
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    /**
     * 获取中国的时区
     * @return 获取中国的时区
     */
    public static TimeZone getChinaTimeZone() {
        // A fixed offset with no daylight saving; for example, 0 ms falls at 1970-01-01 08:00 in
        // this zone.
        return TimeZone.getTimeZone("GMT+8");
    }

    /**
     * 获取服务器中的日期对象
     * 
     * @return 获取服务器中的日期对象
     */
    public static Calendar getSrvCalendar() {
        // Returns a new Calendar set to now by the device clock, not by currentTimeMillis above,
        // viewed in GMT+8.
        return Calendar.getInstance(getChinaTimeZone());
    }

    /**
     * 按MM月dd日的格式格式化毫秒值
     *
     * @param ms 毫秒值
     * @param useSrvTimeZone 是否使用服务器的时区
     * @return 按MM月dd日的格式格式化毫秒值
     */
    public static String formatDateMMDDWithChinese(long ms, boolean useSrvTimeZone) {
        // The pattern is loaded from a string resource through the application context on every
        // call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(CoreUtils.getApplicationContext().getString(R.string.format_mm_dd_with_chinese), Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        return dateFormat.format(new Date(ms));
    }

    /**
     * 按yyyy年MM月dd日的格式格式化毫秒值
     *
     * @param ms 毫秒值
     * @param useSrvTimeZone 是否使用服务器的时区
     * @return 按yyyy年MM月dd日的格式格式化毫秒值
     */
    public static String formatDateYYYYMMDDWithChinese(long ms, boolean useSrvTimeZone) {
        // Reads the same string resource as formatDateYYYYMMDDWithCharacter, so both methods
        // return identical text for the same arguments.
        SimpleDateFormat dateFormat = new SimpleDateFormat(CoreUtils.getApplicationContext().getString(R.string.format_yyyy_mm_dd_with_charcater), Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        return dateFormat.format(new Date(ms));
    }

    public static String formatDateYYYYMMDDHHMM(long millis, boolean useSrvTimeZone) {
        // HH is the 24-hour field; with useSrvTimeZone true, 0 ms gives 1970-01-01 08:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(millis);
        return dateFormat.format(date);
    }

    public static String formatDateHHMMSS(long millis, boolean useSrvTimeZone) {
        // Milliseconds are dropped, not rounded; 1999 ms in GMT+8 gives 08:00:01.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(millis);
        return dateFormat.format(date);
    }

    /**
     * 按 yyyy年MM月dd日的格式格式化毫秒值
     * 
     * @param ms
     *            毫秒值
     * @param useSrvTimeZone
     *            是否使用服务器的时区
     * @return 按yyyy年MM月dd日的格式格式化毫秒值
     */
    public static String formatDateYYYYMMDDWithCharacter(long ms, boolean useSrvTimeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CoreUtils.getApplicationContext().getString(R.string.format_yyyy_mm_dd_with_charcater), Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }

        return dateFormat.format(new Date(ms));
    }

    /**
     * 按 MM-dd 的格式格式化毫秒值
     * 
     * @param milliseconds
     *            毫秒值
     * @param useSrvTimeZone
     *            是否使用服务器的时区
     * @return 按MM-dd的格式格式化毫秒值
     */
    public static String formatDateMMDDWithDash(long milliseconds, boolean useSrvTimeZone) {

        // The year is left out, so dates exactly a year apart give the same text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        return dateFormat.format(new Date(milliseconds));
    }

    /**
     * 按 yyyy-MM-dd 的格式格式化毫秒值
     * 
     * @param milliseconds
     *            毫秒值
     * @param useSrvTimeZone
     *            是否使用服务器的时区
     * @return 按yyyy-MM-dd的格式格式化毫秒值
     */
    public static String formatDateYYYYMMDDWithDash(long milliseconds, boolean useSrvTimeZone) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        return dateFormat.format(new Date(milliseconds));
    }

    /**
     * 按 yyyy.MM.dd 的格式格式化毫秒值
     * 
     * @param milliseconds
     *            毫秒值
     * @param useSrvTimeZone
     *            是否使用服务器的时区
     * @return 按yyyy.MM.dd的格式格式化毫秒值
     */
    public static String formatDateYYYYMMDDWithDot(long milliseconds, boolean useSrvTimeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        if (useSrvTimeZone) {
            dateFormat.setTimeZone(getChinaTimeZone());
        }
        return dateFormat.format(new Date(milliseconds));
    }

}
