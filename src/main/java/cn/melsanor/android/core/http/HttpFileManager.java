/*
 * Serves HTTP files through a disk LRU cache and shares in-flight downloads between callers.
 * request returns a cached file at once or starts, joins or resumes a download keyed by the URL's
 * hash; the downloaders map, guarded by downloadersLock, holds one task per key. Each task reports
 * to a DelegateOnDownloadListener that fans callbacks out to every client, copies a finished file
 * into the cache on the pool, then notifies clients and removes the map entry. initDiskCache must
 * succeed before request can return cached files or store finished ones.
 */
package cn.melsanor.android.core.http;

import android.content.Context;
import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.http.impl.HttpUrlConnectionDownloader;
import cn.melsanor.android.core.io.DiskLruCache;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpFileManager {

	private static final String TAG = "HttpFileManager";
	
	private static HttpFileManager instance = null;
	
	/**
	 * Lazily creates one instance under the class lock; the context from the first call is kept
	 * and later contexts are ignored.
	 */
	public static HttpFileManager getInstance(Context context) {
		synchronized (HttpFileManager.class) {
			if(instance == null) {
				instance = new HttpFileManager(context);
			}
			return instance;
		}
	}
	
	/**
	 * Because the work queue is unbounded, tasks wait in line once 10 threads are busy instead of
	 * growing the pool toward 128. Downloads and cache copies both run here.
	 */
	private static final Executor HTTP_THREAD_POOL_EXECUTOR =
            new ThreadPoolExecutor(10, 128,
            		60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        private final AtomicInteger mCount = new AtomicInteger(1);

                        public Thread newThread(Runnable r) {
                            return new Thread(r, "HTTP_THREAD_POOL #" + mCount.getAndIncrement());
                        }
		});
	
	private Context mContext;
	
	/**
	 * Keyed by keyOf(url); an entry lives from createNewDownload until the delegate's
	 * finishDelegate removes it.
	 */
	private Map<String, AbsHttpFileDownloader> downloaders;
	private final Object downloadersLock = new Object();
	
	/**
	 * Null until initDiskCache succeeds; while null, lookups miss and finished downloads stay in
	 * the temporary directory.
	 */
	private DiskLruCache mDiskCache = null;
	
	private HttpFileManager(Context context) {
		if(context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
		mContext = context;
		
		downloaders = new HashMap<String, AbsHttpFileDownloader>();
	}
	
	public boolean initDiskCache() {
		// Stays true when a cache already exists, so repeat calls report success.
		boolean result = true;
		if (mDiskCache != null) {
			e("initDiskCache: already initialized");
		}
		else {
			try {
				
				File diskCacheDir = FileUtil.getDiskCacheDir(mContext, "http");
				diskCacheDir.mkdirs();
				if (!diskCacheDir.isDirectory()) {
					result = false;
					e("initDiskCache: failed to create cache directory at " + diskCacheDir.getPath());
				}
				else {
					long usableSpace = FileUtil.getUsableSpace(diskCacheDir);
					long usedSpace = FileUtil.sizeOf(diskCacheDir);
					// The budget is the current contents plus half the free space: 20 MB used and
					// 100 MB free give 70 MB.
					long maxSize = usedSpace + usableSpace/2;
					
					d("initDiskCache: dir " + diskCacheDir.getPath() 
							+ " usable " + usableSpace + " used " + usedSpace);
					d("initDiskCache: set max " + maxSize);
					
					// With 0 used and 0 usable the budget is 0, so no cache is opened.
					if (maxSize <= 0) {
						result = false;
						e("initDiskCache: maxSize <= 0");
					}
					else {
						// One value per entry, written and read as index 0 elsewhere in this
						// class.
						mDiskCache = DiskLruCache.open(diskCacheDir, 1, 1, maxSize);
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
				e("initDiskCache: failed to init disk cache");
				result = false;
			}
			
		}

		return result;
	}
	
	/**
	 * Returns the cached file or null; on null the listener receives the download's callbacks, and
	 * its finish callback carries the file's path.
	 */
	public File request(String url, OnDownloadHttpFileListener listener) {
		//请求文件，若磁盘上找不到，则开线程去下载
		File result = null;
		
		if (url == null || listener == null) {
			e("request: illegal argument");
		}
		else {
			String key = keyOf(url);
			
			d("request: url " + url + " key " + key);
			
			//文件存在 SD 卡上
			result = getFileFromDiskCache(key);
			if (result != null) {
				d("request: cache hit of " + key);
			}
			else {
				synchronized (downloadersLock) {
					AbsHttpFileDownloader downloader = downloaders.get(key);
					if (downloader != null) {
						d("request: already downloading " + key);
						
						// The cast holds because createNewDownload is the only place that fills
						// the map, and it always wraps the listener in a delegate.
						DelegateOnDownloadListener delegate = 
								(DelegateOnDownloadListener) downloader.getOnDownloadHttpFileListener();
						
						delegate.addClient(listener);
						
						// A newly added client revives a paused shared download rather than
						// waiting for whoever paused it.
						if (downloader.isPaused()) {
							downloader.resume();
						}
						
					}
					else {
						d("request: will download " + key);
						
						createNewDownload(url, key, listener);
					}
				}
			}
		}
		
		return result;
	}
	
	public void cancel(String url, OnDownloadHttpFileListener listener) {
		synchronized (downloadersLock) {
			String key = keyOf(url);
			AbsHttpFileDownloader downloader = downloaders.get(key);
			if (downloader != null) {
				DelegateOnDownloadListener delegate = 
						(DelegateOnDownloadListener) downloader.getOnDownloadHttpFileListener();
				
				// Only a sole client may stop the download, so one caller cannot cut off others
				// sharing it; with several clients the request is only logged.
				if (delegate.containsOnly(listener)) {
					d("cancel: cancel downloading " + url);
					
					downloader.stop();
				}
				else {
					e("cancel: can not cancel downloading " + url);
				}
			}
		}
	}
	
	public void pause(String url, OnDownloadHttpFileListener listener) {
		String key = keyOf(url);
		
		synchronized (downloadersLock) {
			AbsHttpFileDownloader downloader = downloaders.get(key);
			if (downloader != null) {
				DelegateOnDownloadListener delegate = 
						(DelegateOnDownloadListener) downloader.getOnDownloadHttpFileListener();
				
				// Same sole-client rule as cancel.
				if (delegate.containsOnly(listener)) {
					d("pause: pause downloading " + url);
					
					downloader.pause();
				}
				else {
					e("cancel: can not pause downloading " + url);
				}
			}
		}
	}
	
	public void resume(String url, OnDownloadHttpFileListener listener) {
		String key = keyOf(url);

		synchronized (downloadersLock) {
			AbsHttpFileDownloader downloader = downloaders.get(key);
			if (downloader != null && downloader.isPaused()) {
				DelegateOnDownloadListener delegate = 
						(DelegateOnDownloadListener) downloader.getOnDownloadHttpFileListener();
				
				// Unlike pause and cancel, any registered client may resume.
				if (delegate.contains(listener)) {
					d("resume: resume downloading " + url);
					downloader.resume();
				}
				else {
					e("resume: can not resume downloading " + url);
				}
			}
		}
	}
	
	private void createNewDownload(String url, String key, OnDownloadHttpFileListener clientListener) {

		// Already held when called from request, and the lock is reentrant; registering before
		// executing lets a concurrent request for the key join this download.
		synchronized (downloadersLock) {
			File tmp = FileUtil.getDiskCacheDir(mContext, "tmp");
			// The key doubles as the temporary file name, so the same URL always downloads to the
			// same path.
			File localFile = new File(tmp, key);

			DelegateOnDownloadListener delegate = new DelegateOnDownloadListener(key, clientListener);
			AbsHttpFileDownloader downloader = 
					new HttpUrlConnectionDownloader(mContext, url, localFile.getPath(), delegate);
			
			downloaders.put(key, downloader);
			
			HttpFileManager.executeAsync(downloader);
		}
		
	}
	
	/**
	 * Stands between one downloader and many clients; when driven through AbsHttpFileDownloader's
	 * notify methods, its callbacks run via runOnUIThread.
	 */
	class DelegateOnDownloadListener 
		implements OnDownloadHttpFileListener {

		String key = null;
		
		List<OnDownloadHttpFileListener> clientListeners 
			= new LinkedList<OnDownloadHttpFileListener>();
		
		DelegateOnDownloadListener(String key, OnDownloadHttpFileListener clientListener) {
			this.key = key;
			addClient(clientListener);
		}
		
		synchronized void addClient(OnDownloadHttpFileListener clientListener) {
			if (clientListener instanceof DelegateOnDownloadListener) {
				throw new IllegalArgumentException("client listener can not be an instance of DelegateOnDownloadListener");
			}
			// Duplicates are ignored, so a client that requests the same URL twice is notified
			// once.
			if (!clientListeners.contains(clientListener)) {
				clientListeners.add(clientListener);
			}
		}
		
		synchronized boolean containsOnly(OnDownloadHttpFileListener clientListener) {
			return clientListeners.size() == 1 && clientListeners.contains(clientListener);
		}
		
		synchronized boolean contains(OnDownloadHttpFileListener clientListener) {
			return clientListeners.contains(clientListener);
		}
		
		@Override
		public synchronized void onDownloadStart(HttpFile httpFile) {
			for(OnDownloadHttpFileListener clientListener:clientListeners) {
				clientListener.onDownloadStart(httpFile);
			}
		}

		@Override
		public void onDownloadStop(HttpFile httpFile) {
			synchronized (this) {
				for(OnDownloadHttpFileListener clientListener:clientListeners) {
					clientListener.onDownloadStop(httpFile);
				}
			}
			
			// Called after this lock is released: finishDelegate takes downloadersLock and then
			// this, the same order request uses, and holding this first would invert that order.
			finishDelegate();
		}

		@Override
		public void onDownloadError(HttpFile httpFile) {
			synchronized (this) {
				for(OnDownloadHttpFileListener clientListener:clientListeners) {
					clientListener.onDownloadError(httpFile);
				}
			}
			
			finishDelegate();
		}

		@Override
		public synchronized void onDownloadPause(HttpFile httpFile) {
			for(OnDownloadHttpFileListener clientListener:clientListeners) {
				clientListener.onDownloadPause(httpFile);
			}
		}

		@Override
		public synchronized void onDownloadResume(HttpFile httpFile) {
			for(OnDownloadHttpFileListener clientListener:clientListeners) {
				clientListener.onDownloadResume(httpFile);
			}
		}

		@Override
		public synchronized void onDownloadFinish(final HttpFile httpFile) {
			
			//如果没有磁盘缓存则直接通知客户端
			if (mDiskCache != null) {
				// Copying runs on the pool rather than inside this callback; clients hear of
				// completion only after it ends.
				cacheFile(httpFile);
			}
			else {
				e("onDownloadFinish: no disk cache available");
				
				// Without a cache, clients get the temporary file path.
				notifyDownloadFinish(httpFile);
			}
		}

		@Override
		public synchronized void onDownloadProgress(HttpFile httpFile, long downloadedLength,
				long totalLength) {
			for(OnDownloadHttpFileListener clientListener:clientListeners) {
				clientListener.onDownloadProgress(httpFile, downloadedLength, totalLength);
			}
		}
		
		/**
		 * finishDelegate runs after the callbacks, so clients are notified before the key is freed
		 * for a new download.
		 */
		void notifyDownloadFinish(final HttpFile httpFile) {
			runOnUIThread(new Runnable() {
				public void run() {
					synchronized (DelegateOnDownloadListener.this) {
						for(OnDownloadHttpFileListener clientListener:clientListeners) {
							clientListener.onDownloadFinish(httpFile);
						}
					}

					finishDelegate();
				}
			});
		}
		
		void cacheFile(final HttpFile httpFile) {
			HttpFileManager.executeAsync(new Runnable() {
				public void run() {
					d("cacheFile: caching " + key);
					
					//把下载好的临时文件复制到磁盘缓存中对应 key 的文件里
					
					String localPath = httpFile.getLocalPath();
					InputStream in = null;
					OutputStream out = null;
					DiskLruCache.Editor editor = null;
					
					try {
						// A null editor means another edit for this key is open; the copy is
						// skipped, but clients are still notified below.
						editor = mDiskCache.edit(key);
						if (editor == null) {
							e("cacheFile: another edit in progress");
						}
						else {
							out = editor.newOutputStream(0);
							in = new FileInputStream(localPath);
							boolean ret = FileUtil.copy(in, out);
							if(ret) {
								editor.commit();
							}
							else {
								e("cacheFile: failed to cache file " + localPath);
								editor.abort();
							}
						}
					}
					catch(IOException e) {
						e.printStackTrace();
						if (editor != null) {
							try {
								editor.abort();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}
					finally {
						IoUtils.closeQuietly(in);
						IoUtils.closeQuietly(out);
					}
					
					// On success clients receive the cache path; otherwise httpFile keeps the
					// temporary path.
					File file = getFileFromDiskCache(key);
					if (file != null) {
						httpFile.setLocalPath(file.getPath());
					}
					else {
						e("cacheFile: failed to cache file " + httpFile.getUrl() + " " + httpFile.getLocalPath());
					}

					notifyDownloadFinish(httpFile);
				}
			});
		}
		
		/**
		 * After this, a request for the URL starts a fresh download or hits the cache.
		 */
		void finishDelegate() {
			synchronized(downloadersLock) {
				synchronized(this) {
					clientListeners.clear();
				}
				downloaders.remove(key);
			}
		}
	}
	
	private String keyOf(String url) {
		// The same URL always maps to the same key, which names the map entry, the cache entry and
		// the temporary file.
		return StringUtil.md5(url);
	}
	
	private File getFileFromDiskCache(String key) {
		// Null when there is no cache, no entry, or the lookup throws.
		File result = null;
		if (mDiskCache != null) {
			try {
				DiskLruCache.Snapshot snapshot = mDiskCache.get(key);
				if (snapshot != null) {
					result = snapshot.getFile(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Debug messages are dropped; only e writes to the log.
	 */
	private void d(String msg) {
	}
	
	private void e(String msg) {
		Log.e(TAG, msg);
	}
	
	public static void executeAsync(Runnable runnable) {
		HTTP_THREAD_POOL_EXECUTOR.execute(runnable);
	}
	
	public static void runOnUIThread(Runnable runnable) {
		CoreUtils.runOnUIThread(runnable);
	}
}
