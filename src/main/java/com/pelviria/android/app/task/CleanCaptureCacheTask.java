/*
 * Deletes the front, back and handheld capture images from the app's files directory, each only if
 * it exists.
 */
package com.pelviria.android.app.task;

import cn.melsanor.android.core.CoreUtils;

import java.io.File;

public class CleanCaptureCacheTask implements Runnable {

	@Override
	public final void run() {

		// front
		File front = new File(CoreUtils.getApplicationContext().getFilesDir(),
				"front.jpg");
		if (front.exists()) {
			// The boolean from delete is ignored, so a failure is silent.
			front.delete();
		}

		// back

		File back = new File(CoreUtils.getApplicationContext().getFilesDir(),
				"back.jpg");
		if (back.exists()) {
			back.delete();
		}

		// handHeld

		File handHeld = new File(CoreUtils.getApplicationContext()
				.getFilesDir(), "handHeld.jpg");
		if (handHeld.exists()) {
			handHeld.delete();
		}
	}

}
