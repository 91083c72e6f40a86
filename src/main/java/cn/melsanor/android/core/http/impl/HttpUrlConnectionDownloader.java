package cn.melsanor.android.core.http.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.melsanor.android.core.http.AbsHttpFileDownloader;
import cn.melsanor.android.core.http.OnDownloadHttpFileListener;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The type Http url connection downloader.
 */
public class HttpUrlConnectionDownloader extends AbsHttpFileDownloader {

	/**
	 * The constant TAG
	 */
	private static final String TAG = "HttpUrlConnectionDownloader";

	/**
	 * The constant olderThanFroyo
	 */
	private static final Boolean olderThanFroyo = (Build.VERSION.SDK_INT <
			Build.VERSION_CODES.FROYO);

	/**
	 * The Buffer
	 */
	private byte[] buffer = null;
	/**
	 * The Reach input stream end
	 */
	private boolean reachInputStreamEnd = false;
	/**
	 * The Download success
	 */
	private boolean downloadSuccess = false;
	/**
	 * The Has error
	 */
	private boolean hasError = false;

	/**
	 * The Connection
	 */
	private HttpURLConnection connection = null;
	/**
	 * The Input stream
	 */
	private InputStream inputStream = null;
	/**
	 * The Output stream
	 */
	private OutputStream outputStream = null;

	/**
	 * The Tmp file
	 */
	private File tmpFile = null;
	/**
	 * The Clean file
	 */
	private File cleanFile = null;

	/**
	 * Instantiates a new Http url connection downloader.
	 *
	 * @param context    the context
	 * @param httpUrl    the http url
	 * @param localPath  the local path
	 * @param downloadlistener the downloadlistener
	 */
	public HttpUrlConnectionDownloader(Context context, String httpUrl,
			String localPath, OnDownloadHttpFileListener downloadlistener) {
		// Before Froyo, keep-alive is switched off through a system property, so connection reuse
		// is disabled for every HttpURLConnection in the process, not just this downloader.
		super(context, httpUrl, localPath, downloadlistener);
		if (olderThanFroyo) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	/**
	 * Pre loop boolean.
	 *
	 * @return the boolean
	 */

	@Override
	protected boolean preLoop() {
		// Data is written to a uniquely named temp file and only renamed to the final path in
		// postLoop, so a partial download never sits under the final name.
		cleanFile = new File(getHttpFile().getLocalPath());

		try {
			tmpFile = FileUtil.createUniqueTempFile(getContext(), cleanFile,
					".httpdownload");  //创建唯一命名后的本地文件

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		//创建所需目录
		if (!FileUtil.mkdirs(cleanFile, false)) {
			// Directory failures are only logged. If the directory is really missing, opening the
			// FileOutputStream below throws, and the IOException path marks the error.
			Log.e(TAG, "preLoop: failed to mkdirs for " + cleanFile.getPath());
		}
		if (!FileUtil.mkdirs(tmpFile, false)) {
			Log.e(TAG, "preLoop: failed to mkdirs for " + tmpFile.getPath());
		}

		try {
			//从url 新建BufferedInputStream。
			URL url = new URL(getHttpFile().getUrl());
			connection = (HttpURLConnection) NBSInstrumentation
					.openConnection(url.openConnection());

			// One size serves as both the stream buffer and the read chunk, so each performLoop
			// call moves at most 8192 bytes.
			final int BUFFER_SIZE = 8 * 1024;
			inputStream = new BufferedInputStream(connection.getInputStream(),
					BUFFER_SIZE);

			//保存远程文件的大小和类型
			getHttpFile().setContentLength(connection.getContentLength());
			// getInputStream above runs first, so a failed connect reaches the catch before any
			// header is stored. The content length is -1 when the server sends none.
			getHttpFile().setContentType(connection.getContentType());

			//用于读取网络数据
			buffer = new byte[BUFFER_SIZE];
			//用于向唯一命名后的本地文件写入数据。
			outputStream = new FileOutputStream(tmpFile);
			return true;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only reached after a caught exception. Streams opened before it stay assigned and are
		// closed in postLoop.
		hasError = true;
		return false;
	}


	/**
	 * Perform loop boolean.
	 *
	 * @return the boolean
	 */
	@Override
	protected boolean performLoop() {
		// True keeps the loop running. False ends it, either at end of stream or on an I/O error.
		boolean ret = true;
		try {
			//输入流读入 buffer
			int len = inputStream.read(buffer);
			if (len != -1) {
				//写入临时文件
				outputStream.write(buffer, 0, len);
				//下载完成数量  + len
				getHttpFile().setDownloadedLength(getHttpFile().getDownloadedLength() + len);
				// Progress is reported once per chunk, at most once per 8 KB.
				notifyDownloadProgress();
			} else {
				// break loop normally
				reachInputStreamEnd = true;
				ret = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			hasError = true;
			ret = false;
		}
		return ret;
	}

	/**
	 * Post loop boolean.
	 *
	 * @return the boolean
	 */
	@Override
	protected boolean postLoop() {
		// Both streams are closed before the rename, so everything written is in the file and no
		// handle is still open on it.
		boolean ret = false;
		//关流
		IoUtils.closeQuietly(inputStream);
		IoUtils.closeQuietly(outputStream);
		if (connection != null) {
			connection.disconnect();
		}

		// Only a fully read stream is renamed. After an error or stop, the partial temp file is
		// removed below.
		if (reachInputStreamEnd) {
			//下载完成，将 xxx.jpg.httpdownload 重命名为 xxx.jpg
			ret = tmpFile.renameTo(cleanFile);

			if (!ret) {
				Log.e(TAG,
						"postLoop: failed to copy file from "
								+ tmpFile.getPath()
								+ " to "
								+ cleanFile.getPath());
				downloadSuccess = false;
				hasError = true;
			} else {
				downloadSuccess = true;
			}
		}

		// After a successful rename tmpFile no longer exists, so this delete only runs for failed
		// or incomplete downloads.
		if (tmpFile != null && tmpFile.exists()) {
			ret = tmpFile.delete();
			if (!ret) {
				Log.e(TAG,
						"postLoop: failed to delete tmp file "
								+ tmpFile.getPath());
			}
		}

		return false;
	}


	/**
	 * Has download success boolean.
	 *
	 * @return the boolean
	 */
	@Override
	protected boolean hasDownloadSuccess() {
		return downloadSuccess;
	}

	/**
	 * Has error boolean.
	 *
	 * @return the boolean
	 */
	@Override
	protected boolean hasError() {
		return hasError;
	}
}
