/*
 * Groups a phone number as 3-4-4 with spaces, stripping old spaces first so reformatting gives the
 * same result.
 */
package com.pelviria.android.util;

public class PhoneNumberFormatter {

    private static final String TAG = "PhoneFormatUtil";

    public static final String SPACE = " ";

    public static String format(String s) {
        StringBuffer sb = new StringBuffer();
        String phone = s.toString();
        phone = phone.replace(SPACE, "");

        int leftIndex=0;

        //先取前3位加分割符，之后每满4位加一个分割符
        if (3 < phone.length()) {
            sb.append(phone.substring(0, 3));
            sb.append(SPACE);
            leftIndex=3;
        }

        // The strict < leaves no trailing space: "13812345678" gives "138 1234 5678". Three
        // characters or fewer come back unspaced.
        while (leftIndex + 4 < phone.length()) {
            // 满足字符串长度大于4位才去分割
            sb.append(phone.substring(leftIndex, leftIndex+4));
            sb.append(SPACE);
            leftIndex = leftIndex+4;
        }
        // 增加剩下的字符串到StringBuffer
        sb.append(phone.substring(leftIndex, phone.length()));

        return sb.toString();
    }
}
