package cn.melsanor.android.core.http;

/**
 * One remote file being downloaded: its url, where it is stored, and the size, type and bytes
 * received so far as the download reports them. The content length is -1 when the server sends
 * none, and 0 until the response arrives.
 */
public class HttpFile {
	String url;
	String localPath;
	private long contentLength;
	private String contentType;
	private long downloadedLength;

	public String getUrl() {
		return url;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public long getContentLength() {
		return contentLength;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public long getDownloadedLength() {
		return downloadedLength;
	}

	public void setDownloadedLength(long downloadedLength) {
		this.downloadedLength = downloadedLength;
	}
}
