/*
 * Schedules Runnables through AlarmManager and runs them when the alarm broadcast reaches the
 * nested receiver. Each scheduled task gets an id from a counter, and its Runnable is kept in a
 * static table under that id. The key string's hashCode maps to the id so the task can be
 * cancelled later. The PendingIntent carries only the id as an extra and the key as its action,
 * and the receiver looks the id up in the static table to find what to run, so lookups work only
 * while this process still holds the tables.
 */
package cn.melsanor.android.core.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import cn.melsanor.android.core.util.LogUtil;

/**
 * use {@link AlarmManager} schedule and run Runnable
 */
public class AlarmUtil {

    private static final String TAG = "AlarmUtil";

    /** next task id to hand out */
    private static int nextTaskId;

    /**
     * task runnable index by taskId (variable nextTaskId)
     */
    private static SparseArray<Runnable> taskRunnables = new SparseArray<>(0);

    /**
     * task id index by hash of the unique key used as intent action
     */
    private static SparseIntArray taskIdByKey = new SparseIntArray(0);

    /***
     *
     * @param uniqueKey key for cancel task, can not be null
     * @param delay  0 means run right now, minus is not allowed
     * @param period minus or 0 will be not allowed
     * @return true-->success | false-->fail
     */
    public static synchronized boolean scheduleRepeatingAlarm(Context context, String uniqueKey, Runnable runnable,
                                                              long delay, long period) {
        boolean result = false;
        AlarmManager alarmManager;

        if (uniqueKey == null) {
            Log.e(TAG, "scheduleAlarm: uniquek key can not be null");
        } else if (runnable == null) {
            Log.e(TAG, "scheduleAlarm: runnable can not be null");
        } else if ((delay < 0) || (period <= 0)) {
            Log.e(TAG, "scheduleAlarm: illegal timing parameter");
        } else {
            LogUtil.d(TAG, "scheduleAlarm: repeating, " + uniqueKey + " delay " + delay + " period " + period);

            // Ids start at 0 and grow by one per scheduled task in this process; the receiver
            // rejects only negative ids.
            int taskId = nextTaskId++;
            taskRunnables.append(taskId, runnable);
            // Indexed by the key's hashCode, which cancelAlarm recomputes from the same string to
            // find this id.
            taskIdByKey.append(uniqueKey.hashCode(), taskId);

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = createPendingIntent(context, uniqueKey, taskId);

            // RTC_WAKEUP counts wall-clock time, hence currentTimeMillis plus delay; delay 5000
            // sets the first trigger five seconds from now, then every period milliseconds.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + delay, period, pendingIntent);
            result = true;
        }

        return result;
    }

    private static PendingIntent createPendingIntent(Context context, String action, int taskId) {
        Intent intent;
        PendingIntent pendingIntent;

        // An explicit intent to the nested receiver, which must be declared for the broadcast to
        // be delivered.
        intent = new Intent(context, TaskReceiver.class);
        intent.putExtra(TaskReceiver.TASK_ID_KEY, taskId);
        // 防止Bundle比较
        intent.setAction(action);
        // The request code is always 0, so the alarm is identified by action and target;
        // FLAG_UPDATE_CURRENT swaps in the new task id extra when a matching PendingIntent already
        // exists.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );

        return pendingIntent;
    }

    public static synchronized boolean cancelAlarm(Context context, String uniqueKey) {
        boolean success;

        if (uniqueKey == null) {
            Log.e(TAG, "cancelAlarm: uniqueKey can not be null");
            success = false;
        } else {
            success = cancelAlarmInner(context, uniqueKey);
        }

        return success;
    }

    /**
     * @param action not null
     */
    private static synchronized boolean cancelAlarmInner(Context context, String action) {

        AlarmManager alarmManager;
        PendingIntent pendingIntent;
        boolean success;
        int taskId;

        if (action == null) {
            Log.e(TAG, "cancelAlarmInner: illegal action, can not be null");
            success = false;
        } else {

            // look up the task id registered for this key

            taskId = taskIdByKey.get(action.hashCode(), -1);
            // -1 comes back when the key was never registered or was already cancelled; this is
            // only logged and the cancel below still proceeds.
            if (taskId < 0) {
                Log.w(TAG, "cancelAlarmInner: faile to find taskID");
            }

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The rebuilt intent has the same action and target as the scheduled one, so
            // AlarmManager matches it regardless of the task id in the extras.
            pendingIntent = createPendingIntent(context, action, taskId);
            alarmManager.cancel(pendingIntent);

            // Removes both table entries, so a broadcast already under way for this id finds no
            // Runnable and only logs.
            taskRunnables.delete(taskId);
            taskIdByKey.delete(action.hashCode());

            success = true;
        }

        return success;
    }

    /**
     * @param runnable not null, the runnable passed to scheduleOneShotAlarm()
     */
    public static synchronized boolean cancelAlarmByRunnable(Context context, Runnable runnable) {
        boolean success;

        if (runnable == null) {
            Log.e(TAG, "cancelAlarm: runnable can not be null");
            success = false;
        } else {
            // Rebuilds the key the same way scheduleOneShotAlarm built it, from the Runnable's
            // toString().
            String uniqueKey = runnable.toString();
            success = cancelAlarmInner(context, uniqueKey);
        }

        return success;
    }

    public static boolean scheduleOneShotAlarm(Context context, Runnable runnable, long delay) {
        boolean result;
        AlarmManager alarmManager;

        if (runnable == null) {
            Log.e(TAG, "scheduleAlarm: runnable shoud not be null");
            result = false;
        } else {
            LogUtil.d(TAG, "scheduleAlarm: one shot, delay " + delay);

            int taskId = nextTaskId++;
            // The Runnable's toString() serves as the key, which cancelAlarmByRunnable regenerates
            // from the same object.
            String uniqueKey = runnable.toString();
            taskRunnables.append(taskId, runnable);
            taskIdByKey.append(uniqueKey.hashCode(), taskId);

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = createPendingIntent(context, uniqueKey, taskId);

            // set fires once at the given wall-clock time; the table entries stay until a cancel
            // call removes them.
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + delay, pendingIntent);
            result = true;
        }

        return result;
    }

    // ---------------------------------------------------------

    public static class TaskReceiver extends BroadcastReceiver {

        private final static String TASK_ID_KEY = "taskID";

        @Override
        public void onReceive(Context context, Intent intent) {

            Runnable runnable;

            LogUtil.d(TAG, "onReceive");

            // Returns -1 when the extra is absent, which the check below rejects since real ids
            // start at 0.
            int taskId = intent.getIntExtra(TASK_ID_KEY, -1);

            if (taskId < 0) {
                LogUtil.e(TAG, "onReceive: illegal taskID");
            } else {
                // Reads the static table, so the Runnable is found only in the process that
                // scheduled it.
                runnable = taskRunnables.get(taskId);
                if (runnable == null) {
                    LogUtil.e(TAG, "onReceive: null task associate with taskID " + taskId);
                } else {
                    LogUtil.d(TAG, "onReceive: running task " + runnable);
                    runnable.run();
                }
            }
        }

    }
}
