/*
 * Loads bitmaps by local path or URL for listeners, looking first in a memory cache, then a disk
 * cache, then decoding a local file or downloading it through HttpFileManager. Each request is
 * keyed by a hash of the source and its decode options, and concurrent requests for one key share
 * a single DelegateDecodeBitmapListener held in delegateListeners, which passes results to all of
 * its clients. Disk lookups, decodes and download requests start on one background thread, and
 * results are posted to the UI thread. pause and resume block queued background work and forward
 * the same state to downloads in progress. Without initCache both caches stay null and each
 * request goes to its source.
 */
package cn.melsanor.android.core.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.http.HttpFile;
import cn.melsanor.android.core.http.HttpFileManager;
import cn.melsanor.android.core.http.OnDownloadHttpFileListener;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.StringUtil;

import java.io.File;
import java.io.IOException;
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

/**
 * The type Bitmap manager.
 */
@SuppressLint("NewApi")
public class BitmapManager {

    private static final String TAG = "BitmapManager";

    private static final String MAGIC = "";

    private static BitmapManager instance = null;

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static BitmapManager getInstance(Context context) {
        // The context from the first call is kept by the singleton; contexts passed to later calls
        // are ignored.
        synchronized (BitmapManager.class) {
            if (instance == null) {
                instance = new BitmapManager(context);
            }
            return instance;
        }
    }

    private BitmapManager(Context context) {
        mContext = context;
    }

    //线程维护变量
    private static final Executor BITMAP_EXECUTOR = new ThreadPoolExecutor(1,
            1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {

                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    // Threads are numbered from 1. With one core thread, one maximum thread and an
                    // unbounded queue, background tasks run one at a time in submission order, and
                    // a new thread is made only after the previous one has timed out.
                    return new Thread(r, "BitmapManager #"
                            + mCount.getAndIncrement());
                }
            }) {
        {
            // Lets the single core thread end after 30 idle seconds; below this API level it stays
            // alive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                allowCoreThreadTimeOut(true);    //核心的线程也会销毁。
            }
        }
    };

    private Context mContext = null;
    private BitmapMemoryCache mMemoryCache = null;
    private BitmapDiskCache mDiskCache = null;

    /**
     * The type Cache param.
     */
    public static class CacheParam {
        /**
         * The Use mem cache.
         */
        boolean useMemCache = true;   //使用内存缓存
        /**
         * The Mem cache proportion.
         */
        float memCacheProportion = 0.25f;  //同时被使用的最大内存
        /**
         * The Use disk cache.
         */
        boolean useDiskCache = true;  //使用硬盘缓存

        /**
         * Use default cache param.
         *
         * @return the cache param
         */
        public CacheParam useDefault() {
            // Restores all three settings to their field defaults, so a reused param can be reset
            // before chaining other calls.
            useMemCache = true;
            memCacheProportion = 0.25f;
            useDiskCache = true;
            return this;
        }

        /**
         * Enable mem cache cache param.
         *
         * @param cacheProportion the cache proportion
         * @return the cache param
         */
        public CacheParam enableMemCache(float cacheProportion) {
            useMemCache = true;
            memCacheProportion = cacheProportion;
            return this;
        }

        /**
         * Disable mem cache cache param.
         *
         * @return the cache param
         */
        public CacheParam disableMemCache() {
            useMemCache = false;
            return this;
        }

        /**
         * Enable disk cache cache param.
         *
         * @return the cache param
         */
        public CacheParam enableDiskCache() {
            useDiskCache = true;
            return this;
        }

        /**
         * Disable disk cache cache param.
         *
         * @return the cache param
         */
        public CacheParam disableDiskCache() {
            useDiskCache = false;
            return this;
        }
    }

    /**
     * Init cache.
     *
     * @param context    the context
     * @param cacheParam the cache param
     */
    public void initCache(Context context, CacheParam cacheParam) {
        // Runs only once: a later call is rejected as soon as either cache exists. If both stayed
        // null (both disabled, or memory off and disk setup failed), a later call can try again.
        if (mMemoryCache != null || mDiskCache != null) {
            e("initCache: already initialized");
            return;
        }
        // A null param leaves both caches off.
        if (cacheParam == null) {
            return;
        }
        if (cacheParam.useMemCache) {
            // init memory cache
            mMemoryCache = new BitmapMemoryCache(context, cacheParam.memCacheProportion);   //新建
        }

        if (cacheParam.useDiskCache) {
            // init disk cache
            //local cache
            File dirToCacheFiles = FileUtil.getDiskCacheDir(context, "img");  // 得到 缓存目录
            dirToCacheFiles.mkdirs();   //没有就 创建一个 .
            //应用程序可用空间
            long usableSpace = FileUtil.getUsableSpace(dirToCacheFiles);
            // The limit is a quarter of the free space plus what the directory already holds, so
            // existing entries don't eat into the new budget; for example, 400 MB usable and 20 MB
            // already used gives 100 + 20 = 120 MB.
            long maxSize = usableSpace / 4;  // 1/4应用程序可用空间 long
            //目录 占用空间
            long size = FileUtil.sizeOf(dirToCacheFiles);    // 计算目录 已占用空间
            d("initCache: dir " + dirToCacheFiles.getPath() + " usable " + usableSpace + " used " + size);
            maxSize += size;
            d("initCache: set max " + maxSize);

            // A zero or negative limit, such as no usable space and an empty directory, leaves
            // disk caching off, while any memory cache created above stays in use.
            if (maxSize <= 0) {
                e("initCache: maxSize <= 0");
                return;
            }
            // 缓存目录
            try {
                mDiskCache = new BitmapDiskCache(dirToCacheFiles, maxSize);
            } catch (IOException e) {
                e.printStackTrace();
                // If the cache can't be opened, disk caching stays off for this manager.
                mDiskCache = null;
            }
        }
    }

    /**
     * Pause.
     */
    public void pause() {
        // Setting the flag under pauseLock makes background tasks that haven't started yet block
        // in runOffUIThread; each in-flight delegate's download is then paused. Locks are taken in
        // the order pauseLock, then delegateLock, the same order as in resume.
        synchronized (pauseLock) {
            paused = true;
            HttpFileManager httpFileManager = HttpFileManager.getInstance(mContext);
            synchronized (delegateLock) {
                for (DelegateDecodeBitmapListener delegate : delegateListeners.values()) {
                    httpFileManager.pause(delegate.src, delegate);  //暂停 下载 传入的代理
                }
            }
        }
    }

    /**
     * Resume.
     */
    public void resume() {
        // Clears the flag and wakes all tasks waiting on pauseLock, then resumes each delegate's
        // download.
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();

            HttpFileManager httpFileManager = HttpFileManager.getInstance(mContext);
            synchronized (delegateLock) {
                for (DelegateDecodeBitmapListener delegate : delegateListeners.values()) {
                    httpFileManager.resume(delegate.src, delegate);
                }
            }
        }
    }

    /**
     * Guarded by pauseLock and read by the wrapper in runOffUIThread.
     */
    private boolean paused = false;
    private Object pauseLock = new Object();

    /**
     * Holds one delegate per key while that key is loading; guarded by delegateLock, which the
     * delegates also use for their client lists.
     */
    private Map<String, DelegateDecodeBitmapListener> delegateListeners = new HashMap<String, DelegateDecodeBitmapListener>();
    private Object delegateLock = new Object();

    /**
     * Request bitmap.
     *
     * @param src            the src
     * @param options        the options
     * @param bitmapListener the bitmap listener
     * @return the bitmap
     */
    public Bitmap request(final String src, final BitmapOptions options, OnDecodeBitmapListener bitmapListener) {
        // Returns a bitmap directly only on a memory hit; otherwise it returns null and the result
        // reaches bitmapListener later on the UI thread. A null src or listener gets null and no
        // callback.
        if (src == null || bitmapListener == null) {
            return null;
        }

        final String key = keyOf(src, options);  //URL 有特殊字符和 长度问题
        Bitmap ret = null;

        d("request: " + src + " " + key);

        ret = tryMemCache(key);  //从[内存缓存] 取出Bitmap
        if (ret != null) {
            d("request: mem cache hit, " + key);
            return ret;     //找到的 就返回
        } else {
            d("request: mem cache missed, " + key);
        }

        // A second request for a key already loading joins the existing delegate instead of
        // starting another load.
        synchronized (delegateLock) {
            //取出获取Bitmap的 监听
            final DelegateDecodeBitmapListener delegateListener = delegateListeners.get(key);
            //正在 下载图片
            if (delegateListener != null) {
                //追加
                d("request: already decoding " + key);
                delegateListener.addClient(bitmapListener);
            } else {
                final DelegateDecodeBitmapListener delegate =
                        new DelegateDecodeBitmapListener(key, src, bitmapListener) {
                            @Override
                            public void onDownloadFinish(HttpFile httpFile) {
                                d("onDownloadFinish: " + key);
                                // Checked again after the download, since clients may have stopped
                                // needing the bitmap while it was fetched.
                                if (cancelIfNeeded(key, this)) {
                                    return;
                                }
                                final String path = httpFile.getLocalPath();
                                final DelegateDecodeBitmapListener delegate = this;
                                // Decoding goes through runOffUIThread, so it runs on the bitmap
                                // thread and waits while the manager is paused.
                                runOffUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        decodeFromLocalFile(key, path, options, delegate);
                                    }
                                });
                            }
                        };

                // The delegate is registered before its task is queued, so a request for the same
                // key made in the meantime finds it and joins.
                delegateListeners.put(key, delegate);

                runOffUIThread(new Runnable() {
                    @Override
                    public void run() {
                        requestAsync(key, src, options, delegate);
                    }
                });
            }
        }

        return ret;
    }

    /**
     * Perform cancel.
     *
     * @param key the key
     */
    private void performCancel(String key) {
        synchronized (delegateLock) {
            delegateListeners.remove(key);
        }
    }


    /**
     * Cancel if needed boolean.
     *
     * @param key              the key
     * @param delegateListener the delegate listener
     * @return the boolean
     */
    final boolean cancelIfNeeded(final String key, final DelegateDecodeBitmapListener delegateListener) {
        // When no client still needs the bitmap, the delegate is removed from the map and
        // onDecodeStop is posted to the UI thread; true tells the caller to abandon its step. The
        // check and the removal both happen under delegateLock, so no request can join between
        // them.
        synchronized (delegateLock) {
            if (!delegateListener.isBitmapStillNeeded()) {
                i("cancelIfNeeded: cancel decoding " + key);
                performCancel(key);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        delegateListener.onDecodeStop();  //[通知Stop]
                    }
                });
                return true;
            }
            return false;
        }
    }

    //　加载 图片
    private void requestAsync(final String key, final String src, final BitmapOptions options,
                              final DelegateDecodeBitmapListener delegateListener) {
        // Runs on the bitmap thread; a request nobody needs any more stops here, before any disk
        // or network work.
        if (cancelIfNeeded(key, delegateListener)) { //判断 是否需要中断
            return;
        }

        // A disk hit is delivered as is; the delegate then adds it to the memory cache.
        Bitmap bitmap = tryDiskCache(key);
        if (bitmap != null) {
            d("requestAsync: disk cache hit, " + key);
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    delegateListener.onDecodeSuccess(bitmap);  //[通知onDecodeSuccess]
                }
            });
        } else if (src.startsWith("/")) {
            // A source starting with a slash is taken as a local file path and decoded directly.
            d("requestAsync: decoding local src, " + key);
            decodeFromLocalFile(key, src, options, delegateListener);
        } else {
            d("requestAsync: downloading " + src);
            // A non-null file is decoded here at once; otherwise the delegate, passed in as the
            // download listener, receives the download callbacks, and onDownloadFinish schedules
            // the decode.
            File localFile = HttpFileManager.getInstance(mContext).request(src,
                    delegateListener);
            if (localFile != null) {
                decodeFromLocalFile(key, localFile.getPath(), options,
                        delegateListener);
            }
        }
    }

    /**
     * Decode from local file.
     *
     * @param key              the key
     * @param localFile        the local file
     * @param options          the options
     * @param delegateListener the delegate listener
     */
    final void decodeFromLocalFile(final String key, String localFile,
                                   final BitmapOptions options, final DelegateDecodeBitmapListener delegateListener) {
        // Checked again because a queued decode may run long after the request was made.
        if (cancelIfNeeded(key, delegateListener)) {
            return;
        }

        final Bitmap ret = BitmapUtil.decode(localFile, options);
        if (ret != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    delegateListener.onDecodeSuccess(ret);
                }
            });
            // Only bitmaps decoded with effective options are stored in the disk cache; a plain
            // decode is not stored there. The write happens after the success callback is posted,
            // so clients don't wait for the PNG compression.
            if (options != null && options.isEffective()) {
                cacheToDisk(key, ret);
            }
        } else {
            // A null decode result is reported to all clients as an error, which also ends the
            // delegate.
            e("decodeFromLocalFile: failed to decode " + localFile);
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    delegateListener.onDecodeError();
                }
            });
        }
    }

    //得到一个 standard key
    private String keyOf(String src, BitmapOptions bitmapOptions) {
        // Without effective options the key is the MD5 of the source alone, so plain requests for
        // one source share an entry. Otherwise size and rounding markers are appended before
        // hashing: exact width and height take precedence over aroundPixels, and fullRound takes
        // precedence over roundCorner. For example, width 100, height 50 and roundCorner 8 append
        // 100X50 and then RC8, so the key differs from the plain one.
        if (bitmapOptions == null || !bitmapOptions.isEffective()) {
            return StringUtil.md5(src);   //MD5
        }
        StringBuilder sb = new StringBuilder(src);
        sb.append(MAGIC);

        if (bitmapOptions.exactlyWidth > 0
                && bitmapOptions.exactlyHeight > 0) {
            sb.append(bitmapOptions.exactlyWidth + "X"
                    + bitmapOptions.exactlyHeight);
        } else if (bitmapOptions.aroundPixels > 0) {
            sb.append("P" + bitmapOptions.aroundPixels);
        }

        if (bitmapOptions.fullRound) {
            sb.append("R");
        } else if (bitmapOptions.roundCorner > 0) {
            sb.append("RC" + bitmapOptions.roundCorner);
        }

        return StringUtil.md5(sb.toString());
    }

    /**
     * Each cache helper below misses or does nothing when initCache left that cache null.
     */
    private Bitmap tryMemCache(String key) {
        return mMemoryCache != null ? mMemoryCache.get(key) : null;
    }

    private void cacheToMem(String key, Bitmap value) {
        if (mMemoryCache != null) {
            mMemoryCache.put(key, value);
        }
    }

    private Bitmap tryDiskCache(String key) {
        return mDiskCache != null ? mDiskCache.get(key) : null;
    }

    private void cacheToDisk(String key, Bitmap value) {
        if (mDiskCache != null) {
            mDiskCache.put(key, value);
        }
    }

    static void d(String msg) {
    }

    private static void i(String msg) {
    }

    private static void e(String msg) {
        Log.e(TAG, msg);
    }

    //切到主线程执行
    private void runOnUIThread(Runnable runnable) {
        CoreUtils.runOnUIThread(runnable);
    }

    final void runOffUIThread(final Runnable runnable) {
        // The wrapper waits on pauseLock while paused. An interrupt is only logged and the flag is
        // checked again, so only resume releases the task. Because the executor has one thread, a
        // blocked task also holds back every task queued behind it.
        Runnable pauseAwarePauseable = new Runnable() {  //包装 Runnable
            @Override
            public void run() {
                //暂停时 等待
                synchronized (pauseLock){
                    while (paused){
                        try {
                            d("pause");
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        d("resume");
                    }
                }
                runnable.run();
            }
        };
        //执行
        BITMAP_EXECUTOR.execute(pauseAwarePauseable);
    }

    /**
     * The type Delegate decode bitmap listener.
     */
    abstract class DelegateDecodeBitmapListener implements
            OnDecodeBitmapListener, OnDownloadHttpFileListener {
        /**
         * The Key.
         */
        String key = null;
        /**
         * The Src.
         */
        String src = null;
        /**
         * The Client listeners.
         */
        List<OnDecodeBitmapListener> clientListeners = new LinkedList<OnDecodeBitmapListener>();

        /**
         * Instantiates a new Delegate decode bitmap listener.
         *
         * @param key      the key
         * @param src      the src
         * @param listener the listener
         */
        DelegateDecodeBitmapListener(String key, String src, OnDecodeBitmapListener listener) {
            // The first client is attached here, so a new delegate is needed for as long as that
            // client says so.
            this.key = key;
            this.src = src;
            addClient(listener);
        }


        /**
         * Add client.
         *
         * @param listener the listener
         */
        void addClient(OnDecodeBitmapListener listener) {
            // Membership is tested with contains, so the same listener requested twice is notified
            // once.
            synchronized (delegateLock) {
                if (!clientListeners.contains(listener)) {
                    clientListeners.add(listener);
                }
                d("addClient: clients num " + clientListeners.size());
            }
        }


        @Override
        public void onDecodeSuccess(Bitmap bitmap) {
            synchronized (delegateLock) {
                // Results from the disk, decode and download paths all enter the memory cache
                // here, on the UI thread, before clients are notified.
                cacheToMem(key, bitmap);    //缓存到内存
                for (OnDecodeBitmapListener l : clientListeners
                        ) {
                    l.onDecodeSuccess(bitmap);
                }
                // Success, stop and error each end with finishDelegate; progress does not.
                finishDelegate();
            }
        }

        @Override
        public void onDecodeStop() {
            synchronized (delegateLock) {
                for (OnDecodeBitmapListener l : clientListeners) {
                    l.onDecodeStop();
                }
                finishDelegate();
            }
        }

        @Override
        public void onDecodeError() {
            synchronized (delegateLock) {
                for (OnDecodeBitmapListener l : clientListeners) {
                    l.onDecodeError();
                }
                finishDelegate();
            }
        }

        @Override
        public void onDecodeProgress(long curSize, long totalSize) {
            synchronized (delegateLock) {
                for (OnDecodeBitmapListener l : clientListeners) {
                    l.onDecodeProgress(curSize, totalSize);
                }
            }
        }


        /**
         * Finish delegate.
         */
        void finishDelegate() {
            synchronized (delegateLock) {
                // The map entry is removed only if it still points to this delegate, so a newer
                // delegate for the same key stays in place. This delegate's download request is
                // cancelled in both cases.
                DelegateDecodeBitmapListener delegate = delegateListeners.get(key);
                if (delegate == this) {
                    performCancel(key);    //取消请求
                    clientListeners.clear();
                } else {
                    // finish by the delegate who triggered downloading
                    i("finishDelegate: this delegate is obsolete");
                }
                HttpFileManager.getInstance(mContext).cancel(src, this);   //取消下载请求
            }
        }

        @Override
        public synchronized boolean isBitmapStillNeeded() {
            synchronized (delegateLock) {
                for (OnDecodeBitmapListener l : clientListeners) {
                    if (l.isBitmapStillNeeded()) {
                        return true;
                    }
                }
                d("isBitmapStillNeeded: no, clients num " + clientListeners.size());
                return false;
            }
        }


        @Override
        public void onDownloadStop(HttpFile httpFile) {
            // A download stop or error goes down the decode stop or error path, which notifies
            // clients and finishes the delegate.
            onDecodeStop();
        }

        @Override
        public void onDownloadError(HttpFile httpFile) {
            onDecodeError();
        }

        @Override
        public abstract void onDownloadFinish(HttpFile httpFile);


        @Override
        public void onDownloadStart(HttpFile httpFile) {
            // On start, pause and resume, the delegate checks whether anyone still wants the
            // bitmap; if not, it cancels its own download after cancelIfNeeded has queued the stop
            // callback.
            if (cancelIfNeeded(key, this)) {
                i("onDownloadStart: cancel downloading");
                HttpFileManager.getInstance(mContext).cancel(src, this);
            }
        }

        @Override
        public void onDownloadPause(HttpFile httpFile) {
            if (cancelIfNeeded(key, this)) {
                i("onDownloadPause: cancel downloading");
                HttpFileManager.getInstance(mContext).cancel(src, this);
            }
        }

        @Override
        public void onDownloadResume(HttpFile httpFile) {
            if (cancelIfNeeded(key, this)) {
                i("onDownloadResume: cancel downloading");
                HttpFileManager.getInstance(mContext).cancel(src, this);
            }
        }

        @Override
        public void onDownloadProgress(HttpFile httpFile, long downloadedLength,
                                       long totalLength) {
            // Download byte counts are passed to clients unchanged as decode progress.
            onDecodeProgress(downloadedLength, totalLength);
        }

    }
}
