/*
 * Static helpers for hashing and request signing, local file naming and storage under a udesksdk
 * folder, size formatting, lenient type conversion, HTTP header checks, device and screen queries,
 * and bitmap saving. The file helpers chain together: getFileName derives a local name from a URL
 * and type, and getDirectoryPath picks and creates the folder. getPathByUrl, getFileByUrl and
 * fileIsExitByUrl join both, and getFileSizeByUrl builds on getFileByUrl. The conversion helpers
 * fall back to 0, false or "" instead of throwing. resetTime writes the shared
 * UdeskConst.active_time.
 */
package udesk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import udesk.core.UdeskConst;
import udesk.core.http.UdeskHttpResponse;

public final class UdeskUtils {

    /**
     * Hashes s.getBytes() in the platform default charset; a null s throws before hashing.
     */
    public static String MD5(String s) {
        return MD5(s.getBytes());
    }

    /**
     * Returns the 16-byte MD5 digest as 32 lowercase hex characters, or null if the digest cannot
     * be computed.
     */
    public static String MD5(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte tmp[] = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte digestByte = tmp[i];
                // Each byte gives two hex digits, high nibble first; masking with 0xf drops the
                // sign extension, so byte 0xAB (-85) yields 'a' then 'b'.
                str[k++] = hexDigits[digestByte >>> 4 & 0xf];
                str[k++] = hexDigits[digestByte & 0xf];
            }
            resultString = new String(str);
        } catch (Exception ex) {
        }
        return resultString;
    }

	/*
     * 解析源字符串，获取签名
	 */

    public static String Sha1(String s) {
        // Returns the SHA-1 digest of s as 40 lowercase hex characters, or "" if hashing fails.
        String tempString = "";
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("SHA-1");
            md.update(s.getBytes());
            byte[] result = md.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                int tmp = result[i] & 0xFF;
                String str = java.lang.Integer.toHexString(tmp);
                // Integer.toHexString drops leading zeros, so 0x0f gives "f"; the prepended 0
                // keeps two digits per byte.
                if (str.length() < 2)
                    buffer.append(0);
                buffer.append(str);
            }
            tempString = buffer.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return tempString;
    }

    /* 检查SD卡是否可用
     */
    public static boolean checkSDcard() {
        boolean flag = false;
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 关闭流
     */
    public static void closeIO(Closeable... closeables) {
        // Null or empty varargs is a no-op, and null entries are skipped.
        if (null == closeables || closeables.length <= 0) {
            return;
        }
        for (Closeable cb : closeables) {
            try {
                if (null == cb) {
                    continue;
                }
                cb.close();
            } catch (IOException e) {
                // A close failure is rethrown unchecked, so closeables after the failing one are
                // left unclosed.
                throw new RuntimeException(UdeskUtils.class.getClass().getName(), e);
            }
        }
    }



    public static boolean deleteFile(final String fileName) {
        File file = new File(fileName);
        // Returns false for a missing file as well as for a failed delete.
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // The float result is truncated, not rounded: 10dp at density 2.75 gives 27.5 and returns
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 判断Url的文件是否已经下载到本地
     *
     * @param mContext
     * @param type
     * @param url
     * @return
     */
    public static boolean fileIsExitByUrl(Context mContext, String type,
                                          String url) {
        // Resolves the same path as getPathByUrl and checks that it exists; an empty url or any
        // exception gives false. getDirectoryPath creates the folder as a side effect.
        boolean flag = false;
        try {
            if (!TextUtils.isEmpty(url)) {
                String fileName = getFileName(url,type);
                String filePath = getDirectoryPath(mContext, type)
                        + File.separator + fileName;
                flag = new File(filePath).exists();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return flag;
    }

    // format file size
    public static String formetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Units step at 1024: 1536 gives 1.5, formatted as "1.50KB", and 2621440 gives "2.50MB".
        // Sizes under 1024 show whole bytes with no decimals.
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = new DecimalFormat("#").format((double) fileSize)
                    + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        }
        return fileSizeString;
    }

    public static String getAppName(Context context) throws PackageManager.NameNotFoundException {
        // Returns versionName from getPackageInfo; an unknown package propagates
        // NameNotFoundException.
        return getPackageInfo(context).versionName;
    }

    public static int getAppversion(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context).versionCode;
    }

    public static String getDevice() {
        return android.os.Build.MANUFACTURER.trim();
    }

    public static String getDeviceModel() {
        // Build.DEVICE is the value isHuaWeiRongyao matches against huaweiModels.
        return android.os.Build.DEVICE;
    }

    public static String getDirectoryPath(Context mContext, String type) {
        String audioPath;
        // Prefers the app-specific external dir udesksdk when storage is mounted and that dir
        // resolves; otherwise it falls back to files/udesksdk internally. For type image, the path
        // ends in udesksdk/image.
        if (checkSDcard() && mContext.getExternalFilesDir("udesksdk") != null) {
            audioPath = mContext.getExternalFilesDir("udesksdk").getAbsolutePath() + File.separator + type;
        } else {
            audioPath = mContext.getFilesDir() + File.separator + "udesksdk" + File.separator + type;
        }
        File file = new File(audioPath);
        // Creates the folder on first use; the path is returned whether or not mkdirs succeeds.
        if (!file.exists())
            file.mkdirs();
        return audioPath;

    }

    public static File getFileByUrl(Context mContext, String type,
                                    String url) {
        String fileName = getFileName(url,type);
        try {
            String filePath = getDirectoryPath(mContext, type)
                    + File.separator + fileName;
            File localFile = new File(filePath);
            // Returns the file only if it already exists; a missing file, or an exception while
            // resolving the folder, gives null.
            if (localFile.exists()) {
                return localFile;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    // 根据Url获取文件存储的名字
    public static String getFileName(String url, String type) {
        String fileName = "";
        if (!TextUtils.isEmpty(url)) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
            // type is dereferenced here, so a null type throws whenever url is non-empty; an empty
            // url returns "" without reading type.
            if (type.equals("aduio") && !fileName.contains(".wav")) {
                fileName = fileName + ".wav";
            } else if (type.equals("image") && !fileName.contains(".jpg")) {
                fileName = fileName + ".jpg";
            } else if (type.equals("video") && !fileName.contains(".mp4")) {
                fileName = fileName + ".mp4";
            }
        }
        return fileName;
    }

    public static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // Size comes from available() on a fresh stream. A missing file or a failed open
                // leaves 0, and the stream is closed either way.
                size = fis.available();
            } catch (Exception e) {
               ThrowableExtension.printStackTrace(e);
            } finally {
                closeIO(fis);
            }
        }
        return size;
    }

    public static String getFileSizeByLoaclPath(String path) {
        // Any failure, including a missing file, yields "0B".
        String fileSizeStr = "0B";
        try {
            File sourceFile = new File(path);
            if (sourceFile.exists()) {
                long fileSize = getFileSize(sourceFile);
                fileSizeStr = formetFileSize(fileSize);
            }
        } catch (Exception e) {
        }
        return fileSizeStr;
    }

    /**
     * 根据URL得到大小
     *
     * @param context
     * @param url
     * @return
     */
    public static String getFileSizeByUrl(Context context, String type,
                                          String url) {
        String fileSizeStr = "0B";
        // Without a local copy for this url, the size is "0B".
        File sourceFile = getFileByUrl(context, type, url);
        if (null == sourceFile) {
            return fileSizeStr;
        }
        long fileSize = getFileSize(sourceFile);
        fileSizeStr = formetFileSize(fileSize);
        return fileSizeStr;
    }

    public static String getHeader(UdeskHttpResponse response, String name) {
       // Looks up the header by the exact name given; isGzipContent and isSupportRange both read
       // headers through here.
       return (String) response.getHeaders().get(name);
    }

    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Flag 1 is PackageManager.GET_ACTIVITIES; an unknown package throws
        // NameNotFoundException.
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
        return packageInfo;
    }

    public static String getPathByUrl(Context mContext, String type,
                                      String url) {
        // Builds the expected path without checking that the file exists. If resolving the folder
        // throws, only the bare file name is returned.
        String fileName = getFileName(url,type);
        try {
            String filePath = getDirectoryPath(mContext, type)
                    + File.separator + fileName;
            return  filePath;
        } catch (Exception e) {
           ThrowableExtension.printStackTrace(e);
        }
        return fileName;
    }

    public static String getSDCardPath() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        return sdcardDir.getAbsolutePath();
    }

    public static File getSaveFolder(String folderPath) {
        // Unlike getDirectoryPath, this always uses the external storage root, creating
        // <root>/udesksdk/<folderPath>.
        File file = new File(getSDCardPath() + File.separator + "udesksdk"
                + File.separator + folderPath + File.separator);
        file.mkdirs();
        return file;
    }

    public static int getScreenHeight(Context context) {
        // Reads the default display's metrics, so the result is in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getSecondTimestamp(Date date) {
        int timestamp = 0;
        if (null == date) {
            return timestamp;
        }
        try {
            // Converts milliseconds to seconds by dropping the last three decimal digits: 98765 ms
            // gives "98", then 98. Times with at most three digits give 0. Negative times fail
            // objectToInt's digits-only check and give 0. Seconds beyond Integer.MAX_VALUE fail
            // parseInt and give 0.
            String time = String.valueOf(date.getTime());
            int length = time.length();
            if (length > 3) {
                timestamp = objectToInt(time.substring(0, length - 3));
            }

        } catch (Exception e) {
           ThrowableExtension.printStackTrace(e);
        }
        return timestamp;
    }

    /**
     * Device codes matched exactly and case-sensitively by isHuaWeiRongyao.
     */
    private static String[] huaweiModels = {"hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2"};

    public static boolean isHuaWeiRongyao() {
        boolean flag = false;
        for (String model : huaweiModels) {
            if (model.equals(getDeviceModel())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static int getSensorAngle(float pValuesA, float pValuesB) {
        int angle = 0;
        // The axis with the larger magnitude decides, and ties go to B. A above 4 gives 270 and A
        // below -4 gives 90. B below -7 gives 180, while B above 7 or any weaker reading stays 0.
        // For example, A=6 and B=2 gives 270.
        if (Math.abs(pValuesA) > Math.abs(pValuesB)) {
            if (pValuesA > 4.0f) {// 手机左旋
                angle = 270;
            } else if (pValuesA < -4.0f) {// 手机右旋
                angle = 90;
            }
        } else {
            if (pValuesB > 7.0f) {
                //手机向下翻转
            } else if (pValuesB < -7.0f) {// 手机倒置
                angle = 180;
            }
        }
        return angle;
    }

    /**
     * 由请求体、token、时间戳和nonce生成签名
     *
     * @return
     */
    public static String getSignature(String bodyStr, String token, long timstamp, long nonce) {
        // Hashes a fixed-order string, so nonce 7, token t, timestamp 100 and body a=1 hash
        // "nonce=7&sdk_token=t&timestamp=100&a=1". The result is uppercase SHA-1 hex, and
        // reordering the parts changes it.
        StringBuilder sb = new StringBuilder();
        sb.append("nonce=").append(nonce).append("&sdk_token=")
                .append(
                        token).append(
                "&timestamp=").append(
                timstamp).append(
                "&").append(
                bodyStr);
        return Sha1(sb.toString()).toUpperCase();
    }

    public static byte[] input2byte(InputStream iStrm) {
        byte[] bytes = null;
        // A null stream returns null, and an IOException mid-read also returns null.
        if (iStrm == null) {
            return bytes;
        }
        BufferedInputStream in = new BufferedInputStream(iStrm);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        try {
            while (-1 != (i = in.read())) {
                out.write(i);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Closes the source, its buffer and the output; the bytes were already copied out, so
            // closing out does not affect them.
            closeIO(iStrm, in, out);
        }
        return bytes;
    }

    /**
     * 判断指定路径是否存在
     *
     * @return
     */
    public static boolean isExitFileByPath(final String path) {
        File file = new File(path);
        return file.exists();
    }

    public static boolean isGzipContent(UdeskHttpResponse response) {
        // Exact, case-sensitive comparison with gzip.
        return TextUtils.equals(getHeader(response, "Content-Encoding"), "gzip");
    }

    // 检查网络是否连接
    public static boolean isNetworkConnected(Context mContext) {
        // Returns false for a null context or no active network; otherwise it reports isAvailable
        // rather than isConnected.
        if (null != mContext) {
            ConnectivityManager manager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (null != networkInfo) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        // Empty or null is rejected up front because "[0-9]*" would match "". Only ASCII digits
        // pass: "12" is true, while "-3" and "1.5" are false.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isSupportRange(UdeskHttpResponse response) {
        // Accept-Ranges must equal bytes exactly; failing that, a Content-Range value starting
        // with bytes also counts.
        boolean support = TextUtils.equals(getHeader(response, "Accept-Ranges"), "bytes");
        if (!support) {
            String value = getHeader(response, "Content-Range");
            if (value != null && value.startsWith("bytes")) {
                support = true;
            }
        }
        return support;
    }

    public static boolean objectToBoolean(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        } else if (o instanceof String) {
            // Only the exact lowercase string "true" maps to true; "TRUE", numbers and null give
            // false.
            return TextUtils.equals((String) o, "true");
        }
        return false;
    }

    public static int objectToInt(Object o) {
        int value = 0;
        if (null != o) {
            // Integers pass through, and Double and Float truncate toward zero (3.9 gives 3, -3.9
            // gives -3). Anything else goes through toString and must be all digits. So Long 5
            // gives 5, but "-5", "3.5" and digit strings beyond int range give 0.
            if (o instanceof Integer) {
                value = (Integer) o;
            } else if (o instanceof Double) {
                value = Double.valueOf((Double) o).intValue();
            } else if (o instanceof Float) {
                value = Float.valueOf((Float) o).intValue();
            } else {
                String temp = o.toString();
                if (isNumeric(temp)) {
                    value = toInt(o.toString());
                }
            }
        }
        return value;
    }

    public static String objectToString(Object o) {
        if (null == o) {
            return "";
        }
        String result = "";
        try {

            if (o instanceof String) {
                result = (String) o;
            } else if (o instanceof Double) {
                // Double and Float are truncated to an int first, so 2.7 gives "2".
                result = String.valueOf(Double.valueOf((Double) o).intValue());
            } else if (o instanceof Float) {
                result = String.valueOf(Float.valueOf((Float) o).intValue());
            } else {
                result = String.valueOf(o);
            }
        } catch (Exception e) {
        }
        // Any result equal to "null", including the literal String "null", becomes "".
        if (result.equals("null")) {
            result = "";
        }
        return result;
    }

    public static void printStackTrace() {
        try {
            // Logs the current thread's stack frames, one per line, only when UdeskConst.isDebug
            // is set.
            if (UdeskConst.isDebug) {
                Log.d("sdk_debug_info", "================================分割线=======================================");
                StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                for (StackTraceElement e : stackTraceElements) {
                    Log.d("sdk_debug_info", e.toString());
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void resetTime() {
        // Stores the current time in whole seconds into the shared UdeskConst.active_time.
        UdeskConst.active_time = UdeskUtils.getSecondTimestamp(new Date());
    }

    public static String saveBitmap(Context context, Bitmap bmp) {
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;

        String filePath = "";
        try {
            // Writes a JPEG at quality 100 to the image folder as picture_<millis>.jpg and returns
            // its path, or "" if an IOException is thrown.
            filePath = getDirectoryPath(context, "image");
            String nowTime = String.valueOf(System.currentTimeMillis());
            filePath = filePath + File.separator + "picture_" + nowTime
                    + ".jpg";
            fileOutputStream = new FileOutputStream(filePath);
            bos = new BufferedOutputStream(fileOutputStream);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            filePath = "";
        }
        return filePath;
    }

    public static String saveBitmap(Context context, String fileName, Bitmap bmp) {
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        // fileName is treated like a URL: the part after the last slash is kept and .jpg is
        // appended unless already present. An existing file at that path is overwritten.
        String filePath = getPathByUrl(context, "image", fileName);
        try {
            fileOutputStream = new FileOutputStream(filePath);
            bos = new BufferedOutputStream(fileOutputStream);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            filePath = "";
        }
        return filePath;
    }

    public static void showToast(Context context, String notice) {
        Toast.makeText(context.getApplicationContext(), notice,
                Toast.LENGTH_SHORT).show();
    }

    public static int toInt(String str) {
        int i = 0;
        try {
            // Null, empty, decimal or out-of-range input prints the stack trace and returns 0.
            i = Integer.parseInt(str);
        } catch (Exception e) {
           ThrowableExtension.printStackTrace(e);
        }
        return i;
    }

    public static String uRLEncoder(String text) {
        try {
            // Form-encodes as UTF-8, then restores the characters below. "a b/c?d" encodes to
            // "a+b%2Fc%3Fd" and ends as "a%20b/c?d", and "x&amp;y" comes out as "x&y". On an
            // exception, text is returned as it was before the failing step.
            text = URLEncoder.encode(text, "utf-8");
            text = text.replaceAll("\\+", "%20");
            text = text.replaceAll("%3A", ":");
            text = text.replaceAll("%2F", "/");
            text = text.replaceAll("%3F", "?");
            text = text.replaceAll("%26amp%3B", "&");
        } catch (Exception e) {
           ThrowableExtension.printStackTrace(e);
        }
        return text;
    }


}
