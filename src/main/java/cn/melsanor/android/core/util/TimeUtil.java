/*
 * Turns timestamps and durations into display strings. Relative phrases and duration text come
 * from string resources fetched through CoreUtils.getContext(). Dates are formatted by a fresh
 * SimpleDateFormat per call in the default locale and time zone. getRelativeTime takes seconds
 * since the epoch and falls back to formatDateOnly after 30 days; the other time arguments are in
 * milliseconds. getWeekday and formatDateWithRelative get Chinese weekday names through
 * getWeekdayName, and the one-line aliases at the end forward to the named formatters.
 */
package cn.melsanor.android.core.util;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	/**
	 * Second-based units for getRelativeTime; a month is counted as 30 days.
	 */
	private final static long MINUTE_SECONDS = 60;
	private final static long HOUR_SECONDS = 60 * MINUTE_SECONDS;
	private final static long DAY_SECONDS = 24 * HOUR_SECONDS;
	private final static long MONTH_SECONDS = 30 * DAY_SECONDS;

	/**
	 * 3,600,000 ms per hour fits easily in an int.
	 */
	public final static int MINUTE_MILLIS = 60 * 1000;
	public final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;

	/**
	 * Long copies keep the duration arithmetic in long.
	 */
	private final static long MINUTE_MILLIS_LONG = MINUTE_MILLIS;
	private final static long HOUR_MILLIS_LONG = HOUR_MILLIS;

	/**
	 * messageTime is in seconds. A time equal to or later than now reads as "just now".
	 */
	public static String getRelativeTime(long messageTime) {
		long nowTime = System.currentTimeMillis() / 1000;
		String timeString = "";
		if (nowTime <= messageTime) {
			timeString = CoreUtils.getContext().getResources().getString(
					R.string.just_now);
		} else if (nowTime - messageTime < MINUTE_SECONDS) {
			timeString = CoreUtils.getContext().getResources().getString(
					R.string.xx_seconds_ago, (nowTime - messageTime));
		} else if (nowTime - messageTime < HOUR_SECONDS) {
			// Integer division floors the value, so a 90 s gap reads as 1 minute.
			timeString = CoreUtils.getContext().getResources().getString(
					R.string.xx_minutes_ago,
					(nowTime - messageTime) / MINUTE_SECONDS);
		} else if (nowTime - messageTime < DAY_SECONDS) {
			// A 3,700 s gap gives 1 hour.
			timeString = CoreUtils.getContext().getResources().getString(
					R.string.xx_hours_ago,
					(nowTime - messageTime) / HOUR_SECONDS);
		} else if (nowTime - messageTime < MONTH_SECONDS) {
			timeString = CoreUtils.getContext().getResources().getString(
					R.string.xx_days_ago,
					(nowTime - messageTime) / DAY_SECONDS);
		} else  {
			// From 30 days on, the absolute date is shown; the seconds are converted to
			// milliseconds first.
			timeString = formatDateOnly(messageTime * 1000);
		}
		return timeString;
	}

    public static String formatDuration(long durationInMillis)
    {
        // Negative durations are clamped to zero.
        if(durationInMillis < 0){
        	durationInMillis=0;
        }

        // Hours do not wrap at 24, and leftover milliseconds below a second are dropped. For
        // 3,725,000 ms: 3,725,000 / 3,600,000 = 1 hour, 125,000 / 60,000 = 2 minutes, 5,000 / 1000
        // = 5 seconds.
        long hour = (durationInMillis) / HOUR_MILLIS_LONG;
        long minute = (durationInMillis  % HOUR_MILLIS_LONG) / MINUTE_MILLIS_LONG;
        long second = ((durationInMillis  % HOUR_MILLIS_LONG) % MINUTE_MILLIS_LONG)/1000;

        return CoreUtils.getContext().getResources().getString(R.string.xhour_xminute_xsecond,hour,minute,second);
    }

	public static long currentMillis() {
		return toMillis(new Date());
	}

	public static long toMillis(Date date) {
		return date != null ? date.getTime() : 0;
	}

	/**
	 * True when now lies strictly inside the window from one hour before time to ten minutes after
	 * it; for 10:00 that is 09:00 to 10:10, both ends excluded.
	 */
	public static boolean isNearNow(long time) {
		long now = toMillis(new Date());
		long startTime = time - 60 * 60 * 1000;
		long endTime = time + 10 * 60 * 1000;
		{

			// debug
			String timeStr = formatDateTime(time);
			String startStr = formatDateTime(startTime);
			String endStr = formatDateTime(endTime);
		}
		return startTime < now && now < endTime;
	}

	/**
	 * True when time is in the future or at most 24 hours in the past, the boundary itself
	 * included.
	 */
	public static boolean isWithinOneDay(long time) {
		long now = toMillis(new Date());
		long endTime  = time + 24 * 60 * 60 * 1000;
		{

			// debug
			String timeStr = formatDateTime(time);
			String endStr = formatDateTime(endTime);
		}
		return now <= endTime;
	}
	/**
	 * Uses the same split as formatDuration, with each part zero-padded to two digits, so
	 * 3,725,000 ms gives "01", "02", "05". Hours of 100 or more keep all their digits.
	 */
	public static String formatClock(long durationInMillis)
	{
		if(durationInMillis < 0){
			durationInMillis=0;
		}

		long hour = (durationInMillis) / HOUR_MILLIS_LONG;
		long minute = (durationInMillis  % HOUR_MILLIS_LONG) / MINUTE_MILLIS_LONG;
		long second = ((durationInMillis  % HOUR_MILLIS_LONG) % MINUTE_MILLIS_LONG)/1000;

		String hourStr = String.format("%1$02d", hour);
		String minuteStr = String.format("%1$02d", minute);
		String secondStr = String.format("%1$02d", second);
		return CoreUtils.getContext().getResources().getString(R.string.xhour_xminute_xsecond_with_colon,hourStr,minuteStr,secondStr);
	}

	/**
	 * Minutes do not wrap at 60, so 3,725,000 ms gives "62" and "05".
	 */
	public static String formatMinutesSeconds(long durationInMillis)
	{
		if(durationInMillis < 0){
			durationInMillis=0;
		}

		long minute = (durationInMillis ) / MINUTE_MILLIS_LONG;
		long second = (durationInMillis  % MINUTE_MILLIS_LONG)/1000;

		String minuteStr = String.format("%1$02d", minute);
		String secondStr = String.format("%1$02d", second);
		return CoreUtils.getContext().getResources().getString(R.string.xminute_xsecond_with_colon,minuteStr,secondStr);
	}


	public static String formatDateTime(long timeInMillis)
	{
		// Gives the same output as formatFullDateTime; HH is the 24-hour clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}

	/**
	 * 按指定格式格式化时间
	 */
	public static String formatDate(long timeInMillis, String format)
	{
		// format must be a valid SimpleDateFormat pattern. An invalid one throws
		// IllegalArgumentException, and a null one throws NullPointerException.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}

	/**
	 * 按指定格式格式化时间，并附上星期几
	 */
	public static String formatDateWithRelative(long timeInMillis, String format)
	{
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date date = new Date(timeInMillis);
		// Appends the weekday name from getWeekday in parentheses after the formatted date.
		return formatter.format(date) + " (" + getWeekday(timeInMillis) + ")";
	}
	/**
	 * 2018-04-08_12_32_16
	 */
	public static String formatFileTimestamp(long timeInMillis)
	{
		// Underscores in place of colons and spaces keep the result usable in file names.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}


	/**
	 * 2018-04-08 12:32:16
	 */
	public static String formatFullDateTime(long timeInMillis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}
	
	/**
	 * 2012-08-02 16:36
	 */
	public static String formatDateMinute(long timeInMillis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}
	

	/**
	 * 12-17 08:15
	 */
	public static String formatMonthDayTime(long timeInMillis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}
	
	/**
	 * 18:03
	 */
	public static String formatHourMinute(long timeInMillis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}
	
	public static String formatDateOnly(long timeInMillis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}

	public static String formatDateDotted(long timeInMillis)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date(timeInMillis);
		return formatter.format(date);
	}

	/**
	 * 
	 * @param timeInMillis	时间毫秒数
	 */
	public static String getWeekday(Long timeInMillis) {
		// The Long is unboxed, so null throws NullPointerException.
		return getWeekdayName(new Date(timeInMillis));
	}
	
	/**
	 * 获取指定Date是星期几，未指定Date时，表示当前Date，
	 * e.g. 星期一，星期日
	 */
	public static String getWeekdayName(Date date) {
    	String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

		// A null date leaves the calendar on the current moment.
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one indexes the array,
		// which starts with Sunday.
		int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (week_index < 0) {
			week_index = 0; // Sunday
		}
		return weekdays[week_index];
	 }

	/**
	 * month is 1-based (1 = January), unlike Calendar's 0-based months.
	 */
	public static String getMonthName(int month) {
		int resId;
		switch (month) {
			case 1: resId = R.string.JANUARY; break;
			case 2: resId = R.string.FEBRUARY; break;
			case 3: resId = R.string.MARCH; break;
			case 4: resId = R.string.APRIL; break;
			case 5: resId = R.string.MAY; break;
			case 6: resId = R.string.JUNE; break;
			case 7: resId = R.string.JULY; break;
			case 8: resId = R.string.AUGUST; break;
			case 9: resId = R.string.SEPTEMBER; break;
			case 10: resId = R.string.OCTOBER; break;
			case 11: resId = R.string.NOVEMBER; break;
			case 12: resId = R.string.DECEMBER; break;
			// Any value outside 1..12 is logged and yields "".
			default:
				LogUtil.logError("", "monthInLiteral: illegal month, should be [1, 12]");
				return "";
		}

		return CoreUtils.getContext().getResources().getString(resId);
	}

	// 上午，中午，下午，晚上
	public static String getPeriodOfDay() {
		// Picks one of four labels from the local hour: 0–10, 11–12, 13–18 and 19–23. The last
		// test holds for every remaining hour, so "" is never returned.
		String zhPeriod = "";
		Date date = new Date();
		// Date.getHours reads the hour in the default time zone.
		if (date.getHours() < 11) {
			zhPeriod = "上午";
		}else if (date.getHours() < 13) {
			zhPeriod = "中午";
		}else if (date.getHours() < 19) {
			zhPeriod = "下午";
		}else if (date.getHours() < 24) {
			zhPeriod = "晚上";
		}

		return zhPeriod;
	}


	/**
	 * Aliases that forward to the formatters above; formatDate(long) yields yyyy-MM-dd HH:mm:ss,
	 * unlike the two-argument formatDate.
	 */
	public static String formatDate(long timeInMillis) { return formatDateTime(timeInMillis); }
	public static String formatDateYYYYMMDD(long timeInMillis) { return formatDateOnly(timeInMillis); }
	public static String formatDateYYYYMMDDHHMM(long timeInMillis) { return formatDateMinute(timeInMillis); }
	public static String formatDateYYYYMMDDHHMMSS(long timeInMillis) { return formatFullDateTime(timeInMillis); }
	public static String formatDateYYYYMMDDDividedByDot(long timeInMillis) { return formatDateDotted(timeInMillis); }
	public static String formatDateForFilename(long timeInMillis) { return formatFileTimestamp(timeInMillis); }
}
