/*
 * Persists decoded bitmaps as PNG files in a DiskLruCache, one file per string key, and decodes
 * them back on lookup. put holds the instance lock while it compresses into an editor's stream,
 * then commits or aborts the edit. get reads the entry's file through a snapshot and decodes it by
 * path. The size getters report zero when no cache was opened.
 */
package cn.melsanor.android.core.image;

import android.graphics.Bitmap;
import android.util.Log;

import cn.melsanor.android.core.io.DiskLruCache;
import cn.melsanor.android.core.io.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapDiskCache {

	private static final String TAG = "BitmapDiskCache";

	private static final Bitmap.CompressFormat PNG_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

	private DiskLruCache mDiskCache = null;

	public BitmapDiskCache(File dirToCacheFiles, long maxSize) throws IOException {
		mDiskCache = DiskLruCache.open(dirToCacheFiles, 1, 1, maxSize);  //版本号 1，每个条目 1 个文件
	}

	/**
	 * @param key
	 * @param value decoded bitmap, stored as PNG
	 */
	public synchronized void put(String key, Bitmap value) {
		if (key == null || value == null || mDiskCache == null) {
			return;
		}

		DiskLruCache.Editor editor = null;
		OutputStream outputStream = null;
		try {
			// The edit must end in commit or abort before the entry can be read or edited again;
			// the compress-failure branch and the IOException handler below both abort it.
			editor = mDiskCache.edit(key);
			outputStream = editor.newOutputStream(0);
			final int DEFAULT_COMPRESS_QUALITY = 0;
			//把bitmap 变成 png 图片格式流 存到本地。
			boolean ret = value.compress(PNG_COMPRESS_FORMAT,
					DEFAULT_COMPRESS_QUALITY, outputStream);
			if (!ret) {
				e("put: failed to compress bitmap");
				editor.abort();  //失败[终止]
			} else {
				editor.commit();  //成功[提交]
			}
		} catch (IOException e) {
			e.printStackTrace();
			try {
				if (editor != null) {
					editor.abort();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} finally {
			IoUtils.closeQuietly(outputStream);
		}
	}

	/**
	 * Returns null for a null key, a miss or an IO failure; on a hit the result is whatever
	 * BitmapUtil.decode gives for the stored file's path.
	 */
	public Bitmap get(String key) {
		Bitmap bitmap = null;
		if (key != null && mDiskCache != null) {  //为空判断优先
			try {
				DiskLruCache.Snapshot snapshot = mDiskCache.get(key);  //硬盘缓存数据 有无。
				if (snapshot != null && snapshot.getFile(0) != null) {
					d("get: bitmap disk cache hit " + key);
					bitmap = BitmapUtil.decode( snapshot.getFile(0).getPath(), null );
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public long getCurrentSize() {
		return mDiskCache == null ? 0 : mDiskCache.size();
	}

	public long getMaxSize() {
		return mDiskCache == null ? 0 : mDiskCache.maxSize();
	}

	private static void d(String msg) {
	}

	private static void e(String msg) {
		Log.e(TAG, msg);
	}

}
