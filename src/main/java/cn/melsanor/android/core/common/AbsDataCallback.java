package cn.melsanor.android.core.common;

/**
 * Used in {@link cn.melsanor.android.core.common.AbsDataProvider} 
 * @param <T> The data type
 */
public interface AbsDataCallback<T> {
	/**
	 * This method will be called on UI thread.
	 * @param data The data.  Might be null.
	 */
	void onDataAvailable(T data);
}
