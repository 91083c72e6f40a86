/*
 * Callbacks for a download's lifecycle, each receiving the HttpFile; progress also gets the bytes
 * received so far and the total.
 */
package cn.melsanor.android.core.http;

public interface OnDownloadHttpFileListener {

	void onDownloadStart(HttpFile httpFile);
	
	void onDownloadStop(HttpFile httpFile);    
	
	void onDownloadError(HttpFile httpFile);
	
	void onDownloadPause(HttpFile httpFile);
	
	void onDownloadResume(HttpFile httpFile);
	
	void onDownloadFinish(HttpFile httpFile);
	
	void onDownloadProgress(HttpFile httpFile, long downloadedByteNum, long totalByteNum);
}
