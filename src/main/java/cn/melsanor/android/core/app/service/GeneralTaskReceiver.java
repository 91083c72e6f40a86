/*
 * Base receiver that schedules numbered one-shot tasks through AlarmManager and hands each
 * delivery, with its id, to a subclass. scheduleTask and cancelTask both build the broadcast
 * PendingIntent through createPendingIntent, addressed to the concrete subclass. The intent
 * carries the id both as an extra and inside the action, so the same id always gives a matching
 * intent. onReceive reads the id back with getTaskId and passes it to onTaskReceived.
 */
package cn.melsanor.android.core.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * 1.support schedule multiple task by id and run specific task by id,
 * 2.override onTaskReceived to do task schedule and run
 */
public abstract class GeneralTaskReceiver extends BroadcastReceiver {

    private static final String TAG = "GeneralTaskReceiver";

    private static final String ACTION_PREFIX = "9f44305e9faa0472";

    /**
     * extra key under which the task id is stored
     */
    private static final String TASK_ID_KEY = "fab1fc06f401a859";

    public void scheduleTask(Context context, int taskId, Bundle extras, long delayInMs) {

        // Ids must be positive, which keeps -1 free as getTaskId's value for a missing id.
        if(taskId <= 0) {
            throw new IllegalArgumentException("illegal task id " + taskId);
        }

        AlarmManager alarmManager;
        PendingIntent pendingIntent;

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        pendingIntent = createPendingIntent(context, taskId, extras);
        // Clears any alarm pending for this id before setting the new time, so rescheduling moves
        // the task instead of adding one.
        alarmManager.cancel(pendingIntent);
        // Time since boot is unaffected by wall-clock changes; delay 3000 fires three seconds from
        // now and wakes the device.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delayInMs, pendingIntent);
    }

    public void cancelTask(Context context, int taskId) {

        if(taskId <= 0) {
            throw new IllegalArgumentException("illegal task id " + taskId);
        }

        AlarmManager alarmManager;
        PendingIntent pendingIntent;

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Extras play no part in intent matching, so null extras still find the alarm scheduled
        // for this id.
        pendingIntent = createPendingIntent(context, taskId, null);
        alarmManager.cancel(pendingIntent);
    }

    private PendingIntent createPendingIntent(Context context, int taskId, Bundle extras) {
        Intent intent;
        PendingIntent pendingIntent;

        // getClass() targets the runtime subclass, so different subclasses keep separate alarms
        // even for equal ids.
        Class<? extends GeneralTaskReceiver> clazz = getClass();
        intent = new Intent(context, clazz);

        if(extras == null) {
            extras = new Bundle(1);
        }
        // Written into the caller's Bundle when one is given, so that Bundle gains this key.
        extras.putInt(TASK_ID_KEY, taskId);
        intent.putExtras(extras);

        intent.setAction(ACTION_PREFIX + taskId); // 防止Bundle比较，否则会误认为两个Intent相同
        // FLAG_UPDATE_CURRENT lets a reschedule with new extras replace those of the existing
        // PendingIntent.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    public static int getTaskId(Intent intent) {
        int taskId;

        // A null intent yields -1, the same as an intent without the extra.
        if(intent == null) {
            taskId = -1;
        }
        else {
            taskId = intent.getIntExtra(TASK_ID_KEY, -1);
        }
        return taskId;
    }

    // ---------------------------------------------------------

    /**
     * called when a scheduled task is received
     *
     * @param taskId id of the task, -1 if missing
     */
    protected abstract void onTaskReceived(Context context, Intent intent, int taskId);

    protected final void onStartTask() {

    }

    protected final void onFinishTask() {

    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        int taskId;

        taskId = getTaskId(intent);
        // Every delivery reaches the subclass, including ones whose id is -1, so onTaskReceived
        // must check it.
        onTaskReceived(context, intent, taskId);
    }
}
