/*
 * Callback contract that delivers a single result value in one call.
 */
package cn.melsanor.android.core.common;

/**
 * 通用单回调接口
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
