/*
 * Base for a download task that runs under the ControllableRunnable lifecycle and reports each
 * stage to one optional listener. The lifecycle hooks map onto notify methods, and each notify
 * posts its callback through CoreUtils.runOnUIThread, so listeners run there rather than on the
 * download thread. Subclasses do the transfer, fill in the HttpFile and answer hasError and
 * hasDownloadSuccess, which choose the final callback.
 */
package cn.melsanor.android.core.http;

import android.content.Context;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.thread.ControllableRunnable;

public abstract class AbsHttpFileDownloader extends ControllableRunnable {

	private Context mContext;
	
	private HttpFile mHttpFile;
	private OnDownloadHttpFileListener mOnDownloadHttpFileListener;
	
	/**
	 * @param url 远程 http 文件 url
	 * @param localPath 本地文件路径
	 */
	public AbsHttpFileDownloader(Context context, String url, 
			String localPath, OnDownloadHttpFileListener listener) {

		// The listener may be null; every notify checks it inside the posted runnable.
		if (context == null || url == null || localPath == null) {
			throw new IllegalArgumentException("arguments can't be null");
		}
		
		mContext = context;
		mHttpFile = new HttpFile();
		mHttpFile.url = url;
		mHttpFile.localPath = localPath;
		mOnDownloadHttpFileListener = listener;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public HttpFile getHttpFile() {
		return mHttpFile;
	}
	
	public OnDownloadHttpFileListener getOnDownloadHttpFileListener() {
		return mOnDownloadHttpFileListener;
	}

	protected void notifyDownloadStart() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadStart(mHttpFile);
				}
			}
		});
	}
	
	protected void notifyDownloadStop() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadStop(mHttpFile);
				}
			}
		});
	}
	
	protected void notifyDownloadError() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadError(mHttpFile);
				}
			}
		});
	}
	
	protected void notifyDownloadPause() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadPause(mHttpFile);
				}
			}
		});
	}
	
	protected void notifyDownloadResume() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadResume(mHttpFile);
				}
			}
		});
	}
	
	protected void notifyDownloadFinish() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadFinish(mHttpFile);
				}
			}
		});
	}
	
	/**
	 * Lengths are read when the posted runnable runs, not at the call, so the reported figures can
	 * be newer than when progress was signalled.
	 */
	protected final void notifyDownloadProgress() {
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (mOnDownloadHttpFileListener != null) {
					mOnDownloadHttpFileListener.onDownloadProgress(getHttpFile(), getHttpFile().getDownloadedLength(), getHttpFile().getContentLength());
				}
			}
		});
	}

	@Override
	protected void onStart() {
		notifyDownloadStart();
	}

	@Override
	protected void onCleanup() {
		// Exactly one terminal callback is sent: error wins over success, and a run that ended
		// with neither is reported as stopped.
		if (hasError()) {
			notifyDownloadError();
		}
		else {
			if (hasDownloadSuccess()) {
				notifyDownloadFinish();
			}
			else {
				notifyDownloadStop();
			}
		}
	}
	
	//subclass should implement it
	protected abstract boolean hasError();
	//subclass should implement it
	protected abstract boolean hasDownloadSuccess();

	@Override
	protected void onPause() {
		notifyDownloadPause();
	}

	@Override
	protected void onResume() {
		notifyDownloadResume();
	}
	
	public static void runOnUIThread(Runnable runnable) {
		CoreUtils.runOnUIThread(runnable);
	}
}
