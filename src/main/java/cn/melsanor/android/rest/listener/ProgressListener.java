package cn.melsanor.android.rest.listener;

/**
 * Progress of an upload: current out of max.
 */
public interface ProgressListener {
    void onProgress(long current, long max);
}
