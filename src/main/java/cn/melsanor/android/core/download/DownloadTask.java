/*
 * Base for a runnable download job that validates and stores the context, URL, target path and one
 * listener. It turns the runnable's start, pause, resume and cleanup hooks into listener
 * callbacks. Each callback is posted to the UI thread through CoreUtils, so the listener is not
 * called on the download thread. Subclasses report the outcome through isComplete and hasFailed,
 * which onCleanup reads to pick one of error, finish or cancel.
 */
package cn.melsanor.android.core.download;

import android.content.Context;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.thread.ControllableRunnable;

public abstract class DownloadTask extends ControllableRunnable{
	private Context context = null;
	private DownloadInfo info = null;
	/**
	 * May be null; every notify method checks it on the UI thread before calling it.
	 */
	private OnDownloadListener listener = null;
	
	public DownloadTask(Context context,
			String url, String path, OnDownloadListener listener) {
		if (context == null || url == null || path == null){
			throw new IllegalArgumentException("arguments can't be null");
		}

		this.context = context;
		this.info = new DownloadInfo();
		this.info.url = url;
		this.info.path = path;
		this.listener = listener;	
	}
	
	public Context getContext(){
		return this.context;
	}
	
	public DownloadInfo getDownloadInfo(){
		return this.info;
	}
	
	public OnDownloadListener getListener(){
		return this.listener;
	}
	
	protected void notifyStart(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onStart(DownloadTask.this.info);
				}
			}
		});
	}

	protected void notifyCancel(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onCancel(DownloadTask.this.info);
				}
			}
		});
	}

	protected void notifyError(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onError(DownloadTask.this.info);
				}
			}
		});
	}

	protected void notifyPause(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onPause(DownloadTask.this.info);
				}
			}
		});
	}
	protected void notifyResume(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onResume(DownloadTask.this.info);
				}
			}
		});
	}
	protected void notifyFinish(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onFinish(DownloadTask.this.info);
				}
			}
		});
	}
	
	/**
	 * The sizes are read when the posted runnable runs, not when notifyProgress is called, so the
	 * listener sees the values current at delivery time.
	 */
	protected final void notifyProgress(){
		post(new Runnable() {
			public void run() {
				if (DownloadTask.this.listener != null){
					DownloadTask.this.listener.onProgress(
							DownloadTask.this.getDownloadInfo(),
							DownloadTask.this.getDownloadInfo().getDownloadedSize(),
							DownloadTask.this.getDownloadInfo().getTotalSize());
				}
			}
		});		
	}
	
	protected abstract boolean isComplete();
	protected abstract boolean hasFailed();
	
	@Override
	protected void onStart() {
		// The listener's onStart is delivered through notifyStart.
		notifyStart();
	}

	/**
	 * hasFailed is checked before isComplete, so a task that reports both is announced as an
	 * error. A task that reports neither is reported as cancelled.
	 */
	@Override
	protected void onCleanup() {
		if (hasFailed()){
			notifyError();
		}else if(isComplete()){
			notifyFinish();
		}else{
			notifyCancel();
		}
	}

	@Override
	protected void onPause() {
		notifyPause();
	}
	@Override
	protected void onResume() {
		notifyResume();
	}
	
	public static void post(Runnable r){
		CoreUtils.runOnUiThread(r);
	}

	
}
