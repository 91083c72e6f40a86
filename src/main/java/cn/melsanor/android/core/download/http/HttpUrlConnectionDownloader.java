/*
 * Downloads one URL over HttpURLConnection into a unique temporary file and moves it to the target
 * path only after the whole body was read. The loop hooks share state through fields: preLoop
 * opens the connection, the input stream and the temp-file output and records size and content
 * type; performLoop copies one buffer per call using those streams; postLoop closes everything,
 * renames the file and removes leftovers. The finished, success and failed flags carry the outcome
 * to isComplete and hasFailed.
 */
package cn.melsanor.android.core.download.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.melsanor.android.core.download.DownloadTask;
import cn.melsanor.android.core.download.OnDownloadListener;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/** HttpUrlConnection 作为下载器的能力实现 */
public class HttpUrlConnectionDownloader extends DownloadTask {

	private static final String TAG = "HttpUrlConnectionDownloader";
	/**
	 * Computed once per process; below FROYO the constructor turns off HTTP keep-alive through a
	 * system property, which affects every connection in the process.
	 */
	private static final Boolean OLD_SDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;

	private byte[] buffer = null;
	private boolean finished = false;
	private boolean success = false;
	private boolean failed = false;

	private HttpURLConnection connection = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private File tempFile = null;
	private File targetFile = null;

	public HttpUrlConnectionDownloader(Context context, String dir, String id, OnDownloadListener listener) {
		super(context, dir, id, listener);
		if (OLD_SDK) {
			// 旧系统上关闭 keep-alive
			System.setProperty("http.keepAlive", "false");
		}
	}

	@Override
	protected boolean preLoop() {
		targetFile = new File(getDownloadInfo().getPath());
		try {
			// An error creating the temp file returns false here, before failed is set.
			tempFile = FileUtil.createUniqueTempFile(getContext(), targetFile, ".httpdownload");
		} catch (IOException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			return false;
		}

		// Directory failures are only logged; a missing directory would surface later when the
		// output stream opens or the rename runs.
		if (!FileUtil.mkdirs(targetFile, false)) {
			Log.e(TAG, "preLoop: failed to mkdirs for " + targetFile.getPath());
		}

		if (!FileUtil.mkdirs(tempFile, false)) {
			Log.e(TAG, "preLoop: failed to mkdirs for " + tempFile.getPath());
		}

		try {
			URL url = new URL(getDownloadInfo().getUrl());
			connection = (HttpURLConnection) url.openConnection();
			inputStream = new BufferedInputStream(connection.getInputStream(), 8 * 1024);
			// getContentLength returns -1 when the server sends no length, so the recorded total
			// can be -1.
			getDownloadInfo().setTotalSize(connection.getContentLength());
			getDownloadInfo().setContentType(connection.getContentType());

			// 8 KB buffer allocated once and reused by every performLoop call.
			buffer = new byte[8 * 1024];
			outputStream = new FileOutputStream(tempFile);
			return true;
		} catch (MalformedURLException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		} catch (IOException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}

		// Reached only when one of the opening steps above threw; fields set before the failure
		// stay in place for postLoop to close.
		failed = true; // 全部发生在一开始
		return false;
	}

	@Override
	protected boolean performLoop() {
		try {
			// Returns true while data keeps coming so the caller loops again. Example: a
			// 20000-byte body read in full 8192-byte chunks takes three copying calls (8192, 8192,
			// 3616) and a fourth that sees -1 and sets finished.
			int len = inputStream.read(buffer);
			if (len != -1) {
				outputStream.write(buffer, 0, len);
				// The size is updated before notifyProgress so listeners see the new count.
				getDownloadInfo().setDownloadedSize(getDownloadInfo().getDownloadedSize() + len);
				notifyProgress();
				return true;
			}

			// 已读到最后
			finished = true;
			return false;
		} catch (IOException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			failed = true;
			return false;
		}
	}

	@Override
	protected boolean postLoop() {
		IoUtils.closeQuietly(inputStream);
		IoUtils.closeQuietly(outputStream);
		if (connection != null) {
			connection.disconnect();
		}
		// Rename happens only after a full read; a read error leaves finished false, so a partial
		// temp file is never moved to the target.
		if (finished) {
			// Download Success, copy
			boolean copyOk = tempFile.renameTo(targetFile);
			if (!copyOk) {
				Log.e(TAG, "postLoop: failed to copy file from " + tempFile.getPath() + " to " + targetFile.getPath());
				success = false;
				failed = true;
			} else {
				success = true;
			}
		}

		// After a successful rename the temp path no longer exists, so this only removes partial
		// or unrenamed data.
		if (tempFile != null && tempFile.exists()) {
			boolean deleteOk = tempFile.delete();
			if (!deleteOk) {
				Log.e(TAG, "postLoop: failed to delete tmp file " + tempFile.getPath());
			}
		}

		// Returns false on every path; the outcome is reported through isComplete and hasFailed.
		return false;
	}

	/**
	 * True only after a full read and a successful rename; a failed rename sets hasFailed instead.
	 */
	@Override
	protected boolean isComplete() {
		return success;
	}

	/**
	 * True after an open error in preLoop, a read error, or a failed rename.
	 */
	@Override
	protected boolean hasFailed() {
		return failed;
	}

}
