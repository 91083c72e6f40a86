/*
 * Mutable record of one download: source URL, local file path, an optional key, byte counts and
 * content type. A download task fills it in, and listeners read it from the UI thread.
 */
package cn.melsanor.android.core.download;

public class DownloadInfo {
	String url;
	String path;
	String key;
	/**
	 * Stays zero until set, and is passed alongside downloadedSize in progress callbacks.
	 */
	long totalSize;
	long downloadedSize;
	String contentType;
	
	public DownloadInfo(){
		url = null;
		path = null;
		key = null;
		totalSize = 0;
		downloadedSize = 0;
	}
	
	public String getUrl() {
		return url;
	}
	public String getPath() {
		return path;
	}
	
	public String getKey() {
		return key;
	}
	
	public long getTotalSize() {
		return totalSize;
	}

	public void setPath(String path) {
		this.path = path;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}
	
	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}	

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
