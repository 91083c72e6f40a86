/*
 * Callback receiving a transfer's progress and speed as long values.
 */
package cn.melsanor.android.rest.impl;

public interface ProgressAware {
	public void onProgressUpdate(long progress, long speed);
}
