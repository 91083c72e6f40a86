/*
 * Regroups a phone number as groups of 3, 4, 4 and so on. Spaces are stripped first, then
 * addString is put after each group only when more characters follow; for example, "13812345678"
 * gives "138 1234 5678". Input of three characters or fewer comes back unchanged, and null throws
 * NullPointerException.
 */
package com.pelviria.android.util;

/**
 * 手机号格式化工具类
 */
public class PhoneFormatUtil {

    private static final String TAG = "PhoneFormatUtil";

    public static String addString = " ";

    /**
     * 前三位数字后加一个空格，此后每四位数字加一个空格重新生成
     */
    public static String format(String telString) {
        String finalString = "";
        int i = 0;
        telString = telString.toString().replace(" ", "");
        if (3 < telString.length()) {
            finalString += telString.substring(i, 3) + addString;
            i += 3;
        }
        for (; i + 4 < telString.length(); i += 4) {
            finalString += telString.substring(i, i + 4) + addString;
        }
        finalString += telString.substring(i, telString.length());
        return finalString;
    }

}
