package cn.melsanor.android.core.view.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 *
 * A class used for generic click handling.
 *
 */
public class ClickUtil {
	/**
	 * This is in milliseconds and is compared against SystemClock.elapsedRealtime().
	 */
	private static final long minimumClickInterval = 500;
	private static long lastClickTimestamp = 0;
	private static final String TAG = "ClickUtil";

	/**
	 * Decide whether to accept a click from the user or drop it.
	 * 
	 * @return <code>true</code> when client should process the click; <code>false</code> otherwise
	 */
	public static boolean onClick() {
		long now = SystemClock.elapsedRealtime();
		long delta = now - lastClickTimestamp;
		// The timestamp moves even for dropped clicks, so tapping faster than 500 ms keeps being
		// rejected. The state is static and shared by every caller.
		lastClickTimestamp = now;
		if (delta < minimumClickInterval) {
			Log.w(TAG, "onClick: clicking too fast");
			return false;
		}
		
		return true;
	}
}
