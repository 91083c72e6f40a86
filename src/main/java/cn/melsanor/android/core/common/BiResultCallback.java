/*
 * Callback contract that delivers two result values together in one call.
 */
package cn.melsanor.android.core.common;

/**
 * 通用双参数回调接口
 */
public interface BiResultCallback<T1, T2> {
    void onResult(T1 arg1, T2 arg2);
}
