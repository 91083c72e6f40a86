package cn.melsanor.android.core.util;

import java.io.File;

public class StringUtil {

    /** True for null and for the empty string. */
    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return isEmptyString(s);
    }

    /** Hex md5 of the text's UTF-8 bytes; null for null text. */
    public static String md5(String text) {
        return HashUtil.md5(text);
    }

    /** Hex md5 of the file's contents; null when it can't be read. */
    public static String md5(File file) {
        return HashUtil.computeFileMd5(file);
    }
}
