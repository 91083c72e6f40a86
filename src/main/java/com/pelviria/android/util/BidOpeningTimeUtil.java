/*
 * Turns per-type weekly schedules into a single next opening instant, stores it through
 * SettingsManager, and later reads it back for a project type. storeNextOpeningTimes walks the
 * configured schedules. computeNextOpeningTime scans today and the following seven days for the
 * first configured time after the server clock, and parseTime builds each candidate instant on the
 * day being scanned. fetchOpeningTime reads the stored value for types 0, 2, 8 and 99 and posts it
 * to the listener on the UI thread.
 */
package com.pelviria.android.util;

import com.pelviria.android.config.model.BidOpeningTimeConfig;
import com.pelviria.android.control.settings.SettingsManager;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.Logger;
import cn.melsanor.android.core.util.TimeUtil;

import com.pelviria.android.common.ArgsProvider;

import java.util.Calendar;
import java.util.Map;

public class BidOpeningTimeUtil extends Logger implements ArgsProvider {

    private static final String LOG_TAG = "BidOpeningTimeUtil";


    public interface OpeningTimeListener {
        void onOpeningTime(long milliseconds);

        void onOpeningTimeCleared();
    }

    /**
     * An unknown type leaves time at 0, and any non-positive value returns without calling the
     * listener, so callers get no callback in those cases.
     */
    public static void fetchOpeningTime(final int projectType, final OpeningTimeListener listener) {
        long time = 0;
        switch (projectType) {
            case 2:
                time = SettingsManager.getBidOpeningTimeType2();
                break;
            case 99:
                time = SettingsManager.getBidOpeningTimeType99();
                break;
            case 0:
                time = SettingsManager.getBidOpeningTimeType0();
                break;
            case 8:
                time = SettingsManager.getBidOpeningTimeType8();
                break;
        }
        final long fetchedTime = time;

        if (fetchedTime > 0) {
            CoreUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable delivers the value read for this fetch when it was posted.
                    listener.onOpeningTime(fetchedTime);
                }
            });
        }
    }

    /**
     * Stores the next opening of each product type, computed from its times, where fetchOpeningTime
     * reads it (Long.MIN_VALUE, which gives no callback, when none is found).
     */
    public static void storeNextOpeningTimes(Map<Integer, BidOpeningTimeConfig.BidOpeningTime> times) {
        if (times != null) {
            for (Map.Entry<Integer, BidOpeningTimeConfig.BidOpeningTime> e : times.entrySet()) {
                // Each map key becomes the storage key for its type; a null schedule stores
                // Long.MIN_VALUE.
                SettingsManager.setBidOpeningTime(e.getKey(), computeNextOpeningTime(e.getValue()));
            }
        }
    }

    private static long computeNextOpeningTime(BidOpeningTimeConfig.BidOpeningTime bidOpeningTime) {
        // 计算过程：
        // 获得当前北京时间
        // 首先从当天的配置中查找一个大于当前时间的时间点，作为下一次开抹时间
        // 如果未找到，再继续向后一天寻找一个配置时间点
        if (bidOpeningTime == null) {
            return Long.MIN_VALUE;
        }

        // The server clock is read once here, so the weekday and every candidate comparison use
        // the same instant.
        long now = DateUtils.getServerTimeMillis();
        long nextUpdateTime = 0;
        // 查找开抹时间节点
        logInfo(LOG_TAG, "parseBidOpeningTime: current " + TimeUtil.formatFullDateTime(now));
        // 取出北京标准时间一周名称(0-周日，1-周一，2-周二，3-周三，4-周四，5-周五，6-周六)
        Calendar weekDayCal = DateUtils.getChinaCalendar();
        weekDayCal.setTimeInMillis(now);
        // 计算出当前天是周几
        int weekDay = weekDayCal.get(Calendar.DAY_OF_WEEK);
        // 最多循环8天，寻找下个即将开抹的时间
        for (int weekDayOffset = 0; weekDayOffset < 8; ++weekDayOffset) {
            // 取出7天的开始标示0，与Calendar.DAY_OF_WEEK不同
            int weekDayForGet = (weekDay - 1 + weekDayOffset) % 7;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives schedule
            // index 0 to 6. On a Friday (6) the offsets 0 to 7 read indexes 5, 6, 0, 1, 2, 3, 4
            // and 5, the last being next Friday, whose times are checked once today's have all
            // passed.
            String[] times = bidOpeningTime.getTimesByDayOfWeek(weekDayForGet);
            if (times != null) {
                for (int i = 0; i < times.length; ++i) {
                    // 拼装出时间范本，和当前年月日相同，和当前时区的小时分钟相同
                    long time = parseTime(weekDayCal, times[i]);
                    logInfo(LOG_TAG, "parseNextUpdateTime: checking " + times[i] + " " + TimeUtil.formatFullDateTime(time));
                    // A day's entries are checked in array order and the first one later than now
                    // is returned, so the result is that day's earliest only when the entries are
                    // ascending; an unparseable entry yields Long.MIN_VALUE and never passes.
                    if (time > now) {
                        nextUpdateTime = time;
                        logInfo(LOG_TAG, "parseNextUpdateTime: done");
                        return nextUpdateTime;
                    }
                }
            }
            // 日期后移一天
            weekDayCal.add(Calendar.DAY_OF_YEAR, 1);
            logInfo(LOG_TAG, "parseNextUpdateTime: trying next day...");
        }

        logError(LOG_TAG, "parseNextUpdateTime: failed");
        // Reached when none of the eight scanned days has a later time, which includes an empty or
        // wholly invalid schedule.
        return Long.MIN_VALUE;
    }

    /**
     * Copies the scanned day into a new calendar in the same time zone and overwrites hour, minute
     * and second, so "20:30:00" gives 20:30:00 on that day.
     */
    private static long parseTime(Calendar targetCal, String time) {
        Calendar c = Calendar.getInstance(targetCal.getTimeZone());
        c.setTimeInMillis(targetCal.getTimeInMillis());
        if (time != null) {
            try {
                String[] dayTimes = time.split(":");
                // Exactly three colon-separated parts are required; "20:30" falls through to
                // Long.MIN_VALUE, and a non-numeric part reaches the same result through the
                // caught exception.
                if (dayTimes != null && dayTimes.length == 3) {
                    int hour = Integer.valueOf(dayTimes[0]);
                    int minute = Integer.valueOf(dayTimes[1]);
                    int sec = Integer.valueOf(dayTimes[2]);
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, sec);

                    return c.getTimeInMillis();
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        return Long.MIN_VALUE;
    }
}
