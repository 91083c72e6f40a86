/*
 * Counts refresh events for the whole process in a sliding ten-minute window and grades the total
 * against COUNT_LIMIT. onRefresh records the current uptime, drops records older than the window,
 * then compares what is left. All records live in one list owned by the singleton, which the
 * holder class creates on first getInstance.
 */
package com.pelviria.android.util;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 刷新控制类
 */
public class RefreshCounter {

    /** 统计间期 10分钟 */
    public static final int COUNT_INTERVAL_MILLIS = 10 * 60 * 1000;
    /** 统计允许刷新的次数，该值为所有的业务相加的刷新次数 */
    public static final int COUNT_LIMIT = 80;
    /** 返回值：刷新次数依然充足 */
    public static final int REFRESH_COUNT_LIMIT_OK = 0;
    /** 返回值：刷新次数接近上限(超过上限的75%) */
    public static final int REFRESH_COUNT_LIMIT_CLOSE = 1;
    /** 返回值：刷新次数超过上限 */
    public static final int REFRESH_COUNT_LIMIT_EXCEEDED = 2;

    /**
     * Uptime values from SystemClock.elapsedRealtime, appended oldest first; trimRecords relies on
     * this order to stop at the first record inside the window.
     */
    private List<Long> refreshOperations = new LinkedList<Long>();

    private static class InstanceHolder {
        static RefreshCounter INSTANCE = new RefreshCounter();
    }

    private RefreshCounter() {

    }

    public static RefreshCounter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 刷新前必须调用此方法。 <br/>
     * 每调用一次意味着一次刷新操作发生。<br/>
     * 注意：<br/>
     * 1.本计数仅适用于本进程，如果是多进程程序，每个进程都需要单独的计数器；<br/>
     * 2.本计数对同一页面的多次刷新也计数；<br/>
     * 3.所有页面的刷新次数累计相加<br/>
     * 
     * @return 当前统计间期内的刷新状态
     */
    public int onRefresh() {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // System.currentTimeMillis会受用户主动调整而发生变化
        long thresholdTimeMillis = currentTimeMillis - COUNT_INTERVAL_MILLIS;
        // The new record is counted too. With 80 × 0.75 = 60 as the threshold, a count of 60 is
        // OK, 61 through 80 is CLOSE, and 81 or more is EXCEEDED.
        int recordCount = addRecord(currentTimeMillis).trimRecords(thresholdTimeMillis).getRecordsCount();
        if (recordCount > COUNT_LIMIT) {
            return REFRESH_COUNT_LIMIT_EXCEEDED;
        } else if (recordCount > COUNT_LIMIT * 0.75F) {
            return REFRESH_COUNT_LIMIT_CLOSE;
        } else {
            return REFRESH_COUNT_LIMIT_OK;
        }

    }

    private RefreshCounter addRecord(long time) {
        if (refreshOperations == null) {
            refreshOperations = new LinkedList<Long>();
        }
        refreshOperations.add(time);
        return this;
    }

    /**
     * 删除所有指定时间之前的记录
     * 
     * @param timestamp
     *            指定的时间
     * @return 当前计数器
     */
    private RefreshCounter trimRecords(long timestamp) {
        if (refreshOperations != null) {
            for (Iterator<Long> it = refreshOperations.iterator(); it.hasNext();) {
                Long existTimestamp = it.next();
                // Removes from the head until the first record at or after the threshold, then
                // stops. Null entries are removed as well, and a record exactly ten minutes old is
                // kept.
                if (existTimestamp != null && existTimestamp >= timestamp) {
                    return this;
                } else {
                    it.remove();
                }
            }
        }
        return this;
    }

    private int getRecordsCount() {
        return refreshOperations == null ? 0 : refreshOperations.size();
    }

}
