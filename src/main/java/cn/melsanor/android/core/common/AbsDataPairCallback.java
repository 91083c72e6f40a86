package cn.melsanor.android.core.common;

/**
 * @param <T1> The data type
 * @param <T2> The data type
 */
public interface AbsDataPairCallback<T1, T2> {
	/**
	 * @param data1 The first data available.
	 * @param data2 The second data available.
	 */
	void onDataAvailable(T1 data1, T2 data2);
}
