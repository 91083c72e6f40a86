/*
 * Callbacks for a download's lifecycle, each receiving the shared DownloadInfo; progress callbacks
 * also pass byte counts.
 */
package cn.melsanor.android.core.download;

public interface OnDownloadListener {
	void onStart(DownloadInfo info);
	void onProgress(DownloadInfo info, long downloadedSize, long totalSize);

	void onCancel(DownloadInfo info);
	void onError(DownloadInfo info);
	void onPause(DownloadInfo info);
	void onResume(DownloadInfo info);
	void onFinish(DownloadInfo info);
}
