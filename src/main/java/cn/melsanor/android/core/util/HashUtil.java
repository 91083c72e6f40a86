/*
 * Computes the MD5 of a file or a string and the SHA-1 of a string, each rendered as lowercase hex
 * by toHexString. String input is encoded through toUtf8Bytes. On failure these print the stack
 * trace and return null. The remaining methods are independent helpers for time formatting, a
 * space-only blank check, UTF-8 conversion, and joining maps and lists into strings.
 */
package cn.melsanor.android.core.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import cn.melsanor.android.core.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HashUtil {

    /**
     * 计算文件 md5
     */
    public static String computeFileMd5(File file) {
        String hashStr = null;
        MessageDigest md = null;
        FileInputStream is = null;
        DigestInputStream dis = null;
        try {
            try {
                md = MessageDigest.getInstance("MD5");
                is = new FileInputStream(file);
                dis = new DigestInputStream(is, md);
                // Every byte read through the DigestInputStream also updates md, so the loop only
                // has to consume the stream.
                while (dis.read() != -1){
                    // read file
                }
                // Reached only after the whole file is read; any exception before this, such as a
                // missing file, leaves hashStr null.
                hashStr = toHexString(md.digest());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }finally {
            // Closing the DigestInputStream also closes the FileInputStream it wraps.
            IoUtils.closeQuietly(dis);
        }
        return hashStr;
    }


    /**
     * 计算字符串 md5
     */
    public static String md5(String text) {
        String hashStr = null;
        try {
            // Null input returns null without hashing.
            if (text !=null) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(toUtf8Bytes(text));
                hashStr = toHexString(md5.digest());
            }
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return hashStr;
    }

    /**
     * 计算字符串 sha1
     */
    public static String sha1(String text) {
        // Works like md5 but with SHA-1, giving 40 hex characters instead of 32, and it catches
        // any exception.
        String hashStr = null;
        try {
            if (text !=null) {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(toUtf8Bytes(text));
                hashStr = toHexString(sha1.digest());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return hashStr;
    }

    private static String toHexString(byte[] digest) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xff turns the signed byte into 0–255, so -1 becomes 255 and prints as
            // "ff" rather than "ffffffff".
            String hexString = Integer.toHexString(digest[i] & 0xff);
            // Single-digit values get a leading zero so every byte takes two characters; 10 gives
            // "0a".
            if (hexString.length() == 1) {
                builder.append('0');
            }
            builder.append(hexString);
        }
        return builder.toString();
    }


    /**
     * 返回格式化了的时间字符串
     * @param millis 自1970年到今天的时间毫秒数
     * @param pattern 时间格式，为 null 时使用默认格式
     * @return 格式化了的时间字符串
     */
    public static String formatTime(long millis, String pattern) {
        // The default pattern has no colons or spaces; date and time are joined by "_".
        String defaultPattern = "yyyy-MM-dd_HHmmss";
        if (pattern == null) {
            pattern = defaultPattern;
        }
        // Formats in the device's default locale and time zone. A new formatter per call avoids
        // sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    /**
     * 判断一个字符串是否是空串
     */
    public static boolean isBlank(String text) {
        // null and "" count as blank. Only the space character counts as blank, so a tab or a
        // newline makes the text non-blank.
        if (text != null) {
            final int length = text.length();
            for (int i = 0; i < length; i++) {
                if (text.charAt(i) != ' ') {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Returns null for null input. UTF-8 is a charset every Java platform must support.
     */
    public static byte[] toUtf8Bytes(String text) {
        byte[] bytes = null;
        if (text != null) {
            try {
                bytes = text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return bytes;
    }

    /**
     * Inverse of toUtf8Bytes; null in gives null out.
     */
    public static String fromUtf8Bytes(byte[] bytes) {
        String result = null;
        if (bytes != null) {
            try {
                result = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    // map转String方法
    public static String mapToString(Map<?, ?> map) {
        // Produces "key:value" pairs in the map's iteration order, joined by two spaces, with null
        // values written as empty. A null key throws a NullPointerException from toString.
        StringBuffer sb = new StringBuffer();
        // 遍历map中的键值对
        for (Iterator<?> it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
            sb.append(entry.getKey().toString() + ":" + (entry.getValue() == null ? "" : entry.getValue().toString())
                    + (it.hasNext() ? "  " : ""));
        }
        return sb.toString();
    }


    /**
     * An empty separator falls back to ",". Items are joined only once result is non-empty, so
     * leading empty strings vanish: ["", "a", "b"] with "-" gives "a-b", and an empty list gives
     * "".
     */
    public static String joinList(List<String> list, String separator) {
        String result = "";
        for (int i=0; i<list.size(); i++) {
            if (result.isEmpty()) {
                result = list.get(i);
            } else {
                if (separator.isEmpty()) {
                    result += "," + list.get(i);
                } else {
                    result += separator + list.get(i);
                }
            }
        }
        return result;
    }
}
