/*
 * Application subclass that can install a crash handler, plus static helpers that timestamp error
 * messages and write them to a log file. The handler formats each uncaught exception's stack trace
 * and sends it through logError, which hands it to DebugUtil and then calls printLog.
 */
package cn.melsanor.android.core.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DebugUtil;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.TimeUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CoreApp extends Application {

	private static final String TAG = "CoreApp";

	/**
	 * Replaces the process-wide default handler. The handler first runs CrashHandler's logging,
	 * then builds a message from the thread name and the full stack trace. If
	 * CoreUtils.isOnUIThread() is true, it kills the process and exits after logging; otherwise it
	 * only logs.
	 */
	public void initCrashHandler() {
		CrashHandler crashHandler = new CrashHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				super.uncaughtException(thread, ex);

				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				ex.printStackTrace(printWriter);

				String msg = "Exception in thread " + thread.getName() + " \n" + writer.toString();

				if (CoreUtils.isOnUIThread()) {
					logError(msg);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				} else {
					logError(msg);
				}
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/**
	 * Prefixes the message with the current time, passes it to DebugUtil.logError, and then writes
	 * the log file through printLog.
	 */
	public static void logError(String msg) {
		Log.e(TAG, "logging error...");
		msg = TimeUtil.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis()) + "\n" + msg;
		DebugUtil.logError(msg);
		printLog();
	}

	/**
	 * The file comes from FileUtil.getUniqueTmpFile under the application context, with a name
	 * built from the current time.
	 */
	public static void printLog() {
		File logFile = FileUtil.getUniqueTmpFile(CoreUtils.getApplicationContext(),
				TimeUtil.formatDateForFilename(System.currentTimeMillis()));
		DebugUtil.printLogToFile(logFile.getPath());
	}

	public static Context getContext() {
		return CoreUtils.getContext();
	}

	public static void isOnMainProcess() {
	}

}
