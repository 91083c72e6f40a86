/*
 * Process-wide downloader that fetches HTTP resources into a temporary directory, copies finished
 * files into a disk LRU cache, and shares one running download among all callers of the same URL.
 * Requests are keyed by the MD5 of the URL. request either returns a cached file at once or
 * subscribes the caller to a DelegateOnDownloadListener, which fans task callbacks out to every
 * subscriber. The tasks map, guarded by lock, holds one task per key from startDownload until the
 * delegate's release removes it. Without initDiskCache, getCachedFile always returns null and
 * finished files stay at their temporary path.
 */
package cn.melsanor.android.core.download;

import android.content.Context;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.download.http.HttpUrlConnectionDownloader;
import cn.melsanor.android.core.io.DiskLruCache;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;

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
	private final static String TAG = "HttpFileManager";
	
	private static HttpFileManager instance = null;
	/**
	 * Shared by download tasks and cache-copy jobs. Because the queue is unbounded, the pool does
	 * not grow past its 10 core threads, and extra work waits in the queue.
	 */
	private static final Executor executor =
	    	new ThreadPoolExecutor(10, 128, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
	    			new ThreadFactory() {
	    				private final AtomicInteger threadNumber = new AtomicInteger(1);
	    				public Thread newThread(Runnable r) {
	    					return new Thread(r , "HTTP_THREAD_POOL #" + threadNumber.getAndIncrement());
	    				}
	    			}
		); 
	private  Context context = null;
	private  Map<String, DownloadTask> tasks;
	
	private DiskLruCache diskCache = null;

	private final Object lock = new Object();
	
	/**
	 * The context from the first call is kept for the process lifetime; later calls ignore their
	 * argument.
	 */
	public static HttpFileManager getInstance(Context context){
		synchronized (HttpFileManager.class) {
			if (instance == null) {
				instance = new HttpFileManager(context);
			}
			return instance;
		}
	}
	
	private HttpFileManager(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
		
		this.context = context;
		this.tasks = new HashMap<String, DownloadTask>();
	}
	
	/**
	 * Returns true when a cache already exists, logging an error only. Returns false when the
	 * directory cannot be created, the limit is not positive, or opening throws.
	 */
	public boolean initDiskCache(){
		boolean result = true;
		
		if (diskCache != null){
			logError("initDiskCache: already initialized");
		}else{
			try {
				File dir = FileUtil.getCacheDir(context, "http");				
				//create dir
				dir.mkdirs();
				if ( !dir.isDirectory() ){
					logError("initDiskCache: failed to create cache directory at " + dir.getPath());					
					result = false;
				}else{
					//set limit
					long usable = FileUtil.getUsableSpace(dir);
					long used = FileUtil.sizeOf(dir);
					// The cache may keep what it already holds plus half the remaining free space.
					// For example, 20 MB used and 100 MB usable gives a 70 MB limit.
					long maxSize = used + usable / 2;
					logDebug("initDiskCache: dir " + dir.getPath() + " usable " + usable + " used " + used);
					logDebug("initDiskCache: set max " + maxSize);
					
					if (maxSize <= 0){
						logError("initDiskCache: maxSize <= 0");						
						result = false;
					}else{
						diskCache =  DiskLruCache.open(dir, 1, 1, maxSize);	
					}
				}
			} catch (Exception e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				logError("initDiskCache: failed to init disk cache");
				result = false;
			}
		}
		
		return result;
	}

	
	/**
	 * On a cache hit, returns the file. Otherwise returns null, and the listener later gets
	 * onFinish with the file's path in DownloadInfo. A null url or listener is logged, returns
	 * null and starts nothing.
	 */
	public File request(String url, OnDownloadListener l){
		File result = null;
		if (url == null || l == null){
			logError("request: illegal argument");
		}else {
			String key = hashKey(url);
			logDebug("request: url " + url + " key " + key);
			result = getCachedFile(key);
			if (result != null){
				logDebug("request: cache hit of " + key);
			}else{
				// Lookup and insertion both happen under lock, so two concurrent requests for one
				// URL share a single task.
				synchronized (lock) {
					DownloadTask task = tasks.get(key);
					if (task != null){
						logDebug("request: already downloading " + key);
						((DelegateOnDownloadListener)task.getListener()).addListener(l);
						// Joining a paused task also resumes it for every subscriber.
						if (task.isPaused()){
							task.resume();
						}
					}else{
						logDebug("request: will download " + key);
						startDownload(url, key, l);		
					}
				}
			}
		}
		return result;
	}

	/**
	 * Stops the task only when the given listener is its sole subscriber, so one caller cannot
	 * abort a download others still wait for. Unknown URLs are ignored.
	 */
	public void cancel(String url, OnDownloadListener l){
		synchronized (lock) {
			String key = hashKey(url);
			DownloadTask task = tasks.get(key);
			if (task != null){
				if (((DelegateOnDownloadListener)task.getListener()).isOnlyListener(l)){
					logDebug("cancel: cancel downloading " + url);
					task.stop();
				}else{
					logError("cancel: can not cancel downloading " + url);
				}
			}
		}
	}
	
	public void pause(String url, OnDownloadListener l){
		String key = hashKey(url);
		synchronized (lock) {
			DownloadTask task = tasks.get(key);
			if (task != null){
				if (((DelegateOnDownloadListener)task.getListener()).isOnlyListener(l)){
					logDebug("pause: pause downloading " + url);
					task.pause();
				}else{
					logError("cancel: can not pause downloading " + url);
				}
			}
		}		
	}
	
	/**
	 * Unlike pause and cancel, any subscriber of the task may resume it.
	 */
	public void resume(String url, OnDownloadListener l){
		String key = hashKey(url);
		synchronized (lock) {
			DownloadTask task = tasks.get(key);
			if (task != null && task.isPaused()){
				if (((DelegateOnDownloadListener)task.getListener()).containsListener(l)){
					logDebug("resume: resume downloading " + url);
					task.resume();
				}else{
					logError("resume: can not resume downloading " + url);
				}
			}
		}
	}

	
	/**
	 * The file is written to the tmp cache directory under the key's name. The delegate is the
	 * task's listener and is registered in tasks before the task is queued.
	 */
	private void startDownload(String url, String key, OnDownloadListener l){
		synchronized (lock) {			
			File tmpDir = FileUtil.getCacheDir(context, "tmp");
			File out = new File(tmpDir, key);
			DelegateOnDownloadListener dl = new DelegateOnDownloadListener(key, l);
			DownloadTask task = new HttpUrlConnectionDownloader(context, url, out.getPath(), dl);
			tasks.put(key, task);
			execute(task);
		}		
	}
	
	private String hashKey(String url){
		return HashUtil.md5(url);
	}
	
	private File getCachedFile(String key){
		File result = null;
		if (diskCache != null){
			try {
				DiskLruCache.Snapshot snapshot = diskCache.get(key);
				if (snapshot != null){
					result = snapshot.getFile(0);
				}
			} catch (Exception e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}
		return result;
	}
	
	
	/**
	 * Fans one task's callbacks out to all subscribed listeners. Its url field holds the hashed
	 * key, which is used for the cache entry and for removing the task.
	 */
	class DelegateOnDownloadListener implements OnDownloadListener{
		String url = null;
		List<OnDownloadListener> listeners = new LinkedList<OnDownloadListener>();
		
		DelegateOnDownloadListener(String url, OnDownloadListener l){
			this.url = url;
			addListener(l);
		}
		
		/**
		 * Duplicates are ignored, so a caller requesting the same URL twice gets each callback
		 * once.
		 */
		synchronized void addListener(OnDownloadListener l){
			if (l instanceof DelegateOnDownloadListener){
				throw new IllegalArgumentException("client listener can not be an instance of DelegateOnDownloadListener");
			}else if(!listeners.contains(l)){
				listeners.add(l);
			}
		}

		synchronized boolean isOnlyListener(OnDownloadListener l){
			return listeners.size() == 1 && listeners.contains(l);
		}
		
		synchronized boolean containsListener (OnDownloadListener l){
			return listeners.contains(l);
		}
		
		@Override
		public synchronized void onStart(DownloadInfo info) {
			for (OnDownloadListener l: listeners){
				l.onStart(info);
			}
		}

		@Override
		public void onCancel(DownloadInfo info) {
			synchronized (this) {
				for (OnDownloadListener l: listeners){
					l.onCancel(info);
				}
			}
			// release runs after leaving this monitor and takes lock before this, the same order
			// request uses when calling addListener.
			release();
		}

		@Override
		public void onError(DownloadInfo info) {
			synchronized (this) {
				for (OnDownloadListener l: listeners){
					l.onError(info);
				}
			}
			release();
		}

		@Override
		public synchronized void onPause(DownloadInfo info) {
			for (OnDownloadListener l: listeners){
				l.onPause(info);
			}
		}

		@Override
		public synchronized void onResume(DownloadInfo info) {
			for (OnDownloadListener l: listeners){
				l.onResume(info);
			}
		}

		/**
		 * A cache copy may be slow, so it moves to the executor, and subscribers get onFinish
		 * later through notifyFinish.
		 */
		@Override
		public synchronized void onFinish(DownloadInfo info) {
			if (diskCache != null){
				cacheThenFinish(info);
			}else{
				logError("onDownloadFinish: no disk cache available");
				notifyFinish(info);
			}
		}

		void cacheThenFinish(final DownloadInfo info){
			execute(new Runnable() {				
				@Override
				public void run() {
					logDebug("cacheFile: caching " + url);
					String src = info.getPath();
					 DiskLruCache.Editor editor = null;
					InputStream in = null;
					OutputStream out = null;
					try {
						// edit returns null while the entry is being edited elsewhere. Nothing is
						// then copied, and the path keeps pointing at the temporary file.
						editor = diskCache.edit(url);
						if (editor == null) {
							logError("cacheFile: another edit in progress");
						} else {
							out = editor.newOutputStream(0);
							in = new FileInputStream(src);						
							if (FileUtil.copy(in, out)){
								editor.commit();
							}else{
								logError("cacheFile: failed to cache file " + src);
								editor.abort();
							}
						}
					} catch (IOException e) {
						com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
						if (editor != null){
							try {
								editor.abort();
							} catch (Exception e1) {
								com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e1);
							}							
						}
					}finally{
						IoUtils.closeQuietly(in);
						IoUtils.closeQuietly(out);
					}	
					
					// Reading back from the cache confirms the commit. On success the info path
					// switches to the cached file; otherwise the temporary path is kept.
					File dst = getCachedFile(url);
					if (dst != null){
						info.setPath(dst.getPath());
					}else{
						logError("cacheFile: failed to cache file " + info.getUrl() + " " + info.getPath());
					}
					
					notifyFinish(info);
				}
			});
		}
		
		/**
		 * Posted to the UI thread, so subscribers get onFinish there even when this is called from
		 * the copy job. The release that follows drops the subscribers and frees the key.
		 */
		void notifyFinish(final DownloadInfo info){
			post(new Runnable() {
				public void run() {
					synchronized (DelegateOnDownloadListener.this) {
						for (OnDownloadListener l: listeners){
							l.onFinish(info);
						}
					}
					release();
				}
			});		

		}

		@Override
		public synchronized void onProgress(DownloadInfo info,
				long downloadedSize, long totalSize) {
			for (OnDownloadListener l: listeners){
				l.onProgress(info, downloadedSize, totalSize);
			}
		}
		
		/**
		 * Clearing the list and removing the key under lock means a later request starts a fresh
		 * task instead of joining this ended one.
		 */
		void release(){
			synchronized (lock) {
				synchronized (this) {
					listeners.clear();
				}
				tasks.remove(url);
			}
		}
	}
	
	// debug output is disabled
	private void logDebug(String text){
	}
	private void logError(String erroText){
		LogUtil.e(TAG, erroText);
	}

	public static void execute(Runnable r){
		executor.execute(r);
	}
	public static void post(Runnable r){
		CoreUtils.runOnUiThread(r);
	}
}
