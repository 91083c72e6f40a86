/*
 * Keeps one value in memory and fills it from disk, then from a server, with a time-based expiry
 * that decides when a background server refresh is due. Reads and writes of the memory copy use
 * this object's monitor, while every server fetch runs under the separate lock object, so a slow
 * fetch does not hold the monitor that getCache needs. request answers a memory hit at once and
 * then triggers a refresh. On a miss it gathers concurrent listeners into one Dispatcher, so a
 * single load answers all of them. Subclasses supply the name, expiry, disk load, server fetch and
 * the two update hooks.
 */
package cn.melsanor.android.core.common;

import android.os.SystemClock;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.support.Dispatcher;
import cn.melsanor.android.core.util.LogUtil;

/**
 * 提供 内存缓存 -> 磁盘缓存 -> 服务器请求 的三级管理
 */
public abstract class DataCache<T> extends Logger {

	/** 日志 TAG */
	private final String logTag = getName();
	/** 缓存数据(内存缓存) */
	private T cachedData;
	/** 同步锁 */
	private Object lock = new Object();
	/** 上一次数据同步的时间(ms) */
	private long lastSyncTime = 0;
	/** 是否正在同步中 */
	private boolean syncing = false;
	/** 同步完成的通知器 */
	private Dispatcher<T> pendingCallbacks = null;

	/** 获取唯一的缓存对象名称 */
	protected abstract String getName();

	/** 获取缓存过期时长(ms) */
	protected abstract long getExpireTime();

	/** 同步数据 */
	protected abstract T fetchFromServer();

	/** 数据因同步更新后的回调(此时 cache 已经更新) */
	protected abstract void onDataUpdated(T data);

	/** 从磁盘缓存中获取一份数据 */
	protected abstract T loadFromDisk();

	/** 通知缓存更新 */
	protected abstract void onCacheUpdated();

	/**
	 * Rejects null so that a null cache means nothing is cached; every caller in this class checks
	 * for null before calling.
	 */
	private void setCache(T data) {
		if (data == null) {
			throw new IllegalArgumentException("can not cache null data");
		}
		synchronized (this) {
			cachedData = data;
		}
	}

	/** 清除内存缓存中的数据缓存 */
	public void clearCache() {
		synchronized (this) {
			cachedData = null;
		}
	}

	/** 获取内存缓存中的数据缓存 */
	public final T getCache() {
		synchronized (this) {
			return cachedData;
		}
	}

	/** 判断是否需要更新 */
	private boolean shouldSync() {
		boolean shouldSync = false;
		log("lastSyncTime-->" + lastSyncTime + this);
		// An expiry of Long.MAX_VALUE turns off expiry-driven syncing, and a lastSyncTime of 0
		// means no successful sync yet. Example: expiry 60000, last sync at 100000 and now 150000
		// gives 50000 < 60000, so no sync.
		if (getExpireTime() != Long.MAX_VALUE) {
			if (lastSyncTime == 0) {
				shouldSync = true;
			} else {
				// elapsedRealtime counts from boot and ignores wall-clock changes, so the
				// difference stays meaningful.
				long currentTime = SystemClock.elapsedRealtime();
				log("currentTime-->" + (currentTime - lastSyncTime >= getExpireTime()));
				if ((currentTime - lastSyncTime) >= getExpireTime()) {
					shouldSync = true;
				}
			}
		}
		return shouldSync;
	}

	/** 需在异步线程中执行 */
	private T syncFromServer() {
		log("syncDataFromSrvInner: start...");
		T data = null;
		// Holding lock serializes fetches, so a second caller waits and then rechecks shouldSync,
		// usually finding the fresh lastSyncTime and skipping the fetch.
		synchronized (lock) {
			if (shouldSync()) {
				log("syncDataFromSrvInner: syncing...");
				data = fetchFromServer();
				if (data != null) {
					// The memory cache is set before both hooks so they see the new value through
					// getCache; lastSyncTime moves only on success, so a failed fetch is retried
					// at the next check.
					setCache(data);
					onCacheUpdated();
					log("syncDataFromSrvInner: syncFinish");
					onDataUpdated(data);
					lastSyncTime = SystemClock.elapsedRealtime();
					log("syncDataFromSrvInner: syncFinish" + lastSyncTime);
				} else {
					logError(logTag, "syncDataFromSrvInner: failed");
				}
			} else {
				logInfo(logTag, "syncDataFromSrvInner: no need to sync");
			}
			// Cleared on every path, including skips and failures, so triggerSync can schedule
			// again.
			resetSyncFlag();
		}
		// Null when the fetch failed or no sync was due, even if the memory cache is empty.
		return data;
	}

	/** 强制异步从服务器同步刷新 */
	public void refreshAsync() {
		postBackground(new Runnable() {
			@Override
			public void run() {
				syncNow();
			}
		});
	}

	/** 必须在异步线程中执行 */
	private T syncNow() {
		// Unlike syncFromServer this ignores expiry and always fetches, but it still restarts the
		// expiry clock on success.
		synchronized (lock) {
			log("syncDataFromSrvInnerImmediate: syncing...");
			T data = fetchFromServer();
			if (data != null) {
				setCache(data);
				onCacheUpdated();
				log("syncDataFromSrvInnerImmediate: syncFinish");
				onDataUpdated(data);
				lastSyncTime = SystemClock.elapsedRealtime();
			} else {
				logError(logTag, "syncDataFromSrvInnerImmediate: failed");
			}
			resetSyncFlag();
			return data;
		}
	}

	/**
	 * Overridable hook that picks where background work runs; refreshAsync, request and
	 * triggerSync all post through it.
	 */
	protected void postBackground(Runnable runnable) {
		CoreUtils.runOffUi(runnable);
	}

	/** 这个 request 是有序的, 具有有条理有效的调用顺序, 顺畅流程, 但是有可能会失败(如果数据把持在 同步/磁盘读取 状态中) */
	public final void request(final ResultListener<T> listener) {
		// Memory hit: the listener gets the cached value on the UI thread right away, and a
		// background triggerSync then refreshes it if it has expired.
		T data = getCache();
		if (data != null) {
			final T finalData = data;
			CoreUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onResult(finalData);
					}
				}
			});
			postBackground(new Runnable() {
				@Override
				public void run() {
					triggerSync();
				}
			});
		} else {
			// The first caller on a miss creates pendingCallbacks and starts the load; callers
			// arriving before it finishes only add their listener and share that single result.
			synchronized (DataCache.class) {
				if (pendingCallbacks != null) {
					pendingCallbacks.addListener(listener);
					return;
				}

				pendingCallbacks = new Dispatcher<>();
				pendingCallbacks.addListener(listener);
			}

			postBackground(new Runnable() {
				@Override
				public void run() {
					final T data = loadData();
					CoreUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Dispatches on the UI thread, with null when disk and server both
							// yield nothing, then clears pendingCallbacks so the next miss starts
							// a new load.
							synchronized (DataCache.class) {
								if (pendingCallbacks != null) {
									pendingCallbacks.dispatch(data);
									pendingCallbacks = null;
								}
							}
						}
					});
					// Runs after loadData; if that load just synced, the fresh lastSyncTime makes
					// this check skip the fetch.
					triggerSync();
				}
			});

		}
	}

	/** 这个 request 是并发的, 无序的, 高效率, 但是有可能会因为并发访问生成多份数据 */
	public final void requestAsync(final ResultCallback<T> listener) {
		// loadData runs on the caller's thread, so that thread does any disk or server work, and
		// concurrent callers each load on their own.
		final T data = loadData();
		CoreUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onResult(data);
				}
			}
		});
	}

	/** 这里的 data 是合并顺序后的来源, 可以尽可能减少多次访问带来的不一致 */
	private T loadData() {
		// Memory first, then disk (a disk hit is copied into memory), then the server; the server
		// step honours expiry, so it can still return null.
		T data = getCache();
		if (data != null) {
			logInfo(logTag, "getInner: mem cache hit");
		} else {
			// 尝试从磁盘缓存中获取
			data = loadFromDisk();
			if (data != null) {
				logInfo(logTag, "getInner: disk cache hit");
				setCache(data);
			}
		}
		if (data == null) {
			// 尝试从服务器获取
			data = syncFromServer();
		}
		return data;
	}

	private void resetSyncFlag() {
		synchronized (this) {
			syncing = false;
		}
	}

	/** 会检查同步时间 */
	public final void triggerSync() {
		// Test-and-set of syncing under the monitor lets at most one syncFromServer be queued
		// until resetSyncFlag clears the flag.
		boolean doSync = false;
		synchronized (this) {
			if (!syncing) {
				syncing = true;
				doSync = true;
			}
		}

		if (doSync) {
			postBackground(new Runnable() {
				@Override
				public void run() {
					syncFromServer();
				}
			});
		}
	}

	protected void log(String message) {
		LogUtil.d(getName(), message);
	}

}
