package cn.melsanor.android.core.common;

import android.os.SystemClock;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.impl.AbsDataCallbackDelegate;

/**
 * 
 * A util to get data.  Data provider will provide data from memory
 * cache first, then from disk cache, and finally from service.
 * Call {@code startSync} to begin retrieving data if needed.
 * 
 * @param <T> the type of data provider by this provider
 */
public abstract class AbsDataProvider<T> extends DebugAware {

	private T mCache;
    private final String TAG = getDebugTag();

    private void setMemCache(T data) {
		// Null is rejected so that a null cache always means nothing has been loaded yet.
		if(data == null) {
			throw new IllegalArgumentException(
					"can not cache null data");
		}
		synchronized (this) {
			mCache = data;
        }
    }

	/**
	 * 获取内存缓存
	 * @return 如果不曾缓存，返回null，否则返回缓存数据，不应修改缓存数据
	 */
	public final T getMemCache() {
		synchronized (this) {
			return mCache;
        }
    }
	
	/**
     * @return 返回数据缓存失效时间，如果为Long.MAX_VALUE，意味着不进行
     * 网络同步，只能从磁盘中得到数据
     */
    protected abstract long getDataExpireInterval();

	/**
	 * Override this method to perform data retrieving operation.
	 * @return The data retrieved, or null on failure
	 */
    protected abstract T syncDataFromSrv();

	/**
	 * 获取磁盘中缓存数据，如果无法获取数据可以返回null，反之返回数据
	 */
    protected abstract T readFromDiskCache();

	/**
	 * 将数据写入磁盘
	 */
    protected abstract void writeToDiskCache(T data);
    
    
    private long lastSyncTime = 0;
    private boolean syncing = false;
	private Object syncLock = new Object();
	
	private boolean hasDataExpired() {
		boolean expired = false;
		// Long.MAX_VALUE disables syncing. A lastSyncTime of 0 means never synced, so the first
		// check always expires. With interval 60000, last sync 10000 and now 70000, the data has
		// expired.
		if (getDataExpireInterval() != Long.MAX_VALUE) {
			if (lastSyncTime == 0) {
				expired = true;
			} else {
				long current = SystemClock.elapsedRealtime();
				if (current - lastSyncTime >= getDataExpireInterval()) {
					expired = true;
				}
			}
		}
		return expired;
	}

	/**
	 * 执行同步数据工作
	 * @return 如果成功获取数据，那么返回新数据，否则返回null
	 */
	private T syncDataFromSrvInner() {
		// Serializes server fetches; both getInner and startSync reach this point.
		synchronized (syncLock) {
			T ret = null;

			if (hasDataExpired()) {
				
				d(getDebugTag(), "syncDataFromSrvInner: syncing...");
				ret = syncDataFromSrv();
				
				if (ret != null) {
					setMemCache(ret);
					writeToDiskCache(ret);
					lastSyncTime = SystemClock.elapsedRealtime();
				} else {
					// can not refresh, remain stale data
					e(TAG, "syncDataFromSrvInner: failed");
				}
			} else {
				d(TAG, "syncDataFromSrvInner: no need to sync");
			}
			// Clears the syncing flag on success, failure or skip alike, so later startSync calls
			// can run again.
			finishSync();
			return ret;
		}
	}

	/**
	 * Run off UI thread.
	 * @param runnable The {@link Runnable} to perform
	 */
	protected void runOffUIThread(Runnable runnable) {
		CoreUtils.runOffUIThread(runnable);
	}

	/**
	 * Get data.  If the data is in memory cache, this method
	 * will return the data on UI thread right away.
	 * @param callback your callback here
	 */
	public final void get(final AbsDataCallback<T> callback) {
		// Memory hit: answers at once with possibly stale data and refreshes in the background.
		final T cachedData = getMemCache();
		if (cachedData != null) {
			CoreUtils.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onDataAvailable(cachedData);
					}
				}
			});
			CoreUtils.runOffUIThread(new Runnable() {
				@Override
				public void run() {
					startSync();
				}
			});
		} else {
			// Callers arriving while a load is pending join the same delegate and are answered
			// together; only the first starts the load.
			synchronized (AbsDataProvider.class) {
				if (callbackDelegate != null) {
					callbackDelegate.addClient(callback);
					return;
				} else {
					callbackDelegate = new AbsDataCallbackDelegate<T>();
					callbackDelegate.addClient(callback);
				}
			}
			runOffUIThread(new Runnable() {
				@Override
				public void run() {
					final T data = getInner();
					CoreUtils.runOnUIThread(new Runnable() {		
						@Override
						public void run() {
							synchronized (AbsDataProvider.class) {
								if (callbackDelegate != null) {
									callbackDelegate.onDataAvailable(data);
									// Clearing the delegate lets the next cache miss start a new
									// load.
									callbackDelegate = null;
								}
							}
						}
					});
					// Also runs after getInner has just synced; the fetch is then skipped because
					// the data has not expired.
					startSync();
				}
			});
		}
	}

	private AbsDataCallbackDelegate<T> callbackDelegate = null;

	private T getInner() {
		T ret = getMemCache();

		if (ret != null) {
			d(TAG, "getInner: mem cache hit");
		} else {
			ret = readFromDiskCache();
			if(ret != null) {
				d(TAG, "getInner: disk cache hit");
				setMemCache(ret);
			}
		}

		if (ret == null) {
			ret = syncDataFromSrvInner();
		}
		return ret;
	}
    
	private void finishSync() {
		synchronized (this) {
			syncing = false;
		}
	}
    
	/**
	 * Start getting data from service if needed.
	 * You can invoke this method before UI thread ready.
	 */
	public final void startSync() {
		boolean startSync = false;
		synchronized (this) {
			if (!syncing) {
				// Check and set under one lock, so only one background sync is queued at a time.
				syncing = true;
				startSync = true;
			}
		}
		if (startSync) {
			runOffUIThread(new Runnable() {
				@Override
				public void run() {
					syncDataFromSrvInner();
				}
			});
		}
	}
}
