/*
 * Gives the current time, preferring the server-synchronized clock from NetworkTime, and turns
 * millisecond timestamps into display strings. Each formatter builds a new SimpleDateFormat on
 * each call with Locale.CHINA. It applies the fixed GMT+8 zone only when isTimeZoneChina is true
 * and otherwise uses the device's default zone. Some patterns and the weekday names come from
 * string resources, so those methods need the global context from CoreUtils to be ready.
 * splitDateDifference breaks the gap between two dates into years and the decimal digits of the
 * leftover days.
 */
package com.pelviria.android.util;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.support.NetworkTime;

import com.pelviria.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类(已加锁)
 */
@SuppressWarnings("ALL")
public class DateUtils {

    /**
     * NetworkTime returning Long.MIN_VALUE is the only case that falls back to the device clock,
     * and callers cannot tell which source they got. Both time methods lock the DateUtils class,
     * so getServerTimeSeconds takes the same lock again when it calls this method.
     */
    public synchronized static long getServerTimeMillis() {
        long serverTime = NetworkTime.currentTime();
        if (serverTime == Long.MIN_VALUE) {
            //服务器时间不可用时使用本机时间
            serverTime = System.currentTimeMillis();
        }
        return serverTime;
    }

    public synchronized static long getServerTimeSeconds() {
        // Integer division truncates: 1700000000999 ms gives 1700000000 s.
        return getServerTimeMillis() / 1000;
    }

    /**
     * "GMT+8" is a fixed offset with no daylight saving. getChinaCalendar uses the same zone.
     */
    public static TimeZone getChinaTimeZone() {
        return TimeZone.getTimeZone("GMT+8");
    }

    public static Calendar getChinaCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    }

    /**
     * The pattern comes from the format_mm_dd_with_chinese string resource, so the output changes
     * if that resource changes.
     */
    public static String formatMonthDayChinese(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CoreUtils
                .getContext().getString(R.string.format_mm_dd_with_chinese), Locale.CHINA);
        if(isTimeZoneChina){
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * Uses the same resource pattern as formatChineseDateLong, so the two methods return the same
     * string for the same arguments.
     */
    public static String formatChineseDate(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CoreUtils
                .getContext().getString(R.string.format_yyyy_mm_dd_with_charcater), Locale.CHINA);
        if(isTimeZoneChina){
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * HH is the 24-hour field, so three in the afternoon prints as 15.
     */
    public static String formatDateTimeMinute(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if(isTimeZoneChina) {
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String formatTime(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        if(isTimeZoneChina) {
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String formatChineseDateLong(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CoreUtils
                .getContext().getString(R.string.format_yyyy_mm_dd_with_charcater), Locale.CHINA);
        if(isTimeZoneChina) {
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String formatMonthDay(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        if(isTimeZoneChina) {
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String formatDate(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if(isTimeZoneChina) {
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String formatDateDots(long timeStamp,boolean isTimeZoneChina) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        if(isTimeZoneChina) {
            simpleDateFormat.setTimeZone(getChinaTimeZone());
        }
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * Gives the same result as formatDateDots(timeStamp, true).
     */
    public static String formatDateDotsInChina(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        simpleDateFormat.setTimeZone(getChinaTimeZone());
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * The weekday comes from a GMT+8 calendar and the date from formatDateDots with the China
     * zone, so both describe the same GMT+8 day even on a device set to another zone. They fill
     * the expected_profit_account_first_time template in that order.
     */
    public static String formatExpectedProfitStart(long timeStamp) {
        Calendar calendar = getChinaCalendar();
        calendar.setTimeInMillis(timeStamp);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return CoreUtils.getString(R.string.expected_profit_account_first_time,
                formatDateDots(timeStamp, true),
                getWeekdayName(dayOfWeek));
    }

    /**
     * Expects Calendar.DAY_OF_WEEK values, where SUNDAY is 1 and SATURDAY is 7. Any other number
     * returns an empty string instead of throwing.
     */
    public static String getWeekdayName(int day) {
        switch (day) {
            case Calendar.MONDAY:
                return BaseFragment.getResString(R.string.monday);
            case Calendar.TUESDAY:
                return BaseFragment.getResString(R.string.tuesday);
            case Calendar.WEDNESDAY:
                return BaseFragment.getResString(R.string.wednesday);
            case Calendar.THURSDAY:
                return BaseFragment.getResString(R.string.thursday);
            case Calendar.FRIDAY:
                return BaseFragment.getResString(R.string.friday);
            case Calendar.SATURDAY:
                return BaseFragment.getResString(R.string.saturday);
            case Calendar.SUNDAY:
                return BaseFragment.getResString(R.string.sunday);
            default:
                return "";
        }
    }

    public static String getTodayDate() {
        // Uses the device clock and the default time zone, not getServerTimeMillis or GMT+8 as the
        // other helpers can.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd", Locale.CANADA);
        return sdr.format(new Date(System.currentTimeMillis()));
    }

    /**
     * The absolute gap is floored to whole 24-hour days, and each year counts as 365 days. The
     * remaining 0 to 364 days are split into hundreds, tens and units. Example: a gap of 800 days
     * gives 2 years and 70 days left, so the result is {2, 0, 7, 0}.
     */
    public static long[] splitDateDifference(Date d1, Date d2) {
        long days = Math.abs(d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        long year = days / 365;
        long day_n = days % 365;
        long hundreds = day_n / 100;
        long tens = day_n % 100 / 10;
        long day = day_n % 10;
        return new long[]{year, hundreds, tens, day};
    }

}
