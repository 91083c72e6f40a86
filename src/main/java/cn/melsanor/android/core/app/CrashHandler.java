/*
 * Base uncaught-exception handler that logs the crashing thread's name and the current thread's
 * name, then prints the stack trace.
 */
package cn.melsanor.android.core.app;

import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaughtException: thread name " + thread.getName() + " current thread "
				+ Thread.currentThread().getName());
		ex.printStackTrace();
	}

}
