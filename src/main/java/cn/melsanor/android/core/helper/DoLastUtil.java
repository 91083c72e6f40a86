/*
 * Debounces work: each call replaces the shared Timer and schedules the runnable one second ahead,
 * on that Timer's thread. In a burst of calls less than a second apart, only the last runnable
 * runs.
 */
package cn.melsanor.android.core.helper;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DoLastUtil {
    private static final String TAG = "DoLastUtil";

    private static Timer timer = new Timer();
    private static final long DELAY_MS = 1 * 1000;

    public static void runLastOnly(final Runnable runnable) {
        timer.cancel();
        timer = new Timer();
        long t = System.currentTimeMillis()+DELAY_MS;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runnable.run();
            }
        }, new Date(t));
    }

}
