package cn.melsanor.android.core.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

/**
 * Bitmap memory cache<br>
 * Limit the cache size as a proportion of memory class, defalult is 0.25<br>
 * You may config it to other proportion, but should no more than 0.5
 *
 */
public class BitmapMemoryCache {
    private static final String TAG = "BitmapMemoryCache";

    /**
     * Bitmap cache for images
     */
    private LruCache<String, Bitmap> mMemoryCache = null;

    private float cacheProportion = 0.25f;
    private int cacheSize = 0;

    /**
     * Constructor, cacheProportion is the part of the memory class used for the cache.
     */
    public BitmapMemoryCache(Context context, float cacheProportion) {

        // Only the upper bound is checked. The proportion scales the memory class, in megabytes,
        // to the cache limit in bytes.
        if (cacheProportion > 0.5f) {
            throw new IllegalArgumentException("cacheProportion should be no more than 0.5");
        }
        this.cacheProportion = cacheProportion;
        createMemoryCache(context);
    }

    /**
     * create memory cache
     */
    private void createMemoryCache(Context context) {
        final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is the per-app heap limit in megabytes. With 64 and the default 0.25, the
        // cache holds at most 16 MB, which is 16,777,216 bytes.
        final int memClass = am.getMemoryClass();

        // Use part of the available memory for cache
        cacheSize = (int) (1024 * 1024 * memClass * cacheProportion); // in bytes
        // LruCache counts its limit in the units sizeOf returns, here bytes, so maxSize and size
        // are also in bytes.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected Bitmap create(String key) {
                // The default create returns null, so a miss in get yields null instead of
                // building a bitmap.
                return super.create(key);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key,
                    Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // evicted is false when an entry is replaced by put or removed explicitly.
                if (evicted) {
                    debug("entryRemoved: removing " + key);
                } else {
                    debug("entryRemoved: updating " + key + " size "
                            + sizeOf(key, newValue));
                }
            }

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // This must return the same value for a bitmap for as long as it is cached, or the
                // cache's size accounting drifts.
                int ret = BitmapMemoryCache.sizeOf(value);
                debug("sizeOf: " + key + " " + ret);
                return ret;
            }

        };
    }

    /**
     * Get the bitmap by path
     * 
     * @param path
     * @return Null if not cached
     */
    public synchronized Bitmap get(String path) {
        // Returns null for a null path, for a miss, or once the cache is gone.
        Bitmap bitmap = null;

        if (path != null) {
            if (mMemoryCache == null) {
                error("get: cache already destroyed");
            } else {
                bitmap = mMemoryCache.get(path);
            }
        }

        return bitmap;
    }

    /**
     * Add the bitmap to cache. <br>
     * Make sure that both path and bitamp are not null
     * 
     * @param path
     * @param bitmap
     */
    public synchronized void put(String path, Bitmap bitmap) {
        if (mMemoryCache == null) {
            error("addBitmapToCache: cache already destroyed");
        } else if (path == null || bitmap == null) {
            // ignore
        } else {
            final int size = sizeOf(bitmap);
            // A single bitmap may take at most a third of the limit. With 16 MB that is about 5.3
            // MB, so a 1000x800 ARGB_8888 image (3,200,000 bytes) is accepted. A rejected image is
            // only logged.
            if (size > (cacheSize / 3)) {
                error("put: rejected, large image of size " + (size / 1024)
                        + "KB");
            } else {
                mMemoryCache.put(path, bitmap);
            }
        }
    }

    /**
     * Clear all cache
     */
    public synchronized void clear() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
            System.gc();
        }
    }

    /**
     * Clear part cache
     */
    public synchronized void trim() {
        if (mMemoryCache != null) {
            // Keeps the most recently used entries up to a quarter of the limit, e.g. 4 MB of 16
            // MB.
            mMemoryCache.trimToSize(getMaxSize() / 4);
            System.gc();
            debug("trim: after trimed " + descCacheSize());
        }
    }

    public int getMaxSize() {
        return mMemoryCache == null ? 0 : mMemoryCache.maxSize();
    }

    public int getCurrentSize() {
        return mMemoryCache == null ? 0 : mMemoryCache.size();
    }

    public String descCacheSize() {
        return mMemoryCache == null ? "memory cache has been destroyed"
                : "memory cache, current size " + (mMemoryCache.size() / 1024)
                        + " KB, max size " + (mMemoryCache.maxSize() / 1024)
                        + " KB";
    }

    /**
     * Estimated size of a bitmap, computed from its dimensions and pixel config
     * 
     * @return size in bytes
     */
    public static int sizeOf(Bitmap value) {
        int ret = 0;

        if (value == null) {
            ret = 0;
        } else {
            // 判断Bitmap位图格式
            Bitmap.Config config = value.getConfig();
            int pixelSize = 0;

            // A null or unknown config is counted at 4 bytes per pixel, the largest of the listed
            // sizes.
            if (config == null) {
                error("sizeOf: null bitmap config, default to ARGB_8888");
                pixelSize = 4;
            } else {
                if (config.compareTo(Bitmap.Config.ARGB_8888) == 0) {
                    pixelSize = 4;
                } else if (config.compareTo(Bitmap.Config.ARGB_4444) == 0) {
                    pixelSize = 2;
                } else if (config.compareTo(Bitmap.Config.RGB_565) == 0) {
                    pixelSize = 2;
                } else if (config.compareTo(Bitmap.Config.ALPHA_8) == 0) {
                    pixelSize = 1;
                } else {
                    error("sizeOf: unknown bitmap config, default to ARGB_8888");
                    pixelSize = 4;
                }
            }

            // Width times height times bytes per pixel, e.g. 1000x800 RGB_565 gives 1,600,000
            // bytes.
            ret = value.getWidth() * value.getHeight() * pixelSize;
        }

        return ret;
    }

    // for debug, output disabled
    private static void debug(String msg) {
    }

    // for error
    private static void error(String msg) {
        Log.e(TAG, msg);
    }
}
