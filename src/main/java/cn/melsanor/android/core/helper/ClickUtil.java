/*
 * Throttles clicks by comparing SystemClock.elapsedRealtime() with stored timestamps and logging a
 * warning when a click comes too soon. Each gate keeps its own timestamp, so the gates never
 * affect each other.
 */
package cn.melsanor.android.core.helper;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClickUtil {
    private static long lastClickTime = 0;
    private static long lastTimedClickTime = 0;
    private static long lastDelayedClickTime = 0;
    private static final long THROTTLE_MS = 500;
    private static final String TAG = "ClickUtil";

    /**
     * This is a fixed 500 ms gate. The time is saved even when a click is refused, so taps 300 and
     * 600 ms after an accepted one are both refused.
     */
    public static boolean isClickAllowed() {
        long nowTime = SystemClock.elapsedRealtime();
        long dTime = nowTime - lastClickTime;
        lastClickTime = nowTime;
        if (dTime < THROTTLE_MS) {
            Log.w(TAG, "onClick: clicking too fast");
            return false;
        }
        return true;
    }

    public static boolean isClickAllowedAfter(long milliseconds) {
        long nowTime = SystemClock.elapsedRealtime();
        long dTime = nowTime - lastTimedClickTime;
        lastTimedClickTime = nowTime;
        if (dTime < milliseconds) {
            Log.w(TAG, "onClick: clicking too fast");
            return false;
        }
        return true;
    }

    /**
     * Holds one timestamp per key, and the first call for a key always passes. A null key is never
     * throttled.
     */
    static Map<String, Long> lastClickTimeByKey = new ConcurrentHashMap<>(128);      // 线程安全的HashMap
    public static boolean isClickAllowedForKey(long milliseconds, String key) {
        if (key == null) return true;

        long nowTime = SystemClock.elapsedRealtime();
        Long lastClickedTime = lastClickTimeByKey.get(key);
        if (lastClickedTime == null) {
            lastClickTimeByKey.put(key, nowTime);
            return true;
        } else {
            // The time is saved before comparing, so a refused click also restarts that key's
            // window.
            lastClickTimeByKey.put(key, nowTime);
            long dTime = nowTime - lastClickedTime;
            if (dTime < milliseconds) {
                Log.w(TAG, "onClick: clicking too fast");
                return false;
            }
            return true;
        }
    }

    /**
     * Saves the time only when a click is accepted. With 1000 ms, taps 400 and 900 ms after an
     * accepted one are refused, and one at 1000 ms passes.
     */
    public static boolean isClickAllowedSince(long milliseconds) {
        long nowTime = SystemClock.elapsedRealtime();
        long dTime = nowTime - lastDelayedClickTime;
        if (dTime < milliseconds) {
            Log.w(TAG, "onClick: clicking too fast");
            return false;
        } else {
            lastDelayedClickTime = nowTime;
        }
        return true;
    }

}
