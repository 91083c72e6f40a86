package com.pelviria.android.app.task;

/**
 * 启动后，需要异步执行的一些任务
 */
public class StartUpAsyncTask implements Runnable {
	/**
	 * The cleanup runs synchronously on whatever thread runs this task.
	 */
	@Override
	public void run() {
		// clean capture cache.
		new CleanCaptureCacheTask().run();
	}

}
