package cn.melsanor.android.core.app.service;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

/**
 * 
 * A background task.  After you initialize an object of a subclass of this
 * class, you need to call schedule() before the task run.  It is possible
 * to schedule multiple tasks of same type by implementing getUniqueTaskTAG.
 * 
 */
public abstract class AbsBackgroundTask {

	private static final String TAG = "AbsBackgoundTask";

	/**
	 * In milliseconds: a run's wake lock is released after 20 seconds unless notifyTaskFinish
	 * releases it first.
	 */
	public static final long DEFAULT_WAKE_LOCK_TIME_OUT = 20000;
	
	private PowerManager.WakeLock wakeLock = null;
	private long wakeLockTimeout = DEFAULT_WAKE_LOCK_TIME_OUT;
	private Context mContext = null;
	private Handler handler = null;
	private Runnable wakeLockReleaser = new Runnable() {
		@Override
		public void run() {
			releaseWakeLock();
		}
	};
	
	/**
	 * The classes that extend {@code AbsBackgroundTask} should implement
	 * this method so that no two of them can bear the same TAG.
	 * @return The unique task TAG.
	 */
	public abstract String getUniqueTaskTAG();
	
	/**
	 * Here you can perform the operation that needs to be operated
	 * on the UI thread.
	 */
	public abstract void runOnUIThread();
	
	/**
	 * Constructor of task.
	 * @param context Use ApplicationContext is recommended.
	 */
	public AbsBackgroundTask(Context context) {
		mContext = context;
		// The handler uses the constructing thread's Looper, so the constructor must run on a
		// thread that has one. Timeout and finish releases run on that thread.
		handler = new Handler();
	    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
	}
	
	/**
	 * Set wake lock time out
	 * @param timeout The time out
	 */
	public final void setWakeLockTimeout(long timeout) {
		// Read each time a run posts its releaser, so a change applies from the next run.
		wakeLockTimeout = timeout;
	}
	
	protected final Context getContext() {
		return mContext;
	}
	
	/**
	 * Call {@code notifyTaskFinish} to let the object know when the task
	 * is completed.
	 */
	public final void notifyTaskFinish() {
		// Drops the pending timeout release so it cannot fire later, then releases on the handler
		// thread.
		handler.removeCallbacks(wakeLockReleaser);
		handler.post(new Runnable() {
			@Override
			public void run() {
				releaseWakeLock();
			}
		});
	}
	
	private void releaseWakeLock() {
		// The isHeld checks keep at most one acquire outstanding, so one release frees the lock
		// even after overlapping runs.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
	
	private void acquireWakeLock() {
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}
	
	/**
	 * Schedule a repeating task.
	 * @param triggerAtTime The next run time
	 * @param intervalMillis The interval between each two runs
	 */
	public final void schedule(long triggerAtTime, long intervalMillis) {
		
		String TAG = getUniqueTaskTAG();
		// The tag keys the alarm, so null is rejected before anything is cancelled or scheduled.
		if (TAG == null) {
			throw new NullPointerException("getUniqueTaskTAG() should not return null");
		}
		
		Runnable task = new Runnable() {
			@Override
			public void run() {
				acquireWakeLock();
				Log.v(AbsBackgroundTask.TAG, "schedule: run");
				// Fallback release after wakeLockTimeout ms in case notifyTaskFinish is never
				// called.
				handler.postDelayed(wakeLockReleaser, wakeLockTimeout);
				runOnUIThread();
			}
		};
		// Cancels any alarm under this tag first, so rescheduling replaces it instead of adding a
		// second one.
		cancel();
		AlarmUtil.scheduleRepeatingAlarm(mContext, TAG, task, Math.max(0, triggerAtTime - System.currentTimeMillis()), intervalMillis);
	}
	
	/**
	 * Schedule a one-time time task.  Useful when you need simlpy wake 
	 * your device up to perform a task.
	 * @param triggerAtTime The trigger time
	 */
	public final void schedule(long triggerAtTime) {
		
		String TAG = getUniqueTaskTAG();
		if (TAG == null) {
			throw new NullPointerException("getUniqueTaskTAG() should not return null");
		}
		
		Runnable task = new Runnable() {
			@Override
			public void run() {
				acquireWakeLock();
				Log.v(AbsBackgroundTask.TAG, "schedule: run");
				handler.postDelayed(wakeLockReleaser, wakeLockTimeout);
				runOnUIThread();
			}

			@Override
			public String toString() {
				// AlarmUtil keys a one-shot alarm by its runnable's toString(), so cancel() finds it
				// under the tag.
				return TAG;
			}
		};
		cancel();
		AlarmUtil.scheduleOneShotAlarm(mContext, task, Math.max(0, triggerAtTime - System.currentTimeMillis()));
	}
	
	/**
	 * Cancel a scheduled task.
	 */
	public final void cancel() {
		String TAG = getUniqueTaskTAG();
		if (AlarmUtil.cancelAlarm(mContext, TAG)) {
			Log.i(AbsBackgroundTask.TAG, "cancel: success");
		} else {
			Log.i(AbsBackgroundTask.TAG, "cancel: task not found");
		}
	}
	
}
