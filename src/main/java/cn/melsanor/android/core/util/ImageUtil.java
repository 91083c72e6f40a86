/*
 * Writes a bitmap as a PNG into a new temp file from FileUtil.getUniqueTmpFile. It returns that
 * file, or null when the bitmap is null or writing fails.
 */
package cn.melsanor.android.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.melsanor.android.core.io.IoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtil {

	private static final String TAG = ImageUtil.class.getSimpleName();

	public static File saveToFile(Context ctx, Bitmap b) {
		File ret;
		if (b == null) {
			ret = null;
		} else {

			ret = FileUtil.getUniqueTmpFile(ctx, ".png");
			OutputStream os = null;
			boolean compressSucceed = false;
			try {
				os = new FileOutputStream(ret);
				// PNG is lossless, so the quality value 100 has no effect; a false result makes
				// the method return null.
				compressSucceed = b.compress(Bitmap.CompressFormat.PNG, 100, os);
				if(compressSucceed){
					
				} else {
					Log.e(TAG, "saveToFile: failed to compress bitmap to "+ret.getPath());
					ret = null;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ret = null;
			} finally {
				IoUtils.closeQuietly(os);
			}
		}

		return ret;
	}

}
