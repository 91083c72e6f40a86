package cn.melsanor.android.core.common;

/**
 * 结果侦听器, 一般用于 manager 层往外部侦听结果
 */
public interface ResultListener<T> {
    /**
     * Receives results from DataCache.request on the UI thread; may be null.
     */
    void onResult(T result);
}
