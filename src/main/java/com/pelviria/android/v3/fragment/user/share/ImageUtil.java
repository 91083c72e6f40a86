/*
 * Converts bitmaps to PNG bytes and reads raw bytes from an HTTP URL, an input stream or a byte
 * range of a local file. downloadUrl opens the connection and passes the response stream to
 * readStream, which buffers it into an array. Every method reports failure by returning null or by
 * printing or logging the exception; none of them rethrows.
 */
package com.pelviria.android.v3.fragment.user.share;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import cn.melsanor.android.core.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtil {
    private static final int MAX_BYTES = 2764800;
    private static final String TAG = "SDK_Sample.Util";

    /**
     * Compresses before recycling, because a recycled bitmap can no longer be encoded. The buffer
     * is copied out before the stream is closed. When isRecycled is true the caller must not touch
     * src afterwards.
     */
    public static byte[] bitmapToPng(Bitmap src, boolean isRecycled) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (isRecycled) {
            src.recycle();
        }

        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return result;
    }

    /**
     * Only an HTTP 200 response assigns the stream. On any other status, a malformed URL or an I/O
     * error, is stays null, readStream fails inside its own try, and the result is null.
     */
    public static byte[] downloadUrl(String url) {
        InputStream is = null;
        try {
            URL thumbUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) thumbUrl.openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return readStream(is);
    }

    /**
     * Copies one byte per read() call until end of stream (-1). Any exception, including a null
     * stream, turns the result into null. Closing the input stream is left to the caller.
     */
    public static byte[] readStream(InputStream is) {
        byte[] content = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int ch = 0;
            while ((ch = is.read()) != -1) {
                os.write(ch);
            }
            content = os.toByteArray();
            os.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            content = null;
        }

        return content;
    }

    /**
     * Returns len bytes starting at offset, or null for a null name, a missing file or an
     * out-of-range request.
     */
    public static byte[] readFromFile(String fileName, int offset, int len) {
        if (fileName == null) {
            return null;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            Log.i(TAG, "readFromFile: file not found");
            return null;
        }
        // A len of -1 means the whole file length, so it only passes the range check below with
        // offset 0: for a 100-byte file, offset 0 gives 100 bytes, but offset 10 gives 10 + 100 =
        // 110 > 100 and returns null.
        if (len == -1) {
            len = (int) file.length();
        }


        LogUtil.logInfo(TAG, "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + (offset + len));

        if (offset < 0) {
            LogUtil.logError(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (len <= 0) {
            LogUtil.logError(TAG, "readFromFile invalid len:" + len);
            return null;
        }
        // Rejects ranges that run past the end of the file, for example offset 90 with len 20 on a
        // 100-byte file.
        if (offset + len > (int) file.length()) {
            Log.e(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }

        byte[] b = null;
        // On an exception the method logs it and returns whatever b holds: null if opening failed,
        // or the allocated array if seek or readFully failed.
        try {
            RandomAccessFile in = new RandomAccessFile(fileName, "r");
            b = new byte[len];  //创建合适文件大小的数组
            in.seek(offset);    //定位文件
            in.readFully(b);
            in.close();

        } catch (Exception e) {
            LogUtil.logError(TAG, "readFromFile : errMsg = " + e.getMessage());
            ThrowableExtension.printStackTrace(e);
        }
        return b;
    }
}
