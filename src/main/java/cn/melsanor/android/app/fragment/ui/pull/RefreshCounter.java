/*
 * Counts refreshes in a sliding ten-minute window shared by the whole process through one lazily
 * made instance. Each onRefresh call records the current time, drops records older than the window
 * and grades the remaining count against MAX_COUNT and three quarters of it. The result is one of
 * the three status codes, which the caller turns into prompts.
 */
package cn.melsanor.android.app.fragment.ui.pull;

import android.os.SystemClock;

import cn.melsanor.android.core.util.LogUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RefreshCounter {

    /**
     *状态 Ok
     */
    public static final int STATUS_OK = 0;
    /**
     *接近极限
     */
    public static final int STATUS_NEAR_LIMIT = 1;
    /**
     *超出限制
     */
    public static final int STATUS_EXCEEDED = 2;


    /**
     * 10 分钟
     */
    public static final int WINDOW_MILLIS = 10 * 60 * 1000;

    /**
     * 刷新次数上限
     */
    public static final int MAX_COUNT = 80;

    /**
     * Kept in ascending time order because entries are only appended and elapsedRealtime does not
     * go backwards; pruneBefore relies on this.
     */
    private List<Long> timestamps = new LinkedList<>();


    private RefreshCounter() {
    }

    public static RefreshCounter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int onRefresh() {
        int ret;
        // Uses elapsedRealtime, so changes to the wall clock do not move the window.
        long now = SystemClock.elapsedRealtime();
        // The new refresh is recorded before pruning, so the count always includes the current
        // call.
        int count = recordRefresh(now).pruneBefore(now - WINDOW_MILLIS).count();
        LogUtil.info("RefreshCounter", "onRefresh: count " + count);
        // Evaluates to 60. For example, 60 refreshes in the window give OK, 61 to 80 give
        // NEAR_LIMIT, and 81 or more give EXCEEDED.
        final float COUNT_LIMIT = MAX_COUNT * 0.75f;
        LogUtil.info("RefreshCounter", "COUNT_LIMIT" + COUNT_LIMIT);
        LogUtil.info("RefreshCounter", "recordsCount > COUNT_LIMIT * 0.75f " + (count > COUNT_LIMIT));
        if (count > MAX_COUNT) {
            ret = STATUS_EXCEEDED;
        } else {
            if (count > COUNT_LIMIT) {
                ret = STATUS_NEAR_LIMIT;
            } else {
                ret = STATUS_OK;
            }
        }
        return ret;
    }

    private RefreshCounter recordRefresh(long time) {
        if (timestamps == null) {
            timestamps = new LinkedList<>();
        }
        timestamps.add(time);
        return this;
    }

    /**
     * Removes entries from the front until the first one at or after the cutoff; null entries are
     * removed as well.
     */
    private RefreshCounter pruneBefore(long time) {
        if (timestamps != null) {
            Iterator<Long> it = timestamps.iterator();
            while (it.hasNext()) {
                Long ts = it.next();
                if (ts != null && ts >= time) {
                    break;
                }

                it.remove();
            }
        }
        return this;
    }

    private int count() {
        return (timestamps == null) ? 0 : timestamps.size();
    }

    /**
     * The instance is created when getInstance first touches this holder, on the class
     * initialization that the JVM performs only once.
     */
    private static class InstanceHolder {
        static RefreshCounter INSTANCE = new RefreshCounter();
    }
}
