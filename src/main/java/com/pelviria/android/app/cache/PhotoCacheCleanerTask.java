/*
 * Runs a new PhotoCacheCleaner synchronously on the calling thread.
 */
package com.pelviria.android.app.cache;

public class PhotoCacheCleanerTask implements Runnable {
    @Override
    public void run() {
        new PhotoCacheCleaner().run();
    }
}
